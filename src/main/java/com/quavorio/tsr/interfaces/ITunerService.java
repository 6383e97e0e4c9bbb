package com.quavorio.tsr.interfaces;

/**
 * Tuner requests. Each returns an int, and results reach the ITunerNotifier passed in at
 * subscription.
 */
public interface ITunerService {

	public int subscribeForTunerCallbacks(ITunerNotifier mListener);

	public int manualSeek(int frequency);

	public int storeTunerPreset(int presetNo);

	public int selectTunerPreset(int presetNo);

	/** band 1 is FM, 2 is AM. */
	public int getTunerFreqAndPresets(int band);

	public int autoStore();

	public int cancelAutoStore();

	/** direction 0 is up, 1 is down. */
	public int autoSeek(int direction);

	public int cancelAutoSeek();
}
