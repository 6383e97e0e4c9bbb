/*
 * Connects the app's mood-light interface to the RCA service's mood-light channel. subscribe gets
 * the service, the shared MoodLightModel and a new data builder, and registers a notifier. Its
 * handlers log each raw reply or update, parse it into the builder and then notify the mood-light
 * receiver taken from GenericModel. The change and get methods only send requests; their results
 * arrive later through those handlers, not as return values. subscribe has to run first, since the
 * service reference is null until then.
 */
package com.calsalor.harman.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.quavorio.tsr.interfaces.IMoodLightNotifier;
import com.quavorio.tsr.interfaces.IMoodLightService;
import com.quavorio.tsr.service.RCAService;
import com.calsalor.common.Utilities;
import com.calsalor.harman.databuilders.HarmanMoodLightDataBuilder;
import com.calsalor.managers.callbacks.ITSRMoodLightReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMoodLight;
import com.calsalor.models.tata.moodlight.MoodLightModel;

public class HarmanMoodLightManager implements ITSRMoodLight {

    /**
     * Set in subscribe; every request method calls it without a null check.
     */
    private IMoodLightService iMoodLightService = null;
    private RCAService mRcaService = null;
    /**
     * Holds the mood-light receiver from GenericModel; each handler that loads data notifies it
     * afterwards.
     */
    private ITSRMoodLightReceiver itsrMediaReceiver;
    private HarmanMoodLightDataBuilder harmanMoodLightDataBuilder;
    private Gson gson;
    /**
     * Shared model from GenericModel, read by the state handler to decide whether to act on a
     * reply.
     */
    private MoodLightModel moodLightModel;

    @Override
    public void onReceivedTPAData(String data) {

    }

    /**
     * Only captures the receiver; the service is obtained in subscribe.
     */
    public HarmanMoodLightManager() {
        itsrMediaReceiver = GenericModel.getInstance().getItsrMoodLightReceiver();
        mRcaService = mRcaService;
    }

    @Override
    public void subscribe() {
        mRcaService = GenericModel.getInstance().getRCAService();
        iMoodLightService = mRcaService.getMoodLightCallbackInterface();
        gson = new Gson();
        // Fetched at subscribe time, so the state handler checks whichever model GenericModel held
        // then.
        moodLightModel = GenericModel.getInstance().getMoodLightModel();
        harmanMoodLightDataBuilder = new HarmanMoodLightDataBuilder();

        // Each handler parses before notifying, so the builder holds the new values by the time
        // the receiver hears of them.
        iMoodLightService.subscribeForMoodlightCallbacks(new IMoodLightNotifier() {
            @Override
            public void onMoodLightGetStateResponse(String data) {
                Utilities.appendLog("onMoodLightGetStateR>>" + data, false);
                Log.d("onMoodLightGetStateR>>", data);
                // When the model reports ambient support, the state reply is dropped entirely:
                // nothing is loaded and the receiver is not told. No other handler has such a
                // check.
                if (!moodLightModel.isAmbientSupport()) {
                    harmanMoodLightDataBuilder.loadMoodLightGetStateResponse(data);
                    itsrMediaReceiver.onMoodLightGetStateResponse();
                }
            }

            // The Response handlers answer the requests sent by getMoofLightConfiguration and
            // getMoodLightState; the Update handlers further down carry the same kinds of data
            // through separate loaders.
            @Override
            public void onGetMLParkLampStateResponse(String data) {
                Utilities.appendLog("onGetMLParkLampStateR>>" + data, false);
                Log.d("onGetMLParkLampStateR>>", data);
                harmanMoodLightDataBuilder.loadGetMLParkLampStateResponse(data);
                itsrMediaReceiver.onGetMLParkLampStateResponse();
            }

            @Override
            public void onGetMLActiveAreaListResponse(String data) {
                Utilities.appendLog("onGetMLActiveAreListR>>" + data, false);
                Log.d("onGetMLActiveAreListR>>", data);
                harmanMoodLightDataBuilder.loadGetMLActiveAreaListResponse(data);
                itsrMediaReceiver.onGetMLActiveAreaListResponse();
            }

            @Override
            public void onGetMLActiveModeResponse(String data) {
                Utilities.appendLog("onGetMLActiveModeR>>" + data, false);
                Log.d("onGetMLActiveModeR>>", data);
                harmanMoodLightDataBuilder.loadGetMLActiveModeResponse(data);
                itsrMediaReceiver.onGetMLActiveModeResponse();
            }

            @Override
            public void onGetMLActiveColorResponse(String data) {
                Utilities.appendLog("onGetMLActiveColorR>>" + data, false);
                Log.d("onGetMLActiveColorR>>", data);
                harmanMoodLightDataBuilder.loadGetMLActiveColorResponse(data);
                itsrMediaReceiver.onGetMLActiveColorResponse();
            }

            @Override
            public void onGetMLActiveIllumLevelResponse(String data) {
                Utilities.appendLog("onGetMLActIllumLevelR>>" + data, false);
                Log.d("onGetMLActIllumLevelR>>", data);
                harmanMoodLightDataBuilder.loadGetMLActiveIllumLevelResponse(data);
                itsrMediaReceiver.onGetMLActiveIllumLevelResponse();
            }

            @Override
            public void onMLActiveAreaListUpdate(String data) {
                Utilities.appendLog("onMLActiveAreaListU>>" + data, false);
                Log.d("onMLActiveAreaListU>>", data);
                harmanMoodLightDataBuilder.loadMLActiveAreaListUpdate(data);
                itsrMediaReceiver.onMLActiveAreaListUpdate();
            }

            @Override
            public void onMLActiveModeUpdate(String data) {
                Utilities.appendLog("onMLActiveModeUpdate>>" + data, false);
                Log.d("onMLActiveModeUpdate>>", data);
                harmanMoodLightDataBuilder.loadMLActiveModeUpdate(data);
                itsrMediaReceiver.onMLActiveModeUpdate();
            }

            @Override
            public void onMLActiveColorUpdate(String data) {
                Utilities.appendLog("onMLActiveColorUpdate>>" + data, false);
                Log.d("onMLActiveColorUpdate>>", data);
                harmanMoodLightDataBuilder.loadMLActiveColorUpdate(data);
                itsrMediaReceiver.onMLActiveColorUpdate();
            }

            @Override
            public void onMLActiveIllumLevelUpdate(String data) {
                Utilities.appendLog("onMLActIllumLevelUe>>" + data, false);
                Log.d("onMLActIllumLevelUe>>", data);
                harmanMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(data);
                itsrMediaReceiver.onMLActiveIllumLevelUpdate();
            }

            @Override
            public void onMLParkLampStateUpdate(String data) {
                Utilities.appendLog("onMLParkLampStateU>>" + data, false);
                Log.d("onMLParkLampStateU>>", data);
                harmanMoodLightDataBuilder.loadMLParkLampStateUpdate(data);
                itsrMediaReceiver.onMLParkLampStateUpdate();
            }

        });
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void changeMLActiveMode(int mode) {
        Utilities.appendLog("changeMLActiveMode >" + String.valueOf(mode), true);
        Log.d("changeMLActiveMode >", String.valueOf(mode));
        // The return value is not checked, so any confirmation can only arrive through the
        // notifier.
        iMoodLightService.setMLActiveMode(mode);
    }

    @Override
    public void changeMLActiveColor(int color) {
        Utilities.appendLog("changeMLActiveColor > " + String.valueOf(color), true);
        Log.d("changeMLActiveColor >", String.valueOf(color));
        iMoodLightService.setMLActiveColor(color);
    }

    @Override
    public void changeMLActiveIntensity(int InsityLevel) {
        Utilities.appendLog("changeMLActiveIntensi >" + String.valueOf(InsityLevel), true);
        Log.d("changeMLActiveIntensi >", String.valueOf(InsityLevel));
        // The intensity value is sent to the service as an illumination level.
        iMoodLightService.setMLActiveIllumLevel(InsityLevel);
    }

    @Override
    public void changeMLActiveArea(int activeArea, int areaType) {
        Utilities.appendLog("Active Zone:" + String.valueOf(activeArea) + "Area Type:" + String.valueOf(areaType), true);
        Log.d("changeMLActiveArea > ", "Active Zone:" + String.valueOf(activeArea) + "Area Type:" + String.valueOf(areaType));
        // The zone and area type are passed through unchanged and in this order.
        iMoodLightService.setMLActiveArea(activeArea, areaType);
    }

    @Override
    public void getMoofLightConfiguration() {
        Utilities.appendLog("getMoofLightConfig >getMoodLightState(),getMLParkLampState(),getMLActiveAreaList(),getMLActiveMode(),getMLActiveColor(),getMLActiveIllumLevel()", true);
        Log.d("getMoofLightConfig >", "getMoodLightState(),getMLParkLampState(),getMLActiveAreaList(),getMLActiveMode(),getMLActiveColor(),getMLActiveIllumLevel()");
        // Six separate requests go out in this order, and each answer comes back through its own
        // handler; the state answer may be discarded when ambient support is set.
        iMoodLightService.getMoodLightState();
        iMoodLightService.getMLParkLampState();
        iMoodLightService.getMLActiveAreaList();
        iMoodLightService.getMLActiveMode();
        iMoodLightService.getMLActiveColor();
        iMoodLightService.getMLActiveIllumLevel();
    }

    @Override
    public void getMoodLightState() {
        Utilities.appendLog("getMoodLightState", true);
        // Requests only the overall state and the park-lamp state, two of the six made by the full
        // configuration fetch.
        iMoodLightService.getMoodLightState();
        iMoodLightService.getMLParkLampState();
    }
}
