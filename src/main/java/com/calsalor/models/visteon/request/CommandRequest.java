/*
 * Top-level request body mapped to JSON by Gson. It holds a type number and a category string with
 * defaults, the requested and current source or media names, and nine CmdWithPayload slots: media,
 * audio, two ccm kinds, mood light, ambient light, browse, picture viewer and now playing. Callers
 * fill the slots they need, and the rest stay null.
 */
package com.calsalor.models.visteon.request;

import com.google.gson.annotations.SerializedName;

public class CommandRequest {

    /**
     * Defaults to 0, and the category defaults to the media operation key, so a request built
     * without setting either is labelled a media operation even if only another slot is filled.
     */
    @SerializedName("tsr_type")
    private int tsrType = 0;

    @SerializedName("tsr_category")
    private String tsrCategory = "tsr_media_operation_req";

    @SerializedName("requested_src")
    private String requestedSrc;

    /**
     * Under Gson's default settings, null slots are dropped from the JSON, so only the slots a
     * caller sets appear in the message.
     */
    @SerializedName("media_operation_req")
    private CmdWithPayload mediaOperationReq;

    @SerializedName("audio_setting_req")
    private CmdWithPayload audioSettingReq;

    @SerializedName("control_ccm_req")
    private CmdWithPayload controlCcmReq;

    @SerializedName("ccm_operation_req")
    private CmdWithPayload ccmOperationReq;

    @SerializedName("cur_actv_media")
    private String curActvMedia;

    @SerializedName("moodlight_setting_req")
    private CmdWithPayload moodlightSettingReq;

    @SerializedName("ambientlight_setting_req")
    private CmdWithPayload ambientlightSettingReq;

    @SerializedName("browse_operation_req")
    private CmdWithPayload browseOperationReq;

    /**
     * This JSON key ends in "request" rather than "req", unlike the other slots. The field name
     * plays no part in the output, so renaming the field is harmless, but changing this key
     * changes the wire format.
     */
    @SerializedName("control_pictureviewer_request")
    private CmdWithPayload controlPictureviewerReq;

    /**
     * The field name and JSON key differ here: the Java name carries a tsr prefix, but the key
     * written is nowplaying_operation_req.
     */
    @SerializedName("nowplaying_operation_req")
    private CmdWithPayload tsrNowplayingReq;

    /**
     * Written under cur_actv_src; it is separate from cur_actv_media, and neither is filled in
     * from the other.
     */
    @SerializedName("cur_actv_src")
    private  String curActvSrc;

    public int getTsrType() {
        return tsrType;
    }

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public String getCurActvMedia() {
        return curActvMedia;
    }

    public void setCurActvMedia(String curActvMedia) {
        this.curActvMedia = curActvMedia;
    }

    public String getRequestedSrc() {
        return requestedSrc;
    }

    public void setRequestedSrc(String requestedSrc) {
        this.requestedSrc = requestedSrc;
    }

    public CmdWithPayload getMediaOperationReq() {
        return mediaOperationReq;
    }

    public void setMediaOperationReq(CmdWithPayload mediaOperationReq) {
        this.mediaOperationReq = mediaOperationReq;
    }

    public CmdWithPayload getAudioSettingReq() {
        return audioSettingReq;
    }

    public void setAudioSettingReq(CmdWithPayload audioSettingReq) {
        this.audioSettingReq = audioSettingReq;
    }

    public CmdWithPayload getControlCcmReq() {
        return controlCcmReq;
    }

    public void setControlCcmReq(CmdWithPayload controlCcmReq) {
        this.controlCcmReq = controlCcmReq;
    }

    public CmdWithPayload getCcmOperationReq() {
        return ccmOperationReq;
    }

    public void setCcmOperationReq(CmdWithPayload ccmOperationReq) {
        this.ccmOperationReq = ccmOperationReq;
    }

    public CmdWithPayload getMoodlightSettingReq() {
        return moodlightSettingReq;
    }

    public void setMoodlightSettingReq(CmdWithPayload moodlightSettingReq) {
        this.moodlightSettingReq = moodlightSettingReq;
    }


    public CmdWithPayload getAmbientlightSettingReq() {
        return ambientlightSettingReq;
    }

    public void setAmbientlightSettingReq(CmdWithPayload ambientlightSettingReq) {
        this.ambientlightSettingReq = ambientlightSettingReq;
    }


    public CmdWithPayload getBrowseOperationReq() {
        return browseOperationReq;
    }

    public void setBrowseOperationReq(CmdWithPayload browseOperationReq) {
        this.browseOperationReq = browseOperationReq;
    }

    public CmdWithPayload getControlPictureviewerReq() {
        return controlPictureviewerReq;
    }

    public void setControlPictureviewerReq(CmdWithPayload controlPictureviewerReq) {
        this.controlPictureviewerReq = controlPictureviewerReq;
    }

    public CmdWithPayload getTsrNowplayingReq() {
        return tsrNowplayingReq;
    }

    public void setTsrNowplayingReq(CmdWithPayload tsrNowplayingReq) {
        this.tsrNowplayingReq = tsrNowplayingReq;
    }

    public String getCurActvSrc() {
        return curActvSrc;
    }

    public void setCurActvSrc(String curActvSrc) {
        this.curActvSrc = curActvSrc;
    }




}
