/*
 * Parses climate-control (CCM) JSON responses and copies their values into the shared
 * ClimateControlModel taken from GenericModel at construction. Full responses (environment
 * settings, state, mode settings, configuration) are deserialized with Gson into response classes
 * and copied field by field. Incremental updates are read with org.json and change a single field
 * only when its key is present. The AC and auto-mode update handlers write into the model's
 * existing mode-settings object, so a call that installs that object must run before them.
 */
package com.calsalor.harman.databuilders;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.ccm.CCMConfiguration;
import com.calsalor.models.harman.ccm.CCMEnvSettings;
import com.calsalor.models.harman.ccm.CCMModeSettings;
import com.calsalor.models.harman.ccm.CCMState;
import com.calsalor.models.harman.init.FanSpeedRange;
import com.calsalor.models.harman.init.TempRange;
import com.calsalor.models.tata.ccm.CCMModeSetting;
import com.calsalor.models.tata.ccm.ClimateControlModel;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanCCMDataBuilder {

    private Gson gson;
    /**
     * Climate model fetched once in the constructor; every load method writes into this same
     * object reference.
     */
    private ClimateControlModel climate;

    public HarmanCCMDataBuilder() {
        gson = new Gson();
        climate = GenericModel.getInstance().getClimate();
    }

    public void loadCCMEnviornmentSettingResponse(String responseData) {
        // Gson returns null for a null or empty response, and the getter calls below would then
        // throw NullPointerException, which nothing here catches.
        CCMEnvSettings envSettings = gson.fromJson(responseData, CCMEnvSettings.class);
        climate.setAirFlowDistrubPattern(envSettings.getAirFlowDistrubPattern());
        climate.setAirReCirculation(envSettings.getAirReCirculation());
        climate.setFanSpeed(envSettings.getFanSpeed());
        climate.setVehicleTemp(envSettings.getVehicleTemp());
    }

    public void loadCCMGetStateResponse(String responseData) {
        CCMState ccmState = gson.fromJson(responseData, CCMState.class);
        climate.setCcmState(ccmState.getCcmState());
    }

    public void loadCCMGetModeSettingsResponse(String responseData) {
        CCMModeSettings ccmModeSetting = gson.fromJson(responseData, CCMModeSettings.class);
        // Builds a fresh mode-setting object instead of keeping the Gson result, so any earlier
        // AC, auto-mode and panel values are replaced together.
        CCMModeSetting ccmModeSetting_ = new CCMModeSetting();
        ccmModeSetting_.setAcState(ccmModeSetting.getAcState());
        ccmModeSetting_.setAutoModeState(ccmModeSetting.getAutoModeState());
        ccmModeSetting_.setControlPanelState(ccmModeSetting.getControlPanelState());
        climate.setCcmModeSettings(ccmModeSetting_);
        climate.getCcmModeSettings().setControlPanelState(ccmModeSetting_.getControlPanelState());
        // Control panel state is also kept as a separate field on the climate model;
        // loadCCMControlPanelStateUpdate later updates only this field, not the copy inside the
        // mode settings.
        climate.setCcmControlPanelState(ccmModeSetting_.getControlPanelState());
    }

    public void loadCCMConfigurationResponse(String responseData) {
        CCMConfiguration ccmConfiguration = gson.fromJson(responseData, CCMConfiguration.class);
        FanSpeedRange fanSpeedRange = new FanSpeedRange();
        // High and low configuration values become max and min, e.g. low 1 and high 7 give a fan
        // range of 1 to 7; the temperature range below is built the same way.
        fanSpeedRange.setFanMax(ccmConfiguration.getHighFanSpeedVal());
        fanSpeedRange.setFanMin(ccmConfiguration.getLowFanSpeedVal());
        climate.setFanSpeedRange(fanSpeedRange);

        TempRange tempRange = new TempRange();
        tempRange.setTempMax(ccmConfiguration.getHighTempVal());
        tempRange.setTempMin(ccmConfiguration.getLowTempVal());
        climate.setTempRange(tempRange);
    }

    /**
     * Incremental update: a missing key leaves the model unchanged, while malformed JSON or a
     * non-numeric value raises JSONException, which is only printed.
     */
    public void loadCCMAirConditionerUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("acState")) {
                int acState = jsonObject.getInt("acState");
                // Requires mode settings already installed, by loadCCMGetModeSettingsResponse or
                // the HU configuration load; otherwise this throws NullPointerException, which the
                // JSONException catch does not handle.
                climate.getCcmModeSettings().setAcState(acState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadCCMAutoModeUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("autoModeState")) {
                int autoModeState = jsonObject.getInt("autoModeState");
                climate.getCcmModeSettings().setAutoModeState(autoModeState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadCCMAirFlowDistUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("distrubutionPattern")) {
                int pattern = jsonObject.getInt("distrubutionPattern");
                climate.setAirFlowDistrubPattern(pattern);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadCCMFanSpeedUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("fanSpeed")) {
                int fanSpeed = jsonObject.getInt("fanSpeed");
                climate.setFanSpeed(fanSpeed);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadCCMTempUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("vehicleTemp")) {
                // Temperature is read as a double, unlike the integer fields, so a value such as
                // 22.5 keeps its fraction.
                double temp = jsonObject.getDouble("vehicleTemp");
                climate.setVehicleTemp(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadCCMControlPanelStateUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("ccmControlPanelState")) {
                int state = jsonObject.getInt("ccmControlPanelState");
                // Updates only the standalone panel-state field; the value inside the mode
                // settings keeps whatever the last mode-settings response gave.
                climate.setCcmControlPanelState(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadCCMAirReCirUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("airReCirculation")) {
                int airReCirState = jsonObject.getInt("airReCirculation");
                climate.setAirReCirculation(airReCirState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
