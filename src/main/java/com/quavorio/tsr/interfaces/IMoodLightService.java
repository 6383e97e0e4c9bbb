package com.quavorio.tsr.interfaces;

/**
 * Mood light requests. Each returns an int, and results reach the IMoodLightNotifier passed in at
 * subscription.
 */
public interface IMoodLightService {

	public int subscribeForMoodlightCallbacks(IMoodLightNotifier mListener);

	public int getMoodLightState();

	public int getMLParkLampState();

	public int getMLActiveAreaList();

	public int getMLActiveMode();

	public int getMLActiveColor();

	public int getMLActiveIllumLevel();

	public int setMLActiveArea(int area, int value);

	public int setMLActiveMode(int mode);

	public int setMLActiveColor(int color);

	public int setMLActiveIllumLevel(int level);
}
