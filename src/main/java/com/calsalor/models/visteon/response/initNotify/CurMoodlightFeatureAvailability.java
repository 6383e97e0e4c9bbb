/*
 * Holds which mood-light options a JSON payload reports as supported: two int intensity bounds and
 * five String option fields, each bound to its key through SerializedName and exposed through
 * plain getters and setters. The boolean constructor fills defaults, and the option strings are
 * stored unparsed for callers to interpret.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurMoodlightFeatureAvailability {
    /**
     * With true, both intensity bounds become 1, so min equals max, and the five strings become
     * empty rather than null; with false, the ints stay 0 and the strings stay null. Gson builds
     * parsed instances without calling this constructor, so a missing key there gives 0 or null.
     */
    public CurMoodlightFeatureAvailability(boolean value) {
        if (value) {
            moodlightIntensityMin = 1;
            moodlightColorOptions = "";
            moodlightIntensityMax = 1;
            supportedBcmSettings = "";
            moodlightZoneOptions = "";
            parkLamp = "";
            moodlightSelectionOptions = "";
        }
    }

    /**
     * Nothing keeps moodlightIntensityMin at or below moodlightIntensityMax; both setters store
     * any int they are given.
     */
    @SerializedName("moodlight_intensity_min")
    private int moodlightIntensityMin;
    @SerializedName("moodlight_color_options")
    private String moodlightColorOptions;
    @SerializedName("moodlight_intensity_max")
    private int moodlightIntensityMax;
    @SerializedName("supported_bcm_settings")
    private String supportedBcmSettings;
    @SerializedName("moodlight_zone_options")
    private String moodlightZoneOptions;
    @SerializedName("park_lamp")
    private String parkLamp;
    @SerializedName("moodlight_selection_options")
    private String moodlightSelectionOptions;

    public int getMoodlightIntensityMin() {
        return moodlightIntensityMin;
    }

    public void setMoodlightIntensityMin(int moodlightIntensityMin) {
        this.moodlightIntensityMin = moodlightIntensityMin;
    }

    public String getMoodlightColorOptions() {
        return moodlightColorOptions;
    }

    public void setMoodlightColorOptions(String moodlightColorOptions) {
        this.moodlightColorOptions = moodlightColorOptions;
    }

    public int getMoodlightIntensityMax() {
        return moodlightIntensityMax;
    }

    public void setMoodlightIntensityMax(int moodlightIntensityMax) {
        this.moodlightIntensityMax = moodlightIntensityMax;
    }

    public String getSupportedBcmSettings() {
        return supportedBcmSettings;
    }

    public void setSupportedBcmSettings(String supportedBcmSettings) {
        this.supportedBcmSettings = supportedBcmSettings;
    }

    public String getMoodlightZoneOptions() {
        return moodlightZoneOptions;
    }

    public void setMoodlightZoneOptions(String moodlightZoneOptions) {
        this.moodlightZoneOptions = moodlightZoneOptions;
    }

    public String getParkLamp() {
        return parkLamp;
    }

    public void setParkLamp(String parkLamp) {
        this.parkLamp = parkLamp;
    }

    public String getMoodlightSelectionOptions() {
        return moodlightSelectionOptions;
    }

    public void setMoodlightSelectionOptions(String moodlightSelectionOptions) {
        this.moodlightSelectionOptions = moodlightSelectionOptions;
    }
}
