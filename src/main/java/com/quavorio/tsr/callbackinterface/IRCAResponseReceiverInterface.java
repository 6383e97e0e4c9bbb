/*
 * Declares one receiver method for an integer response id and its JSON payload, which may throw
 * RemoteException or JSONException.
 */
package com.quavorio.tsr.callbackinterface;

import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

public interface IRCAResponseReceiverInterface {

	public void onApiCallResponseReceived( int apiCallResponseId, JSONObject response) throws RemoteException, JSONException;
	

}
