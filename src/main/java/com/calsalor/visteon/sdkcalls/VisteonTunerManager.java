/*
 * Sends radio tuner commands to the head unit and passes its source-state notifies on to the tuner
 * receiver. Each command follows one pattern: a fresh CommandRequest in category
 * tsr_media_operation_req, tagged with the caller's media type, holding a CmdWithPayload with the
 * command and its payload, serialised with Gson and sent through Utilities.sendTPAData. The
 * ConnectNextInterface comes from GenericModel and can be replaced later with
 * setConnectnextInterface. Incoming text reaches onReceivedTPAData, which reads cur_state from
 * cur_actv_src_hmi_state, has VisteonTunerDataBuilder load the raw message, and only then fires
 * ITSRTunerReceiver callbacks.
 */
package com.calsalor.visteon.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.Utilities;
import com.calsalor.managers.callbacks.ITSRTunerReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRTuner;
import com.calsalor.models.visteon.request.CmdWithPayload;
import com.calsalor.models.visteon.request.CommandRequest;
import com.calsalor.models.visteon.request.PayloadObject;
import com.calsalor.models.visteon.response.media.MediaOperationNotify;
import com.calsalor.visteon.databuilders.VisteonTunerDataBuilder;

import org.json.JSONObject;

public class VisteonTunerManager implements ITSRTuner {

    /**
     * Not final, because setConnectnextInterface can swap it; each command reads the field at send
     * time.
     */
    private ConnectNextInterface connectnextInterface;
    private Gson gson;
    private VisteonTunerDataBuilder visteonTunerDataBuilder;
    /**
     * Set once from GenericModel; every callback in onReceivedTPAData goes to this receiver.
     */
    private ITSRTunerReceiver itsrTunerReceiver;

    public VisteonTunerManager() {
        connectnextInterface = GenericModel.getInstance()
                .getConnectNextInterface();
        gson = new Gson();
        visteonTunerDataBuilder = new VisteonTunerDataBuilder();
        itsrTunerReceiver = GenericModel.getInstance().getItsrTunerReceiver();
    }

    @Override
    public void subscribe(ITSRTunerReceiver receiver) {

    }

    /**
     * Uses the same autostore command as cancelAutoStore; only the payload, start here and cancel
     * there, tells the head unit which action is meant. This method logs through Log.d, while the
     * others use Utilities.systemOutPrint.
     */
    @Override
    public void startAutoStore(String mediaType) {
        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("autostore");
        cmd.setPayloadObject("start");
        comReq.setMediaOperationReq(cmd);
        Log.d("startAutoStore >>", gson.toJson(comReq));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(comReq));

    }

    @Override
    public void cancelAutoStore(String mediaType) {
        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("autostore");
        cmd.setPayloadObject("cancel");
        comReq.setMediaOperationReq(cmd);
        Utilities.systemOutPrint("** cancelAutoStore >>"
                + gson.toJson(comReq));
        Utilities
                .sendTPAData(connectnextInterface, gson.toJson(comReq));
    }

    @Override
    public int getTunerFreqAndPresets(int i) {
        return 0;
    }

    /**
     * Direction codes are 0 up, 1 down and 2 cancel, so code 2 builds the same request as
     * cancelAutoSeek. Example: dir 1 with mediaType fmradio sends autoseek with payload down. Any
     * other code sets no payload.
     */
    @Override
    public void startAutoSeek(int dir, String mediaType) {

        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("autoseek");
        if (dir == 0) {
            cmd.setPayloadObject("up");
        } else if (dir == 1) {
            cmd.setPayloadObject("down");
        } else if (dir == 2) {
            cmd.setPayloadObject("cancel");
        }
        comReq.setMediaOperationReq(cmd);
        Utilities.systemOutPrint("** startAutoSeek >>"
                + gson.toJson(comReq));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(comReq));

    }

    @Override
    public void cancelAutoSeek(String mediaType) {
        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("autoseek");
        cmd.setPayloadObject("cancel");
        comReq.setMediaOperationReq(cmd);
        Utilities.systemOutPrint("** cancelAutoSeek >>"
                + gson.toJson(comReq));
        Utilities
                .sendTPAData(connectnextInterface, gson.toJson(comReq));

    }

    /**
     * mediaType must be non-null, because equals is called on it. Example: freq 9350 with fmradio
     * is sent as the string 93500; with any other media type it is sent as 9350.
     */
    @Override
    public void manualTuneAt(int freq, String mediaType) {
        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("play_freq");
        PayloadObject payloadObject = new PayloadObject();
        // FM frequencies are sent with an extra trailing digit
        if (mediaType.equals("fmradio")) {
            payloadObject.setFrequency("" + freq + "0");
        } else {
            payloadObject.setFrequency("" + freq);
        }
        cmd.setPayloadObject(payloadObject);
        comReq.setMediaOperationReq(cmd);
        Utilities.systemOutPrint("** manualTuneAt >>"
                + gson.toJson(comReq));
        Utilities
                .sendTPAData(connectnextInterface, gson.toJson(comReq));
    }

    /**
     * The frequency arrives as a string but gets the same FM trailing zero as manualTuneAt, so
     * callers pass it without that zero. Example: preset 3, freq 9350, fmradio gives presetId 3
     * and frequency 93500.
     */
    @Override
    public void storeTunerPreset(int preSetNo, String freq, String mediaType) {
        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("store_preset");
        PayloadObject payloadObject = new PayloadObject();
        if (mediaType.equals("fmradio")) {
            payloadObject.setFrequency(freq + "0");
        } else {
            payloadObject.setFrequency(freq);
        }
        payloadObject.setPresetId("" + preSetNo);
        cmd.setPayloadObject(payloadObject);
        comReq.setMediaOperationReq(cmd);
        Utilities.systemOutPrint("** storeTunerPreset >>"
                + gson.toJson(comReq));
        Utilities
                .sendTPAData(connectnextInterface, gson.toJson(comReq));

    }

    /**
     * Builds the same payload as storeTunerPreset, under select_preset. The int returned is the
     * constant 0 and carries nothing from the head unit.
     */
    @Override
    public int selectTunerPreset(int preSetNo, String freq, String mediaType) {
        CommandRequest comReq;
        CmdWithPayload cmd;
        comReq = new CommandRequest();
        comReq.setTsrCategory("tsr_media_operation_req");
        comReq.setCurActvMedia(mediaType);
        cmd = new CmdWithPayload();
        cmd.setCmd("select_preset");
        PayloadObject payloadObject = new PayloadObject();
        if (mediaType.equals("fmradio")) {
            payloadObject.setFrequency(freq + "0");
        } else {
            payloadObject.setFrequency(freq);
        }
        payloadObject.setPresetId("" + preSetNo);
        cmd.setPayloadObject(payloadObject);
        comReq.setMediaOperationReq(cmd);
        Utilities.systemOutPrint("** selectTunerPreset >>"
                + gson.toJson(comReq));
        Utilities
                .sendTPAData(connectnextInterface, gson.toJson(comReq));


        return 0;
    }

    /**
     * The new interface is used by every command sent after this call; commands already sent are
     * not affected.
     */
    public void setConnectnextInterface(ConnectNextInterface connectnextInterface) {
        this.connectnextInterface = connectnextInterface;
    }

    /**
     * The builders receive the whole raw message rather than the nested state, so each one reads
     * its own fields from the full notify. Every exception is caught and printed, including a null
     * cur_state in the switch or a failing callback, so none reaches the caller.
     */
    @Override
    public void onReceivedTPAData(String data) {
        // This local Gson shadows the field of the same name, so only this method uses it.
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Messages without cur_actv_src_hmi_state are ignored.
            if (jsonObject.has("cur_actv_src_hmi_state")) {
                MediaOperationNotify mediaOperationNotify = gson
                        .fromJson(
                                jsonObject
                                        .getJSONObject(
                                                "cur_actv_src_hmi_state")
                                        .toString(),
                                MediaOperationNotify.class);
                switch (mediaOperationNotify.getCurState()) {
                    case "Idle":
                        visteonTunerDataBuilder.loadIdleState(data);
                        // falls through to refresh the station and presets like "all"
                    case "all":
                        visteonTunerDataBuilder.loadStationTuned(data);
                        itsrTunerReceiver.onStationTuned();
                        // The preset list callback fires only when the builder returns true, so
                        // listeners are not told of a list update the builder did not report.
                        if (visteonTunerDataBuilder.loadTunerPresetListUpdate(data)) {
                            itsrTunerReceiver.onTunerPresetListUpdate();
                        }
                        break;
                    case "tuner_update":
                        visteonTunerDataBuilder.loadStationTuned(data);
                        itsrTunerReceiver.onStationTuned();
                        break;
                    // Handled like all, but without the idle load.
                    case "autostore_end":
                        visteonTunerDataBuilder.loadStationTuned(data);
                        itsrTunerReceiver.onStationTuned();
                        if (visteonTunerDataBuilder.loadTunerPresetListUpdate(data)) {
                            itsrTunerReceiver.onTunerPresetListUpdate();
                        }
                        break;
                    case "scanning_play":
                    case "scanning_end":
                        visteonTunerDataBuilder.loadStationTuned(data);
                        itsrTunerReceiver.onStationTuned();
                        break;
                    // Only the store loader runs, yet onStationTuned also fires, after the store
                    // callback.
                    case "preset_update":
                        visteonTunerDataBuilder.loadTunerStorePresetUpdate(data);
                        itsrTunerReceiver.onTunerStorePresetUpdate();
                        itsrTunerReceiver.onStationTuned();
                        break;
                    // Seek progress and store progress share one loader and one callback.
                    case "autoseek_in_progress":
                    case "autostore_in_progress":
                        visteonTunerDataBuilder.loadSeekStatusUpdate(data);
                        itsrTunerReceiver.onSeekStatusUpdate();
                        break;
                    case "autoseek_end":
                        visteonTunerDataBuilder.loadStationTuned(data);
                        itsrTunerReceiver.onStationTuned();
                        break;

                    // Any other state is ignored and no callback fires.
                    default:
                        break;
                }


            }
        } catch (Exception e) {
            // The failure is printed and no callback fires for this message.
            e.printStackTrace();
        }
    }
}
