/*
 * Forwards climate-control requests from the application to ClimateControlManager and passes the
 * head unit's answers and status changes back to one subscribed ICCMNotifier as JSON strings.
 * Every request method first reads the "connected" flag and "variant" number from the shared
 * preferences, so setAppContext must have run before any of them. Each request returns 0 once it
 * is handed off, -1 when not connected, or -2 when the variant is not 0, 2, 3 or 4 or an argument
 * is out of range. Results arrive later, either through onApiCallResponseReceived (keyed by the
 * request's EnumRemoteAPIRequests ordinal) or through onCallBackReceived (keyed by
 * EnumRemoteCallBacks), where fields are renamed before notifying.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.ICCMNotifier;
import com.quavorio.tsr.interfaces.ICCMService;
import com.quavorio.tsr.manager.ClimateControlManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class bridges the communication between Android layer and Car-Connectivity
 * Framework layer for all the CCMService related operations.
 * When TSR application sends request for CCM APIs, it is directly carried out to
 * CCM of the HU - IVI Android native application via CCMService class for necessary action.
 * All the responses from various subscribed CCM state changes and the remote response
 * from HU - IVI are notified accordingly to the ICCMNotifier subscribed objects via
 * call backs provided by the ICCMNotifier interface implementation.
 *
 */
public class CCMService implements IRCAResponseReceiverInterface, IRCAInterface, ICCMService {
    /**
     * The single instance, created lazily by getInstance; its constructor is what registers the
     * callback receiver.
     */
    private static CCMService mCCMService = null;
    private static Context mAppContext;
    /**
     * Only one notifier is held; a later subscribe replaces the earlier one, and while it is null
     * every response and callback is dropped after parsing.
     */
    private static ICCMNotifier mCCMNotifier;
    /**
     * The same preferences file name is used by ConnectionService, so both read the same
     * "connected" and "variant" values.
     */
    private static final String MyPREFERENCES = "MyPrefs";
    /**
     * Stays null until setAppContext is given a non-null context; every get/set request method
     * reads it.
     */
    private static SharedPreferences prefs;
    private static final String TAG = CCMService.class.getSimpleName();

    /**
     * Registers itself to {@link ReceiverManager} for receiving call back from HU - IVI
     * for all CCM related features CallBacks and assigned local handler to receive the same.
     *
     */
    private CCMService() {
        // Registering here means callbacks reach whichever instance getInstance created, and since
        // that happens once, registration happens once.
        ReceiverManager.getInstance().setCCMCallBackReceiverInterface(this);
    }

    /**
     * Returns single instance of {@link CCMService} to caller.
     * If no instance exists yet, a new one is created.
     *
     */
    static CCMService getInstance() {
        if (mCCMService == null) {
            mCCMService = new CCMService();
        }
        return mCCMService;
    }

    /**
     * This function is used to initialize the Application Context  required.
     * This function has to be invoked once per application lifetime after the instance creation
     * of CCMService.
     *
     * @param context
     *            Application context of TSR application
     */
    public static boolean setAppContext(Context context) throws RemoteException {
        // A null context returns false and keeps any context and preferences set earlier.
        if (context != null) {
            mAppContext = context;
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            return true;
        }
        return false;

    }

    /**
     * Sets the ICCMNotifier object through which the application is notified
     * about climate control updates and responses.
     *
     * @param notifier
     *            Interface instance through which application gets climate control data
     */
    public int subscribeForClimateCallbacks(ICCMNotifier notifier) {
        // Always returns 0; passing null is accepted and turns notifications off.
        mCCMNotifier = notifier;
        return 0;
    }

    public int getCCMConfiguration() {
        // A missing "connected" entry counts as false, so before any connection is recorded this
        // returns -1.
        if (prefs.getBoolean("connected", false)) {
            // A missing "variant" defaults to -2, which fails the check below and yields -2.
            int hmiVariant = prefs.getInt("variant", -2);
            // These are the variants for which ConnectionService.getHUConfiguration reports
            // climate support; for example variant 1 returns -2 and nothing is sent.
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // The request id is the enum ordinal; onApiCallResponseReceived turns it back with
                // values()[index], so both sides depend on the enum's order.
                ClimateControlManager.getInstance(mAppContext).getHVACProperties(
                        EnumRemoteAPIRequests.GETHVACCONFIGURATION.ordinal(), this);
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        // 0 only means the request was passed on; the data comes later through
        // onCCMGetConfigurationResponse.
        return 0;
    }

    public int getCCMState() {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // The answer's "Availability" flag is turned into ccmState 1 or 0 in
                // onApiCallResponseReceived.
                ClimateControlManager.getInstance(mAppContext).getHVACProperties(
                        EnumRemoteAPIRequests.GETSERVICESTATE.ordinal(), this);
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int getCCMModeSettings() {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Answered with the AC, auto mode and control panel states.
                ClimateControlManager.getInstance(mAppContext).getHVACProperties(
                        EnumRemoteAPIRequests.GETHVACMODESETTINGS.ordinal(), this);
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int getCCMEnvSettings() {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Answered with air-flow pattern, recirculation, fan speed and vehicle
                // temperature.
                ClimateControlManager.getInstance(mAppContext).getHVACProperties(
                        EnumRemoteAPIRequests.GETHVACENVIRONSETTINGS.ordinal(), this);
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int setCCMAirConditioner() {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Takes no argument and always passes the fixed value 0.
                ClimateControlManager.getInstance(mAppContext).switchAirConditioner(0, this);
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int setCCMAutoMode(int autoModeState) {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Only 0 or 1 are accepted; any other value returns -2, the same code as an
                // unsupported variant, so callers cannot tell the two apart.
                if ((autoModeState == 0 || autoModeState == 1)) {
                    ClimateControlManager.getInstance(mAppContext).switchAutoMode(autoModeState, this);
                } else {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int setCCMAirFlowDist(int distPattern) {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Inclusive range 1 to 5; for example 0 or 6 returns -2 without contacting the
                // manager.
                if ((distPattern >= 1 && distPattern <= 5)) {
                    ClimateControlManager.getInstance(mAppContext).setAirFlowDistribution(distPattern, this);
                } else {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int setCCMFanSpeed(int fanSpeed) {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Inclusive range 1 to 7, the same bounds ConnectionService reports as fanMin and
                // fanMax.
                if ((fanSpeed >= 1 && fanSpeed <= 7)) {
                    ClimateControlManager.getInstance(mAppContext).setFanSpeed(fanSpeed, this);
                } else {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int setCCMTemp(double temp) {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Inclusive 15.5 to 31.0, matching the reported tempRange; 15.4 returns -2 while
                // 31.0 is sent, always with a fixed second argument of 1.
                if ((temp >= 15.5 && temp <= 31.0)) {
                    ClimateControlManager.getInstance(mAppContext).setTemperature(temp, 1, this);
                } else {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public int setCCMAirReCir() {
        if (prefs.getBoolean("connected", false)) {
            int hmiVariant = prefs.getInt("variant", -2);
            if (hmiVariant == 0 || hmiVariant == 2 || hmiVariant == 3 || hmiVariant == 4) {
                // Like setCCMAirConditioner, it takes no argument and always passes 0.
                ClimateControlManager.getInstance(mAppContext).setAirCirculation(0, this);
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    @Override
    public void onCallBackReceived(int index, JSONObject data) throws RemoteException {

        Log.d(TAG, "onCallBackReceived");
        JSONObject eventData = null;
        // An index outside the enum's range throws ArrayIndexOutOfBoundsException before any case
        // runs.
        EnumRemoteCallBacks eventId = EnumRemoteCallBacks.values()[index];

        switch (eventId) {

            case ONAIRCONDITIONERSTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    // Each case copies one field under a new key; getString also turns a numeric
                    // value into text, for example {"Enable":1} becomes {"acState":"1"}.
                    eventData.put("acState", data.getString("Enable"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMAirConditionerUpdate(eventData.toString());

                } catch (JSONException e) {
                    // A missing source key throws here, so the notifier is not called for this
                    // event.
                    e.printStackTrace();
                }
                break;

            case ONAUTOMODESTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    eventData.put("autoModeState", data.getString("Enable"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMAutoModeUpdate(eventData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case ONAIRFLOWDISTRUBSTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    // The outgoing key is spelled exactly as the application side must read it.
                    eventData.put("distrubutionPattern", data.getString("DistrubutionPattern"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMAirFlowDistUpdate(eventData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case ONFANSPEEDSTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    eventData.put("fanSpeed", data.getString("Value"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMFanSpeedUpdate(eventData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case ONVEHICLETEMPSTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    // The head unit's "CurTemp" is passed on as "vehicleTemp".
                    eventData.put("vehicleTemp", data.getString("CurTemp"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMTempUpdate(eventData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case ONAIRRECIRCULATIONSTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    eventData.put("airReCirculation", data.getString("Value"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMAirReCirUpdate(eventData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONCNTRLPANELSTATUSUPDATE:
                try {
                    eventData = new JSONObject();
                    eventData.put("ccmControlPanelState", data.getString("Enable"));
                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMControlPanelStateUpdate(eventData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Callback ids without a case here are ignored.
            default:
                break;
        }
    }

    public void onApiCallResponseReceived(int index, JSONObject data) throws RemoteException,
            JSONException {

        Log.d(TAG, "onApiCallResponseReceived");
        JSONObject apiData = null;
        // The index is the ordinal a request method passed to ClimateControlManager, mapped back
        // to the same enum.
        EnumRemoteAPIRequests apiId = EnumRemoteAPIRequests.values()[index];
        switch (apiId) {

            case GETSERVICESTATE:
                apiData = new JSONObject();
                try {
                    // A boolean "Availability" becomes an integer, for example true gives
                    // {"ccmState":1} and false gives {"ccmState":0}.
                    boolean ccmState = data.getBoolean("Availability");
                    if (ccmState == true) {
                        apiData.put("ccmState", 1);
                    } else {
                        apiData.put("ccmState", 0);
                    }

                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMGetStateResponse(apiData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case GETHVACCONFIGURATION:
                apiData = new JSONObject();
                try {
                    // All four values must be present; if any is missing the exception is caught
                    // below and no partial object is sent.
                    apiData.put("highFanSpeedVal", data.getString("HighFanSpeedVal"));
                    apiData.put("lowFanSpeedVal", data.getString("LowFanSpeedVal"));
                    apiData.put("highTempVal", data.getString("HighTempVal"));
                    apiData.put("lowTempVal", data.getString("LowTempVal"));

                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMGetConfigurationResponse(apiData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case GETHVACMODESETTINGS:
                apiData = new JSONObject();
                try {
                    // The head unit's "ACOn", "AutoModeSet" and "CntlPnlSet" are renamed to the
                    // keys the application reads.
                    apiData.put("acState", data.getString("ACOn"));
                    apiData.put("autoModeState", data.getString("AutoModeSet"));
                    apiData.put("controlPanelState", data.getString("CntlPnlSet"));

                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMGetModeSettingsResponse(apiData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case GETHVACENVIRONSETTINGS:
                apiData = new JSONObject();
                try {
                    // These four keys feed onCCMGetEnvSettingsResponse; missing any one of them
                    // means no notification.
                    apiData.put("airFlowDistrubPattern",
                            data.getString("AirFlowDistrubPattern"));
                    apiData.put("airReCirculation", data.getString("AirReCirculation"));
                    apiData.put("fanSpeed", data.getString("FanSpeed"));
                    apiData.put("vehicleTemp", data.getString("VehicleTemp"));

                    if (mCCMNotifier != null)
                        mCCMNotifier.onCCMGetEnvSettingsResponse(apiData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Request ids not handled by this service fall through without a response.
            default:
                break;
        }
    }
}
