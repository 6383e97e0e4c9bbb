package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IConnectionNotifier;
import com.quavorio.tsr.interfaces.IConnectionService;
import com.quavorio.tsr.manager.ClimateControlManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.RCAConfigConstants;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class bridges the communication between Android layer and Car-Connectivity
 * Framework layer for all the ConnectionService related operations.
 * As soon as the TSR application bind the service to this ConnectionService the HU
 * connection and its configuration are handled at first via this service for necessary action.
 * The configurations of the known HU variants are hard-coded here; for other variants
 * the configuration data set by the application is returned.
 *
 */
public class ConnectionService implements IRCAResponseReceiverInterface, IRCAInterface,
        IConnectionService {

    private static ConnectionService mConnectionService = null;
    private static Context mAppContext;
    /**
     * Returned by getHUConfiguration for variants 5 and above. It holds whatever setHUConfData
     * last stored.
     */
    private static String mHUConf = "";
    private static IConnectionNotifier mConnectionNotifier;
    private static final String MyPREFERENCES = "MyPrefs";
    private static SharedPreferences prefs;
    private static final String TAG = ConnectionService.class.getSimpleName();

    /**
     * Registers itself to {@link ReceiverManager} for receiving call back from HU - IVI
     * for all ConnectionService related features CallBacks and assigned local handler to receive the same.
     *
     */
    private ConnectionService() {
        // Connection callbacks reach this object only after the first getInstance call.
        ReceiverManager.getInstance().setConnectionCallBackReceiverInterface(this);
    }

    /**
     * Returns single instance of {@link ConnectionService} to caller.
     * If no instance exists yet, a new one is created.
     *
     */
    static ConnectionService getInstance() {
        if (mConnectionService == null) {
            mConnectionService = new ConnectionService();
        }
        return mConnectionService;
    }

    /**
     * This function is used to initialize the Application Context  required.
     * This function has to be invoked once per application lifetime after the instance creation
     * of ConnectionService.
     *
     * @param context
     *            Application context of TSR application
     */
    public static boolean setAppContext(Context context) throws RemoteException {
        if (context != null) {
            mAppContext = context;
            // getVariant, getConnectionStatus and getPowerModeInfo all read prefs, so this must
            // succeed before they are called. CCMService opens the same file.
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES,
                    Context.MODE_PRIVATE);
            return true;
        }
        return false;
    }

    /**
     * Stores the HU configuration data that is returned for variants
     * which have no hard-coded configuration.
     *
     * @param data
     *            the configuration data
     */
    public static void setHUConfData(
            String data) {
        // Stored as given without parsing; a later call replaces it.
        ConnectionService.mHUConf = data;
    }

    /**
     * Local handler to post notification of RCA Connection status notifications from Car Connectivity
     * Framework to registered application.
     *
     * @param connected
     *            Boolean state of RCA connection at Car Connectivity framework level
     */
    public static boolean onConnectionChanged(Boolean connected) {
        // This only forwards the change to the notifier; it does not write the "connected" entry
        // the other methods read. It always returns false, whether or not a notifier was set.
        Log.d(TAG, "onConnectionChanged" + connected);
        if (mConnectionNotifier != null)
            mConnectionNotifier.onConnectionChanged(connected);
        return false;
    }

    /**
     * Sets to local ConnectionService instance reference to IConnectionNotifier object for
     * notifying application about connection change events from Car Connectivity Framework.
     *
     * @param notifier
     *            Interface instance through which application gets connection status
     */
    public int subscribeForConnectionNotification(IConnectionNotifier notifier) {
        // Only one notifier is kept. A later call replaces it, and null stops all connection
        // notifications. Always returns 0.
        mConnectionNotifier = notifier;
        return 0;
    }


    /**
     * This function will be used by the application to get information regarding
     * variant of the head unit.
     *
     */
    public int getVariant() {
        int variant = -2;
        // Returns -1 when not connected, and -2 when connected but no variant was stored. Both are
        // negative, so passing either to getHUConfiguration yields null.
        if (prefs.getBoolean("connected", false)) {
            variant = prefs.getInt(
                    "variant", -2);
            Log.d(TAG, "getVariant" + variant);
        } else {
            return -1;
        }
        return variant;
    }

    /**
     * This function will be used by the application to get Head unit configuration.
     * Returns hard-coded configuration for variants 0 to 4, the configuration
     * set by the application for variants 5 and above, and null otherwise.
     *
     */
    public String getHUConfiguration(int variant) {

        // The variant range splits three ways: 0 to 4 build the built-in configuration below, 5
        // and above return the stored mHUConf, and negative values return null.
        if (variant < 0 || variant > 4) {
            return variant >= 5 ? mHUConf : null;
        }

        JSONObject mostData = null;
        mostData = new JSONObject();
        try {
            // TUNER INFO
            JSONObject tunerInfo = new JSONObject();
            JSONObject fmRangeInfo = new JSONObject();
            fmRangeInfo.put("min", 87.5);
            fmRangeInfo.put("max", 108.0);
            tunerInfo.put("fmRange", fmRangeInfo);
            tunerInfo.put("fmStepSize", 100);
            tunerInfo.put("fmTotalPreset", 20);

            JSONObject amRangeInfo = new JSONObject();
            amRangeInfo.put("min", 531);
            // The AM maximum depends on the variant group, and both values lie on the 9-step grid
            // starting at 531. For example, 1602 - 531 = 1071 = 119 steps, and 1611 - 531 = 1080 =
            // 120 steps.
            if (variant == 2 || variant == 3
                    || variant == 4) {
                amRangeInfo.put("max", 1602);
            } else {
                amRangeInfo.put("max", 1611);
            }
            tunerInfo.put("amRange", amRangeInfo);
            tunerInfo.put("amStepSize", 9);
            tunerInfo.put("amTotalPreset", 20);
            tunerInfo.put("drmSupport", false);

            // MEDIA INFO
            JSONObject mediaInfo = new JSONObject();
            mediaInfo.put("usbSupport", true);
            // Variants 2, 3 and 4 share one set of media flags, and variants 0 and 1 share the
            // opposite set.
            if (variant == 2 || variant == 3
                    || variant == 4) {
                mediaInfo.put("sdCardSupport", false);
            } else {
                mediaInfo.put("sdCardSupport", true);
            }
            mediaInfo.put("iPodSupprort", true);
            if (variant == 2 || variant == 3
                    || variant == 4) {
                mediaInfo.put("usbbrowseSupportOnAPP",
                        true);
                mediaInfo.put("iPodBrowseSupportOnAPP",
                        true);
            } else {
                mediaInfo.put("usbbrowseSupportOnAPP",
                        false);
                mediaInfo.put("iPodBrowseSupportOnAPP",
                        false);
            }
            mediaInfo.put("btBrowseSupportOnAPP", false);
            mediaInfo.put("iAP1Support", true);

            // AUDIO INFO
            JSONObject audioInfo = new JSONObject();
            JSONObject volInfo = new JSONObject();
            volInfo.put("min", 0);
            volInfo.put("max", 30);
            audioInfo.put("volume", volInfo);
            // Each variant from 0 to 4 gets exactly one preset list, so "presets" is always
            // present in the audio block.
            if (variant == 2) {
                audioInfo.put(
                        "presets",
                        new JSONArray(Arrays
                                .asList(RCAConfigConstants.presets_X104H)));
            } else if (variant == 0 || variant == 1) {
                audioInfo
                        .put("presets", new JSONArray(Arrays
                                .asList(RCAConfigConstants.presets_before_X104H)));
            } else if (variant == 3 || variant == 4) {
                audioInfo
                        .put("presets", new JSONArray(Arrays
                                .asList(RCAConfigConstants.presets_after_X104H)));
            }

            JSONObject balanceFadeRangeInfo = new JSONObject();
            balanceFadeRangeInfo.put("balanceMin", -5);
            balanceFadeRangeInfo.put("balanceMax", 5);
            balanceFadeRangeInfo.put("fadeMin", -5);
            balanceFadeRangeInfo.put("fadeMax", 5);
            audioInfo.put("balanceFadeRange", balanceFadeRangeInfo);

            JSONObject bmtRangeInfo = new JSONObject();
            bmtRangeInfo.put("bassMin", -10);
            bmtRangeInfo.put("bassMax", 10);
            bmtRangeInfo.put("midMin", -10);
            bmtRangeInfo.put("midMax", 10);
            bmtRangeInfo.put("trebleMin", -10);
            bmtRangeInfo.put("trebleMax", 10);
            audioInfo.put("bmtRange", bmtRangeInfo);

            // AUX GAIN INFO
            JSONObject auxGainManagerInfo = new JSONObject();
            if (variant == 2 || variant == 3
                    || variant == 4) {
                auxGainManagerInfo.put("auxGainSupport",
                        true);
                auxGainManagerInfo.put(
                        "auxGainValues",
                        new JSONArray(Arrays
                                .asList(RCAConfigConstants.auxGainValues)));
            } else {
                auxGainManagerInfo
                        .put("auxGainSupport", false);
            }

            // CLIMATECONTROL INFO
            JSONObject climateCtrlManagerInfo = new JSONObject();
            // This is the same variant set CCMService accepts for climate requests, so keep the
            // two in step. The fan range 1 to 7 and temperature range 15.5 to 31.0 written here
            // are the bounds CCMService checks before sending.
            if (variant == 0 || variant == 2 || variant == 3
                    || variant == 4) {
                climateCtrlManagerInfo.put("support",
                        true);

                JSONObject frcontrolFanInfo = new JSONObject();
                frcontrolFanInfo.put("fanMin", 1);
                frcontrolFanInfo.put("fanMax", 7);
                climateCtrlManagerInfo.put("fanSpeedRange", frcontrolFanInfo);

                JSONObject frcontrolTempInfo = new JSONObject();
                frcontrolTempInfo.put("tempMin", 15.5);
                frcontrolTempInfo.put("tempMax", 31.0);
                climateCtrlManagerInfo.put("tempRange", frcontrolTempInfo);
                climateCtrlManagerInfo.put("airFlowCirculation", new JSONArray(Arrays.asList(RCAConfigConstants.airFlowCirculation)));
            } else {
                climateCtrlManagerInfo.put("support", false);
            }

            // MOOD LIGHT
            JSONObject moodLightInfo = new JSONObject();
            // Only variant 3 can reach the final branch, because variants outside 0 to 4 returned
            // earlier.
            if (variant == 0 || variant == 2 || variant == 4) {
                moodLightInfo.put("moodlightSupport",
                        false);
                moodLightInfo.put("ambientSupport",
                        false);
            } else if (variant == 1) {
                moodLightInfo.put("moodlightSupport", true);
                moodLightInfo.put("ambientSupport", false);
                moodLightInfo
                        .put("areas", new JSONArray(Arrays.asList(RCAConfigConstants.areas)));
                moodLightInfo
                        .put("colors", new JSONArray(Arrays.asList(RCAConfigConstants.colors)));
                JSONObject illuminationInfo = new JSONObject();
                illuminationInfo.put("illumMin", 1);
                illuminationInfo.put("illumMax", 5);
                moodLightInfo.put("illumination", illuminationInfo);

            } else {
                moodLightInfo.put("moodlightSupport", false);
                moodLightInfo.put("ambientSupport", true);
                JSONObject illuminationInfo = new JSONObject();
                illuminationInfo.put("illumMin", 1);
                illuminationInfo.put("illumMax", 5);
                moodLightInfo.put("illumination", illuminationInfo);
            }

            // BIG JSON clubbing all blocks Connection Configuration as hard-coded values are stored
            mostData.put("tuner", tunerInfo);
            mostData.put("media", mediaInfo);
            mostData.put("audio", audioInfo);
            mostData.put("auxGain", auxGainManagerInfo);
            mostData.put("climate", climateCtrlManagerInfo);
            mostData.put("moodlight", moodLightInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure returns null, the same result as a negative variant, so a caller
            // cannot tell the two cases apart.
            return null;
        }
        return mostData.toString();
    }

    /**
     * This function will used by the application to get RCA connection status.
     * The status is read from the shared preferences.
     *
     */
    public boolean getConnectionStatus() {
        Log.d(TAG, "getConnectionStatus called");
        // A missing "connected" entry reads as false.
        Boolean connectionStatus = prefs.getBoolean(
                "connected", false);
        Log.d(TAG, "getConnectionStatus called" + connectionStatus);
        return connectionStatus;
    }

    /**
     * This function requests the current Power mode of the HU; the result is
     * delivered to the application through the subscribed notifier.
     *
     */
    public int getPowerModeInfo() {
        // Only the connection is checked, not the variant, so any connected HU gets the request.
        // The result arrives through onGetPowerModeInfoResponse, not as the return value.
        if (prefs.getBoolean("connected", false)) {
            ClimateControlManager.getInstance(mAppContext).getPowerModeInfo(
                    EnumRemoteAPIRequests.GETPOWERMODEINFO.ordinal(), this);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * This function will convert APIs response values received from
     * Car Connectivity Framework layer to application required JSONObject
     *
     * @param response
     *            A response data received from HU API carried out.
     */
    private String powerModeInfo(JSONObject response) {
        Log.d(TAG, "powerModeInfo" + response.toString());
        JSONObject data = null;
        try {
            data = new JSONObject();
            // PowerMode takes precedence when both keys exist. With neither key the result is
            // "{}". A non-numeric value makes getInt throw, and the method then returns null.
            if (response.has("PowerMode")) {
                data.put("powerMode", response.getInt("PowerMode"));
            } else if (response.has("CurrentPowerMode")) {
                data.put("powerMode", response.getInt("CurrentPowerMode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data.toString();
    }

    /**
     * This handler will be used to receive the API response after processing
     * each of the API requests.
     * This response obtained from HU, have to be processed and sent only to the
     * subscribed application in a required format.
     *
     * @param index
     *            Identifier of the API request for which this response
     *            received.
     * @param data
     *            Response received from HU for the API call.
     */
    public void onApiCallResponseReceived(int index, JSONObject data) throws RemoteException,
            JSONException {

        // data is dereferenced for logging, so it must not be null.
        Log.d(TAG, "onApiCallResponseReceived" + " " + data.toString());
        // index must be an ordinal of EnumRemoteAPIRequests; only GETPOWERMODEINFO is acted on.
        EnumRemoteAPIRequests apiId = EnumRemoteAPIRequests.values()[index];

        switch (apiId) {
            case GETPOWERMODEINFO:
                if (mConnectionNotifier != null)
                    mConnectionNotifier.onGetPowerModeInfoResponse(powerModeInfo(data));
                break;

            default:
                break;
        }
    }

    /**
     * This handler will be used to receive asynchronous call backs from HU - IVI layer regarding Connection Information.
     * Processed and sent the same info to required subscribed application components in a required format.
     *
     * @param index
     *            Identifier of the call back for which this callback received.
     * @param data
     *            Response received from HU before notifying application for any
     *            processing and conversion required.
     */
    public void onCallBackReceived(int index, JSONObject data) throws RemoteException {

        Log.d(TAG, "onCallBackReceived");
        // Only ONPOWERMODEINFOUPDATE is handled here. Both this update and the request response go
        // through powerModeInfo, so the notifier sees the same {"powerMode": n} shape from either
        // path.
        EnumRemoteCallBacks eventId = EnumRemoteCallBacks.values()[index];

        switch (eventId) {
            case ONPOWERMODEINFOUPDATE:
                if (mConnectionNotifier != null)
                    mConnectionNotifier.onPowerModeInfoUpdate(powerModeInfo(data));
                break;
            default:
                break;
        }
    }

}
