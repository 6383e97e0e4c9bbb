/*
 * Starts RCAService and attaches to it, then answers connection-status, power-mode and head-unit
 * configuration queries. connect() starts the service and posts a task to the main looper. That
 * task sets the app context, takes the connection interface, subscribes a ConnectionNotifierHarman
 * wrapping a new TSRConnectionReceiver, and stores the service in GenericModel. Every other method
 * works through connService, which is set only once that posted task has run. getHUConfiguration
 * reads a variant code, records the matching HUVariant in GenericModel and loads the returned
 * configuration string into a data builder.
 */
package com.calsalor.harman.sdkcalls;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavorio.tsr.interfaces.IConnectionService;
import com.quavorio.tsr.service.RCAService;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.harman.callbacks.ConnectionNotifierHarman;
import com.calsalor.harman.databuilders.HarmanHUConfigurationDataBuilder;
import com.calsalor.managers.callbacks.TSRConnectionReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRConnection;
import com.calsalor.models.tata.tuner.Tuner;

public class HarmanConnectionManager implements ITSRConnection {

    /**
     * Written by the task posted to the main thread and read by connect() and isConnected.
     */
    boolean isConnected;
    Tuner tuner;
    int errorCodeSubscribe;
    private IConnectionService connService = null;
    /**
     * Static, so it is shared by every instance. Each connect() call replaces it with whatever
     * RCAService.getInstance() returns.
     */
    private static RCAService rcaService;
    private Context context;

    public HarmanConnectionManager() {
        tuner = new Tuner();

    }

    // The subscription runs later on the main thread, so the returned value is the last known state.
    @Override
    public boolean connect(Context context) {
        this.context = context;

        try {
            Intent in = new Intent(context, RCAService.class);
            context.startService(in);
            // When getInstance() returns null, nothing is posted. connService then stays as it
            // was, and connect() returns the earlier isConnected value.
            rcaService = RCAService.getInstance();

            if (null != rcaService) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failure in setAppContext is caught on its own, so fetching the
                            // connection interface and storing the service still go ahead.
                            rcaService.setAppContext(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        connService = rcaService.getConnectionCallbackInterface();
                        // If the interface is null, no subscription is made and isConnected is
                        // left unchanged. The service is still stored in GenericModel below.
                        if (connService != null) {
                            errorCodeSubscribe = connService.subscribeForConnectionNotification(new ConnectionNotifierHarman(new TSRConnectionReceiver()));
                            isConnected = connService.getConnectionStatus();
                        }
                        GenericModel.getInstance().setRCAService(rcaService);
                    }
                });
            }
        } catch (Exception e) {
            Utilities.appendLog("HarmanConnectException", false);
            Log.d("HarmanConnectException",String.valueOf(e));
        }

        return isConnected;
    }

    public boolean subscribe(){
        boolean flag = false;
        try {
            // There is no null check here. A NullPointerException from a null connService is
            // caught below, and false is returned.
            flag = connService.getConnectionStatus();
            Utilities.appendLog("FlagConnectionStatus"+String.valueOf(flag), true);
            Log.d("FlagConnectionStatus ",String.valueOf(flag));
        } catch (Exception e) {
            Utilities.appendLog("HarmanConnectException"+e, false);
            Log.d("HarmanConnectException",String.valueOf(e));
        }

        return flag;
    }

    @Override
    public boolean isConnected() {

        boolean flag = false;

        // Returns false without calling the service until connect()'s posted task has set
        // connService.
        if (connService != null) {
            try {
                flag = connService.getConnectionStatus();
                Utilities.appendLog("FlagConnectionStatus flag>"+String.valueOf(flag), false);
                Log.d("FlagConnectionStatus ",String.valueOf(flag));
            } catch (Exception e) {
                Utilities.appendLog("HarmanConnectException >" + String.valueOf(flag), false);
                Log.d("HarmanConnectException", String.valueOf(e));
            } finally {

                return flag;
            }
        } else {
            return false;
        }

    }

    @Override
    public void getPowerModeInfo() {
        connService.getPowerModeInfo();
    }

    @Override
    public void getHUConfiguration() {

        String s = "";
        HarmanHUConfigurationDataBuilder harmanHUConfigurationDataBuilder = new HarmanHUConfigurationDataBuilder();
        // The code drives three cases. A value of 0 or more, such as 3, maps to X451_HIGH, is
        // stored, and is then passed to getHUConfiguration(3). A value of -1 stores NOT_SUPPORTED.
        // The -2 from a failed getVariant call, or any lower value, leaves the stored variant
        // untouched.
        int variant = getVariant();

        if (variant > -1) {
            HUVariant huVariant = getHUVariantFromResponseCode(variant);
            GenericModel.getInstance().setHuVariant(huVariant);
            try {
                s = connService.getHUConfiguration(variant);
                Utilities.appendLog("FeatureDiscoveryHarman" + s, false);
                Log.d("FeatureDiscoveryHarman:",String.valueOf(s));
                harmanHUConfigurationDataBuilder.loadHarmanHUConfigurationResponse(s);
            } catch (Exception e) {
                Utilities.appendLog("HarmanConnectException" + e, false);
                Log.d("HarmanConnectException",String.valueOf(e));
            }
        } else if (variant == -1) {
            GenericModel.getInstance().setHuVariant(HUVariant.NOT_SUPPORTED);
        }
    }

    public int getVariant() {
        // -2 is what comes back when getVariant throws, including when connService is still null.
        // It is kept apart from -1, which getHUConfiguration treats as not supported.
        int variant = -2;
        try {
            variant = connService.getVariant();
            Utilities.appendLog("variant >" + String.valueOf(variant), false);
            Log.d("variant >",String.valueOf(variant));
        } catch (Exception e) {
            Utilities.appendLog("HarmanConnectException >" + e, false);
            Log.d("HarmanConnectException",String.valueOf(e));
        }
        return variant;
    }

    private HUVariant getHUVariantFromResponseCode(int responseCode) {
        // Codes outside 0 to 4 keep this default. For example, 7 yields X0_LEVEL_B, exactly as 0
        // does.
        HUVariant huVariant = HUVariant.X0_LEVEL_B;
        switch (responseCode) {
            case 0:
                huVariant = HUVariant.X0_LEVEL_B;
                break;
            case 1:
                huVariant = HUVariant.X205_LEVEL_B;
                break;
            case 2:
                huVariant = HUVariant.X104_HIGH;
                break;
            case 3:
                huVariant = HUVariant.X451_HIGH;
                break;
            case 4:
                huVariant = HUVariant.X0_7_HIGH;
                break;


        }
        return huVariant;
    }

    @Override
    public boolean unSubscribe() {
        return false;
    }

    public void disconnect() {
    }

    @Override
    public void onReceivedTPAData(String s) {

    }


}
