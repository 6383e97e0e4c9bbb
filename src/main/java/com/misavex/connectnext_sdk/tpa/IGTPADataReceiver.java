package com.misavex.connectnext_sdk.tpa;

/**
 * Interface for user to input all the response of TPA.
 */

public interface IGTPADataReceiver {
    /**
     * The operation is used to provide data from ConnectNext to TPA.
     *
     * @param packet A string of data packet.
     */
    void onReceivedTPAData(String packet);

    /**
     * The bulk payload arrives as raw bytes, while the transfer id, version and offset arrive as
     * strings.
     */
    void onReceivedBulkTPAData(String tfid, String version, String offset, byte[] bulkData);

    void onReceivedBulkDataTransferStatus(String tfid, int statusCode, String statusMsg);


}
