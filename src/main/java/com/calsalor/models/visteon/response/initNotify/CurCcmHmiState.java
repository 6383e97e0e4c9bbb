/*
 * Holds the current state of the climate panel as parsed from a JSON object, each field bound to
 * its key through SerializedName and exposed through plain getters and setters. Every numeric
 * field uses a wrapper type (Integer or Double), so a key absent from the payload leaves null
 * rather than 0, letting callers tell a missing value from a zero. Callers unboxing these getters
 * into int or double must check for null first or face a NullPointerException.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurCcmHmiState {
    /**
     * The state, error code and error text are free strings with no enum or validation, so
     * whatever value the sender uses is stored verbatim.
     */
    @SerializedName("cur_state")
    private String curState;
    /**
     * Double so a fractional value such as 21.5 is kept exactly as sent, while a JSON null or
     * missing key stays null.
     */
    @SerializedName("cur_temp")
    private Double curTemp;
    @SerializedName("blower_speed_decrement_btn")
    private Integer blowerSpeedDecrementBtn;
    @SerializedName("cur_auto_on_off")
    private Integer curAutoOnOff;
    @SerializedName("cur_air_distribution")
    private String curAirDistribution;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("temp_decrement_btn")
    private Integer tempDecrementBtn;
    @SerializedName("cur_air_circulation")
    private String curAirCirculation;
    @SerializedName("cur_blower_speed")
    private Integer curBlowerSpeed;
    @SerializedName("blower_speed_increment_btn")
    private Integer blowerSpeedIncrementBtn;
    @SerializedName("cur_econ_on_off")
    private Integer curEconOnOff;
    @SerializedName("cur_climate_mode")
    private Integer curClimateMode;
    @SerializedName("cur_ac_on_off")
    private Integer curAcOnOff;
    /**
     * Integer fields like this one accept only whole JSON numbers; a fractional value makes
     * parsing fail instead of rounding.
     */
    @SerializedName("temp_increment_btn")
    private Integer tempIncrementBtn;
/**
 * When this object is serialized, Gson by default omits fields that are null, so this and every
 * other wrapper field appears in the output only once set.
 */
@SerializedName("error_txt")
    private String errorTxt;

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public Double getCurTemp() {
        return curTemp;
    }

    /**
     * Accepts null, which clears the value so the cur_temp key is left out when Gson writes this
     * object.
     */
    public void setCurTemp(Double curTemp) {
        this.curTemp = curTemp;
    }

    public Integer getBlowerSpeedDecrementBtn() {
        return blowerSpeedDecrementBtn;
    }

    public void setBlowerSpeedDecrementBtn(Integer blowerSpeedDecrementBtn) {
        this.blowerSpeedDecrementBtn = blowerSpeedDecrementBtn;
    }

    public Integer getCurAutoOnOff() {
        return curAutoOnOff;
    }

    public void setCurAutoOnOff(Integer curAutoOnOff) {
        this.curAutoOnOff = curAutoOnOff;
    }

    public String getCurAirDistribution() {
        return curAirDistribution;
    }

    public void setCurAirDistribution(String curAirDistribution) {
        this.curAirDistribution = curAirDistribution;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getTempDecrementBtn() {
        return tempDecrementBtn;
    }

    public void setTempDecrementBtn(Integer tempDecrementBtn) {
        this.tempDecrementBtn = tempDecrementBtn;
    }

    public String getCurAirCirculation() {
        return curAirCirculation;
    }

    public void setCurAirCirculation(String curAirCirculation) {
        this.curAirCirculation = curAirCirculation;
    }

    public Integer getCurBlowerSpeed() {
        return curBlowerSpeed;
    }

    public void setCurBlowerSpeed(Integer curBlowerSpeed) {
        this.curBlowerSpeed = curBlowerSpeed;
    }

    public Integer getBlowerSpeedIncrementBtn() {
        return blowerSpeedIncrementBtn;
    }

    public void setBlowerSpeedIncrementBtn(Integer blowerSpeedIncrementBtn) {
        this.blowerSpeedIncrementBtn = blowerSpeedIncrementBtn;
    }

    public Integer getCurEconOnOff() {
        return curEconOnOff;
    }

    public void setCurEconOnOff(Integer curEconOnOff) {
        this.curEconOnOff = curEconOnOff;
    }

    public Integer getCurClimateMode() {
        return curClimateMode;
    }

    public void setCurClimateMode(Integer curClimateMode) {
        this.curClimateMode = curClimateMode;
    }

    public Integer getCurAcOnOff() {
        return curAcOnOff;
    }

    public void setCurAcOnOff(Integer curAcOnOff) {
        this.curAcOnOff = curAcOnOff;
    }

    public Integer getTempIncrementBtn() {
        return tempIncrementBtn;
    }

    public void setTempIncrementBtn(Integer tempIncrementBtn) {
        this.tempIncrementBtn = tempIncrementBtn;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }
}
