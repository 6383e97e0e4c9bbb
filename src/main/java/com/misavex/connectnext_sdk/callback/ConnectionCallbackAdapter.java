/*
 * Binder callback that forwards the service's connection state and reconnect value unchanged to
 * the client listener.
 */
package com.misavex.connectnext_sdk.callback;

import com.misavex.aidl.ConnectionNotifier;
import com.misavex.connectnext_sdk.tpa.ITPAConnectionNotifier;

/**
 * Service Callback adapter to notify the Connect Next service status
 */
public class ConnectionCallbackAdapter extends ConnectionNotifier.Stub {
    public ITPAConnectionNotifier listener;


    public ConnectionCallbackAdapter(ITPAConnectionNotifier listener) {
        this.listener = listener;
    }

    /**
     * Runs on whichever thread the binder delivers the call on, so the listener must cope with
     * that thread.
     */
    @Override
    public void notifyConnection(boolean connection, int reconnectInt) {
        listener.onConnectionChanged(connection, reconnectInt);
    }
}
