/*
 * Holds one JSON object of per-control flags and numeric limits for a climate panel, mapped field
 * by field through Gson's SerializedName keys, with plain getters and setters and no logic linking
 * the fields. The boolean constructor either fills every field with 1 (1.0 for the three
 * temperature doubles) or leaves all of them at Java's zero defaults. Objects parsed from JSON
 * skip that constructor, so any key missing from the payload reads back as 0 rather than 1.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurCcmFeatureAvailability {
    /**
     * Passing true sets all eighteen fields to 1 or 1.0, so getBlowerSpeedMin() and
     * getBlowerSpeedMax() both return 1 and the range holds a single value; passing false assigns
     * nothing and every getter returns 0. Gson finds no no-argument constructor here and builds
     * parsed instances without calling this one, so neither branch applies to deserialized
     * objects.
     */
    public CurCcmFeatureAvailability(boolean value) {
        if (value) {
            blowerSpeedDecrementBtn = 1;
            blowerSpeedMax = 1;
            blowerSpeedResolution = 1;
            acOnOffBtnState = 1;
            tempDecrementBtn = 1;
            blowerSpeedIncrementBtn = 1;
            curBlowerSpeedLabel = 1;
            tempResolution = 1.0;
            tempMax = 1.0;
            climateModeBtnState = 1;
            tempMin = 1.0;
            curTempLabel = 1;
            blowerSpeedMin = 1;
            autoOnOffState = 1;
            ecoOnOffBtnState = 1;
            tempIncrmentBtn = 1;
            airDistributionIconState = 1;
            airDistributionChngBtn = 1;
        }
    }
    /**
     * Each SerializedName string is the exact JSON key read and written for the field below it;
     * renaming the Java field leaves the wire format unchanged, while editing the string stops it
     * matching existing payloads.
     */
    @SerializedName("blower_speed_decrement_btn")
    private int blowerSpeedDecrementBtn;
    @SerializedName("blower_speed_max")
    private int blowerSpeedMax;
    /**
     * Kept as int, unlike the temperature resolution, so a fractional JSON value under this key
     * makes Gson fail the parse rather than round it.
     */
    @SerializedName("blower_speed_resolution")
    private int blowerSpeedResolution;
    @SerializedName("ac_on_off_btn_state")
    private int acOnOffBtnState;
    @SerializedName("temp_decrement_btn")
    private int tempDecrementBtn;
    @SerializedName("blower_speed_increment_btn")
    private int blowerSpeedIncrementBtn;
    @SerializedName("cur_blower_speed_label")
    private int curBlowerSpeedLabel;
    /**
     * The three temperature values are doubles so fractional steps survive parsing; a JSON integer
     * such as 18 is read as 18.0.
     */
    @SerializedName("temp_resolution")
    private double tempResolution;
    @SerializedName("temp_max")
    private double tempMax;
    @SerializedName("climate_mode_btn_state")
    private int climateModeBtnState;
    @SerializedName("temp_min")
    private double tempMin;
    @SerializedName("cur_temp_label")
    private int curTempLabel;
    @SerializedName("blower_speed_min")
    private int blowerSpeedMin;
    @SerializedName("auto_on_off_state")
    private int autoOnOffState;
    @SerializedName("eco_on_off_btn_state")
    private int ecoOnOffBtnState;
    /**
     * The key is matched letter for letter, so a payload spelling it any other way leaves this
     * field at 0.
     */
    @SerializedName("temp_incrment_btn")
    private int tempIncrmentBtn;
    @SerializedName("air_distribution_icon_state")
    private int airDistributionIconState;
    @SerializedName("air_distribution_chng_btn")
    private int airDistributionChngBtn;

    /**
     * Each getter and setter below only reads or overwrites one field, with no validation or
     * synchronization; Gson fills the fields directly by reflection and does not call the setters.
     */
    public int getBlowerSpeedDecrementBtn() {
        return blowerSpeedDecrementBtn;
    }

    public void setBlowerSpeedDecrementBtn(int blowerSpeedDecrementBtn) {
        this.blowerSpeedDecrementBtn = blowerSpeedDecrementBtn;
    }

    public int getBlowerSpeedMax() {
        return blowerSpeedMax;
    }

    public void setBlowerSpeedMax(int blowerSpeedMax) {
        this.blowerSpeedMax = blowerSpeedMax;
    }

    public int getBlowerSpeedResolution() {
        return blowerSpeedResolution;
    }

    public void setBlowerSpeedResolution(int blowerSpeedResolution) {
        this.blowerSpeedResolution = blowerSpeedResolution;
    }

    public int getAcOnOffBtnState() {
        return acOnOffBtnState;
    }

    public void setAcOnOffBtnState(int acOnOffBtnState) {
        this.acOnOffBtnState = acOnOffBtnState;
    }

    public int getTempDecrementBtn() {
        return tempDecrementBtn;
    }

    public void setTempDecrementBtn(int tempDecrementBtn) {
        this.tempDecrementBtn = tempDecrementBtn;
    }

    public int getBlowerSpeedIncrementBtn() {
        return blowerSpeedIncrementBtn;
    }

    public void setBlowerSpeedIncrementBtn(int blowerSpeedIncrementBtn) {
        this.blowerSpeedIncrementBtn = blowerSpeedIncrementBtn;
    }

    public int getCurBlowerSpeedLabel() {
        return curBlowerSpeedLabel;
    }

    public void setCurBlowerSpeedLabel(int curBlowerSpeedLabel) {
        this.curBlowerSpeedLabel = curBlowerSpeedLabel;
    }

    public double getTempResolution() {
        return tempResolution;
    }

    public void setTempResolution(double tempResolution) {
        this.tempResolution = tempResolution;
    }

    public double getTempMax() {
        return tempMax;
    }

    public void setTempMax(double tempMax) {
        this.tempMax = tempMax;
    }

    public int getClimateModeBtnState() {
        return climateModeBtnState;
    }

    public void setClimateModeBtnState(int climateModeBtnState) {
        this.climateModeBtnState = climateModeBtnState;
    }

    public double getTempMin() {
        return tempMin;
    }

    /**
     * No check ties the minimum to tempMax or tempResolution, so a minimum above the maximum is
     * stored as given.
     */
    public void setTempMin(double tempMin) {
        this.tempMin = tempMin;
    }

    public int getCurTempLabel() {
        return curTempLabel;
    }

    public void setCurTempLabel(int curTempLabel) {
        this.curTempLabel = curTempLabel;
    }

    public int getBlowerSpeedMin() {
        return blowerSpeedMin;
    }

    public void setBlowerSpeedMin(int blowerSpeedMin) {
        this.blowerSpeedMin = blowerSpeedMin;
    }

    public int getAutoOnOffState() {
        return autoOnOffState;
    }

    public void setAutoOnOffState(int autoOnOffState) {
        this.autoOnOffState = autoOnOffState;
    }

    public int getEcoOnOffBtnState() {
        return ecoOnOffBtnState;
    }

    public void setEcoOnOffBtnState(int ecoOnOffBtnState) {
        this.ecoOnOffBtnState = ecoOnOffBtnState;
    }

    public int getTempIncrmentBtn() {
        return tempIncrmentBtn;
    }

    public void setTempIncrmentBtn(int tempIncrmentBtn) {
        this.tempIncrmentBtn = tempIncrmentBtn;
    }

    public int getAirDistributionIconState() {
        return airDistributionIconState;
    }

    public void setAirDistributionIconState(int airDistributionIconState) {
        this.airDistributionIconState = airDistributionIconState;
    }

    public int getAirDistributionChngBtn() {
        return airDistributionChngBtn;
    }

    public void setAirDistributionChngBtn(int airDistributionChngBtn) {
        this.airDistributionChngBtn = airDistributionChngBtn;
    }
}
