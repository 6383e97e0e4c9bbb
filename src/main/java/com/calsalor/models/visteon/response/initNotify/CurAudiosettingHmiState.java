/*
 * Holds the current audio settings reported in a payload, each bound to a JSON key by Gson's
 * SerializedName: mute state, preset name, state string, per-band levels, and an error code and
 * text. There is no explicit constructor, so every field starts null and stays null for any key
 * the JSON omits.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAudiosettingHmiState {

    /**
     * Mute state and preset are Strings rather than flags, so they carry whatever text the payload
     * sends.
     */
    @SerializedName("cur_mute_unmute_state")
    private String curMuteUnmuteState;
    @SerializedName("cur_audio_preset")
    private String curAudioPreset;
    @SerializedName("cur_state")
    private String curState;
    /**
     * Levels are Integer objects, so an absent key gives null instead of 0, which lets callers
     * tell a missing level from a zero one. Unboxing a null level throws a NullPointerException.
     */
    @SerializedName("cur_media_level")
    private Integer curMediaLevel;

    @SerializedName("cur_fader_level")
    private Integer curFaderLevel;

    @SerializedName("cur_treble_level")
    private Integer curTrebleLevel;

    @SerializedName("cur_balance_level")
    private Integer curBalanceLevel;

    /**
     * error_code and error_txt are separate keys, and nothing here requires both to be present, so
     * either can be null while the other holds text.
     */
    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("cur_bass_level")
    private Integer curBassLevel;

    @SerializedName("error_txt")
    private String errorTxt;

    @SerializedName("cur_mid_level")
    private Integer curMidLevel;

    public String getCurMuteUnmuteState() {
        return curMuteUnmuteState;
    }

    public void setCurMuteUnmuteState(String curMuteUnmuteState) {
        this.curMuteUnmuteState = curMuteUnmuteState;
    }

    public String getCurAudioPreset() {
        return curAudioPreset;
    }

    public void setCurAudioPreset(String curAudioPreset) {
        this.curAudioPreset = curAudioPreset;
    }

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public Integer getCurMediaLevel() {
        return curMediaLevel;
    }

    public void setCurMediaLevel(Integer curMediaLevel) {
        this.curMediaLevel = curMediaLevel;
    }

    public Integer getCurFaderLevel() {
        return curFaderLevel;
    }

    public void setCurFaderLevel(Integer curFaderLevel) {
        this.curFaderLevel = curFaderLevel;
    }

    public Integer getCurTrebleLevel() {
        return curTrebleLevel;
    }

    public void setCurTrebleLevel(Integer curTrebleLevel) {
        this.curTrebleLevel = curTrebleLevel;
    }

    public Integer getCurBalanceLevel() {
        return curBalanceLevel;
    }

    public void setCurBalanceLevel(Integer curBalanceLevel) {
        this.curBalanceLevel = curBalanceLevel;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getCurBassLevel() {
        return curBassLevel;
    }

    public void setCurBassLevel(Integer curBassLevel) {
        this.curBassLevel = curBassLevel;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }

    public Integer getCurMidLevel() {
        return curMidLevel;
    }

    public void setCurMidLevel(Integer curMidLevel) {
        this.curMidLevel = curMidLevel;
    }
}
