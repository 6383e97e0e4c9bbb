/*
 * Gson model of a station's name, frequency and preset id, all kept as the strings that arrive in
 * the JSON, with no number parsing. It maps the same three keys as CurActvSrcHmiState but has no
 * state, browse button or preset list fields.
 */
package com.calsalor.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;

public class TunerDataStates {
    @SerializedName("cur_stationname")
    private String curStationname;


    @SerializedName("cur_frequency")
    private String curFrequency;

    @SerializedName("preset_id")
    private String presetId;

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
}
