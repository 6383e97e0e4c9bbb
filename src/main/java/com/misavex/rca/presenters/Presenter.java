package com.misavex.rca.presenters;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screen presenters. A presenter receives the head unit's events in its @Subscribe
 * methods while it is registered on the event bus.
 */
public abstract class Presenter {

    /**
     * Safe to call again: pages register in onStart and once more when they become visible, and
     * EventBus rejects a second registration.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
