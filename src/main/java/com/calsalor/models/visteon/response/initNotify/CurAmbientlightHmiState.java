/*
 * Holds the current ambient-light mode, illumination level and state, read from or written to JSON
 * through Gson's SerializedName keys. All three are reference types, so any key missing from a
 * payload leaves its field null.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAmbientlightHmiState {

    @SerializedName("cur_ambientlight_mode")
    private String curAmbientlightMode;

    @SerializedName("cur_ambientlight_illumination_level")
    private Integer curAmbientlightIlluminationLevel;

    @SerializedName("cur_state")
    private String curState;

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public String getCurAmbientlightMode() {
        return curAmbientlightMode;
    }

    public void setCurAmbientlightMode(String curAmbientlightMode) {
        this.curAmbientlightMode = curAmbientlightMode;
    }

    /**
     * Returns an Integer that may be null, so unboxing it without a check throws a
     * NullPointerException.
     */
    public Integer getCurAmbientlightIlluminationLevel() {
        return curAmbientlightIlluminationLevel;
    }

    public void setCurAmbientlightIlluminationLevel(Integer curAmbientlightIlluminationLevel) {
        this.curAmbientlightIlluminationLevel = curAmbientlightIlluminationLevel;
    }
}
