/*
 * Holds tuner setup values as strings: step sizes, preset totals and a support setting. Nothing is
 * parsed or checked here, so a caller that needs a number must parse it and handle null or
 * non-numeric text itself.
 */
package com.calsalor.models.tata.Init;

public class InitTuner {
    private String fmStepSize;
    /**
     * drmSupport is a String, not a boolean, so callers compare its text rather than test it as a
     * flag.
     */
    private String drmSupport;
    private String drmStepSize;
    private String amTotalPreset;
    private String amStepSize;
    private String fmTotalPreset;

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
}
