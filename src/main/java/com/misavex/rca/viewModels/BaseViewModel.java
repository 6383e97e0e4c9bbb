package com.misavex.rca.viewModels;

import android.databinding.BaseObservable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the view models that are bound to a layout and receive the head unit's events in their
 * @Subscribe methods while registered on the event bus.
 */
public abstract class BaseViewModel extends BaseObservable {

    public void registerEventBus() {
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
