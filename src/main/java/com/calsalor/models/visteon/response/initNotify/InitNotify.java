/*
 * Holds one initial-state notification as Gson maps it from JSON. Each field's @SerializedName key
 * is matched exactly against the incoming object, and plain get/set pairs expose the result.
 * Scalar keys land in String fields, while nested objects are parsed into their own state and
 * availability types; one of those types is reused from the media package. Nothing is validated or
 * derived here, absent keys leave fields null, and callers read whatever the parse produced.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;
import com.calsalor.models.visteon.response.media.MediaOperationNotify;

public class InitNotify {
    /**
     * This and the other String fields keep the value as text. Gson reads a JSON number or boolean
     * here as its text, while an array or object under the key makes the whole parse fail; an
     * absent key leaves null.
     */
    @SerializedName("tsr_type")
    private String tsrType;
    @SerializedName("tsr_category")
    private String tsrCategory;
    @SerializedName("cur_actv_src")
    private String curActvSrc;
    /**
     * supported_media and available_media, like supported_settings and available_settings, arrive
     * as separate raw strings, and nothing in this class compares a pair or splits either value.
     */
    @SerializedName("supported_media")
    private String supportedMedia;
    @SerializedName("available_media")
    private String availableMedia;
    @SerializedName("supported_settings")
    private String supportedSettings;
    @SerializedName("available_settings")
    private String availableSettings;
    /**
     * Gson fills each nested state or availability field recursively from the JSON object under
     * its key. The field stays null when that key is absent or null, so check it before reading
     * inside.
     */
    @SerializedName("cur_ccm_hmi_state")
    private CurCcmHmiState curCcmHmiState;
    @SerializedName("cur_moodlight_hmi_state")
    private CurMoodlightHmiState curMoodlightHmiState;
    @SerializedName("cur_audiosetting_hmi_state")
    private CurAudiosettingHmiState curAudiosettingHmiState;
    /**
     * Unlike the other HMI state fields, this one is typed as MediaOperationNotify. Its nested
     * object is therefore parsed with that class's key mapping, and any keys that class does not
     * declare are dropped.
     */
    @SerializedName("cur_actv_src_hmi_state")
    private MediaOperationNotify curActvSrcHmiState;
    @SerializedName("cur_actv_src_feature_availability")
    private CurActvSrcFeatureAvailability curActvSrcFeatureAvailability;
    @SerializedName("cur_audiosetting_feature_availability")
    private CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability;
    @SerializedName("cur_ccm_feature_availability")
    private CurCcmFeatureAvailability curCcmFeatureAvailability;
    @SerializedName("cur_moodlight_feature_availability")
    private CurMoodlightFeatureAvailability curMoodlightFeatureAvailability;
    @SerializedName("cur_pictureviewer_feature_availability")
    private CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability;
    @SerializedName("cur_pictureviewer_hmi_state")
    private CurPictureviewerHmiState curPictureviewerHmiState;
    /**
     * tsr_state sits among the nested fields but is a plain String; Gson matches by key, so
     * declaration order has no effect on parsing.
     */
    @SerializedName("tsr_state")
    private String tsrState;
    @SerializedName("cur_ambientlight_hmi_state")
    private CurAmbientlightHmiState curAmbientlightHmiState;
    @SerializedName("cur_ambientlight_feature_availability")
    private CurAmbientlightFeatureAvailability curAmbientlightFeatureAvailability;


    public String getTsrType() {
        return tsrType;
    }

    public void setTsrType(String tsrType) {
        this.tsrType = tsrType;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public String getCurActvSrc() {
        return curActvSrc;
    }

    public void setCurActvSrc(String curActvSrc) {
        this.curActvSrc = curActvSrc;
    }

    public String getSupportedMedia() {
        return supportedMedia;
    }

    public void setSupportedMedia(String supportedMedia) {
        this.supportedMedia = supportedMedia;
    }

    public String getAvailableMedia() {
        return availableMedia;
    }

    public void setAvailableMedia(String availableMedia) {
        this.availableMedia = availableMedia;
    }

    public String getSupportedSettings() {
        return supportedSettings;
    }

    public void setSupportedSettings(String supportedSettings) {
        this.supportedSettings = supportedSettings;
    }

    public String getAvailableSettings() {
        return availableSettings;
    }

    public void setAvailableSettings(String availableSettings) {
        this.availableSettings = availableSettings;
    }

    /**
     * Returns the stored object itself rather than a copy, so changes made through the result show
     * up in this notification; the same holds for every nested getter below.
     */
    public CurCcmHmiState getCurCcmHmiState() {
        return curCcmHmiState;
    }

    /**
     * Setters accept null and store it as is, and a later reader sees that the same as an absent
     * key.
     */
    public void setCurCcmHmiState(CurCcmHmiState curCcmHmiState) {
        this.curCcmHmiState = curCcmHmiState;
    }

    public CurMoodlightHmiState getCurMoodlightHmiState() {
        return curMoodlightHmiState;
    }

    public void setCurMoodlightHmiState(CurMoodlightHmiState curMoodlightHmiState) {
        this.curMoodlightHmiState = curMoodlightHmiState;
    }

    public CurAudiosettingHmiState getCurAudiosettingHmiState() {
        return curAudiosettingHmiState;
    }

    public void setCurAudiosettingHmiState(CurAudiosettingHmiState curAudiosettingHmiState) {
        this.curAudiosettingHmiState = curAudiosettingHmiState;
    }

    /**
     * Exchanges a MediaOperationNotify, so a value taken from a media notification can be stored
     * here unchanged and read back with the same getters.
     */
    public MediaOperationNotify getCurActvSrcHmiState() {
        return curActvSrcHmiState;
    }

    public void setCurActvSrcHmiState(MediaOperationNotify curActvSrcHmiState) {
        this.curActvSrcHmiState = curActvSrcHmiState;
    }

    public CurActvSrcFeatureAvailability getCurActvSrcFeatureAvailability() {
        return curActvSrcFeatureAvailability;
    }

    public void setCurActvSrcFeatureAvailability(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        this.curActvSrcFeatureAvailability = curActvSrcFeatureAvailability;
    }

    public CurAudiosettingFeatureAvailability getCurAudiosettingFeatureAvailability() {
        return curAudiosettingFeatureAvailability;
    }

    public void setCurAudiosettingFeatureAvailability(CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability) {
        this.curAudiosettingFeatureAvailability = curAudiosettingFeatureAvailability;
    }

    public CurCcmFeatureAvailability getCurCcmFeatureAvailability() {
        return curCcmFeatureAvailability;
    }

    public void setCurCcmFeatureAvailability(CurCcmFeatureAvailability curCcmFeatureAvailability) {
        this.curCcmFeatureAvailability = curCcmFeatureAvailability;
    }

    public CurMoodlightFeatureAvailability getCurMoodlightFeatureAvailability() {
        return curMoodlightFeatureAvailability;
    }

    public void setCurMoodlightFeatureAvailability(CurMoodlightFeatureAvailability curMoodlightFeatureAvailability) {
        this.curMoodlightFeatureAvailability = curMoodlightFeatureAvailability;
    }

    /**
     * A second accessor pair over tsrCategory, differing from getTsrCategory/setTsrCategory only
     * in letter case. Both pairs read and write the same field, so a value set through one is
     * returned by the other.
     */
    public String getTsrcategory() {
        return tsrCategory;
    }

    public void setTsrcategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public CurPictureviewerFeatureAvailability getCurPictureviewerFeatureAvailability() {
        return curPictureviewerFeatureAvailability;
    }

    public void setCurPictureviewerFeatureAvailability(CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability) {
        this.curPictureviewerFeatureAvailability = curPictureviewerFeatureAvailability;
    }

    public CurPictureviewerHmiState getCurPictureviewerHmiState() {
        return curPictureviewerHmiState;
    }

    public void setCurPictureviewerHmiState(CurPictureviewerHmiState curPictureviewerHmiState) {
        this.curPictureviewerHmiState = curPictureviewerHmiState;
    }

    public String getTsrState() {
        return tsrState;
    }

    public void setTsrState(String tsrState) {
        this.tsrState = tsrState;
    }

    public CurAmbientlightHmiState getCurAmbientlightHmiState() {
        return curAmbientlightHmiState;
    }

    public void setCurAmbientlightHmiState(CurAmbientlightHmiState curAmbientlightHmiState) {
        this.curAmbientlightHmiState = curAmbientlightHmiState;
    }

    public CurAmbientlightFeatureAvailability getCurAmbientlightFeatureAvailability() {
        return curAmbientlightFeatureAvailability;
    }

    public void setCurAmbientlightFeatureAvailability(CurAmbientlightFeatureAvailability curAmbientlightFeatureAvailability) {
        this.curAmbientlightFeatureAvailability = curAmbientlightFeatureAvailability;
    }
}
