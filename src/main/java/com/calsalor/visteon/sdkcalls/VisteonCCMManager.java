/*
 * Builds climate-control commands for the head unit and turns its climate-state messages back into
 * builder updates and listener callbacks. Each command method fills a CommandRequest with category
 * "tsr_control_ccm" and a CmdWithPayload that names the operation. It then serializes the request
 * with Gson, logs it and passes the JSON to Utilities.sendTPAData over the ConnectNext interface.
 * Incoming JSON goes through onReceivedTPAData, which uses the reported cur_state to pick a
 * VisteonCCMDataBuilder load method and an ITSRCCMReceiver callback. The interface and the
 * receiver are read from the GenericModel singleton once, when the object is built.
 */
package com.calsalor.visteon.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.Utilities;
import com.calsalor.managers.callbacks.ITSRCCMReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.models.visteon.request.CmdWithPayload;
import com.calsalor.models.visteon.request.CommandRequest;
import com.calsalor.models.visteon.response.initNotify.CurCcmHmiState;
import com.calsalor.visteon.databuilders.VisteonCCMDataBuilder;

import org.json.JSONObject;

public class VisteonCCMManager implements ITSRCCM {

    /**
     * Both GenericModel references are copied only in the constructor and never refreshed. An
     * instance built before GenericModel holds them keeps whatever GenericModel returned at that
     * time.
     */
    private ConnectNextInterface connectnextInterface;
    private Gson gson;
    private VisteonCCMDataBuilder visteonCCMDataBuilder;
    private ITSRCCMReceiver itsrccmReceiver;

    public VisteonCCMManager()
    {
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonCCMDataBuilder = new VisteonCCMDataBuilder();
        itsrccmReceiver = GenericModel.getInstance().getItsrccmReceiver();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getCCMConfiguration() {

    }

    @Override
    public void getCCMState() {


        // Nothing is returned and the send result is ignored; state reaches this class only
        // through onReceivedTPAData.
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("cur_state");
        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** getCCMState >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface,gson.toJson(commandRequest));

    }

    @Override
    public void changeFanSpeed(int power) {


        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_blower_speed");
        // The power value is passed through as given, with no range check.
        cmdWithPayload.setPayloadObject(power);
        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** changeFanSpeed >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

    }

    @Override
    public void toggleACState(int acstate) {

        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("toggle");

        // Only 1 maps to "ac_off"; every other value, including 0 and 2, sends "ac_on". Both
        // toggles share cmd "toggle" and differ only in the payload string.
        cmdWithPayload.setPayloadObject(acstate == 1 ? "ac_off" : "ac_on");
        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** toggleACState >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

    }

    @Override
    public void toggleEconState(int econstate) {

        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("toggle");
        // The mapping runs the other way round from toggleACState: 1 sends "econ_on" and any other
        // value sends "econ_off".
        cmdWithPayload.setPayloadObject(econstate == 1 ? "econ_on" : "econ_off");
        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** toggleEconState >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

    }

    @Override
    public void toggleClimateState(int climatestate) {


    }

    @Override
    public void changeAirCirculationMode(int airCirculationMode) {

        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_circulation_air");

        // 0 selects "recirculation_on" and 1 selects "freshair_on". Any other value matches no
        // case, so no payload is set, but the request is still sent with cmd
        // "change_circulation_air".
        switch (airCirculationMode) {
            case 0:
                cmdWithPayload.setPayloadObject("recirculation_on");
                break;
            case 1:
                cmdWithPayload.setPayloadObject("freshair_on");
                break;
        }

        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** changeAirCircMode >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface,  gson.toJson(commandRequest));

    }

    @Override
    public void changeAirDistributionMode(int airDistributionMode) {

        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_air_distribution");

        // Modes 1 to 5 map, in order, to chest, chest and leg, leg, leg and defrost, and defrost.
        // There is no case 0, so 0 or any value outside 1..5 leaves the payload unset and the
        // command is still sent.
        switch (airDistributionMode) {

            case 1:
                cmdWithPayload.setPayloadObject("chestmode");
                break;
            case 2:
                cmdWithPayload.setPayloadObject("chest_legmode");
                break;
            case 3:
                cmdWithPayload.setPayloadObject("legmode");
                break;
            case 4:
                cmdWithPayload.setPayloadObject("legdefrostmode");
                break;
            case 5:
                cmdWithPayload.setPayloadObject("defrostmode");
                break;
        }

        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** changeAirDistMode >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

    }


    @Override
    public void changeTemperature(double temperature, double hardtemprature, double softemp) {

        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");

        CmdWithPayload cmdWithPayload = new CmdWithPayload();

        cmdWithPayload.setCmd("change_temp");

        // Only the exact values 15.5 and 31 get special handling: 15.5 is sent as 17.5, 31 is sent
        // as the literal 31, and a value such as 22.5 goes out unchanged. Exact comparison works
        // because both values are exactly representable as doubles, so 15.49 is not adjusted.
        if(temperature == 15.5)
            cmdWithPayload.setPayloadObject(temperature+2);
        else if(temperature == 31)
            cmdWithPayload.setPayloadObject(31);
        else
            cmdWithPayload.setPayloadObject(temperature);



        commandRequest.setCcmOperationReq(cmdWithPayload);

        Log.d("** changeTemperature >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

    }

    @Override
    public void onReceivedTPAData(String json) {

        try {
            // A JSONObject is used only to test for "cur_ccm_hmi_state" and pull it out. The
            // nested object is serialized again and mapped onto CurCcmHmiState by Gson. Messages
            // without that key are ignored.
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("cur_ccm_hmi_state")) {
                CurCcmHmiState curCcmHmiState = gson.fromJson(jsonObject.getJSONObject("cur_ccm_hmi_state").toString(), CurCcmHmiState.class);


                // In every case the builder is loaded before the callback fires. The callbacks
                // carry no data, so keep each load ahead of its callback.
                switch (curCcmHmiState.getCurState()) {

                    // An "all" snapshot refreshes environment settings, air conditioner and auto
                    // mode together, then fires the three matching callbacks.
                    case "all":
                        visteonCCMDataBuilder.loadCCMEnviornmentSettingResponse(curCcmHmiState);
                        visteonCCMDataBuilder.loadCCMAirConditionerUpdate(curCcmHmiState);
                        visteonCCMDataBuilder.loadCCMAutoModeUpdate(curCcmHmiState);
                        itsrccmReceiver.onCCMGetEnvSettingsResponse();
                        itsrccmReceiver.onCCMAirConditionerUpdate();
                        itsrccmReceiver.onCCMAutoModeUpdate();
                        break;

                    case "blower_speed":
                        visteonCCMDataBuilder.loadCCMFanSpeedUpdate(curCcmHmiState);
                        itsrccmReceiver.onCCMFanSpeedUpdate();
                        break;

                    case "econ_on_off":
                        visteonCCMDataBuilder.loadCCMAirConditionerUpdate(curCcmHmiState);
                        itsrccmReceiver.onCCMAirConditionerUpdate();
                        break;

                    case "ac_on_off":
                        visteonCCMDataBuilder.loadCCMACupdate(curCcmHmiState);
                       itsrccmReceiver.onCCMStateResponse();
                        break;

                    case "temp":
                        visteonCCMDataBuilder.loadCCMTempUpdate(curCcmHmiState);
                       itsrccmReceiver.onCCMTempUpdate();
                        break;

                    case "auto_on_off":
                        visteonCCMDataBuilder.loadCCMAutoModeUpdate(curCcmHmiState);
                       itsrccmReceiver.onCCMAutoModeUpdate();
                        break;

                    case "air_circulation_mode":
                        visteonCCMDataBuilder.loadCCMAirReCirUpdate(curCcmHmiState);
                        itsrccmReceiver.onCCMAirReCirUpdate();
                        break;

                    // "climate_mode" and any unrecognized cur_state fall through without loading
                    // or notifying.
                    case "climate_mode":
                        break;

                    case "air_distribution_mode":
                        visteonCCMDataBuilder.loadCCMAirFlowDistUpdate(curCcmHmiState);
                        itsrccmReceiver.onCCMAirFlowDistUpdate();
                        break;


                }
            }


        } catch (Exception e) {
            // Any failure is printed, the message is dropped and nothing is rethrown. Examples are
            // malformed JSON, a null cur_state (a switch on a null String throws) or a null
            // receiver.
            e.printStackTrace();
        }
    }
}
