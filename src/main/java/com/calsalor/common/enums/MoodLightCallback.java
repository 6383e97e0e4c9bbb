/*
 * Mood-light callback events: live updates of active mode, area list, colour, illumination level
 * and park-lamp state, and the matching get responses. Each trailing comment names the callback
 * its constant stands for.
 */
package com.calsalor.common.enums;

public enum  MoodLightCallback {

    ON_ML_ACTIVE_MODE_UPDATE  // onMLActiveModeUpdate
    ,ON_ML_ACTIVE_AREA_LIST_UPDATE // onMLActiveAreaListUpdate
    ,ON_ML_ACTIVE_COLOR_UPDATE // onMLActiveColorUpdate
    ,ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE // onMLActiveIllumLevelUpdate
    ,ON_ML_GET_STATE_RESPONSE // onGetMoodLightStateResponse()
    ,ON_GET_ML_PARK_LAMP_STATE_RESPONSE // onGetMLParkLampStateResponse
    ,ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE// onGetMLActiveAreaListResponse
    ,ON_GET_ML_ACTIVE_MODE_RESPONSE // onGetMLActiveModeResponse
    ,ON_GET_ML_ACTIVE_COLOR_RESPONSE // onGetMLActiveColorResponse
    ,ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE // onGetMLActiveIllumLevelResponse
    ,ON_ML_PARK_LAMP_STATE_UPDATE // onMLParkLampStateUpdate

}
