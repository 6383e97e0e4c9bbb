/*
 * Carries the ambient-light illumination range and two option strings as nullable fields bound to
 * JSON keys by Gson. The boolean constructor either fills them with fixed defaults or leaves them
 * null, and plain accessors change them afterwards.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAmbientlightFeatureAvailability {

    @SerializedName("ambientlight_illumination_level_min")
    private Integer ambientlightIlluminationLevelMin;

    @SerializedName("supported_ambient_settings")
    private String supportedAmbientSettings;

    @SerializedName("ambientlight_illumination_level_max")
    private Integer ambientlightIlluminationLevelMax;

    @SerializedName("ambientlight_selection_options")
    private String ambientlightSelectionOptions;

    /**
     * With true, the range becomes min 1 to max 5, which is five levels counted inclusively, and
     * both strings become empty. With false all four stay null, and Gson's default settings omit
     * them from serialized output.
     */
    public CurAmbientlightFeatureAvailability(boolean isAbstracted) {

        if(isAbstracted){
            ambientlightIlluminationLevelMax =  5;
            ambientlightIlluminationLevelMin = 1;
            ambientlightSelectionOptions = "";
            supportedAmbientSettings = "";
        }
    }

    /**
     * Nothing ties max to min, so a setter can make max smaller than min.
     */
    public Integer getAmbientlightIlluminationLevelMax() {
        return ambientlightIlluminationLevelMax;
    }

    public void setAmbientlightIlluminationLevelMax(Integer ambientlightIlluminationLevelMax) {
        this.ambientlightIlluminationLevelMax = ambientlightIlluminationLevelMax;
    }

    public Integer getAmbientlightIlluminationLevelMin() {
        return ambientlightIlluminationLevelMin;
    }

    public void setAmbientlightIlluminationLevelMin(Integer ambientlightIlluminationLevelMin) {
        this.ambientlightIlluminationLevelMin = ambientlightIlluminationLevelMin;
    }

    public String getAmbientlightSelectionOptions() {
        return ambientlightSelectionOptions;
    }

    public void setAmbientlightSelectionOptions(String ambientlightSelectionOptions) {
        this.ambientlightSelectionOptions = ambientlightSelectionOptions;
    }

    public String getSupportedAmbientSettings() {
        return supportedAmbientSettings;
    }

    public void setSupportedAmbientSettings(String supportedAmbientSettings) {
        this.supportedAmbientSettings = supportedAmbientSettings;
    }
}
