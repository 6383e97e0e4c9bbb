package com.quavorio.tsr.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IAudioService;
import com.quavorio.tsr.interfaces.ICCMService;
import com.quavorio.tsr.interfaces.IConnectionService;
import com.quavorio.tsr.interfaces.IMediaService;
import com.quavorio.tsr.interfaces.IMoodLightService;
import com.quavorio.tsr.interfaces.ITunerService;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.RCASupportJarConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the RCA layer. It hands the application context to the services, starts the
 * connection to the head unit (connection info, subscription, variant) and is the only writer of
 * the "connected" and "variant" entries of "MyPrefs" that every service reads.
 * The head unit answers GETVARDETAIL with {"variant": 0..4}.
 * All state is static, so the instance returned by getInstance before the system has created
 * the service works the same as the one the system creates.
 */
public class RCAService extends Service implements IRCAResponseReceiverInterface {

	private static final String TAG = RCAService.class.getSimpleName();
	private static final String MyPREFERENCES = "MyPrefs";
	private static RCAService mRCAService = null;
	private static Context mAppContext = null;
	private static SharedPreferences prefs;

	public static RCAService getInstance() {
		if (mRCAService == null)
			mRCAService = new RCAService();
		return mRCAService;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (mRCAService == null)
			mRCAService = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Hands the context to the services, then asks HTS for the link, which also subscribes for
	 * the link and service availability messages that lead to connectionChanged.
	 */
	public void setAppContext(Context context) throws RemoteException {
		boolean firstCall = mAppContext == null;
		mAppContext = context.getApplicationContext();
		prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		if (firstCall) {
			// A value left by an earlier run does not describe this run's link.
			prefs.edit().putBoolean(RCASupportJarConstants.KEY_CONN_STATUS, false).apply();
		}
		ConnectionService.setAppContext(mAppContext);
		AudioService.setAppContext(mAppContext);
		MediaService.setAppContext(mAppContext);
		TunerService.setAppContext(mAppContext);
		CCMService.setAppContext(mAppContext);
		MoodLightService.setAppContext(mAppContext);
		ModeManager.getInstance(mAppContext).getConnectionInfo(this);
	}

	public IConnectionService getConnectionCallbackInterface() {
		return ConnectionService.getInstance();
	}

	public IAudioService getAudioCallbackInterface() {
		return AudioService.getInstance();
	}

	public IMediaService getMediaCallbackInterface() {
		return MediaService.getInstance();
	}

	public ITunerService getTunerCallbackInterface() {
		return TunerService.getInstance();
	}

	public ICCMService getCCMCallbackInterface() {
		return CCMService.getInstance();
	}

	public IMoodLightService getMoodLightCallbackInterface() {
		return MoodLightService.getInstance();
	}

	/**
	 * Link to the head unit up or down. Up subscribes to the RCA service; the connection counts
	 * only once the variant has arrived (see GETVARDETAIL below).
	 */
	public void connectionChanged(boolean connected) {
		Log.d(TAG, "connectionChanged " + connected);
		if (connected) {
			if (prefs.getBoolean(RCASupportJarConstants.KEY_CONN_STATUS, false))
				return;
			try {
				ModeManager.getInstance(mAppContext).subscribeToService(this);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			prefs.edit().putBoolean(RCASupportJarConstants.KEY_CONN_STATUS, false).apply();
			ConnectionService.onConnectionChanged(false);
		}
	}

	@Override
	public void onApiCallResponseReceived(int requestID, JSONObject response) throws RemoteException, JSONException {
		Log.d(TAG, "onApiCallResponseReceived " + requestID + " " + response);
		switch (EnumRemoteAPIRequests.values()[requestID]) {
		case GETCONNECTIONINFO:
			// The link was already up before this run, so no HTS_Conn_Up will announce it.
			if (response.optBoolean(RCASupportJarConstants.CONNECTION_AVAILABLE))
				connectionChanged(true);
			break;
		case SUBSCRIPTION:
			if (response.optBoolean(RCASupportJarConstants.SUCCESS))
				ModeManager.getInstance(mAppContext).getHUConf(this);
			break;
		case GETVARDETAIL:
			// Both values are stored before the notification, since its receivers read them.
			prefs.edit().putInt(RCASupportJarConstants.KEY_VARIANT, response.optInt(RCASupportJarConstants.KEY_VARIANT, -2))
					.putBoolean(RCASupportJarConstants.KEY_CONN_STATUS, true).apply();
			ConnectionService.onConnectionChanged(true);
			break;
		default:
			break;
		}
	}
}
