/*
 * Translates mood light and ambient light requests from the screen into JSON commands for the head
 * unit, and turns the head unit's JSON notifies back into builder data and receiver callbacks.
 * Each outgoing method fills a fresh CommandRequest with a category and a CmdWithPayload,
 * serialises it with Gson and passes the string to Utilities.sendTPAData over the shared
 * ConnectNextInterface. Incoming text goes to onReceivedTPAData, which picks a branch by top-level
 * key, loads VisteonMoodLightDataBuilder and only then fires the matching ITSRMoodLightReceiver
 * callback. The interface, receiver and MoodLightModel are all read from the GenericModel
 * singleton in the constructor, so GenericModel must hold them before this manager is built.
 */
package com.calsalor.visteon.sdkcalls;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.Utilities;
import com.calsalor.managers.callbacks.ITSRMoodLightReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMoodLight;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.models.visteon.request.CmdWithPayload;
import com.calsalor.models.visteon.request.CommandRequest;
import com.calsalor.models.visteon.response.initNotify.CurAmbientlightHmiState;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightHmiState;
import com.calsalor.visteon.databuilders.VisteonMoodLightDataBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class VisteonMoodLightManager implements ITSRMoodLight {

    /**
     * Channel for every outgoing command; set once in the constructor and never replaced
     * afterwards.
     */
    private ConnectNextInterface connectnextInterface=null;
    private Gson gson;
    /**
     * Source of isMoodlightSupport, read fresh on each mode or intensity change and in
     * getMoofLightConfiguration, so a flag change takes effect on the next call.
     */
    private MoodLightModel moodLightModel;
    /**
     * Target of every callback; each callback fires only after the builder has loaded the data it
     * belongs to.
     */
    private ITSRMoodLightReceiver itsrMoodLightReceiver;
    /**
     * Holds the parsed state that the receiver callbacks follow; only onReceivedTPAData loads it.
     */
    private VisteonMoodLightDataBuilder visteonMoodLightDataBuilder;


    /**
     * Collaborators are fetched from GenericModel only here, so a null returned at construction
     * time stays null for the life of this manager.
     */
    public VisteonMoodLightManager(){
        connectnextInterface= GenericModel.getInstance().getConnectNextInterface();
        gson=new Gson();
        itsrMoodLightReceiver=GenericModel.getInstance().getItsrMoodLightReceiver();
        moodLightModel=GenericModel.getInstance().getMoodLightModel();
        visteonMoodLightDataBuilder=new VisteonMoodLightDataBuilder();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getMoodLightState() {

    }

    @Override
    public void getMoofLightConfiguration() {
        // The head unit's state came with tsr_init and the notifies since; it is handed on as a
        // notify with cur_state "all" does (ambient light has no zone or colour).
        if (moodLightModel.isMoodlightSupport()) {
            // Zone and colour callbacks fire only when mood light is supported, matching the
            // ambient branch of onReceivedTPAData, which never loads zone or colour.
            itsrMoodLightReceiver.onMLActiveAreaListUpdate();
            itsrMoodLightReceiver.onMLActiveColorUpdate();
        }
        // Mode and illumination level exist for both light types, so these two callbacks fire
        // whether or not mood light is supported.
        itsrMoodLightReceiver.onMLActiveModeUpdate();
        itsrMoodLightReceiver.onMLActiveIllumLevelUpdate();
    }

    /**
     * Mode codes are 0 auto, 1 off and 2 on, as the mood light screen reads them.
     * isMoodlightSupport is checked on each call and picks the target: mood light when supported,
     * otherwise ambient light.
     */
    @Override
    public void changeMLActiveMode(int mode) {

        // A new request is built on every call, so no request state carries over between calls.
        CommandRequest changeActiveModeRequest = new CommandRequest();
        CmdWithPayload activeModeRequestCwp;

        if (moodLightModel.isMoodlightSupport()) {
            // The category must agree with the field that receives the payload, here
            // setMoodlightSettingReq below, or the command would arrive under the wrong setting.
            changeActiveModeRequest
                    .setTsrCategory("tsr_moodlight_setting");
            activeModeRequestCwp = new CmdWithPayload();
            activeModeRequestCwp
                    .setCmd("set_moodlight_mode");
            // Example: mode 2 gives command set_moodlight_mode with payload on. A code outside 0
            // to 2 matches no case, and the command is sent with no payload set.
            switch (mode) {
                case 0:
                    activeModeRequestCwp.setPayloadObject
                            ("auto");
                    break;
                case 1:
                    activeModeRequestCwp.setPayloadObject
                            ("off");
                    break;
                case 2:
                    activeModeRequestCwp.setPayloadObject
                            ("on");
                    break;
            }
            changeActiveModeRequest.setMoodlightSettingReq
                    (activeModeRequestCwp);

        } else {
            // Vehicles without mood light fall back to ambient light, which has no auto mode
            changeActiveModeRequest
                    .setTsrCategory("tsr_ambientlight_setting");
            activeModeRequestCwp = new CmdWithPayload();
            activeModeRequestCwp
                    .setCmd("set_ambientlight_mode");
            // Mode 0 matches no case on this path, so the ambient command goes out with no payload
            // set.
            switch (mode) {
                case 1:
                    activeModeRequestCwp.setPayloadObject
                            ("off");
                    break;
                case 2:
                    activeModeRequestCwp.setPayloadObject
                            ("on");
                    break;
            }
            // The ambient field pairs with the tsr_ambientlight_setting category set above.
            changeActiveModeRequest.setAmbientlightSettingReq
                    (activeModeRequestCwp);

        }

        // The request is serialised twice, once for the log and once for sending; nothing changes
        // it in between, so both strings match.
        String tempString = "** changeActiveModeRequest >>"
                + gson.toJson(changeActiveModeRequest);
        Utilities.systemOutPrint(tempString);
        // No reply is read here; the resulting state comes back only through onReceivedTPAData.
        Utilities
                .sendTPAData(connectnextInterface,
                        gson.toJson(changeActiveModeRequest));

    }

    /**
     * Always sent as a mood light command; unlike mode and intensity, isMoodlightSupport is not
     * checked.
     */
    @Override
    public void changeMLActiveColor(int color) {
        CommandRequest changeActiveColorRequest = new CommandRequest();
        changeActiveColorRequest
                .setTsrCategory("tsr_moodlight_setting");
        CmdWithPayload activeColorRequestCwp;

        activeColorRequestCwp = new CmdWithPayload();
        activeColorRequestCwp
                .setCmd("set_moodlight_color");
        // Colour codes 1 to 16 map to head unit colour names, for example 5 sends purple and 12
        // sends tuscan_red. Code 0, or any code above 16, matches no case and sets no payload.
        switch (color) {
            case 1:
                activeColorRequestCwp.setPayloadObject
                        ("ice_blue");
                break;
            case 2:
                activeColorRequestCwp.setPayloadObject
                        ("cool_blue");
                break;
            case 3:
                activeColorRequestCwp.setPayloadObject
                        ("polar_bright_white");
                break;
            case 4:
                activeColorRequestCwp.setPayloadObject
                        ("ivory_off_white");
                break;
            case 5:
                activeColorRequestCwp.setPayloadObject
                        ("purple");
                break;
            case 6:
                activeColorRequestCwp.setPayloadObject
                        ("orange");
                break;
            case 7:
                activeColorRequestCwp.setPayloadObject
                        ("fluroscent_green");
                break;
            case 8:
                activeColorRequestCwp.setPayloadObject
                        ("ruby_red");
                break;
            case 9:
                activeColorRequestCwp.setPayloadObject
                        ("purple_taupe");
                break;
            case 10:
                activeColorRequestCwp.setPayloadObject
                        ("hot_magenta");
                break;
            case 11:
                activeColorRequestCwp.setPayloadObject
                        ("aero_blue");
                break;
            case 12:
                activeColorRequestCwp.setPayloadObject
                        ("tuscan_red");
                break;
            case 13:
                activeColorRequestCwp.setPayloadObject
                        ("gold_yellow");
                break;
            case 14:
                activeColorRequestCwp.setPayloadObject
                        ("french_lime");
                break;
            case 15:
                activeColorRequestCwp.setPayloadObject
                        ("teal_green");
                break;
            case 16:
                activeColorRequestCwp.setPayloadObject
                        ("cyan_blue");
                break;
        }
        changeActiveColorRequest.setMoodlightSettingReq(activeColorRequestCwp);

        String tempString = "** changeActiveColorRequest >>"
                + gson.toJson(changeActiveColorRequest);
        Utilities.systemOutPrint(tempString);
        Utilities
                .sendTPAData(connectnextInterface,
                        gson.toJson(changeActiveColorRequest));

    }

    /**
     * Follows the same support check as changeMLActiveMode, but the integer is passed on unchanged
     * as the payload with no range check. Example: intensity 3 with mood light supported sends
     * payload 3 under the mood light category; without support it sends 3 as
     * set_ambientlight_illumination_level.
     */
    @Override
    public void changeMLActiveIntensity(int intensity) {
        CommandRequest changeActiveModeRequest = new CommandRequest();
        CmdWithPayload activeModeRequestCwp;

        if (moodLightModel.isMoodlightSupport()) {
            changeActiveModeRequest
                    .setTsrCategory("tsr_moodlight_setting");
            activeModeRequestCwp = new CmdWithPayload();
            activeModeRequestCwp
                    .setCmd("set_moodlight_intensitys");
            activeModeRequestCwp.setPayloadObject(intensity);
            changeActiveModeRequest.setMoodlightSettingReq
                    (activeModeRequestCwp);

        } else {
            changeActiveModeRequest
                    .setTsrCategory("tsr_ambientlight_setting");
            activeModeRequestCwp = new CmdWithPayload();
            activeModeRequestCwp
                    .setCmd("set_ambientlight_illumination_level");
            activeModeRequestCwp.setPayloadObject(intensity);
            changeActiveModeRequest.setAmbientlightSettingReq
                    (activeModeRequestCwp);

        }

        String tempString = "** changeActiveModeRequest >>"
                + gson.toJson(changeActiveModeRequest);
        Utilities.systemOutPrint(tempString);
        Utilities
                .sendTPAData(connectnextInterface,
                        gson.toJson(changeActiveModeRequest));
    }

    /**
     * Always sent as a mood light command.
     */
    @Override
    public void changeMLActiveArea(int area, int selected) {

        CommandRequest changeActiveAreaRequest = new CommandRequest();
        changeActiveAreaRequest
                .setTsrCategory("tsr_moodlight_setting");

        CmdWithPayload activeAreaRequestCwp = new CmdWithPayload();
        activeAreaRequestCwp
                .setCmd("set_moodlight_zone");

        // A zone name is set only when selected is 1: area 0 is All, 1 is FrontLH and 2 is
        // RearArea. For any other selected value, or an area outside 0 to 2, set_moodlight_zone is
        // still sent, with no payload.
        if (selected == 1) {
            switch (area) {
                case 0:
                    activeAreaRequestCwp.setPayloadObject
                            ("All");
                    break;
                case 1:
                    activeAreaRequestCwp.setPayloadObject
                            ("FrontLH");
                    break;
                case 2:
                    activeAreaRequestCwp.setPayloadObject
                            ("RearArea");
                    break;
            }
        }
        changeActiveAreaRequest.setMoodlightSettingReq
                (activeAreaRequestCwp);

        String tempString = "** changeActiveModeRequest >>"
                + gson.toJson(changeActiveAreaRequest);
        Utilities.systemOutPrint(tempString);
        Utilities
                .sendTPAData(connectnextInterface,
                        gson.toJson(changeActiveAreaRequest));

    }

    /**
     * The three top-level keys are checked in a fixed order, so a message carrying more than one
     * is handled only under the first match, and a message with none of them is ignored. Malformed
     * JSON is caught below, so no callback fires for it.
     */
    @Override
    public void onReceivedTPAData(String onReceivedString) {
        try {
            JSONObject onReceivedJsonObj = new JSONObject(onReceivedString);

            if (onReceivedJsonObj
                    .has("cur_moodlight_setting_hmi_state")) {
                // The nested state is read twice: once as CurMoodlightHmiState for cur_state, zone
                // and colour, and once as a raw JSON string for the mode and level loaders.
                CurMoodlightHmiState curMoodlightHmiState = gson.fromJson(
                        onReceivedJsonObj.getJSONObject
                                ("cur_moodlight_setting_hmi_state")
                                .toString(), CurMoodlightHmiState.class);
                // The switch that follows needs a non-null cur_state; a null value throws
                // NullPointerException, which the JSONException catch does not handle.
                String hmiStateJson = onReceivedJsonObj.getJSONObject("cur_moodlight_setting_hmi_state").toString();

                // Each case loads the builder before firing the matching receiver callback; keep
                // that order. The mode and level loaders get the nested hmi state as JSON, with
                // true marking it as mood light. An unknown state does nothing.
                switch (curMoodlightHmiState.getCurState()) {
                    // A full snapshot: all four loaders run first and then all four callbacks run
                    // in the same order, so each listener sees the complete new state rather than
                    // a partial one.
                    case "all":
                        visteonMoodLightDataBuilder.loadMLActiveAreaListUpdate
                                (curMoodlightHmiState);
                        visteonMoodLightDataBuilder.loadMLActiveColorUpdate
                                (curMoodlightHmiState);
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate
                                (true, hmiStateJson);
                        visteonMoodLightDataBuilder.loadMLActiveIllumLevelUpdate
                                (true, hmiStateJson);

                        itsrMoodLightReceiver.onMLActiveAreaListUpdate();
                        itsrMoodLightReceiver.onMLActiveColorUpdate();
                        itsrMoodLightReceiver.onMLActiveModeUpdate();
                        itsrMoodLightReceiver.onMLActiveIllumLevelUpdate();
                        break;
                    case "moodlight_zone":
                        visteonMoodLightDataBuilder.loadMLActiveAreaListUpdate
                                (curMoodlightHmiState);
                        itsrMoodLightReceiver.onMLActiveAreaListUpdate();
                        break;
                    case "moodlight_color":
                        visteonMoodLightDataBuilder.loadMLActiveColorUpdate
                                (curMoodlightHmiState);
                        itsrMoodLightReceiver.onMLActiveColorUpdate();
                        break;
                    case "moodlight_intensity":
                        visteonMoodLightDataBuilder
                                .loadMLActiveIllumLevelUpdate
                                        (true, hmiStateJson);
                        itsrMoodLightReceiver.onMLActiveIllumLevelUpdate();
                        break;
                    case "moodlight_state":
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate
                                (true, hmiStateJson);
                        itsrMoodLightReceiver.onMLActiveModeUpdate();
                        break;

                }
            } else if (onReceivedJsonObj
                    .has("cur_ambientlight_hmi_state")) {
                // Only mode and level are handled on the ambient path, so zone and colour
                // callbacks never fire from ambient notifies.
                CurAmbientlightHmiState curAmbientlightHmiState
                        = gson.fromJson(
                        onReceivedJsonObj.getJSONObject
                                ("cur_ambientlight_hmi_state")
                                .toString(), CurAmbientlightHmiState.class);
                String hmiStateJson = onReceivedJsonObj.getJSONObject("cur_ambientlight_hmi_state").toString();

                switch (curAmbientlightHmiState.getCurState()) {
                    case "all":
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate
                                (false, hmiStateJson);
                        visteonMoodLightDataBuilder
                                .loadMLActiveIllumLevelUpdate
                                        (false, hmiStateJson);
                        itsrMoodLightReceiver.onMLActiveModeUpdate();
                        itsrMoodLightReceiver.onMLActiveIllumLevelUpdate();
                        break;
                    case "ambientlight_illumination_level":
                        visteonMoodLightDataBuilder
                                .loadMLActiveIllumLevelUpdate
                                        (false, hmiStateJson);
                        itsrMoodLightReceiver.onMLActiveIllumLevelUpdate();
                        break;
                    case "ambientlight_mode":
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate
                                (false, hmiStateJson);
                        itsrMoodLightReceiver.onMLActiveModeUpdate();
                        break;
                }
            } else if (onReceivedJsonObj.has("cur_moodlight_feature_availability")) {
                // No cur_state switch applies here: every availability notify loads the park lamp
                // state and fires its callback.
                CurMoodlightFeatureAvailability curMoodlightFeatureAvailability
                        = gson.fromJson(
                        onReceivedJsonObj.getJSONObject
                                ("cur_moodlight_feature_availability")
                                .toString(), CurMoodlightFeatureAvailability.class);
                visteonMoodLightDataBuilder.loadMLParkLampStateUpdate(curMoodlightFeatureAvailability);
                itsrMoodLightReceiver.onMLParkLampStateUpdate();
            }

        } catch (JSONException e) {
            // Only JSONException is caught; any other exception from a builder or a callback goes
            // up to the caller.
            e.printStackTrace();
        }
    }
}
