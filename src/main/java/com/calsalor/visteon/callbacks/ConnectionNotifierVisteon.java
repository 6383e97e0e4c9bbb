/*
 * SDK connection callback that turns each connection change into a ConnectionStateChangedEvent on
 * the default EventBus, so subscribers react without holding the SDK. The int argument is only
 * logged.
 */
package com.calsalor.visteon.callbacks;

import android.util.Log;

import com.misavex.connectnext_sdk.tpa.ITPAConnectionNotifier;
import com.calsalor.managers.eventbus.ConnectionStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class ConnectionNotifierVisteon implements ITPAConnectionNotifier {
    @Override
    public void onConnectionChanged(boolean isConnected, int i) {
        // On Connection changed
        EventBus.getDefault().post(new ConnectionStateChangedEvent(isConnected));
        Log.d("onConnectionChanged : ",i + " "+String.valueOf(isConnected));

    }
}
