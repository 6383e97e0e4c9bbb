package com.quavorio.tsr.interfaces;

/**
 * Tuner listener. Every payload is one JSON string.
 */
public interface ITunerNotifier {

	public void onGetTunerFreqAndPresetsResponse(String response);

	public void onStationTuned(String response);

	public void onTunerPresetListUpdate(String response);

	public void onSeekStatusUpdate(String response);

	public void onTunerStorePresetUpdate(String response);
}
