/*
 * EventBus message carrying a single boolean heartbeat status, fixed at construction.
 */
package com.calsalor.managers.eventbus;

public class ReceivedTPAHeartBeatEvent {
    public final boolean status;

    public ReceivedTPAHeartBeatEvent(boolean status) {
        this.status = status;
    }
}
