/*
 * Declares one callback that receives an integer response id with its JSON response and may throw
 * RemoteException.
 */
package com.quavorio.tsr.callbackinterface;

import android.os.RemoteException;

import org.json.JSONObject;

public interface IRCAInterface {

	void onCallBackReceived( int apiCallResponseId, JSONObject response) throws RemoteException;
}
