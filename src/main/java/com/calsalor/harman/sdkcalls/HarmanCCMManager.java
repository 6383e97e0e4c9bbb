/*
 * Bridges the app's climate-control interface to the CCM interface of RCAService. subscribe() must
 * run first, because it fetches the RCAService from GenericModel, takes its CCM interface, and
 * creates the data builder that every other method and callback relies on. Each incoming
 * notification's payload string goes to the matching HarmanCCMDataBuilder load method, and then
 * the ITSRCCMReceiver from GenericModel is told. Request methods return nothing. Their answers
 * come back later through these same callbacks.
 */
package com.calsalor.harman.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.quavorio.tsr.interfaces.ICCMNotifier;
import com.quavorio.tsr.interfaces.ICCMService;
import com.quavorio.tsr.service.RCAService;
import com.calsalor.common.Utilities;
import com.calsalor.harman.databuilders.HarmanCCMDataBuilder;
import com.calsalor.managers.callbacks.ITSRCCMReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.models.tata.ccm.ClimateControlModel;

public class HarmanCCMManager implements ITSRCCM {

    private HarmanCCMDataBuilder harmanCCMDataBuilder;

    private Gson gson;
    /**
     * Read once in the constructor, so the receiver has to be set in GenericModel before this
     * manager is built. A receiver set there later is not seen.
     */
    private ITSRCCMReceiver itsrccmReceiver;
    private ClimateControlModel climate;
    /**
     * Stays null until subscribe() runs. Every request method below dereferences it without a
     * check, so calling one before subscribe() throws a NullPointerException.
     */
    private ICCMService iccmService = null;

    private RCAService mRcaService = null;

    public HarmanCCMManager() {
        itsrccmReceiver = GenericModel.getInstance().getItsrccmReceiver();
        mRcaService = mRcaService;
    }

    @Override
    public void onReceivedTPAData(String string) {

    }

    @Override
    public void subscribe() {

        // Depends on GenericModel already holding the RCAService. HarmanConnectionManager.connect
        // stores it from a task posted to the main thread, so that task must have run before this
        // line.
        mRcaService = GenericModel.getInstance().getRCAService();
        iccmService = mRcaService.getCCMCallbackInterface();

        gson = new Gson();
        climate = GenericModel.getInstance().getClimate();
        // A fresh builder is made on every subscribe() call, and the callbacks registered below
        // capture this field.
        harmanCCMDataBuilder = new HarmanCCMDataBuilder();

        // Every callback uses the same order: log the payload, load it into the builder, then
        // notify the receiver. Because of this order, the receiver is signalled only after the
        // builder has processed that payload.
        iccmService.subscribeForClimateCallbacks(new ICCMNotifier() {
            @Override
            public void onCCMGetConfigurationResponse(String s) {

                Utilities.appendLog("onCCMGetConfigurationResponse>>" + s, false);
                // Unlike the other callbacks, this one writes the payload only through appendLog
                // and not to Logcat.
                harmanCCMDataBuilder.loadCCMConfigurationResponse(s);
                itsrccmReceiver.onCCMGetConfigurationResponse();
            }

            @Override
            public void onCCMGetStateResponse(String s) {
                Utilities.appendLog("onCCMGetStateResponse>>" + s, false);
                Log.d("onCCMGetStateResponse>>", s);
                harmanCCMDataBuilder.loadCCMGetStateResponse(s);
                itsrccmReceiver.onCCMStateResponse();
            }

            @Override
            public void onCCMGetModeSettingsResponse(String s) {
                Utilities.appendLog("onCCMGetModeSettingsR>>" + s, false);
                Log.d("onCCMGetModeSettingsR>>", s);
                harmanCCMDataBuilder.loadCCMGetModeSettingsResponse(s);
                itsrccmReceiver.onCCMGetModeSettingsResponse();
            }

            @Override
            public void onCCMGetEnvSettingsResponse(String s) {
                Utilities.appendLog("onCCMGetEnvSettingsR>>" + s, false);
                Log.d("onCCMGetEnvSettingsR>>", s);
                harmanCCMDataBuilder.loadCCMEnviornmentSettingResponse(s);
                itsrccmReceiver.onCCMGetEnvSettingsResponse();
            }

            @Override
            public void onCCMAirConditionerUpdate(String s) {
                Utilities.appendLog("onCCMAirConditionerU>>" + s, false);
                Log.d("onCCMAirConditionerU>>", s);
                harmanCCMDataBuilder.loadCCMAirConditionerUpdate(s);
                itsrccmReceiver.onCCMAirConditionerUpdate();
            }

            @Override
            public void onCCMAutoModeUpdate(String s) {
                Utilities.appendLog("onCCMAutoModeUpdate>>" + s, false);
                Log.d("onCCMAutoModeUpdate>>", s);
                harmanCCMDataBuilder.loadCCMAutoModeUpdate(s);
                itsrccmReceiver.onCCMAutoModeUpdate();
            }

            @Override
            public void onCCMAirFlowDistUpdate(String s) {
                Utilities.appendLog("onCCMAirFlowDistU>>" + s, false);
                Log.d("onCCMAirFlowDistU>>", s);
                harmanCCMDataBuilder.loadCCMAirFlowDistUpdate(s);
                itsrccmReceiver.onCCMAirFlowDistUpdate();
            }

            @Override
            public void onCCMFanSpeedUpdate(String s) {
                Utilities.appendLog("onCCMFanSpeedUpdate>>" + s, false);
                Log.d("onCCMFanSpeedUpdate>>", s);
                harmanCCMDataBuilder.loadCCMFanSpeedUpdate(s);
                itsrccmReceiver.onCCMFanSpeedUpdate();
            }

            @Override
            public void onCCMAirReCirUpdate(String s) {
                Utilities.appendLog("onCCMAirReCirUpdate>>" + s, false);
                Log.d("onCCMAirReCirUpdate>>", s);
                harmanCCMDataBuilder.loadCCMAirReCirUpdate(s);
                itsrccmReceiver.onCCMAirReCirUpdate();
            }

            @Override
            public void onCCMTempUpdate(String s) {
                Utilities.appendLog("onCCMTempUpdate>>" + s, false);
                Log.d("onCCMTempUpdate>>", s);
                harmanCCMDataBuilder.loadCCMTempUpdate(s);
                itsrccmReceiver.onCCMTempUpdate();
            }

            @Override
            public void onCCMControlPanelStateUpdate(String s) {
                Utilities.appendLog("onCCMControlPaneStatU>>" + s, false);
                Log.d("onCCMControlPaneStatU>>", s);
                harmanCCMDataBuilder.loadCCMControlPanelStateUpdate(s);
                itsrccmReceiver.onCCMControlPanelStateUpdate();
            }
        });
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void toggleClimateState(int state) {
        // The state goes straight to setCCMAutoMode. The int result code is only logged and is not
        // returned to the caller.
        int result=iccmService.setCCMAutoMode(state);
        Utilities.appendLog("changeTemperature state >" + String.valueOf(state), true);
        Log.d("changeTemperature >",String.valueOf(result));
    }

    @Override
    public void toggleEconState(int state) {

    }

    @Override
    public void toggleACState(int state) {
        Utilities.appendLog("toggleACState  >" + String.valueOf(state), true);
        int result=iccmService.setCCMAirConditioner();
        Log.d("toggleACState >",String.valueOf(result));
    }

    @Override
    public void changeTemperature(double temperature, double secondTemperature, double thirdTemperature) {
        // The result code from setCCMTemp is written to Logcat only. Callers get no success or
        // failure signal.
        int result=iccmService.setCCMTemp(temperature);
        Utilities.appendLog("changeTemperature >" + String.valueOf(temperature), true);
        Log.d("changeTemperature >",String.valueOf(result));
    }

    @Override
    public void changeAirDistributionMode(int mode) {
        // The mode is passed to the service unchanged, and no range check is done here.
        int result=iccmService.setCCMAirFlowDist(mode);
        Utilities.appendLog("changeAirDistriMode >" + String.valueOf(mode), true);
        Log.d("changeAirDistriMode >",String.valueOf(result));
    }

    @Override
    public void changeAirCirculationMode(int mode) {
        int result=iccmService.setCCMAirReCir();
        Utilities.appendLog("changeAirCirMode >" + String.valueOf(mode), true);
        Log.d("changeAirCirMode >",String.valueOf(result));
    }

    @Override
    public void changeFanSpeed(int speed) {
        Utilities.appendLog("changeFanSpeed >" + String.valueOf(speed), true);
        // The speed is forwarded unchecked, so any validation is left to the service.
        int result=iccmService.setCCMFanSpeed(speed);
        Log.d("changeFanSpeed >",String.valueOf(result));
    }

    @Override
    public void getCCMConfiguration() {
        Utilities.appendLog("getCCMConfiguration >" , true);
        Log.d("getCCMConfiguration >","");
        // Sends three separate requests in this order. Their answers arrive asynchronously through
        // onCCMGetConfigurationResponse, onCCMGetEnvSettingsResponse and
        // onCCMGetModeSettingsResponse, and each one loads the builder and notifies the receiver
        // on its own.
        iccmService.getCCMConfiguration();
        iccmService.getCCMEnvSettings();
        iccmService.getCCMModeSettings();
    }

    @Override
    public void getCCMState() {
        Utilities.appendLog("getCCMState >" , true);
        // Mode settings are requested before the state. Each reply comes through its own callback,
        // so the receiver may be notified twice.
        iccmService.getCCMModeSettings();
        iccmService.getCCMState();
    }
}
