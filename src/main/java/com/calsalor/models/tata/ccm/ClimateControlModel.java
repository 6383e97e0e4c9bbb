/*
 * Gathers climate control state into one mutable holder: integer status codes, a vehicle
 * temperature, temperature and fan speed range objects, a nested mode setting and a feature
 * availability record. Each field is read and written only through its own getter and setter pair,
 * with no checks, so the object holds exactly what the last caller stored. No constructor is
 * declared, so a new instance starts with numbers at 0, support false and every object or array
 * field null until a setter runs.
 */
package com.calsalor.models.tata.ccm;

import com.calsalor.models.harman.init.FanSpeedRange;
import com.calsalor.models.harman.init.TempRange;
import com.calsalor.models.visteon.response.initNotify.CurCcmFeatureAvailability;

public class ClimateControlModel {

    private int ccmState;
    private double vehicleTemp;
    /**
     * The setter keeps the caller's array itself, not a copy, so later changes to that array show
     * through the getter.
     */
    private String[] airFlowCirculation;
    /**
     * Stays false until setSupport is called, since nothing else writes it.
     */
    private boolean support;
    private TempRange tempRange;
    private FanSpeedRange fanSpeedRange;

    /**
     * Kept apart from the control panel state inside ccmModeSettings; setting one never updates
     * the other.
     */
    private int ccmControlPanelState;
    private int fanSpeed;
    private int airFlowDistrubPattern;
    private int airReCirculation;
    /**
     * Null until setCcmModeSettings is called, so callers must check for null before reading its
     * states.
     */
    private CCMModeSetting ccmModeSettings;

    private int econState;

    private CurCcmFeatureAvailability curCcmFeatureAvailability;

    public int getCcmState() {
        return ccmState;
    }

    public void setCcmState(int ccmState) {
        this.ccmState = ccmState;
    }

    public double getVehicleTemp() {
        return vehicleTemp;
    }

    public void setVehicleTemp(double vehicleTemp) {
        this.vehicleTemp = vehicleTemp;
    }

    public String[] getAirFlowCirculation() {
        return airFlowCirculation;
    }

    public void setAirFlowCirculation(String[] airFlowCirculation) {
        this.airFlowCirculation = airFlowCirculation;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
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

    public CCMModeSetting getCcmModeSettings() {
        return ccmModeSettings;
    }

    public void setCcmModeSettings(CCMModeSetting ccmModeSettings) {
        this.ccmModeSettings = ccmModeSettings;
    }

    public int getCcmControlPanelState() {
        return ccmControlPanelState;
    }

    public void setCcmControlPanelState(int ccmControlPanelState) {
        this.ccmControlPanelState = ccmControlPanelState;
    }

    public int getEconState() {
        return econState;
    }

    public void setEconState(int econState) {
        this.econState = econState;
    }

    public CurCcmFeatureAvailability getCurCcmFeatureAvailability() {
        return curCcmFeatureAvailability;
    }

    public void setCurCcmFeatureAvailability(CurCcmFeatureAvailability curCcmFeatureAvailability) {
        this.curCcmFeatureAvailability = curCcmFeatureAvailability;
    }
}
