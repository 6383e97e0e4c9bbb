/*
 * Plain holder of fan-speed and temperature limits: the fan speeds are ints and the temperatures
 * doubles. Values are stored as set, with no check that the high value exceeds the low.
 */
package com.calsalor.models.harman.ccm;

public class CCMConfiguration{
	private int highFanSpeedVal;

    private int lowFanSpeedVal;

    /**
     * A double, so fractional temperatures such as 22.5 are kept exactly as set.
     */
    private double highTempVal;

    private double lowTempVal;

    public int getHighFanSpeedVal() {
        return highFanSpeedVal;
    }

    public void setHighFanSpeedVal(int highFanSpeedVal) {
        this.highFanSpeedVal = highFanSpeedVal;
    }

    public int getLowFanSpeedVal() {
        return lowFanSpeedVal;
    }

    public void setLowFanSpeedVal(int lowFanSpeedVal) {
        this.lowFanSpeedVal = lowFanSpeedVal;
    }

    public double getHighTempVal() {
        return highTempVal;
    }

    public void setHighTempVal(double highTempVal) {
        this.highTempVal = highTempVal;
    }

    public double getLowTempVal() {
        return lowTempVal;
    }

    public void setLowTempVal(double lowTempVal) {
        this.lowTempVal = lowTempVal;
    }

}
