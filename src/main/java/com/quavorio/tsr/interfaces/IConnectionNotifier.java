/*
 * Declares a listener with one boolean connection-status callback and two String power-mode
 * callbacks.
 */
package com.quavorio.tsr.interfaces;

public interface IConnectionNotifier {
	
	public void onConnectionChanged(boolean connStatus);
	
	public void onPowerModeInfoUpdate(String msg);

	public void onGetPowerModeInfoResponse(String msg);
	
}
