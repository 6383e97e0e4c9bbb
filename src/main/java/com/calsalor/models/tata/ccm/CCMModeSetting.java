/*
 * Holds three integer mode states for climate control as a plain mutable value that is created
 * either empty or fully filled, then read and changed through paired accessors.
 */
package com.calsalor.models.tata.ccm;

public class CCMModeSetting {
    private int acState;
    private int autoModeState;
    private int controlPanelState;

    /**
     * Leaves all three states at 0, the int default, until the setters run.
     */
    public CCMModeSetting() {
    }

    /**
     * Arguments are stored in order: AC state, auto mode state, then control panel state; no range
     * check is made on any of them.
     */
    public CCMModeSetting(int acState, int autoModeState, int controlPanelState) {
        this.acState = acState;
        this.autoModeState = autoModeState;
        this.controlPanelState = controlPanelState;
    }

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
