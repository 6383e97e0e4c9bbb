/*
 * Implemented by the client and handed to IAudioService.subscribeForAudioCallbacks; each method
 * receives the JSON text as it is, so parsing it is up to the implementer.
 */
package com.quavorio.tsr.interfaces;

/**
 * Audio listener. Every payload is one JSON string. Methods ending in Response answer the matching
 * request in IAudioService, and the others report changes.
 */
public interface IAudioNotifier {

	/**
	 * Answers getAudioProperties, the one reply whose name is not formed as onGet plus the rest of
	 * the request name.
	 */
	public void onAudioGetPropertiesResponse(String response);

	public void onGetSourceListResponse(String response);

	public void onGetInterruptSourceListResponse(String response);

	public void onGetVolumeResponse(String response);

	public void onGetAuxGainResponse(String response);

	/**
	 * This answers getAndroidAutoStatus, while onAndroidAutoUpdate reports later changes; call and
	 * voice recognition status follow the same pairing.
	 */
	public void onGetAndroidAutoStatusResponse(String response);

	public void onGetCallStatusResponse(String response);

	public void onGetVoiceRecognitionStatusResponse(String response);

	public void onVolumeUpdate(String response);

	public void onSourceAdded(String response);

	public void onSourceRemoved(String response);

	public void onSourceActivated(String response);

	public void onSourceDeactivated(String response);

	public void onAuxGainUpdate(String response);

	public void onMuteStateUpdate(String response);

	public void onAudioPresetUpdate(String response);

	public void onToneSettingsUpdate(String response);

	public void onFaderBalanceUpdate(String response);

	public void onAndroidAutoUpdate(String response);

	public void onCallStateUpdate(String response);

	public void onVoiceRecognitionStateUpdate(String response);
}
