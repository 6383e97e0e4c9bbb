package com.quavorio.smartlink.apptalk.GenClient;

/** Receives the data the remote service pushes to the client. */
public interface IGenCallback {

    void postData(short len, byte[] data);

    void postBulkData(int len, byte[] data);
}
