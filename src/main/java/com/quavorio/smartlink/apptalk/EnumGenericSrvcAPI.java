package com.quavorio.smartlink.apptalk;

/** Command ids of eApiCall packets of the generic service; the ordinal is the wire id. */
public enum EnumGenericSrvcAPI {
    eCallApi,
}
