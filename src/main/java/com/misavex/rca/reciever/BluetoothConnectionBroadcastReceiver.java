/*
 * Logs each broadcast this receiver gets, with its action and whether the default Bluetooth
 * adapter is enabled; it keeps no state and takes no other action.
 */
package com.misavex.rca.reciever;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * BluetoothConnectionBroadcastReceiver - Logs received Bluetooth broadcasts and the adapter state.
 */
public class BluetoothConnectionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BTConnReciever", " ### ACTION > " + intent.getAction() + " << BluetoothAdapter >> " + BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
