/*
 * Holds the current mood-light selection read from a JSON object: zone, mode, color and state as
 * strings and intensity as an Integer, each mapped through SerializedName with plain getters and
 * setters.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurMoodlightHmiState {
    @SerializedName("cur_moodlight_zone")
    private String curMoodlightZone;
    @SerializedName("cur_moodlight_mode")
    private String curMoodlightMode;
    @SerializedName("cur_moodlight_color")
    private String curMoodlightColor;
    /**
     * Integer rather than int, so a missing cur_moodlight_intensity key stays null and unboxing it
     * without a check throws a NullPointerException; no range is enforced against any intensity
     * bounds.
     */
    @SerializedName("cur_moodlight_intensity")
    private Integer curMoodlightIntensity;
    @SerializedName("cur_state")
    private String curState;

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public String getCurMoodlightZone() {
        return curMoodlightZone;
    }

    public void setCurMoodlightZone(String curMoodlightZone) {
        this.curMoodlightZone = curMoodlightZone;
    }

    public String getCurMoodlightMode() {
        return curMoodlightMode;
    }

    public void setCurMoodlightMode(String curMoodlightMode) {
        this.curMoodlightMode = curMoodlightMode;
    }

    public String getCurMoodlightColor() {
        return curMoodlightColor;
    }

    public void setCurMoodlightColor(String curMoodlightColor) {
        this.curMoodlightColor = curMoodlightColor;
    }

    public Integer getCurMoodlightIntensity() {
        return curMoodlightIntensity;
    }

    public void setCurMoodlightIntensity(Integer curMoodlightIntensity) {
        this.curMoodlightIntensity = curMoodlightIntensity;
    }
}
