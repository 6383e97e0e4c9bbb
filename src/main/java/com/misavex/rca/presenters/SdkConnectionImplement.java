/*
 * Presenter that turns head-unit SDK events from the EventBus into UI state on the activity: the
 * loading spinner, tabs, power-mode screens and the climate, mood light and audio bottom sections.
 * Connection and heartbeat events write the static status flags in TSRApplication. On a Harman
 * connect it subscribes the managers and requests configuration and source lists; on Visteon it
 * initialises and connects. Each SDK request made here, such as interrupt list, Android Auto
 * status, call status, VR status or CCM and mood light state, answers with another event handled
 * in this class, so the handlers form request/response chains that end in handleInterrupt. No
 * handler runs until registerEventBus has been called, and itsrAudio, itsrccm and itsrMoodLight
 * are assigned only on the Harman connect path.
 */
package com.misavex.rca.presenters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.interfaces.SdkConnectionPresenter;
import com.misavex.rca.views.interfaces.TSRActivityView;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.AudioCallback;
import com.calsalor.common.enums.CCMCallback;
import com.calsalor.common.enums.CurrentActSrc;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.common.enums.MediaCallback;
import com.calsalor.common.enums.MoodLightCallback;
import com.calsalor.common.enums.TunerCallback;
import com.calsalor.managers.callbacks.TSRMediaReceiver;
import com.calsalor.managers.callbacks.TSRTunerReceiver;
import com.calsalor.managers.eventbus.AudioInfoEvent;
import com.calsalor.managers.eventbus.CCMInfoEvent;
import com.calsalor.managers.eventbus.ConnectionStateChangedEvent;
import com.calsalor.managers.eventbus.HUAckReceivedEvent;
import com.calsalor.managers.eventbus.MediaInfoEvent;
import com.calsalor.managers.eventbus.MoodLightInfoEvent;
import com.calsalor.managers.eventbus.ReceivedTPAHeartBeatEvent;
import com.calsalor.managers.eventbus.TSRPowerModeEvent;
import com.calsalor.managers.eventbus.TunerBandChangedEvent;
import com.calsalor.managers.eventbus.TunerInfoEvent;
import com.calsalor.managers.eventbus.VisteonInitNotifyReceivedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.managers.interfaces.ITSRConnection;
import com.calsalor.managers.interfaces.ITSRMoodLight;
import com.calsalor.models.harman.interrupt.InterruptData;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.ccm.ClimateControlModel;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.visteon.sdkcalls.VisteonConnectionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SdkConnectionImplement implements SdkConnectionPresenter {
    private TSRActivityView homeActivityView;
    private Context activity;
    private ITSRConnection itsrConnection;
    private ITSRAudio itsrAudio;
    /**
     * Counts delayed configuration retries after a tsr_init nack; nothing in this class resets it,
     * so at most three retries happen over the presenter's lifetime.
     */
    int huNackRetryCount = 0;
    private ITSRMoodLight itsrMoodLight;
    private ITSRCCM itsrccm;
    private Audio audio;
    private ClimateControlModel climateControlModel;
    private MoodLightModel moodLightModel;
    /**
     * Guards the single configuration request made on the first true heartbeat; cleared whenever a
     * heartbeat is lost and on a non-Harman disconnect.
     */
    boolean hasInitNotifyCalled = false;
    /**
     * Set by power mode 1 so the next handleInterrupt shows the media-off screen instead of the
     * call, VR or tab states; handleInterrupt clears it once used.
     */
    private boolean isFromMediaOffEvent = false;
    /**
     * Consecutive missed heartbeats; reset only when a true heartbeat takes the init branch, which
     * happens on the first true beat after any false one.
     */
    int heartBeatfalseCount = 0;
    /**
     * True once a reconnect was attempted after missed heartbeats; while set, further false
     * heartbeats only show loading, and any true heartbeat clears it.
     */
    boolean retried = false;


    /**
     * Caches the shared audio, climate and mood light models; the fields keep these objects even
     * if GenericModel later stores a different one, as it does on a Harman disconnect.
     */
    public SdkConnectionImplement(TSRActivityView vehicleStartedActivityView, Context activity) {
        this.activity = activity;
        this.homeActivityView = vehicleStartedActivityView;
        this.itsrConnection = TSRApplication.getInstance().getItsrConnection();
        audio = GenericModel.getInstance().getAudio();
        climateControlModel = GenericModel.getInstance().getClimate();
        moodLightModel = GenericModel.getInstance().getMoodLightModel();
    }

    /**
     * Re-reads the connection from the application; the connect and heartbeat handlers also
     * re-read it before using it.
     */
    public void initConnectionManager() {
        this.itsrConnection = TSRApplication.getInstance().getItsrConnection();
    }

    @Override
    public void checkConnectionAndUpdateUI() {
        // Loading is hidden only when the static flag is true and a connection exists and reports
        // itself connected; any other combination shows the spinner.
        if (TSRApplication.sdkConnectionStatus && this.itsrConnection != null && this.itsrConnection.isConnected()) {
            homeActivityView.hideLoading();
        } else {
            homeActivityView.showLoading();
        }
    }

    @Override
    public void variant() {

    }

    @Override
    public void connectSdk() {

    }

    @Override
    public void featureDiscovery() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void registerEventBus() {
        // The check avoids registering twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void unRegisterEventBus() {
        // Guarded so teardown can call this even when registration never happened or was already
        // undone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void unSubscribeFromCallbacks() {
        if (itsrConnection != null) {
            itsrConnection.unSubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionStateChanged(ConnectionStateChangedEvent event) {
        // Both flags mirror the connection state, so a disconnect also marks the heartbeat as
        // lost.
        TSRApplication.sdkConnectionStatus = event.status;
        TSRApplication.tpaHeartBeatStatus = event.status;
        Log.d("TSR", "ConnectionStateChangedEvent >> " + event.status + " ::: " + TSRApplication.tpaHeartBeatStatus);
        if (TSRApplication.huVendor == HUVendor.HARMAN) {
            if (event.status) {
                this.itsrConnection = TSRApplication.getInstance().getItsrConnection();
                TSRApplication.getInstance().getAudioManager().subscribe();
                TSRApplication.getInstance().getCCMManager().subscribe();
                TSRApplication.getInstance().getMoodLightManager().subscribe();
                TSRApplication.getInstance().getTunerManager().subscribe(new TSRTunerReceiver());
                TSRApplication.getInstance().getMediaManager().subscribe(new TSRMediaReceiver());
                itsrAudio = TSRApplication.getInstance().getAudioManager();
                itsrccm = TSRApplication.getInstance().getCCMManager();
                itsrMoodLight = TSRApplication.getInstance().getMoodLightManager();
                // The variant check below runs right after this request is sent, so it reads
                // whatever variant GenericModel holds at that moment.
                itsrConnection.getHUConfiguration();
                if (GenericModel.getInstance().getHuVariant() != HUVariant.NOT_SUPPORTED) {
                    TSRApplication.getInstance().getAudioManager().getSourceList();
                    // The response arrives as an AudioInfoEvent and is handled in
                    // onGetInterruptListResponseEvent, which continues the chain.
                    itsrAudio.getInterruptSourceList();
                } else {
                    homeActivityView.handleTSRNotSupported(R.drawable.bt_icon, R.string.hu_not_supported, 0);
                }
            } else {
                GenericModel.getInstance().setAudio(null);
                homeActivityView.showLoading();
            }
        } else {
            if (!event.status) {
                hasInitNotifyCalled = false;
                homeActivityView.showLoading();
            } else if (event.status && TSRApplication.tpaHeartBeatStatus) {
                TSRApplication.getInstance().initVisteon();
                TSRApplication.getInstance().getItsrConnection().connect(TSRApplication.getContext());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedTPAHeartBeatEvent(ReceivedTPAHeartBeatEvent event) {
        // Both flags follow the heartbeat, so a true beat also marks the SDK connection as up.
        TSRApplication.tpaHeartBeatStatus = event.status;
        TSRApplication.sdkConnectionStatus = event.status;
        Log.d("TSR", "onReceivedTPAHeartBeatEvent > " + event.status);

        if (event.status) {
            TSRApplication.sdkConnectionStatus = true;
            retried = false;
            // Runs once per recovery: configuration is requested and the UI refreshed only on the
            // first true heartbeat after a loss.
            if (TSRApplication.tpaHeartBeatStatus && !hasInitNotifyCalled) {
                this.itsrConnection = TSRApplication.getInstance().getItsrConnection();
                hasInitNotifyCalled = true;
                itsrConnection.getHUConfiguration();
                checkConnectionAndUpdateUI();
                heartBeatfalseCount = 0;
            }
            ((VisteonConnectionManager) itsrConnection).sendTPAHeartBeatToHU();
        } else {
            hasInitNotifyCalled = false;
            TSRApplication.sdkConnectionStatus = false;
            // Example: starting from zero, three false heartbeats raise the count to 3; the fourth
            // re-initialises the vendor stack and calls connect, setting retried; later false
            // beats only show loading until a true beat clears retried.
            if (!retried) {
                // Tolerate a few missed heartbeats before re-initialising the connection once
                if (heartBeatfalseCount < 3) {
                    heartBeatfalseCount++;
                } else {
                    retried = true;
                    if (TSRApplication.huVendor == HUVendor.VISTEON) {
                        TSRApplication.getInstance().initVisteon();
                    } else if (TSRApplication.huVendor == HUVendor.HARMAN) {
                        TSRApplication.getInstance().initHarman();
                    }
                    TSRApplication.getInstance().getItsrConnection().connect(TSRApplication.getContext());
                }
            } else {
                homeActivityView.showLoading();
            }
        }
    }

    /**
     * A non-zero status means the head unit rejected a request; tsr_init failures retry
     * configuration, and any other category shows a toast with the message mapped from the status
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHUAckReceivedEvent(HUAckReceivedEvent event) {
        Log.d("TSR", "onHUAckReceivedEvent > " + event.huAck.getStatus());
        if (event.huAck.getStatus() != 0) {
            if (event.huAck.getTsrCategory().contains("tsr_init")) {
                if (huNackRetryCount < 3) {
                    huNackRetryCount++;
                    // The Handler binds to the calling thread's looper, which is the main thread
                    // because the subscription uses ThreadMode.MAIN; each retry fires after 500
                    // ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itsrConnection.getHUConfiguration();
                        }
                    }, 500);
                }
            } else homeActivityView.showToast(Utilities.getErrorMessageFromErrorCode(event.huAck.getStatus()));
        }

    }


    /**
     * On Visteon init, posts the events other subscribers would normally get from SDK responses so
     * their screens fill from the audio model already held in GenericModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisteonInitNotifyReceivedEvent(VisteonInitNotifyReceivedEvent event) {
        Log.d("TSR", "onVisteonInitNotifyReceivedEvent > " + event.message);
        homeActivityView.hideLoading();
        // This class's own AudioInfoEvent handlers receive this too, but each filters on a
        // different callback and ignores it.
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_SOURCE_LIST_RESPONSE));
        // Category "T" selects the tuner path; an AM tuner first switches the band, then
        // frequencies and presets are loaded.
        if (audio.getSourceCategory().equals("T")) {
            if (audio.getType().equals("tuner_AM")) {
                EventBus.getDefault().post(new TunerBandChangedEvent(CurrentActSrc.AMRADIO));
            }
            EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE));
        } else {

            // Media types request media properties and AUX requests its gain; any other type posts
            // nothing further.
            switch (audio.getType()) {
                case "btsa":
                case "usb":
                case "ipod":
                case "sdcard":
                    EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));
                    break;
                case "AUX":
                    EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUX_GAIN_UPDATE));
                    break;
            }
        }
        // Flag is set last, after all follow-up events have been posted.
        GenericModel.getInstance().setInitNotifyRecieved(true);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTSRInterruptEvent(TSRPowerModeEvent event) {

        Log.d("TSR", "onTSRInterruptEvent > " + event.powerMode);

        // Mode 2 and mode 5 disable the climate and mood light sections, mode 3 starts the
        // power-mode request chain, and mode 1 does the same but marks media off first; other
        // modes are ignored.
        switch (event.powerMode) {
            case 3:
            case 5:

                if (event.powerMode == 5) {
                    ((TSRActivity) activity).disableClimateBottomSection();
                    ((TSRActivity) activity).disableMoodLightBottomSection();
                    // This break leaves the switch, so mode 5 never reaches the chain below.
                    break;
                } else {
                    handlePowerModeResponse();
                    homeActivityView.activateTabs();
                }
                break;

            case 1:
                isFromMediaOffEvent = true;
                handlePowerModeResponse();
                homeActivityView.activateTabs();
                break;
            case 2:
                ((TSRActivity) activity).disableClimateBottomSection();
                ((TSRActivity) activity).disableMoodLightBottomSection();
                break;
        }
    }

    /**
     * The two B-level variants request call status and, when asked and the mood light panel is
     * closed, mood light state; every other variant requests Android Auto status, whose response
     * leads on to call status. Nothing happens if itsrAudio is unset.
     */
    private void handleSDKCallsOnVariantCheck(boolean isMoodLightTabfetchRequired) {
        if (GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B)
                || GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
            if (itsrAudio != null) {
                itsrAudio.getCallStatus();
                if (isMoodLightTabfetchRequired && itsrMoodLight != null) {
                    if (!((TSRActivity) activity).isMoodLightOpen)
                        itsrMoodLight.getMoodLightState();
                }
            }
        } else {
            if (itsrAudio != null) {
                itsrAudio.getAndroidAutoStatus();
            }
        }
    }

    /**
     * Chooses the first request by feature support: climate first, then mood light, then vendor,
     * then variant. With climate support, Harman also queries CCM and Android Auto state before
     * updating the UI, while Visteon updates at once. A mood-light-only setup requests mood light
     * state and leaves the UI to onMoodLightStateEvent.
     */
    private void handlePowerModeResponse() {
        if (climateControlModel.isSupport()) {
            if (TSRApplication.huVendor == HUVendor.HARMAN) {
                itsrccm.getCCMState();
                if (itsrAudio != null) {
                    itsrAudio.getAndroidAutoStatus();
                }
                handleInterrupt();
            } else if (TSRApplication.huVendor == HUVendor.VISTEON) {
                handleInterrupt();
            }
        } else if (moodLightModel.getSupport() || moodLightModel.isAmbientSupport()) {
            itsrMoodLight.getMoodLightState();
        } else if (TSRApplication.huVendor == HUVendor.VISTEON) {
            handleInterrupt();
        } else {
            handleSDKCallsOnVariantCheck(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInterruptListResponseEvent(AudioInfoEvent event) {
        // Any interrupt in state "A" shows the park-assist screen and requests CCM state; a
        // missing, empty or unmatched list requests power-mode info instead.
        if (event.audioCallback == AudioCallback.ON_GET_INTERRUPT_SOURCE_LIST_RESPONSE) {
            if (audio != null && audio.getInterruptDataList() != null && !audio.getInterruptDataList().isEmpty()) {
                boolean isReverseTrue = false;
                for (InterruptData data : audio.getInterruptDataList()) {
                    if (data.getState().equals("A")) {
                        isReverseTrue = true;
                        break;
                    }
                }
                if (isReverseTrue) {
                    homeActivityView.handleTSRPowerModeUI(R.drawable.park_assist, R.string.reverse_gear_text, R.drawable.park_assist_text);
                    itsrccm.getCCMState();
                } else {
                    itsrConnection.getPowerModeInfo();
                }
            } else {
                itsrConnection.getPowerModeInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAndroidAutoStateEvent(AudioInfoEvent event) {
        // Active Android Auto just activates tabs; otherwise the chain continues with a call
        // status request.
        if (event.audioCallback == AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE) {
            if (audio.isAndroidAutoState()) {
                homeActivityView.activateTabs();
            } else {
                itsrAudio.getCallStatus();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVRActiveStateEvent(AudioInfoEvent event) {
        // Voice recognition changes re-evaluate the whole interrupt UI.
        if (event.audioCallback == AudioCallback.ON_VOICE_RECOGNITION_STATE_UPDATE) {
            handleInterrupt();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallActiveStateEvent(AudioInfoEvent event) {
        if (event.audioCallback == AudioCallback.ON_GET_CALL_STATUS_RESPONSE) {
            // With no active call, VR status is requested next, and mood light state when
            // supported; an active call goes straight to handleInterrupt, which shows the call
            // screen.
            if (!audio.isCallActive()) {
                itsrAudio.getVRStatus();
                if (moodLightModel.getSupport() || moodLightModel.isAmbientSupport()) {
                    itsrMoodLight.getMoodLightState();
                }
            } else {
                handleInterrupt();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCCMStateEvent(CCMInfoEvent event) {
        if (event.ccmCallback == CCMCallback.ON_CCM_STATE_RESPONSE
                || event.ccmCallback == CCMCallback.ON_CCM_CONTROL_PANEL_STATE_UPDATE) {

            if (TSRApplication.huVendor == HUVendor.HARMAN) {
                // The condition is false only when both the CCM and mood light panels are open;
                // otherwise panel state 1 enables the climate section and any other value disables
                // it.
                if (!((TSRActivity) activity).isCCMOpen || !((TSRActivity) activity).isMoodLightOpen) {
                    if (climateControlModel.getCcmControlPanelState() == 1) {
                        ((TSRActivity) activity).enableClimateBottomSection();
                    } else {
                        ((TSRActivity) activity).disableClimateBottomSection();
                    }
                }
            } else {
                // Non-Harman vendors rebuild the whole interrupt UI instead of only the climate
                // section.
                handleInterrupt();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoodLightStateEvent(MoodLightInfoEvent event) {
        if (event.moodLightCallback == MoodLightCallback.ON_ML_GET_STATE_RESPONSE
                || event.moodLightCallback == MoodLightCallback.ON_ML_PARK_LAMP_STATE_UPDATE
                || event.moodLightCallback == MoodLightCallback.ON_GET_ML_PARK_LAMP_STATE_RESPONSE) {

            // Same open-panel guard as the CCM handler; park lamp state 1 enables the mood light
            // section.
            if (!((TSRActivity) activity).isCCMOpen || !((TSRActivity) activity).isMoodLightOpen) {
                if (moodLightModel.getParkLampState() == 1) {
                    ((TSRActivity) activity).enableMoodLightBottomSection();
                } else {
                    ((TSRActivity) activity).disableMoodLightBottomSection();
                }
            }
        }
    }

    /**
     * Resets each bottom section from its model state unless its panel is open, then picks one
     * screen by priority: media off, active call, active VR, then power modes 2, 3 or 5.
     */
    private void handleInterrupt() {
        if (!((TSRActivity) activity).isCCMOpen) {
            ((TSRActivity) activity).disableClimateBottomSection();
            // Climate follows ccmControlPanelState: 1 enables, anything else leaves it disabled.
            if (climateControlModel.getCcmControlPanelState() == 1) {
                ((TSRActivity) activity).enableClimateBottomSection();
            } else ((TSRActivity) activity).disableClimateBottomSection();
        }
        if (!((TSRActivity) activity).isMoodLightOpen) {
            ((TSRActivity) activity).disableMoodLightBottomSection();
            if (moodLightModel.getMoodLightState() == 1) {
                ((TSRActivity) activity).enableMoodLightBottomSection();
            } else {
                ((TSRActivity) activity).disableMoodLightBottomSection();
            }
        }
        // Example: power mode 1 sets the flag; if handlePowerModeResponse reaches this method, the
        // media-off screen shows and the flag clears; if it took the mood light path instead, the
        // flag waits for a later call.
        if (isFromMediaOffEvent) {
            isFromMediaOffEvent = false;
            homeActivityView.handleTSRPowerModeUI(R.drawable.media_off, R.string.media_off_text, R.drawable.media_disable_text);
        } else if (audio.isCallActive()) {
            homeActivityView.handleTSRPowerModeUI(R.drawable.call_icon, R.string.call_active_text, 0);
            ((TSRActivity) activity).disableAudioBottomSection();
        } else if (audio.isVoiceRecognitionActive()) {
            homeActivityView.handleTSRPowerModeUI(R.drawable.voicerecognition_icon, R.string.voice_rec_active_text, R.drawable.voicerecognitiont_disable);

            ((TSRActivity) activity).disableAudioBottomSection();

        } else if ((GenericModel.getInstance().getVehiclePowerMode() == 3) || (GenericModel.getInstance().getVehiclePowerMode() == 5) || (GenericModel.getInstance().getVehiclePowerMode() == 2)) {
            // In the listed power modes tabs, audio background and a fresh source list are applied
            // only while the mood light panel is closed; other modes change nothing here.
            if (!((TSRActivity) activity).isMoodLightOpen) {
                homeActivityView.activateTabs();
                ((TSRActivity) activity).changeBackGroundEnableAudio();
                TSRApplication.getInstance().getAudioManager().getSourceList();
            }
        }
    }

}
