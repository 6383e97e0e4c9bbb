/*
 * Holds an illumination minimum and maximum, both set through the constructor.
 */
package com.calsalor.models.harman.init;

public class Illumination{
	private int illumMax;
    private int illumMin;

    /**
     * The order is max then min: new Illumination(10, 1) gives illumMin 1 and illumMax 10. There
     * is no no-argument constructor.
     */
    public Illumination(int illumMax,int illumMin){
        this.illumMax=illumMax;
        this.illumMin=illumMin;
    }

    public int getIllumMax() {
        return illumMax;
    }

    public void setIllumMax(int illumMax) {
        this.illumMax = illumMax;
    }

    public int getIllumMin() {
        return illumMin;
    }

    public void setIllumMin(int illumMin) {
        this.illumMin = illumMin;
    }
}
