/*
 * Describes climate capability: a support flag, the airflow circulation options as strings, and
 * fan-speed and temperature ranges held as nested objects.
 */
package com.calsalor.models.harman.init;

public class Climate
{
    private boolean support;

    /**
     * The setter keeps the given array reference, so the caller's later changes to it show through
     * the getter.
     */
    private String[] airFlowCirculation;

    private FanSpeedRange fanSpeedRange;

    /**
     * Null until setTempRange is called.
     */
    private TempRange tempRange;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String[] getAirFlowCirculation ()
    {
        return airFlowCirculation;
    }

    public void setAirFlowCirculation (String[] airFlowCirculation)
    {
        this.airFlowCirculation = airFlowCirculation;
    }

    public TempRange getTempRange() {
        return tempRange;
    }

    public void setTempRange(TempRange tempRange) {
        this.tempRange = tempRange;
    }

    public FanSpeedRange getFanSpeedRange() {
        return fanSpeedRange;
    }

    public void setFanSpeedRange(FanSpeedRange fanSpeedRange) {
        this.fanSpeedRange = fanSpeedRange;
    }
}
