package com.calsalor.managers.eventbus;

/**
 * EventBus message carrying one error text string, set once when built.
 */
public class GenericErrorEvent {
    public final String message;

    public GenericErrorEvent(String message) {
        this.message = message;
    }
}
