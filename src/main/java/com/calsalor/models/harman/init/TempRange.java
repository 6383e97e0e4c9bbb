/*
 * Mutable pair of temperature bounds held as doubles. The no-argument constructor leaves both at
 * 0.0 until the setters fill them.
 */
package com.calsalor.models.harman.init;

public class TempRange {
    private double tempMin;

    private double tempMax;

    public TempRange() {

    }

    /**
     * Max comes first, then min.
     */
    public TempRange(double tempMax, double tempMin) {
        // For example, new TempRange(30, 16) sets tempMax to 30 and tempMin to 16.
        this.tempMax = tempMax;
        this.tempMin = tempMin;
    }

    public double getTempMin() {
        return tempMin;
    }

    public void setTempMin(double tempMin) {
        this.tempMin = tempMin;
    }

    public double getTempMax() {
        return tempMax;
    }

    public void setTempMax(double tempMax) {
        this.tempMax = tempMax;
    }
}
