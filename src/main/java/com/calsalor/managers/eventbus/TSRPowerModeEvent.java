/*
 * EventBus message carrying one int power mode, unchanged after construction.
 */
package com.calsalor.managers.eventbus;

public class TSRPowerModeEvent {
    public final int powerMode;

    public TSRPowerModeEvent(int powerMode) {
        this.powerMode = powerMode;
    }
}
