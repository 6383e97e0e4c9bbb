/*
 * Entry point for JSON strings from the SDK. Each message is logged and parsed once to read its
 * tsr type. Type 1 is posted as a head-unit acknowledgement event, and type 2 is routed by
 * category to one of the injected managers. Routing takes two steps: handleNotifyResponses maps
 * the category name onto TSRCategoryNotify, and for media and now-playing categories
 * handleMediaOperationNotify then picks a manager by the active source. Most categories are
 * forwarded only after GenericModel records that the init notify arrived. Init, picture viewer,
 * mood light, ambient light, setting change and state change messages pass through
 * unconditionally. Managers get the raw JSON string and parse it themselves.
 */
package com.calsalor.visteon.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.IGTPADataReceiver;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.CurrentActSrc;
import com.calsalor.common.enums.TSRCategoryNotify;
import com.calsalor.managers.callbacks.ITSRAudioReceiver;
import com.calsalor.managers.callbacks.ITSRConnectionReceiver;
import com.calsalor.managers.callbacks.ITSRTunerReceiver;
import com.calsalor.managers.eventbus.HUAckReceivedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.managers.interfaces.ITSRConnection;
import com.calsalor.managers.interfaces.ITSRMedia;
import com.calsalor.managers.interfaces.ITSRMoodLight;
import com.calsalor.managers.interfaces.ITSRTuner;
import com.calsalor.models.visteon.response.BaseModel;
import com.calsalor.models.visteon.response.HUAck;
import com.calsalor.visteon.databuilders.VisteonTunerDataBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class GenericDataReceiverVisteon implements IGTPADataReceiver {
    private ITSRConnectionReceiver connectionReceiver;
    private ITSRTunerReceiver itsrTunerReceiver;
    private VisteonTunerDataBuilder visteonTunerDataBuilder;
    /**
     * One Gson instance is reused for every parse in this class.
     */
    private Gson gson = new Gson();
    private ITSRConnection connectionManager;
    private ITSRTuner tunerManager;
    private ITSRAudio audioManager;
    private ITSRMedia mediaManager;
    private ITSRCCM ccmManager;
    private ITSRMoodLight moodLightManager;
    public ITSRAudioReceiver audioReceiver;

    /**
     * The managers are stored as given with no null checks. A null manager only fails when a
     * message for it arrives, and the catch in onReceivedTPAData absorbs that failure.
     */
    public GenericDataReceiverVisteon(ITSRConnection connectionManager, ITSRTuner tunerManager,
                                      ITSRAudio audioManager, ITSRMedia mediaManager, ITSRCCM ccmManager, ITSRMoodLight moodLightManager) {
        this.connectionManager = connectionManager;
        this.tunerManager = tunerManager;
        this.audioManager = audioManager;
        this.mediaManager = mediaManager;
        this.ccmManager = ccmManager;
        this.moodLightManager = moodLightManager;

    }


    @Override
    public void onReceivedTPAData(String data) {
        Log.w("onReceivedTPAData : ",String.valueOf(data));
        Utilities.appendLog(data, false);
        // Any exception from parsing or routing, such as an unknown category or source name or a
        // missing field, is caught here and only printed. One bad message does not stop later
        // ones.
        try {

            // Parsed as BaseModel only to read the type. Gson returns null for empty input, hence
            // the null check.
            BaseModel tsrRoot = gson.fromJson(data, BaseModel.class);
            if (tsrRoot != null) {
                int tsrType = tsrRoot.getTsrType();
                Log.w("tsrType : ",String.valueOf(tsrType));
                // Type 1 is an acknowledgement and type 2 a notify; any other value is dropped.
                switch (tsrType) {
                    case 1:

                        HUAck huAck = gson.fromJson(data, HUAck.class);
                        EventBus.getDefault().post(new HUAckReceivedEvent(huAck));
                        break;
                    case 2:

                        handleNotifyResponses(data);
                        break;

                    default:
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is parsed again instead of reusing tsrRoot. Its category is uppercased and
     * trimmed, so " tsr_init" still maps to TSR_INIT.
     */
    private void handleNotifyResponses(String data) {
        BaseModel baseModel = gson.fromJson(data, BaseModel.class);
        String tsrCategoryRaw;
        TSRCategoryNotify tsrCategory;
        // The category may come from either of two BaseModel getters, getTsrCategory or
        // getTsrcategory. If the first is null, the second is used unchecked, so a message with
        // neither throws NullPointerException into the caller's catch.
        if (baseModel.getTsrCategory() != null)
            tsrCategoryRaw = baseModel.getTsrCategory().toUpperCase(Locale.ROOT).trim();
        else
            tsrCategoryRaw = baseModel.getTsrcategory().toUpperCase(Locale.ROOT).trim();

        // valueOf throws IllegalArgumentException for a name outside TSRCategoryNotify, so such a
        // message is routed nowhere.
        tsrCategory = TSRCategoryNotify.valueOf(tsrCategoryRaw);
        Log.d("TSR-CATEGORY", tsrCategoryRaw + "");
        Log.d("TSR-ENUM", tsrCategory + "");
        String currentSraw = "";
        // There is no default case, so enum values not listed here are ignored.
        switch (tsrCategory) {
            case TSR_INIT:
                connectionManager.onReceivedTPAData(data);
                break;
            case TSR_MEDIA_OPERATION:

                // the active source may arrive as cur_actv_src or cur_actv_media
                if (baseModel.getCurActvSrc() != null) {
                    currentSraw = baseModel.getCurActvSrc().toUpperCase(Locale.ROOT);
                } else {
                    currentSraw = baseModel.getCurActvMedia().toUpperCase(Locale.ROOT);
                }

                // Before the init notify, media operation messages are dropped, not queued.
                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                    handleMediaOperationNotify(currentSraw, data);

                break;
            case TSR_NOWPLAYING_HU_NOTIFY:
            case TSR_NOWPLAYING_NOTIFY:
                // Here the source is read only from cur_actv_src, with no fallback to
                // cur_actv_media.
                currentSraw = baseModel.getCurActvSrc().toUpperCase(Locale.ROOT);
                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                    handleMediaOperationNotify(currentSraw, data);

                break;
            case TSR_PICTUREVIEWER_NOTIFY:
                mediaManager.onReceivedTPAData(data);
                break;
            case TSR_SETTING_AUDIO_NOTIFY:
                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                    audioManager.onReceivedTPAData(data);//audio settings changes
                break;
            case TSR_CONTROL_CCM_NOTIFY:
            {
                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                    ccmManager.onReceivedTPAData(data);

            }
            break;
            case TSR_CHG_AUD_SRC:

                // The audio manager always gets the message first. The source is then compared
                // without uppercasing, so only the exact lowercase radio names go to the tuner
                // manager; "usbaudio" or "FMRADIO" go to the media manager.
                if (GenericModel.getInstance().isInitNotifyRecieved()) {
                    audioManager.onReceivedTPAData(data);
                    if (baseModel.getCurActvSrc() != null) {
                        currentSraw = baseModel.getCurActvSrc();
                    } else {
                        currentSraw = baseModel.getCurActvMedia();
                    }
                    if (currentSraw.equals("fmradio") || currentSraw.equals("amradio") || currentSraw.equals("drmradio"))
                        tunerManager.onReceivedTPAData(data);
                    else
                        mediaManager.onReceivedTPAData(data);

                }


                break;
            case TSR_MEDIABROWSE_RESP:

                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                {
                    mediaManager.onReceivedTPAData(data);//data sent for mediBroweListData
                }
                break;
            case TSR_MEDIABROWSE_NOTIFY:

                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                {
                    mediaManager.onReceivedTPAData(data);//data sent for mediBroweListData
                }
                break;
            case TSR_MOODLIGHT_SETTING_NOTIFY:
                moodLightManager.onReceivedTPAData(data);//data sent for chnaging mood light colour
                break;
            case TSR_AMBIENTLIGHT_SETTING_NOTIFY:
                moodLightManager.onReceivedTPAData(data);//data sent for chnaging ambient light colour
                break;
            case TSR_AVBL_MEDIA_CHANGE_NOTIFY:
                if (GenericModel.getInstance().isInitNotifyRecieved())//if initnotify recieved then only send
                    audioManager.onReceivedTPAData(data);
                break;
            case TSR_AVBL_SETTING_CHANGE_NOTIFY:
                connectionManager.onReceivedTPAData(data);
                break;
            case TSR_STATE_CHANGE_NOTIFY:
                connectionManager.onReceivedTPAData(data);
                break;
        }
    }


    @Override
    public void onReceivedBulkTPAData(String tsrType, String payloadType, String metaData, byte[] byteArray) {
        // Only the byte array reaches the media manager; the type, payload type and metadata
        // strings are not forwarded.
        mediaManager.onReceivedTPABulkData(byteArray);//bulkdata

    }

    @Override
    public void onReceivedBulkDataTransferStatus(String id, int status, String operation) {
        Log.w("BulkDataTransferStatus", id + " S1:" + operation + " i:" + String.valueOf(status));
    }


    /**
     * Expects an uppercased source name. AM and FM go to the tuner manager, AUX goes to audio, and
     * USB audio, BT audio, iPod and USB video go to media; any other CurrentActSrc value is
     * ignored.
     */
    public void handleMediaOperationNotify(String currentS, String data) {

        // valueOf throws IllegalArgumentException for a name outside CurrentActSrc. When reached
        // from onReceivedTPAData, that method's catch absorbs it.
        CurrentActSrc src = CurrentActSrc.valueOf(currentS);
        switch (src) {
            case AMRADIO:
                tunerManager.onReceivedTPAData(data);
                break;

            case FMRADIO:
                tunerManager.onReceivedTPAData(data);
                break;

            case USBAUDIO:
                mediaManager.onReceivedTPAData(data);
                break;

            case BT_AUDIO:
                mediaManager.onReceivedTPAData(data);
                break;
            case AUX:
                audioManager.onReceivedTPAData(data);
                break;
            case IPOD:
                mediaManager.onReceivedTPAData(data);
                break;
            case USBVIDEO:
                mediaManager.onReceivedTPAData(data);
                break;

        }
    }
}
