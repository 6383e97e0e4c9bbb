/*
 * Updates the shared Tuner from tuner notifies and tells the app's tuner receiver which part
 * changed. A response must have a cur_src_hmi_state key; it is then parsed as AutoSeekResponse and
 * switched on the HMI state's cur_state. At the end of an autoseek, frequency, station name and
 * preset id are copied and a tuned station is reported. The two in-progress states record the
 * state as the seek type and report a seek status update. At the end of an autostore, the presets
 * are rebuilt and a preset list update is reported. Any other state changes nothing, and all
 * failures are caught and logged with the raw response.
 */
package com.calsalor.visteon.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.calsalor.managers.callbacks.ITSRTunerReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.tuner.Preset;
import com.calsalor.models.tata.tuner.Tuner;
import com.calsalor.models.visteon.response.initNotify.InitNotify;
import com.calsalor.models.visteon.response.tuner.AutoSeekResponse;
import com.calsalor.models.visteon.response.tuner.CurActvSrcHmiState;

import java.util.ArrayList;

import org.json.JSONObject;

public class TunerReceiver {


    String tsrCategory = null;
    String curActvSrc = null;
    InitNotify initNotify = null;
    /**
     * The app receiver is read from GenericModel once, when this object is created, so a receiver
     * set later is not seen here.
     */
    ITSRTunerReceiver appTunerReceiver = GenericModel.getInstance().getItsrTunerReceiver();
    Tuner tuner;

    public void ReceiveTunerSetting(String response, String dataPayload) {


        tuner = GenericModel.getInstance().getTuner();
        Gson gson = new Gson();

        try {
            // JSONObject is used only for the key test; Gson then parses the same string a second
            // time.
            JSONObject data = new JSONObject(response);
            if (data.has("cur_src_hmi_state")) {
                AutoSeekResponse autoSeekResponse = gson.fromJson(response, AutoSeekResponse.class);

                CurActvSrcHmiState curActvSrcHmiState = autoSeekResponse.getCurActvSrcHmiState();
                // A missing HMI state or a null cur_state throws NullPointerException here, and
                // the Throwable catch below logs it.
                switch (autoSeekResponse.getCurActvSrcHmiState().getCurState()) {
                    case "autoseek_end":
                        tuner.setFq(curActvSrcHmiState.getCurFrequency());
                        Log.d("Tunerreceiverfq:::",tuner.getFq());
                        tuner.setStationName(curActvSrcHmiState.getCurStationname());
                        tuner.setPresetId(curActvSrcHmiState.getPresetId());
                        appTunerReceiver.onStationTuned();
                        break;
                    case "autoseek_in_progress":
                        tuner.setSeekType(curActvSrcHmiState.getCurState());
                        appTunerReceiver.onSeekStatusUpdate();
                        break;
                    case "autostore_in_progress":
                        tuner.setSeekType(curActvSrcHmiState.getCurState());
                        appTunerReceiver.onSeekStatusUpdate();
                        break;
                    case "autostore_end":

                        // The list is rebuilt from scratch each time, as in InitReceiver.
                        if (tuner.getPresets() == null)
                            tuner.setPresets(new ArrayList<Preset>());
                        else
                            tuner.getPresets().clear();
                        // Unlike the init notify, these presets are marked not empty and their
                        // playing flag is left as is. "87.5,98.3" gives two filled presets in list
                        // order.
                        String[] presetsString=curActvSrcHmiState.getPresetList().split(",");
                        for(int i=0;i<presetsString.length;i++){
                            Preset preset=new Preset();
                            preset.setFq(presetsString[i]);
                            preset.setEmpty(false);
                            tuner.getPresets().add(preset);

                        }

                        appTunerReceiver.onTunerPresetListUpdate();

                        break;
                    default:
                        break;

                }


            }
        } catch (Throwable t) {
            // Because Throwable is caught, null fields and errors thrown by the app callbacks are
            // logged under the same malformed-JSON message.
            Log.e("ReceiveTunerSetting", "Could not parse malformed JSON: \"" + response + "\"");
        }


    }
}
