/*
 * EventBus message tagged with a single CCMCallback constant, set once at construction.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.common.enums.CCMCallback;

public class CCMInfoEvent {
    public final CCMCallback ccmCallback;

    public CCMInfoEvent(CCMCallback ccmCallback) {
        this.ccmCallback = ccmCallback;
    }
}
