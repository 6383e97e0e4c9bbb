package com.quavorio.smartlink.framework;

/**
 * The link from CMsgServer to the transport service in the other process.
 */
public interface CRPCInterface {

    void sendExternalAsyncMsg(String msg);

    /** Returns the service's reply to the comma-separated request. */
    String sendExternalSyncMsg(String msg);
}
