package com.quavorio.tsr.manager;

import android.content.Context;
import android.util.Log;

import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request payloads for mood lighting and hands them to Utils with ReceiverManager, much
 * like ModeManager.
 */
public class MoodLightingManager {

    private static final String TAG = "MoodLightingManager";
    private static MoodLightingManager mMoodLightManager = null;

    /**
     * The Context is not stored; it only keeps the signature of getInstance.
     */
    private MoodLightingManager(Context _mContext) {

    }

    /**
     * The first call creates the single instance; later calls return it and ignore their Context.
     */
    static public MoodLightingManager getInstance(Context context) {
        if (mMoodLightManager == null) {
            mMoodLightManager = new MoodLightingManager(context);
        }
        return mMoodLightManager;
    }

    /**
     * @param iResponseReceiver
     * @description This method will sends a request to HTS to get the latest Mood Light Properties.
     */
    public void getMoodLightStatus(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        // Here option is the request id itself, so callers must pass an EnumRemoteAPIRequests
        // ordinal. The payload is always the empty object "{}". The five getters that follow work
        // the same way.
        Log.d(TAG, "In get Mood properties :: ");
        JSONObject jsonObject = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                option,
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to HTS to obtain park lamp state in the
     * vehicle.
     *
     * @param iResponseReceiver
     */
    public void getParkLampState(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In getParkLampState :: ");
        JSONObject jsonObject = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                option,
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to HTS to obtain the current active
     * Mood mode in the vehicle.
     *
     * @param iResponseReceiver
     */
    public void getMoodActiveMode(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In getMoodActiveMode :: ");
        JSONObject jsonObject = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                option,
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to HTS to obtain the current active
     * Mood Color in the vehicle.
     *
     * @param iResponseReceiver
     */
    public void getMoodActiveColor(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In getMoodActiveColor :: ");
        JSONObject jsonObject = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                option,
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to HTS to obtain the current active
     * Mood Intensity Value in the vehicle.
     *
     * @param iResponseReceiver
     */
    public void getMoodActiveIllumLevel(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In getMoodActiveIllumLevel :: ");
        JSONObject jsonObject = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                option,
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to HTS to obtain the current active
     * Mood Instrument Panel Zone in the vehicle.
     *
     * @param iResponseReceiver
     */
    public void getMoodActiveArea(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In getMoodActiveArea :: ");
        JSONObject jsonObject = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                option,
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to Harman Touch to set the illumination level.
     * @param option
     * @param intensityValue
     * @param iResponseReceiver
     */
    public void sendKeyCodeIntensitySelect(int option, int intensityValue, IRCAResponseReceiverInterface iResponseReceiver) {
        // option is sent as keyCode and the request id is always SETILLUMVALUE, so option chooses
        // only the key and never the request type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", option);
            jsonObject.put("intensityValue", intensityValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request ids here are enum ordinals, so reordering EnumRemoteAPIRequests changes the
        // numbers sent.
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.SETILLUMVALUE.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to Harman Touch to set the zone value.
     * @param option
     * @param areaType
     * @param value
     * @param iResponseReceiver
     */
    public void sendKeyCodeZoneSelect(int option, int areaType, int value, IRCAResponseReceiverInterface iResponseReceiver) {
        // areaType and value pass through unchecked; any int is sent as is.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", option);
            jsonObject.put("areaType", areaType);
            jsonObject.put("value", value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.SETACTIVEAREA.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to Harman Touch to set the mode value.
     * @param option
     * @param value
     * @param iResponseReceiver
     */
    public void sendKeyCodeModeSelect(int option, int value, IRCAResponseReceiverInterface iResponseReceiver) {
        // Key order does not matter here, since a JSONObject does not depend on insertion order
        // for lookup.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyCode",option);
            jsonObject.put("keySource", 7);
            jsonObject.put("value", value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.SETACTIVEMODE.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * This method will send the request to Harman Touch to set the color value.
     * @param option
     * @param colorValue
     * @param iResponseReceiver
     */
    public void sendKeyCodeColorSelect(int option, int colorValue, IRCAResponseReceiverInterface iResponseReceiver) {

        // colorValue passes through unchecked alongside keySource 7 and the keyCode taken from
        // option.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", option);
            jsonObject.put("colorValue", colorValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.SETACTIVECOLOUR.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }
}
