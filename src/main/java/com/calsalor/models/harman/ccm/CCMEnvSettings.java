/*
 * Plain holder of current climate readings: recirculation, fan speed and airflow pattern as ints,
 * and vehicle temperature as a double. The setters store values unchecked.
 */
package com.calsalor.models.harman.ccm;

public class CCMEnvSettings {
	private int airReCirculation;

    private double vehicleTemp;

    private int fanSpeed;

    /**
     * Stored as a bare int code, and nothing in this class maps it to an actual pattern.
     */
    private int airFlowDistrubPattern;

    public int getAirFlowDistrubPattern() {
        return airFlowDistrubPattern;
    }

    public void setAirFlowDistrubPattern(int airFlowDistrubPattern) {
        this.airFlowDistrubPattern = airFlowDistrubPattern;
    }

    public int getAirReCirculation() {
        return airReCirculation;
    }

    public void setAirReCirculation(int airReCirculation) {
        this.airReCirculation = airReCirculation;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public double getVehicleTemp() {
        return vehicleTemp;
    }

    public void setVehicleTemp(double vehicleTemp) {
        this.vehicleTemp = vehicleTemp;
    }

}
