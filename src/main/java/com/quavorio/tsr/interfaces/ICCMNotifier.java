/*
 * Declares the listener that ICCMService.subscribeForClimateCallbacks accepts: eleven methods,
 * each taking a single String message. Seven are ...Update notifications and four are ...Response
 * replies whose names match the four getters of ICCMService.
 */
package com.quavorio.tsr.interfaces;

public interface ICCMNotifier {
	
	public void onCCMFanSpeedUpdate(String msg);

	public void onCCMAirFlowDistUpdate(String msg);

	public void onCCMAirReCirUpdate(String msg);

	public void onCCMAutoModeUpdate(String msg);

	public void onCCMAirConditionerUpdate(String msg);

	public void onCCMTempUpdate(String msg);
	
	public void onCCMControlPanelStateUpdate(String msg);

	public void onCCMGetModeSettingsResponse(String msg);
	
	public void onCCMGetConfigurationResponse(String msg);

	public void onCCMGetEnvSettingsResponse(String msg);
	
	public void onCCMGetStateResponse(String msg);	

}
