package com.calsalor.managers.callbacks;

/**.
 * This interface provides the callbacks for the TSR Connection
 *
 */
public interface ITSRConnectionReceiver {
    void onConnectionChanged(boolean connected);
    /**
     * powerMode arrives as a JSON string holding a powerMode field.
     */
    void onGetPowerModeInfoResponse(String powerMode);
    void onPowerModeInfoUpdate(String powerMode);
}
