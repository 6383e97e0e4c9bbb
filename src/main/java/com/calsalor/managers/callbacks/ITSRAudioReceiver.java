/*
 * Declares the audio callbacks: volume, mute, source lifecycle, tone, fader and balance, aux gain,
 * and call, voice-recognition and Android Auto status. No method carries data, so an
 * implementation must look elsewhere for values, as TSRAudioReceiver does through GenericModel.
 */
package com.calsalor.managers.callbacks;

/**.
 * This interface provides the Audio responses from the head unit
 *
 */
public interface ITSRAudioReceiver {
    void onVolumeUpdate();
    void onSourceActivated();
    void onMuteStateUpdate();
    void onAudioGetPropertiesResponse();
    void onGetSourceListResponse();
    void OnAuxGainUpdate();
    void onGetAuxGainResponse();
    void onToneSettingsUpdate();
    void onAudioPresetUpdate();
    void onFaderBalanceUpdate();
    void onSourceAdded();
    void onSourceRemoved();
    void onSourceDeactivated();
    void onGetAndroidAutoStatusResponse();
    void onAndroidAutoUpdate();
    void onGetCallStatusResponse();
    void onGetVoiceRecognitionStatusResponse();
    void onGetInterruptSourceListResponse();
    void onCallStateUpdate();
    void onVoiceRecognitionStateUpdate();
}
