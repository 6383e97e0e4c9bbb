/*
 * Binder callback that passes the id of an updated vehicle configuration file to the client
 * receiver, ignoring the update when no receiver is set.
 */
package com.misavex.connectnext_sdk.callback;

import com.misavex.aidl.VehicleConfigFileUpdateReceiver;
import com.misavex.connectnext_sdk.tpa.ITPAVehicleConfigUpdateReceiver;

/**
 * Vehicle configuration attached layer to get the config details
 * from the service
 */
public class VehicleConfigAdapter extends VehicleConfigFileUpdateReceiver.Stub {

    /**
     * Public, so callers can swap the receiver after construction.
     */
    public ITPAVehicleConfigUpdateReceiver receiver;

    public VehicleConfigAdapter(ITPAVehicleConfigUpdateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfigUpdated(int configId) {
        if (receiver != null) {
            receiver.onVehicleConfigFileupdate(configId);
        }
    }

}
