/*
 * Holds a fan-speed minimum and maximum.
 */
package com.calsalor.models.harman.init;

public class FanSpeedRange{
	private int fanMin;

    private int fanMax;

    /**
     * Leaves both bounds at 0, to be filled through the setters afterwards.
     */
    public FanSpeedRange(){

    }

    /**
     * The order is max then min: new FanSpeedRange(7, 1) gives fanMin 1 and fanMax 7.
     */
    public FanSpeedRange(int fanMax,int fanMin){
        this.fanMax=fanMax;
        this.fanMin=fanMin;
    }

    public int getFanMin() {
        return fanMin;
    }

    public void setFanMin(int fanMin) {
        this.fanMin = fanMin;
    }

    public int getFanMax() {
        return fanMax;
    }

    public void setFanMax(int fanMax) {
        this.fanMax = fanMax;
    }

    /**
     * Prints both bounds under a ClassPojo label, e.g. ClassPojo [fanMin = 1, fanMax = 7].
     */
    @Override
    public String toString()
    {
        return "ClassPojo [fanMin = "+fanMin+", fanMax = "+fanMax+"]";
    }
}
