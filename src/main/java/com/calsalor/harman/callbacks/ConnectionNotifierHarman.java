/*
 * Forwards connection and power-mode events from IConnectionNotifier to the ITSRConnectionReceiver
 * given at construction, logging each payload first. Each callback passes its argument through
 * unchanged.
 */
package com.calsalor.harman.callbacks;

import android.util.Log;

import com.quavorio.tsr.interfaces.IConnectionNotifier;
import com.calsalor.managers.callbacks.ITSRConnectionReceiver;

public class ConnectionNotifierHarman implements IConnectionNotifier {

    /**
     * Must be non-null, because every callback dereferences it without a check.
     */
    private ITSRConnectionReceiver connectionReceiver;

    public ConnectionNotifierHarman(ITSRConnectionReceiver connectionReceiver) {
        this.connectionReceiver = connectionReceiver;
    }
@Override
    public void onGetPowerModeInfoResponse(String powerModeInfo) {
        // String.valueOf turns a null payload into the text "null", since Log.d does not accept a
        // null message.
        Log.d(String.valueOf("Power-Mode"), String.valueOf(powerModeInfo));
        connectionReceiver.onGetPowerModeInfoResponse(powerModeInfo);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        Log.d(String.valueOf("Connection-Changed"), String.valueOf(isConnected));
        connectionReceiver.onConnectionChanged(isConnected);
    }

    @Override
    public void onPowerModeInfoUpdate(String powerModeInfo) {
        Log.d(String.valueOf("Power-Mode"), String.valueOf(powerModeInfo));
        connectionReceiver.onPowerModeInfoUpdate(powerModeInfo);
    }
}
