package com.quavorio.smartlink.apptalk;

/** Out-parameter for a byte array that the callee allocates. */
public class ArrayHolder {
    public byte[] mArray;

    public ArrayHolder() {
    }
}
