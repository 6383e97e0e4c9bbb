/*
 * EventBus message holding the HUAck it was built with in a final field.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.models.visteon.response.HUAck;

public class HUAckReceivedEvent {
    public final HUAck huAck;

    public HUAckReceivedEvent(HUAck huAck) {
        this.huAck = huAck;
    }
}
