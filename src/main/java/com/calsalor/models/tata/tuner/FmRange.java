package com.calsalor.models.tata.tuner;

/**
 * A band's frequency range. The feature discovery sends numbers (87.5), which are kept as text;
 * callers parse them.
 */
public class FmRange {
    private String min;

    private String max;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
