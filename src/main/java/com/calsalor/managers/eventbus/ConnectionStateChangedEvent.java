/*
 * EventBus message carrying one boolean connection status, fixed at construction.
 */
package com.calsalor.managers.eventbus;

public class ConnectionStateChangedEvent {
    public final boolean status;

    public ConnectionStateChangedEvent(boolean status) {
        this.status = status;
    }
}
