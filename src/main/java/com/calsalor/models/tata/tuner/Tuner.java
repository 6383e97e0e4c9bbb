/*
 * Mutable tuner state: current band, station and frequency, the preset list, seek and preset
 * details, AM, FM and DRM ranges, step sizes and preset totals, an auto-store flag and a
 * feature-availability reference. All fields are stored as given. The only derived value is getFq,
 * which turns a frequency with exactly one decimal digit into a scaled integer string each time it
 * is read, while the stored field keeps its original text.
 */
package com.calsalor.models.tata.tuner;

import com.calsalor.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;

import java.util.ArrayList;

public class Tuner
{
    private String band;

    private String stationName;

    private String fq;

    /**
     * Set by reference through setPresets; the list is not created here, so it is null until one
     * is assigned.
     */
    private ArrayList<Preset> presets;

    private String seekType;

    private int updatedPos;

    private String presetId;

    private String fmStepSize;

    private DrmRange drmRange;

    /**
     * Step sizes, preset totals and DRM support are kept as strings, so callers must parse them if
     * they need numbers.
     */
    private String fmTotalPreset;
    private FmRange fmRange;
    private String drmSupport;
    private AmRange amRange;
    private String amTotalPreset;
    private String drmStepSize;
    private String amStepSize;

    private boolean isAutoStoreStarted = false;

    private CurActvSrcFeatureAvailability curActvSrcFeatureAvailability;


    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getFq() {
        if (fq != null) {
            // A value with one decimal place is scaled by 100 and returned as an integer string
            if (fq.matches("^\\d+\\.\\d{1}$")) {
                // Example: "98.5" parses to 98.5, times 100 gives 9850.0, and the cast yields
                // "9850". Inputs such as "98", "98.50" or "-1.5" do not match the pattern and come
                // back unchanged, and null is returned as null.
                int newFq = (int) (Float.parseFloat(fq) * 100);
                return "" + newFq;
            }
        }
        return fq;
    }

    public void setFq(String fq) {
        // Stores the text unchanged; scaling happens only when getFq is read, so repeated reads
        // give the same result.
        this.fq = fq;
    }

    public ArrayList<Preset> getPresets() {
        return presets;
    }

    public void setPresets(ArrayList<Preset> presets) {
        this.presets = presets;
    }

    public String getSeekType() {
        return seekType;
    }

    public void setSeekType(String seekType) {
        this.seekType = seekType;
    }

    public int getUpdatedPos() {
        return updatedPos;
    }

    public void setUpdatedPos(int updatedPos) {
        this.updatedPos = updatedPos;
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public CurActvSrcFeatureAvailability getCurActvSrcFeatureAvailability() {
        return curActvSrcFeatureAvailability;
    }

    public void setCurActvSrcFeatureAvailability(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        this.curActvSrcFeatureAvailability = curActvSrcFeatureAvailability;
    }

    public FmRange getFmRange() {
        return fmRange;
    }

    public void setFmRange(FmRange fmRange) {
        this.fmRange = fmRange;
    }

    public String getFmStepSize() {
        return fmStepSize;
    }

    public void setFmStepSize(String fmStepSize) {
        this.fmStepSize = fmStepSize;
    }

    public String getDrmSupport() {
        return drmSupport;
    }

    public void setDrmSupport(String drmSupport) {
        this.drmSupport = drmSupport;
    }

    public DrmRange getDrmRange() {
        return drmRange;
    }

    public void setDrmRange(DrmRange drmRange) {
        this.drmRange = drmRange;
    }

    public String getDrmStepSize() {
        return drmStepSize;
    }

    public void setDrmStepSize(String drmStepSize) {
        this.drmStepSize = drmStepSize;
    }

    public String getAmTotalPreset() {
        return amTotalPreset;
    }

    public void setAmTotalPreset(String amTotalPreset) {
        this.amTotalPreset = amTotalPreset;
    }

    public AmRange getAmRange()
    {
        return amRange;
    }

    public void setAmRange(AmRange amRange)
    {
        this.amRange = amRange;
    }

    public String getAmStepSize()
    {
        return amStepSize;
    }

    public void setAmStepSize(String amStepSize)
    {
        this.amStepSize = amStepSize;
    }

    public String getFmTotalPreset()
    {
        return fmTotalPreset;
    }

    public void setFmTotalPreset(String fmTotalPreset)
    {
        this.fmTotalPreset = fmTotalPreset;
    }

    public boolean isAutoStoreStarted() {
        return isAutoStoreStarted;
    }

    public void setAutoStoreStarted(boolean autoStoreStarted) {
        isAutoStoreStarted = autoStoreStarted;
    }
}
