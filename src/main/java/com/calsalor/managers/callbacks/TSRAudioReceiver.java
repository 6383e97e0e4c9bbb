/*
 * Turns each audio callback into an AudioInfoEvent posted on the default EventBus and tagged with
 * an AudioCallback code, so subscribers take one event type and switch on the code. Only source
 * activation inspects state: it reads the active audio from GenericModel and, for category "T",
 * may also post a TunerBandChangedEvent. Several update callbacks reuse the code of the matching
 * get-status response, so subscribers handle both through one case.
 */
package com.calsalor.managers.callbacks;

import android.util.Log;

import com.calsalor.common.enums.AudioCallback;
import com.calsalor.common.enums.CurrentActSrc;
import com.calsalor.managers.eventbus.AudioInfoEvent;
import com.calsalor.managers.eventbus.TunerBandChangedEvent;
import com.calsalor.managers.genericmodel.GenericModel;

import org.greenrobot.eventbus.EventBus;

/**.
 * This class provides the Audio responses from the head unit
 *
 */
public class TSRAudioReceiver implements ITSRAudioReceiver {

    @Override
    public void onVolumeUpdate() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_VOLUME_UPDATE));
    }

    @Override
    public void onSourceActivated() {

        // For category "T" the activation event is posted first and the band event second. For
        // example, type "tuner_FM" posts ON_SOURCE_ACTIVATED and then FMRADIO, while any other "T"
        // type posts only the activation event.
        if (GenericModel.getInstance().getAudio().getSourceCategory().equals("T")) {
            EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_ACTIVATED));
            // Logs the type before it is compared, so the log shows which band branch will be
            // taken.
            Log.d("TUNER TYPE", GenericModel.getInstance().getAudio().getType());
            if (GenericModel.getInstance().getAudio().getType().equals("tuner_AM")) {
                EventBus.getDefault().post(new TunerBandChangedEvent(CurrentActSrc.AMRADIO));

            } else if (GenericModel.getInstance().getAudio().getType().equals("tuner_FM")) {
                EventBus.getDefault().post(new TunerBandChangedEvent(CurrentActSrc.FMRADIO));
            }

        }else {
            // Sources outside category "T" get the same activation event but never a band event.
            EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_ACTIVATED));
        }
    }

    @Override
    public void onSourceDeactivated() {

    }

    @Override
    public void onMuteStateUpdate() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_MUTE_STATE_UPDATE));
    }

    @Override
    public void onAudioGetPropertiesResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUDIO_GET_PROPERTIES_RESPONSE));
    }

    @Override
    public void onGetSourceListResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_SOURCE_LIST_RESPONSE));
    }

    @Override
    public void OnAuxGainUpdate() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUX_GAIN_UPDATE));
    }

    @Override
    public void onGetAuxGainResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUX_GAIN_RESPONSE));
    }

    @Override
    public void onToneSettingsUpdate() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_TONE_SETTINGS_UPDATE));
    }

    @Override
    public void onAudioPresetUpdate() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUDIO_PRESET_UPDATE));
    }

    @Override
    public void onFaderBalanceUpdate() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_FADER_BALANCE_UPDATE));
    }

    @Override
    public void onSourceAdded() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_ADDED));
    }

    @Override
    public void onSourceRemoved() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_REMOVED));
    }

    @Override
    public void onGetInterruptSourceListResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_INTERRUPT_SOURCE_LIST_RESPONSE));
    }

    @Override
    public void onGetAndroidAutoStatusResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE));
    }

    @Override
    public void onGetCallStatusResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_CALL_STATUS_RESPONSE));
    }

    @Override
    public void onGetVoiceRecognitionStatusResponse() {
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_VR_STATUS_RESPONSE));
    }

    @Override
    public void onAndroidAutoUpdate() {
        // Posts the same code as onGetAndroidAutoStatusResponse, so subscribers cannot tell a
        // pushed update from a requested status.
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE));
    }

    @Override
    public void onCallStateUpdate() {
        // Shares its code with onGetCallStatusResponse in the same way, so call-state updates and
        // call-status responses look identical to subscribers.
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_CALL_STATUS_RESPONSE));
    }

    @Override
    public void onVoiceRecognitionStateUpdate() {
        // Unlike the Android Auto and call cases, voice-recognition updates get their own code,
        // distinct from the ON_GET_VR_STATUS_RESPONSE posted by the status response.
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_VOICE_RECOGNITION_STATE_UPDATE));
    }
}
