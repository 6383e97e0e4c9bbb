/*
 * Declares mood-light notifications for active area list, mode, colour, illumination level and
 * park-lamp state, each present both as an update and as a get response, plus one overall state
 * response.
 */
package com.calsalor.managers.callbacks;

/**.
 * This interface provides the MoodLight responses from the head unit
 *
 */
public interface ITSRMoodLightReceiver {
    void onMoodLightGetStateResponse();
    void onMLActiveAreaListUpdate();
    void onMLActiveModeUpdate();
    void onMLActiveColorUpdate();
    void onMLActiveIllumLevelUpdate();
    void onMLParkLampStateUpdate();
    void onGetMLActiveAreaListResponse();
    void onGetMLActiveModeResponse();
    void onGetMLActiveColorResponse();
    void onGetMLActiveIllumLevelResponse();
    void onGetMLParkLampStateResponse();

}
