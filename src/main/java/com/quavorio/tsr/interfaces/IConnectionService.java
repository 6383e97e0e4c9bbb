/*
 * Declares subscription for an IConnectionNotifier, a boolean connection-status query, and int-
 * and String-returning power-mode, configuration and variant queries.
 */
package com.quavorio.tsr.interfaces;

public interface IConnectionService {
	
	public int subscribeForConnectionNotification(IConnectionNotifier mListener);
	public boolean getConnectionStatus();

	public int getPowerModeInfo();
	
	public String getHUConfiguration(int configID);
	
	public int getVariant();
	
}
