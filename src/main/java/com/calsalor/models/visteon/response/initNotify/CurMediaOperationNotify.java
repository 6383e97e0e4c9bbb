/*
 * Holds the current media source state from a JSON object, binding nine keys through
 * SerializedName to String fields with plain getters and setters. Every value, including the
 * frequency, preset id and preset list, is kept as a String, so any conversion to numbers or a
 * list is left to the caller, and missing keys leave null.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurMediaOperationNotify {
    @SerializedName("cur_stationname")
    private String curStationname;
    @SerializedName("cur_state")
    private String curState;
    /**
     * Gson expects a JSON string or scalar here; a JSON array or object under this key fails the
     * parse, since the field type is String.
     */
    @SerializedName("preset_list")
    private String presetList;
    /**
     * A numeric JSON value such as 98.5 is accepted and stored as its text "98.5", because Gson's
     * String reader takes numbers as strings.
     */
    @SerializedName("cur_frequency")
    private String curFrequency;
    @SerializedName("preset_id")
    private String presetId;
    @SerializedName("cur_band")
    private String curBand;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("browse_btn_state")
    private String browseBtnState;
    @SerializedName("error_txt")
    private String errorTxt;

    public String getCurStationname() {
        return curStationname;
    }

    public void setCurStationname(String curStationname) {
        this.curStationname = curStationname;
    }

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public String getPresetList() {
        return presetList;
    }

    public void setPresetList(String presetList) {
        this.presetList = presetList;
    }

    public String getCurFrequency() {
        return curFrequency;
    }

    public void setCurFrequency(String curFrequency) {
        this.curFrequency = curFrequency;
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public String getCurBand() {
        return curBand;
    }

    public void setCurBand(String curBand) {
        this.curBand = curBand;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getBrowseBtnState() {
        return browseBtnState;
    }

    public void setBrowseBtnState(String browseBtnState) {
        this.browseBtnState = browseBtnState;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }
}
