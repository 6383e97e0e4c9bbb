/*
 * Declares one subscription method taking an ICCMNotifier, plus six setters and four getters.
 * Every method returns an int, so the getters hand back no settings directly. setCCMAirReCir and
 * setCCMAirConditioner take no argument.
 */
package com.quavorio.tsr.interfaces;

public interface ICCMService {
	
	public int subscribeForClimateCallbacks(ICCMNotifier mListener);

	public int setCCMTemp(double sideDriver);

	public int setCCMFanSpeed(int speed);
	
	public int setCCMAirFlowDist(int distribution);	
	
	public int setCCMAirReCir();	
	
	public int setCCMAutoMode(int AutoMode);	
	
	public int setCCMAirConditioner();	
	
	public int getCCMModeSettings();

	public int getCCMState();

	public int getCCMEnvSettings();

	public int getCCMConfiguration();
}
