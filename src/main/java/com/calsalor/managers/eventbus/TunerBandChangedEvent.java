/*
 * EventBus message holding the CurrentActSrc value passed in, set once at construction.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.common.enums.CurrentActSrc;

public class TunerBandChangedEvent {
    public final CurrentActSrc currentActSrc;

    public TunerBandChangedEvent(CurrentActSrc currentActSrc) {
        this.currentActSrc = currentActSrc;
    }
}
