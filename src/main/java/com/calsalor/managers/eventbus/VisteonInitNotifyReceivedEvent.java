/*
 * EventBus message carrying one string, given at construction and kept in a final field.
 */
package com.calsalor.managers.eventbus;

public class VisteonInitNotifyReceivedEvent {
    public final String message;

    public VisteonInitNotifyReceivedEvent(String message) {
        this.message = message;
    }
}
