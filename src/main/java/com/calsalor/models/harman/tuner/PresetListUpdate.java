package com.calsalor.models.harman.tuner;

/**
 * A stored preset: its 1-based position and frequency, both as text.
 */
public class PresetListUpdate {
    private String position;

    private String fq;

    public String getPosition() {
        return position;
    }

    public String getFq() {
        return fq;
    }
}
