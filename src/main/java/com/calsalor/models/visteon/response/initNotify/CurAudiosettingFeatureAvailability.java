/*
 * Describes the audio-setting limits a payload reports, each bound to a JSON key by Gson's
 * SerializedName. These are min and max ints for media, mid, bass, treble, balance and fader, plus
 * a mute flag and two strings. The boolean constructor picks the starting values, and plain
 * getters and setters change single entries. No method compares a min with its max or checks any
 * range.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAudiosettingFeatureAvailability {

    /**
     * The int fields are primitives, so Gson always writes them, 0 included; the two String fields
     * are dropped from output while null under default settings.
     */
    @SerializedName("media_volume_max")
    private int mediaVolumeMax;

    @SerializedName("mid_volume_min")
    private int midVolumeMin;

    @SerializedName("media_volume_min")
    private int mediaVolumeMin;

    @SerializedName("mid_volume_max")
    private int midVolumeMax;

    /**
     * Balance and fader ranges follow the same min/max pattern as the volume ranges; with false
     * both ends are 0, so min and max are equal there too.
     */
    @SerializedName("balance_volume_min")
    private int balanceVolumeMin;

    @SerializedName("bass_volume_max")
    private int bassVolumeMax;

    @SerializedName("supported_audio_setting")
    private String supportedAudioSetting;

    @SerializedName("bass_volume_min")
    private int bassVolumeMin;

    @SerializedName("fader_volume_max")
    private int faderVolumeMax;

    @SerializedName("audio_preset_list")
    private String audioPresetList;

    @SerializedName("treble_volume_max")
    private int trebleVolumeMax;

    /**
     * Bound to the key "mute_ummute" exactly as spelled, so a payload using another spelling does
     * not fill it.
     */
    @SerializedName("mute_ummute")
    private int muteUmmute;

    @SerializedName("fader_volume_min")
    private int faderVolumeMin;

    @SerializedName("balance_volume_max")
    private int balanceVolumeMax;

    @SerializedName("treble_volume_min")
    private int trebleVolumeMin;


    /**
     * With true every int becomes 1 and both strings become empty, so each min equals its max. For
     * example, bassVolumeMin 1 and bassVolumeMax 1 give a range holding only the value 1. With
     * false the ints stay 0 and the strings stay null.
     */
    public CurAudiosettingFeatureAvailability(boolean isAbstracted) {

        if(isAbstracted){
            mediaVolumeMax = 1;
            midVolumeMin = 1;
            mediaVolumeMin = 1;
            midVolumeMax = 1;
            balanceVolumeMin = 1;
            bassVolumeMax = 1;
            // Unlike null, empty strings are still written by Gson, so the keys
            // supported_audio_setting and audio_preset_list appear in the output with no content.
            supportedAudioSetting = "";
            bassVolumeMin = 1;
            faderVolumeMax = 1;
            audioPresetList = "";
            trebleVolumeMax = 1;
            muteUmmute = 1;
            faderVolumeMin = 1;
            balanceVolumeMax = 1;
            trebleVolumeMin = 1;
        }
    }

    public int getMediaVolumeMax() {
        return mediaVolumeMax;
    }

    /**
     * Setters accept any int, so a caller can store a max below its min, and it is written out
     * unchanged.
     */
    public void setMediaVolumeMax(int mediaVolumeMax) {
        this.mediaVolumeMax = mediaVolumeMax;
    }

    public int getMidVolumeMin() {
        return midVolumeMin;
    }

    public void setMidVolumeMin(int midVolumeMin) {
        this.midVolumeMin = midVolumeMin;
    }

    public int getMediaVolumeMin() {
        return mediaVolumeMin;
    }

    public void setMediaVolumeMin(int mediaVolumeMin) {
        this.mediaVolumeMin = mediaVolumeMin;
    }

    public int getMidVolumeMax() {
        return midVolumeMax;
    }

    public void setMidVolumeMax(int midVolumeMax) {
        this.midVolumeMax = midVolumeMax;
    }

    public int getBalanceVolumeMin() {
        return balanceVolumeMin;
    }

    public void setBalanceVolumeMin(int balanceVolumeMin) {
        this.balanceVolumeMin = balanceVolumeMin;
    }

    public int getBassVolumeMax() {
        return bassVolumeMax;
    }

    public void setBassVolumeMax(int bassVolumeMax) {
        this.bassVolumeMax = bassVolumeMax;
    }

    public String getSupportedAudioSetting() {
        return supportedAudioSetting;
    }

    public void setSupportedAudioSetting(String supportedAudioSetting) {
        this.supportedAudioSetting = supportedAudioSetting;
    }

    public int getBassVolumeMin() {
        return bassVolumeMin;
    }

    public void setBassVolumeMin(int bassVolumeMin) {
        this.bassVolumeMin = bassVolumeMin;
    }

    public int getFaderVolumeMax() {
        return faderVolumeMax;
    }

    public void setFaderVolumeMax(int faderVolumeMax) {
        this.faderVolumeMax = faderVolumeMax;
    }

    public String getAudioPresetList() {
        return audioPresetList;
    }

    public void setAudioPresetList(String audioPresetList) {
        this.audioPresetList = audioPresetList;
    }

    public int getTrebleVolumeMax() {
        return trebleVolumeMax;
    }

    public void setTrebleVolumeMax(int trebleVolumeMax) {
        this.trebleVolumeMax = trebleVolumeMax;
    }

    public int getMuteUmmute() {
        return muteUmmute;
    }

    public void setMuteUmmute(int muteUmmute) {
        this.muteUmmute = muteUmmute;
    }

    public int getFaderVolumeMin() {
        return faderVolumeMin;
    }

    public void setFaderVolumeMin(int faderVolumeMin) {
        this.faderVolumeMin = faderVolumeMin;
    }

    public int getBalanceVolumeMax() {
        return balanceVolumeMax;
    }

    public void setBalanceVolumeMax(int balanceVolumeMax) {
        this.balanceVolumeMax = balanceVolumeMax;
    }

    public int getTrebleVolumeMin() {
        return trebleVolumeMin;
    }

    public void setTrebleVolumeMin(int trebleVolumeMin) {
        this.trebleVolumeMin = trebleVolumeMin;
    }
}
