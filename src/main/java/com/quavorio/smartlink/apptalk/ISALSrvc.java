package com.quavorio.smartlink.apptalk;

/**
 * The service side of the generic (SAL) link: answers one API call from the remote end.
 */
public interface ISALSrvc {

    /** Returns the result code; the reply bytes go into out.mArray and their count into outLen[0]. */
    int callApi(short len, byte[] in, short[] outLen, ArrayHolder out);
}
