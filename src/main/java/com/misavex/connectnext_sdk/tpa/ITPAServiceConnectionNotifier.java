package com.misavex.connectnext_sdk.tpa;

import com.misavex.connectnext_sdk.utils.ConnectNextStatusModel;

/**
 * A callback interface implemented by TPA whichk receives service
 * connected and disconnected event callback when service connects
 * or disconnects with CNAM.
 */

public interface ITPAServiceConnectionNotifier {
    /**
     * Method to notify when TPA gets connected with CNAM.
     */
    void onServiceConnectionEstablished();

    /**
     * Method to notify when TPA gets disconnected with CNAM.
     */

    void onServiceConnectionDisconnect();

    /**
     * Method to notify when TPA returns with any error.
     *
     */
    void onServiceConnectionError(ConnectNextStatusModel connectNextStatusModel);


}
