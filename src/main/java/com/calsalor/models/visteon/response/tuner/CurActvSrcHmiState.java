/*
 * Gson model of the HMI state object nested in tuner notifies: current state, station name,
 * frequency, preset id, browse button state and preset list. TunerReceiver switches on curState
 * and copies frequency, name and preset id into the shared Tuner.
 */
package com.calsalor.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;

public class CurActvSrcHmiState {


    @SerializedName("cur_state")
    private String curState;


    @SerializedName("cur_stationname")
    private String curStationname;

    @SerializedName("cur_frequency")
    private String curFrequency;

    @SerializedName("preset_id")
    private String presetId;

    /**
     * Read as an int here, while BrowseBtnState maps the same key as a string. If the key is
     * missing it stays 0.
     */
    @SerializedName("browse_btn_state")
    public int browseBtnState;



    /**
     * One comma-separated string rather than a JSON array. TunerReceiver splits it, so "87.5,98.3"
     * becomes two presets.
     */
    @SerializedName("preset_list")

    public String presetList;


    public CurActvSrcHmiState() {
    }

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public String getCurStationname() {
        return curStationname;
    }

    public void setCurStationname(String curStationname) {
        this.curStationname = curStationname;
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

    public int getBrowseBtnState() {
        return browseBtnState;
    }

    public void setBrowseBtnState(int browseBtnState) {
        this.browseBtnState = browseBtnState;
    }

    public String getPresetList() {
        return presetList;
    }

    public void setPresetList(String presetList) {
        this.presetList = presetList;
    }


}
