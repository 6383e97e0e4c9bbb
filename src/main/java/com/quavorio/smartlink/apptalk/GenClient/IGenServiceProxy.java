package com.quavorio.smartlink.apptalk.GenClient;

import com.quavorio.smartlink.apptalk.ArrayHolder;

/** Client side of the generic link: calls the remote service and waits for its reply. */
public interface IGenServiceProxy {

    /** Returns the remote result code, or -1; the reply bytes go into recvData.mArray and their count into outputData[0]. */
    int callApi(short iLength, byte[] mData, short[] outputData, ArrayHolder recvData);
}
