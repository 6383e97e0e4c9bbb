/*
 * Plain holder of three int mode states (AC, control panel, auto mode). Each defaults to 0 and is
 * stored unchecked.
 */
package com.calsalor.models.harman.ccm;

public class CCMModeSettings {
	/**
	 * An int rather than a boolean, so values other than 0 and 1 are accepted as set.
	 */
	private int acState;

    private int controlPanelState;

    private int autoModeState;


    public int getAcState() {
        return acState;
    }

    public void setAcState(int acState) {
        this.acState = acState;
    }

    public int getAutoModeState() {
        return autoModeState;
    }

    public void setAutoModeState(int autoModeState) {
        this.autoModeState = autoModeState;
    }

    public int getControlPanelState() {
        return controlPanelState;
    }

    public void setControlPanelState(int controlPanelState) {
        this.controlPanelState = controlPanelState;
    }
}
