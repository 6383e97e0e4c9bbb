/*
 * Describes tuner capability: FM, AM and DRM frequency ranges as objects from the tata tuner
 * package, with step sizes, preset counts and DRM support kept as strings. The setters store
 * values unchecked, and nothing in this class parses the strings.
 */
package com.calsalor.models.harman.init;

import com.calsalor.models.tata.tuner.AmRange;
import com.calsalor.models.tata.tuner.DrmRange;
import com.calsalor.models.tata.tuner.FmRange;

/**
 * This class is separate from com.calsalor.models.tata.tuner.Tuner, which is the type
 * FeatureDiscoveryHarman uses for its tuner field.
 */
public class Tuner {
	private FmRange fmRange;

    /**
     * Kept as a String, so callers must parse it themselves before any numeric use.
     */
    private String fmStepSize;

    /**
     * A String rather than a boolean, so whatever text is set is returned unchanged.
     */
    private String drmSupport;

    private DrmRange drmRange;

    private String drmStepSize;

    /**
     * The preset counts are strings too, like fmTotalPreset.
     */
    private String amTotalPreset;

    private AmRange amRange;

    private String amStepSize;

    private String fmTotalPreset;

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

    public AmRange getAmRange() {
        return amRange;
    }

    public void setAmRange(AmRange amRange) {
        this.amRange = amRange;
    }

    public String getAmStepSize() {
        return amStepSize;
    }

    public void setAmStepSize(String amStepSize) {
        this.amStepSize = amStepSize;
    }

    public String getFmTotalPreset() {
        return fmTotalPreset;
    }

    public void setFmTotalPreset(String fmTotalPreset) {
        this.fmTotalPreset = fmTotalPreset;
    }

    /**
     * Prints drmStepSize before drmRange, unlike the field order, with two spaces before each of
     * those two entries. The nested range objects print through their own toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [fmRange = " + fmRange + ", fmStepSize = " + fmStepSize + ", drmSupport = " + drmSupport + ",  drmStepSize = " + drmStepSize + ",  drmRange = " + drmRange + ", amTotalPreset = " + amTotalPreset + ", amRange = " + amRange + ", amStepSize = " + amStepSize + ", fmTotalPreset = " + fmTotalPreset + "]";
    }
}
