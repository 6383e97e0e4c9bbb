/*
 * Connects the app's audio controls to the ConnectNext TPA link in both directions. Outgoing calls
 * build a CommandRequest, often wrapping a CmdWithPayload, serialize it with Gson and pass the
 * JSON to Utilities.sendTPAData on the interface taken from GenericModel. Incoming JSON arrives in
 * onReceivedTPAData, which picks a branch from the notification category, has
 * VisteonAudioDataBuilder load the data, then fires the matching ITSRAudioReceiver callback. The
 * ranges for tone, balance and fader, the audio preset names, and the Tuner updated on radio
 * source changes all come from the GenericModel singleton.
 */
package com.calsalor.visteon.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.TSRCategoryNotify;
import com.calsalor.managers.callbacks.ITSRAudioReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.models.tata.tuner.Tuner;
import com.calsalor.models.visteon.request.CmdWithPayload;
import com.calsalor.models.visteon.request.CommandRequest;
import com.calsalor.models.visteon.response.BaseModel;
import com.calsalor.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurAudiosettingHmiState;
import com.calsalor.visteon.databuilders.VisteonAudioDataBuilder;

import org.json.JSONObject;

import java.util.Locale;

public class VisteonAudioManager implements ITSRAudio {
    private ConnectNextInterface connectnextInterface;
    private Gson gson;
    private VisteonAudioDataBuilder visteonAudioDataBuilder;
    /**
     * Fetched once at construction; each inbound branch notifies it after the data builder has
     * stored the update.
     */
    private ITSRAudioReceiver itsrAudioReceiver;
    /**
     * Shared tuner written directly when a source change reports AM or FM radio, alongside the
     * writes made by the tuner data builder.
     */
    private Tuner tuner;

    public VisteonAudioManager() {
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonAudioDataBuilder = new VisteonAudioDataBuilder();
        this.itsrAudioReceiver = GenericModel.getInstance().getItsrAudioReceiver();
        this.tuner = GenericModel.getInstance().getTuner();
    }

    /**
     * @param index - 0 requests usbaudio
     *              - 1 requests bt_audio
     *              - 2 requests usbaudio
     *              - 3 requests ipod
     *              - 4 requests aux
     *              - 5 requests fmradio
     *              - 6 requests amradio
     * @RequestType - Request
     * @tsrCategory - tsr_chg_aud_src_req
     */
    @Override
    public void switchSource(int index) {
        // An index outside 0 to 6 matches no case, so the request goes out with only its category
        // set.
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_chg_aud_src_req");
        switch (index) {
            case 0:
                commandRequest.setRequestedSrc("usbaudio");
                break;
            case 1:
                commandRequest.setRequestedSrc("bt_audio");
                break;
            case 2:
                commandRequest.setRequestedSrc("usbaudio");
                break;
            case 3:
                commandRequest.setRequestedSrc("ipod");
                break;
            case 4:
                commandRequest.setRequestedSrc("aux");
                break;
            case 5:
                commandRequest.setRequestedSrc("fmradio");
                break;
            case 6:
                commandRequest.setRequestedSrc("amradio");
                break;
        }
        Utilities.systemOutPrint("** changeAudScRequest >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * @param index - 0 requests usbaudio
     *              - 1 requests bt_audio
     *              - 2 requests usbaudio
     *              - 3 requests ipod
     *              - 4 requests aux
     *              - 5 requests fmradio
     *              - 6 requests amradio
     * @RequestType - Request
     * @tsrCategory - tsr_chg_aud_src_req
     */
    @Override
    public void switchSourceInCategory(int index, String category) {
        // Builds and sends the same request that switchSource builds for the same index.
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_chg_aud_src_req");
        switch (index) {
            case 0:
                commandRequest.setRequestedSrc("usbaudio");
                break;
            case 1:
                commandRequest.setRequestedSrc("bt_audio");
                break;
            case 2:
                commandRequest.setRequestedSrc("usbaudio");
                break;
            case 3:
                commandRequest.setRequestedSrc("ipod");
                break;
            case 4:
                commandRequest.setRequestedSrc("aux");
                break;
            case 5:
                commandRequest.setRequestedSrc("fmradio");
                break;
            case 6:
                commandRequest.setRequestedSrc("amradio");
                break;
        }
        Utilities.systemOutPrint("** changeAudScRequest >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * @param volume
     * @RequestType - Request
     * @tsrCategory - tsr_setting_audio
     * @cmd - set_media_level
     */
    @Override
    public void changeVolumeLevel(int volume) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_media_level");
        // The level is sent exactly as given, with no offset against a range, unlike the tone and
        // balance settings below.
        cmdWithPayload.setPayloadObject(volume);
        commandRequest.setAudioSettingReq(cmdWithPayload);
        Log.d("** changeVolumeLevel >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * @param state
     * @RequestType - Request
     * @tsrCategory - tsr_setting_audio
     * @cmd - set_mute
     */
    @Override
    public void toggleMuteState(String state) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_mute");
        // The caller supplies the target state string, which is passed through unchanged; nothing
        // here reads the current mute state.
        cmdWithPayload.setPayloadObject(state);
        commandRequest.setAudioSettingReq(cmdWithPayload);
        Log.d("** toggleMuteState >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * @param presetName index into the available audio presets
     * @RequestType - Request
     * @tsrCategory - tsr_setting_audio
     * @cmd - select_audio_preset
     */
    @Override
    public void changeAudioPreset(int presetName) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("select_audio_preset");
        // The trimmed preset name at that index is sent, not the index itself; an index outside
        // the array throws ArrayIndexOutOfBoundsException to the caller, since nothing here
        // catches it.
        String preset = GenericModel.getInstance().getAudio().getAudioPresets()[presetName].trim();
        cmdWithPayload.setPayloadObject(preset);
        commandRequest.setAudioSettingReq(cmdWithPayload);
        Log.d("** changeAudioPreset >>", gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * @param bass
     * @param mid
     * @param treble
     * @param value  - 1 bass, 2 mid, 3 treble
     * @RequestType - Request
     * @tsrCategory - tsr_setting_audio
     * @cmd - set_bass_level / set_mid_level / set_treble_level
     */
    @Override
    public void changeAudioSetting(int bass, int mid, int treble, int value) {
        // Only the level picked by value is sent and the other two arguments are ignored; a value
        // outside 1 to 3 sends nothing.
        switch (value) {
            case 1:
                CommandRequest setBassCmdRequest = new CommandRequest();
                setBassCmdRequest.setTsrCategory("tsr_setting_audio");
                CmdWithPayload setBassCmdWithPayload = new CmdWithPayload();
                setBassCmdWithPayload.setCmd("set_bass_level");
                // Shifts the level by the magnitude of the range minimum: with bassMin -6, a bass
                // of 10 is sent as 4, and a minimum of 6 gives the same result because of
                // Math.abs.
                setBassCmdWithPayload.setPayloadObject(bass
                        - Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getBassMin()));
                setBassCmdRequest.setAudioSettingReq(setBassCmdWithPayload);
                Log.d("** setBassLevel >", gson.toJson(setBassCmdRequest));
                Utilities.sendTPAData(connectnextInterface, gson.toJson(setBassCmdRequest));
                break;
            case 2:
                CommandRequest setMidCmdRequest = new CommandRequest();
                setMidCmdRequest.setTsrCategory("tsr_setting_audio");
                CmdWithPayload setMidCmdWithPayload = new CmdWithPayload();
                setMidCmdWithPayload.setCmd("set_mid_level");
                // Same offset as bass, taken against the mid range minimum.
                setMidCmdWithPayload.setPayloadObject(mid
                        - Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getMidMin()));
                setMidCmdRequest.setAudioSettingReq(setMidCmdWithPayload);
                Log.d("** setMidLevel >", gson.toJson(setMidCmdRequest));
                Utilities.sendTPAData(connectnextInterface, gson.toJson(setMidCmdRequest));
                break;
            case 3:
                CommandRequest setTrebleCmdRequest = new CommandRequest();
                setTrebleCmdRequest.setTsrCategory("tsr_setting_audio");
                CmdWithPayload setTrebleCmdWithPayload = new CmdWithPayload();
                setTrebleCmdWithPayload.setCmd("set_treble_level");
                // Same offset again, taken against the treble range minimum.
                setTrebleCmdWithPayload.setPayloadObject(treble
                        - Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getTrebleMin()));
                setTrebleCmdRequest.setAudioSettingReq(setTrebleCmdWithPayload);
                Log.d("** setTrebleLevel >", gson.toJson(setTrebleCmdRequest));
                Utilities.sendTPAData(connectnextInterface, gson.toJson(setTrebleCmdRequest));
                break;
        }

    }

    /**
     * @param gain - 1 low, 2 mid, 3 high
     * @RequestType - Request
     * @tsrCategory - tsr_media_operation_req
     * @cmd - aux_gain_setting
     */
    @Override
    public void changeAuxGain(int gain) {
        CommandRequest commandRequest = new CommandRequest();
        // This request goes under media operations with aux as the active media, not under the
        // audio settings category the other setters use.
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia("aux");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("aux_gain_setting");
        // A gain outside 1 to 3 sets no payload, but the request is still sent.
        switch (gain) {
            case 1:
                cmdWithPayload.setPayloadObject("low");
                break;
            case 2:
                cmdWithPayload.setPayloadObject("mid");
                break;
            case 3:
                cmdWithPayload.setPayloadObject("high");
                break;
        }
        commandRequest.setMediaOperationReq(cmdWithPayload);
        Utilities.systemOutPrint("** changeAuxGain >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * @param balance
     * @param fader
     */
    @Override
    public void changeBalanceFaderLevel(int balance, int fader) {
        // Both values are offset by the magnitude of their range minimum, as in
        // changeAudioSetting: balance 3 with balanceMin -7 becomes -4.
        int balance_val = balance - Math.abs(GenericModel.getInstance().getAudio().getBalanceFadeRange().getBalanceMin());
        int fader_val = fader - Math.abs(GenericModel.getInstance().getAudio().getBalanceFadeRange().getFadeMin());
        /**
         * @RequestType - Request
         * @tsrCategory - tsr_setting_audio
         * @cmd - set_balance_level
         */
        CommandRequest setBalanceCommandRequest = new CommandRequest();
        setBalanceCommandRequest.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_balance_level");
        cmdWithPayload.setPayloadObject(balance_val);
        setBalanceCommandRequest.setAudioSettingReq(cmdWithPayload);
        Log.d("** changeBalanceLevel >", gson.toJson(setBalanceCommandRequest));
        // The balance request goes out before the fader one is built, and both are sent on every
        // call, whichever value changed.
        Utilities.sendTPAData(connectnextInterface, gson.toJson(setBalanceCommandRequest));
        /**
         * @RequestType - Request
         * @tsrCategory - tsr_setting_audio
         * @cmd - set_fader_level
         */
        CommandRequest setFaderCommandRequest = new CommandRequest();
        setFaderCommandRequest.setTsrCategory("tsr_setting_audio");
        CmdWithPayload setFaderCmdWithPayload = new CmdWithPayload();
        setFaderCmdWithPayload.setCmd("set_fader_level");
        setFaderCmdWithPayload.setPayloadObject(fader_val);
        setFaderCommandRequest.setAudioSettingReq(setFaderCmdWithPayload);
        Log.d("** changeFaderLevel >", gson.toJson(setFaderCommandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(setFaderCommandRequest));
    }

    /**
     * No request is sent and no callback fires from this or the other empty overrides that follow.
     */
    @Override
    public void getInterruptSourceList() {

    }

    @Override
    public void getSourceList() {

    }

    @Override
    public void getAndroidAutoStatus() {

    }

    @Override
    public void getAudioConfiguration() {

    }

    @Override
    public void getVRStatus() {

    }

    @Override
    public void getCallStatus() {

    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void getVolumeLevel() {
    }

    @Override
    public void getAuxGain() {
    }

    /**
     * Handles one inbound JSON notification; any exception, including an unknown category or a
     * missing field, is printed and the rest of the message is dropped.
     */
    @Override
    public void onReceivedTPAData(String data) {
        try {
            Log.w("VisteonAudioManager",data);
            BaseModel baseModel = gson.fromJson(data, BaseModel.class);
            // The category can arrive under either of two field names; it is upper-cased with
            // Locale.ROOT so the result does not depend on the device locale, and a value with no
            // TSRCategoryNotify constant makes valueOf throw.
            TSRCategoryNotify tsrCategoryNotify = TSRCategoryNotify.valueOf(baseModel.getTsrCategory() != null ?
                    baseModel.getTsrCategory().toUpperCase(Locale.ROOT).trim() : baseModel.getTsrcategory().toUpperCase(Locale.ROOT).trim());
            // Parsing the text a second time as a JSONObject lets nested sections be checked with
            // has and pulled out by name.
            JSONObject jsonObject = new JSONObject(data);

            // Here the feature availability is only logged; the tuner is updated from it in the
            // source-change branch below.
            if (jsonObject.has("cur_actv_src_feature_availability")){
                CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_feature_availability").toString(),CurActvSrcFeatureAvailability.class);
                Log.w("VisteonAudioManager","Freq: "+curActvSrcFeatureAvailability.getCurFrequency());
            }

            if (tsrCategoryNotify == TSRCategoryNotify.TSR_SETTING_AUDIO_NOTIFY) {
                if (jsonObject.has("cur_audiosetting_hmi_state")) {
                    CurAudiosettingHmiState curAudiosettingHmiState = gson.fromJson(jsonObject.getJSONObject("cur_audiosetting_hmi_state").toString(), CurAudiosettingHmiState.class);
                    // Each case loads the builder before calling the receiver, so the builder has
                    // already stored the new values when the callback runs; a null state throws
                    // from the string switch and is caught.
                    switch (curAudiosettingHmiState.getCurState()) {
                        case "all":
                            visteonAudioDataBuilder.loadAudioGetPropertiesResponse(curAudiosettingHmiState);
                            itsrAudioReceiver.onAudioGetPropertiesResponse();
                            break;
                        case "media_level":
                            visteonAudioDataBuilder.loadVolumeUpdate(curAudiosettingHmiState);
                            itsrAudioReceiver.onVolumeUpdate();
                            break;
                        case "audio_preset":
                            visteonAudioDataBuilder.loadAudioPresetUpdate(curAudiosettingHmiState);
                            itsrAudioReceiver.onAudioPresetUpdate();
                            break;
                        case "mute_unmute":
                            visteonAudioDataBuilder.loadMuteStateUpdate(curAudiosettingHmiState);
                            itsrAudioReceiver.onMuteStateUpdate();
                            break;
                        case "bass_level":
                            // 1, 2 and 3 select bass, mid and treble, the same numbering that
                            // changeAudioSetting uses for value.
                            visteonAudioDataBuilder.loadToneSettingsUpdate(curAudiosettingHmiState,1);
                            itsrAudioReceiver.onToneSettingsUpdate();
                            break;
                        case "mid_level":
                            visteonAudioDataBuilder.loadToneSettingsUpdate(curAudiosettingHmiState,2);
                            itsrAudioReceiver.onToneSettingsUpdate();
                            break;
                        case "treble_level":
                            visteonAudioDataBuilder.loadToneSettingsUpdate(curAudiosettingHmiState,3);
                            itsrAudioReceiver.onToneSettingsUpdate();
                            break;
                        case "balance_level":
                            // 1 selects balance and 2 selects fader.
                            visteonAudioDataBuilder.loadFaderBalanceUpdate(curAudiosettingHmiState,1);
                            itsrAudioReceiver.onFaderBalanceUpdate();
                            break;
                        case "fader_level":
                            visteonAudioDataBuilder.loadFaderBalanceUpdate(curAudiosettingHmiState,2);
                            itsrAudioReceiver.onFaderBalanceUpdate();
                            break;
                        default:
                            break;
                    }
                }
            } else if (tsrCategoryNotify == TSRCategoryNotify.TSR_CHG_AUD_SRC) {
                // Deactivation is signalled for every source-change notification, before it is
                // known whether activation succeeded; onSourceActivated follows only when the
                // builder returns true.
                itsrAudioReceiver.onSourceDeactivated();
                if(visteonAudioDataBuilder.loadSourceActivated(data)){
                    itsrAudioReceiver.onSourceActivated();
                }
                String source = null;
                // cur_actv_src wins when both fields are present; if neither is, the equals call
                // below throws after the deactivation callback has already fired.
                source = baseModel.getCurActvSrc() != null?baseModel.getCurActvSrc():baseModel.getCurActvMedia();
                if (source.equals("aux")){
                    // Aux gain is refreshed from cur_actv_src_hmi_state every time the source
                    // changes to aux.
                    visteonAudioDataBuilder.loadAuxGainUpdate(jsonObject.getJSONObject("cur_actv_src_hmi_state").toString());
                    itsrAudioReceiver.OnAuxGainUpdate();
                }
                // AM is stored as received; FM drops its extra trailing digit, as on the other FM
                // paths. A missing cur_actv_src_feature_availability throws before the tuner is
                // touched.
                if (source.equals("amradio")){
                    CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_feature_availability").toString(),CurActvSrcFeatureAvailability.class);
                    tuner.setFq(curActvSrcFeatureAvailability.getCurFrequency()+"");
                    tuner.setStationName(curActvSrcFeatureAvailability.getCur_stationname());
                }else if (source.equals("fmradio")){
                    CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_feature_availability").toString(),CurActvSrcFeatureAvailability.class);
                    tuner.setFq(curActvSrcFeatureAvailability.getCurFrequency() / 10 + "");
                    tuner.setStationName(curActvSrcFeatureAvailability.getCur_stationname());
                }
            } else if (tsrCategoryNotify == TSRCategoryNotify.TSR_AVBL_MEDIA_CHANGE_NOTIFY){
                if (jsonObject.has("available_media")){
                    // "umass" stands for the whole group of mass-storage based sources
                    String mediaModels = jsonObject.getString("available_media");
                    jsonObject.remove("available_media");
                    // replaceFirst expands only the first occurrence, so "umass, aux" becomes
                    // "bt_audio, usbaudio, usbvideo, ipod, aux".
                    jsonObject.put("available_media",mediaModels.replaceFirst("umass","bt_audio, usbaudio, usbvideo, ipod"));
                }
                // Removal is checked before addition on the same rewritten JSON, so one message
                // can fire both onSourceRemoved and onSourceAdded, in that order.
                if (visteonAudioDataBuilder.checkIsMediaRemovedAndLoadData(jsonObject.toString())){
                    itsrAudioReceiver.onSourceRemoved();
                }
                if (visteonAudioDataBuilder.checkIsMediaAddedAndLoadData(jsonObject.toString())){
                    itsrAudioReceiver.onSourceAdded();
                }
            }else if (tsrCategoryNotify == TSRCategoryNotify.TSR_MEDIA_OPERATION){
                // Every media-operation notification is treated as an aux gain update; without
                // cur_actv_src_hmi_state, getJSONObject throws and no callback fires.
                visteonAudioDataBuilder.loadAuxGainUpdate(jsonObject.getJSONObject("cur_actv_src_hmi_state").toString());
                itsrAudioReceiver.OnAuxGainUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
