package com.quavorio.tsr.interfaces;

/**
 * Audio and source requests. Each returns an int, and results reach the IAudioNotifier passed in
 * at subscription.
 */
public interface IAudioService {

	public int subscribeForAudioCallbacks(IAudioNotifier mListener);

	public int setVolume(int volume);

	public int getAudioProperties();

	public int getSourceList();

	public int getInterruptSourceList();

	public int getVolume();

	public int getAuxGain();

	public int getAndroidAutoStatus();

	public int getCallStatus();

	public int getVoiceRecognitionStatus();

	public int requestSwitchSource(int sourceCategory);

	public int requestSwitchSourceInCategory(int source);

	public int setAuxGain(int gain);

	public int toggleMuteState();

	public int setAudioPreset(int input);

	public int setToneSettings(int bass, int middle, int treble);

	public int setFaderBalance(int faderValue, int balanceValue);
}
