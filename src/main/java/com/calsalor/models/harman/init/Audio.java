package com.calsalor.models.harman.init;

/**
 * The "audio" section of the feature discovery: volume range, EQ preset names and the
 * balance/fade and bass/mid/treble ranges.
 */
public class Audio {
    private Volume volume;

    private String[] presets;

    private BalanceFadeRange balanceFadeRange;

    private BmtRange bmtRange;

    public Volume getVolume() {
        return volume;
    }

    public String[] getPresets() {
        return presets;
    }

    public BalanceFadeRange getBalanceFadeRange() {
        return balanceFadeRange;
    }

    public BmtRange getBmtRange() {
        return bmtRange;
    }
}
