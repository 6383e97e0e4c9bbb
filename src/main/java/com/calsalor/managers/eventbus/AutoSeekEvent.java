/*
 * EventBus message wrapping one AutoSeekResponse, stored by reference in a final field.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.models.visteon.response.tuner.AutoSeekResponse;

public class AutoSeekEvent {
    public final AutoSeekResponse autoSeekResponse;

    public AutoSeekEvent(AutoSeekResponse object) {
        autoSeekResponse = object;
    }
}
