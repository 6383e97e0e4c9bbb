/*
 * Five tuner callback events: frequency and preset responses, plus update notices.
 */
package com.calsalor.common.enums;

public enum  TunerCallback {

    ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE
    ,ON_STATION_TUNED
    ,ON_TUNER_PRESET_LIST_UPDATE
    ,ON_SEEK_STATUS_UPDATE
    ,ON_TUNER_STORE_PRESET_UPDATE
}
