/*
 * Binder callback that relays the service's heartbeat enabled flag and subscription active flag to
 * the client receiver, ignoring both when no receiver is set.
 */
package com.misavex.connectnext_sdk.callback;

import com.misavex.aidl.TpaHeartbeatPacketReceiver;
import com.misavex.connectnext_sdk.tpa.IGTPAHeartbeatPacketReceiver;

/**
 * Heartbeat antenna to notify the event to respected client
 */
public class HeartbeatAdapter extends TpaHeartbeatPacketReceiver.Stub {
    /*Heartbeat enable or disable callback*/
    public IGTPAHeartbeatPacketReceiver receiver;

    public HeartbeatAdapter(IGTPAHeartbeatPacketReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The enabled flag goes to onReceivedTPAHeartBeat.
     */
    @Override
    public void setEnabledFlag(boolean enabled) {
        if (receiver != null) {
            receiver.onReceivedTPAHeartBeat(enabled);
        }
    }

    /**
     * The active flag is reported as the heartbeat subscription status.
     */
    @Override
    public void setActiveFlag(boolean active) {
        if (receiver != null) {
            receiver.onReceivedTPAHeartBeatSubscriptionStatus(active);
        }
    }
}
