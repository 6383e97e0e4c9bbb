package com.quavorio.smartlink.apptalk;

/** Data the SAL service pushes to its connected client. */
public interface ISALClientCallback {

    void postData(short len, byte[] data);

    void postBulkData(int len, byte[] data);
}
