/*
 * Receives connection and vehicle power-mode callbacks and republishes them on the default
 * EventBus. Power-mode payloads are JSON objects whose "powerMode" string is parsed to an int,
 * saved in GenericModel and posted as a TSRPowerModeEvent. When the key is absent, the previously
 * saved mode is posted again. Updates also set GenericModel's media flag, true only for mode 1.
 */
package com.calsalor.managers.callbacks;

import android.text.TextUtils;
import android.util.Log;

import com.calsalor.managers.eventbus.ConnectionStateChangedEvent;
import com.calsalor.managers.eventbus.TSRPowerModeEvent;
import com.calsalor.managers.genericmodel.GenericModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**.
 * This class provides the callbacks for the TSR Connection
 *
 */
public class TSRConnectionReceiver implements ITSRConnectionReceiver {
    @Override
    public void onConnectionChanged(boolean connected) {
        Log.d("connect >>> ", "" + connected);
        EventBus.getDefault().post(new ConnectionStateChangedEvent(connected));
    }

    @Override
    public void onGetPowerModeInfoResponse(String powerMode) {
        // A null payload is ignored and produces no event. A malformed payload is caught as
        // JSONException, printed, and also produces no event. Only JSONException is caught, so
        // Integer.parseInt failing on a non-numeric value throws to the caller.
        if (powerMode != null) {
            Log.d("onGetPowerModInfoRe>>> ", powerMode);
            JSONObject powerModeJson = null;
            try {
                powerModeJson = new JSONObject(powerMode);
                if (powerModeJson.has("powerMode")) {
                    String pwMode = powerModeJson.getString("powerMode");
                    // The mode is stored before it is posted. For example, {"powerMode":"2"}
                    // stores 2 and posts an event carrying 2.
                    GenericModel.getInstance().setVehiclePowerMode(Integer.parseInt(pwMode));
                    EventBus.getDefault().post(new TSRPowerModeEvent(Integer.parseInt(pwMode)));
                } else {
                    if(!TextUtils.isEmpty(String.valueOf(GenericModel.getInstance().getVehiclePowerMode())))
                        EventBus.getDefault().post(new TSRPowerModeEvent(GenericModel.getInstance().getVehiclePowerMode()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPowerModeInfoUpdate(String powerMode) {
        Log.d("onPowerModeInfoUpdate> ", "" + powerMode);

        JSONObject powerModeJson;
        try {
            powerModeJson = new JSONObject(powerMode);
            if (powerModeJson.has("powerMode")) {
                String pwrMode = powerModeJson.getString("powerMode");
                // The model is updated with the mode and then the media flag before the event is
                // posted, so it already holds both values when the post is made. For example, "1"
                // sets the flag true, while "0" or "3" set it false.
                GenericModel.getInstance().setVehiclePowerMode(Integer.parseInt(pwrMode));
                if(Integer.parseInt(pwrMode) == 1){
                    GenericModel.getInstance().setMediaOffON(true);
                }else{
                    GenericModel.getInstance().setMediaOffON(false);
                }
                EventBus.getDefault().post(new TSRPowerModeEvent(Integer.parseInt(pwrMode)));
            } else {
                // Without the key, the media flag is left unchanged and the stored mode is posted
                // again.
                if(!TextUtils.isEmpty(String.valueOf(GenericModel.getInstance().getVehiclePowerMode())))
                    EventBus.getDefault().post(new TSRPowerModeEvent(GenericModel.getInstance().getVehiclePowerMode()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
