/*
 * Gson-mapped payload with optional fields for blower speed, temperature, frequency, elapsed-time
 * controls, preset id, UI list request numbers and a display id. A caller sets only the fields one
 * command needs. Unset fields stay null and, under Gson's defaults, are left out of the JSON.
 */
package com.calsalor.models.visteon.request;

import com.google.gson.annotations.SerializedName;

public class PayloadObject {

    @SerializedName("blower_speed")
    private Integer blowerSpeed;

    @SerializedName("temp")
    private Integer temp;

    @SerializedName("frequency")
    private String frequency;

    @SerializedName("change_elapsed_time")
    private Integer changeElapsedTime;

    @SerializedName("play_from_elapsed_time")
    private Integer playFromElapsedTime;

    /**
     * These four keys repeat the ones on CmdWithPayload, so the same request numbers can be
     * carried either beside the command or inside its payload.
     */
    @SerializedName("requested_ui_index")
    private Integer requestedUiIndex;

    @SerializedName("requested_size")
    private Integer requestedSize;

    @SerializedName("requested_ui_listiconindex")
    private Integer requestedUiListiconindex;

    @SerializedName("requested_ui_absoluteid")
    private Integer requestedUiAbsoluteid;

    @SerializedName("preset_id")
    private String presetId;

    @SerializedName("elapsed_time")
    private Integer elapsedTime;


    /**
     * Maps to requested_ui_uiDisplayId, the only key here in mixed case, so incoming JSON must
     * match that spelling exactly to fill the field.
     */
    @SerializedName("requested_ui_uiDisplayId")
    private Integer requestedUiUiDisplayId;



    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    /**
     * Returns int from an Integer field. Reading it before setBlowerSpeed is called, or before
     * JSON supplies blower_speed, unboxes null and throws NullPointerException; getTemp follows
     * the same rule.
     */
    public int getBlowerSpeed() {
        return blowerSpeed;
    }

    /**
     * Takes a primitive int, so this setter cannot clear the field back to null; the same holds
     * for setTemp.
     */
    public void setBlowerSpeed(int blowerSpeed) {
        this.blowerSpeed = blowerSpeed;
    }

    public String getFrequency() {
        return frequency;
    }

    /**
     * Frequency is carried as a string, unlike the numeric fields, so its format is whatever the
     * caller supplies.
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public Integer getChangeElapsedTime() {
        return changeElapsedTime;
    }

    public void setChangeElapsedTime(Integer changeElapsedTime) {
        this.changeElapsedTime = changeElapsedTime;
    }

    public Integer getPlayFromElapsedTime() {
        return playFromElapsedTime;
    }

    public void setPlayFromElapsedTime(Integer playFromElapsedTime) {
        this.playFromElapsedTime = playFromElapsedTime;
    }

    public Integer getRequestedUiIndex() {
        return requestedUiIndex;
    }

    public void setRequestedUiIndex(Integer requestedUiIndex) {
        this.requestedUiIndex = requestedUiIndex;
    }

    public Integer getRequestedSize() {
        return requestedSize;
    }

    public void setRequestedSize(Integer requestedSize) {
        this.requestedSize = requestedSize;
    }

    public Integer getRequestedUiListiconindex() {
        return requestedUiListiconindex;
    }

    public void setRequestedUiListiconindex(Integer requestedUiListiconindex) {
        this.requestedUiListiconindex = requestedUiListiconindex;
    }

    public Integer getRequestedUiAbsoluteid() {
        return requestedUiAbsoluteid;
    }

    public void setRequestedUiAbsoluteid(Integer requestedUiAbsoluteid) {
        this.requestedUiAbsoluteid = requestedUiAbsoluteid;
    }

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Integer getRequestedUiUiDisplayId() {
        return requestedUiUiDisplayId;
    }

    public void setRequestedUiUiDisplayId(Integer requestedUiUiDisplayId) {
        this.requestedUiUiDisplayId = requestedUiUiDisplayId;
    }
}
