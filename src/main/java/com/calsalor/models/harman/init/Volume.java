/*
 * Volume bounds fixed at construction. There are no setters, so getMin and getMax return the
 * constructor's values.
 */
package com.calsalor.models.harman.init;

public class Volume {
    private int min;

    private int max;

    /**
     * Max comes first, then min.
     */
    public Volume(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
