/*
 * Builds tuner requests as JSON parameter objects and passes each to
 * Utils.constructDataPacketWithInputParams, together with the shared ReceiverManager, the API call
 * packet type, a request ordinal and the caller's receiver. Key-press requests take their ordinal
 * from the key code through getEnumOrdinal, except manual seek, which always uses RCA_MANUAL_SEEK.
 * A single instance is created lazily, and the Context given to getInstance is not kept.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TunerManager {

    private static TunerManager mTunerManager;
    private static final String TAG = "TunerManager" ;
    private TunerManager(Context context) {
    }

    public static TunerManager getInstance(Context context) {
        if(mTunerManager == null)
            mTunerManager = new TunerManager(context);
        return mTunerManager;
    }

    /**
     * Sends the band under "band" with the RCA_TUNER_GETTER ordinal, a request named in the exempt
     * list of ReceiverManager.doAPICall's repeat check.
     */
    public void getCurrentFrequencyAndPresets(String band, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("band", band);
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.RCA_TUNER_GETTER.ordinal(),requestParam.toString(),responseReceiverInterface);
    }

    public void sendKeyCodePress(int keyCode, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject requestParam = new JSONObject();
        try {
            // All three key-press requests send the same keySource value alongside the key code.
            requestParam.put("keySource", 7);
            requestParam.put("keyCode", keyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An unmapped key code yields ordinal 0, and the packet is still sent with that ordinal.
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), getEnumOrdinal(keyCode),requestParam.toString(),responseReceiverInterface);
    }

    // Maps a tuner key code to its API request ordinal
    private int getEnumOrdinal(int keyCode) {
        // For example, key code 84 gives RCA_AUTOSTORE_KEY and 77 gives RCA_MANUAL_SEEK_UP_KEY;
        // any code not listed returns 0.
        switch (keyCode) {
            case 84:
                return EnumRemoteAPIRequests.RCA_AUTOSTORE_KEY.ordinal();
            case 88:
                return EnumRemoteAPIRequests.RCA_PRESET_STORE_KEY.ordinal();
            case 87:
                return EnumRemoteAPIRequests.RCA_PRESET_SELECT_KEY.ordinal();
            case 90:
                return EnumRemoteAPIRequests.RCA_STOP_SEEK_KEY.ordinal();
            case 78:
                return EnumRemoteAPIRequests.RCA_MANUAL_SEEK_DOWN_KEY.ordinal();
            case 77:
                return EnumRemoteAPIRequests.RCA_MANUAL_SEEK_UP_KEY.ordinal();
            case 83:
                return EnumRemoteAPIRequests.RCA_AUTO_SEEK_UP_KEY.ordinal();
            case 79:
                return EnumRemoteAPIRequests.RCA_AUTO_SEEK_DOWN_KEY.ordinal();
            default:
                return 0;
        }
    }

    /**
     * Like sendKeyCodePress plus the preset number under "PresetNo"; the ordinal still comes from
     * the key code, so 87 selects RCA_PRESET_SELECT_KEY and 88 RCA_PRESET_STORE_KEY.
     */
    public void sendKeyCodePresetSelect(int keyCode, int presetNo, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("keySource", 7);
            requestParam.put("keyCode", keyCode);
            requestParam.put("PresetNo", presetNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), getEnumOrdinal(keyCode),requestParam.toString(),responseReceiverInterface);
    }

    /**
     * Adds the target frequency under "freq"; unlike the other key requests the ordinal is fixed
     * at RCA_MANUAL_SEEK, so keyCode travels only in the payload.
     */
    public void sendKeyCodeManualSeek(int keyCode, int frequency, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("keySource", 7);
            requestParam.put("keyCode", keyCode);
            requestParam.put("freq", frequency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.RCA_MANUAL_SEEK.ordinal(),requestParam.toString(),responseReceiverInterface);
    }
}
