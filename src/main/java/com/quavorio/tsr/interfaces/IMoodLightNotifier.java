package com.quavorio.tsr.interfaces;

/**
 * Mood light listener. Every payload is one JSON string. Methods named Get...Response answer the
 * matching get call.
 */
public interface IMoodLightNotifier {

	public void onMoodLightGetStateResponse(String msg);

	public void onGetMLParkLampStateResponse(String msg);

	public void onGetMLActiveAreaListResponse(String msg);

	public void onGetMLActiveModeResponse(String msg);

	public void onGetMLActiveColorResponse(String msg);

	public void onGetMLActiveIllumLevelResponse(String msg);

	public void onMLActiveAreaListUpdate(String msg);

	public void onMLActiveModeUpdate(String msg);

	public void onMLActiveColorUpdate(String msg);

	public void onMLActiveIllumLevelUpdate(String msg);

	public void onMLParkLampStateUpdate(String msg);
}
