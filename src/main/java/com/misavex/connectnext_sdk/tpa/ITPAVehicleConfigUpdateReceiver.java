package com.misavex.connectnext_sdk.tpa;

/**
 * Interface for user to receive vehicle configuration updates.
 */

public interface ITPAVehicleConfigUpdateReceiver {

    /**
     * The operation notify about the vehicle config update.
     *
     * @param status Success/failure status of vehicle config update.
     */
    public void onVehicleConfigFileupdate(int status);

}
