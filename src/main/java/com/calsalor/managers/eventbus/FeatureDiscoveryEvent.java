/*
 * EventBus message wrapping an untyped Object, which subscribers must cast to use.
 */
package com.calsalor.managers.eventbus;

public class FeatureDiscoveryEvent {
    public final Object object;

    public FeatureDiscoveryEvent(Object object) {
        this.object = object;
    }
}
