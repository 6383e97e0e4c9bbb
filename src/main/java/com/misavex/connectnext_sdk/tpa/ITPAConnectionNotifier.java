package com.misavex.connectnext_sdk.tpa;

/**
 * A callback interface implemented by TPA which gets called
 * when ConnectNext app is connected or disconnected with
 * CNAM.
 */
public interface ITPAConnectionNotifier {
    /**
     * The operation is used to notify the connection status changed
     * @param status true: connected with CNAM , false: disconnected
     * @param errorCode integer value for error
     */
    void onConnectionChanged(boolean status, int errorCode);
}
