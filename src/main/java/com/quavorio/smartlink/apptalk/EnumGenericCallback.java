package com.quavorio.smartlink.apptalk;

/** Command ids of callback packets of the generic service; the ordinal is the wire id. */
public enum EnumGenericCallback {
    ePostData,
}
