/*
 * Bridges tuner requests from the client to the head unit and translates the head unit's replies
 * back. Each request method first reads the "connected" preference, then hands a key code or
 * getter to TunerManager with this object as the reply receiver. Replies arrive in
 * onApiCallResponseReceived and pushed events in onCallBackReceived, which reaches this object
 * because the constructor registers it with ReceiverManager; both rename head unit keys to client
 * keys and pass the JSON text to the one subscribed ITunerNotifier. setAppContext must run before
 * any request, as every request reads prefs.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.ITunerNotifier;
import com.quavorio.tsr.interfaces.ITunerService;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.manager.TunerManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.RCASupportJarConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for data communication for tuner services
 * APIs. Head unit keys: fq, band, sn, PresetArray, presetList, pos, seekType.
 *
 */
public class TunerService implements IRCAResponseReceiverInterface, IRCAInterface, ITunerService {

	/**
	 * Must match the preferences file RCAService writes the connection flag into.
	 */
	private static final String MyPREFERENCES = "MyPrefs" ;
	private static SharedPreferences prefs;

	private static final String TAG = TunerService.class.getSimpleName();
	/**
	 * Created lazily by getInstance; until it exists, nothing is registered with ReceiverManager
	 * and no tuner callbacks reach this class.
	 */
	private static TunerService mTunerService = null;
	private static Context mAppContext = null;
	/**
	 * Only one listener is kept: a new subscription replaces the old one, and null stops delivery.
	 */
	private static ITunerNotifier mTunerNotifier = null;

	private TunerService(){
		ReceiverManager.getInstance().setTunerCallBackReceiverInterface(this);
	}

	static TunerService getInstance() {
		if (mTunerService == null)
			mTunerService = new TunerService();
		return mTunerService;
	}

	/**
	 * A null context returns false and leaves any earlier context and prefs in place.
	 */
	public static boolean setAppContext(final Context context) throws RemoteException {
		if (context != null) {
			mAppContext = context;
			prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			return true;
		}
		else
			return false;
	}

	@Override
	public int subscribeForTunerCallbacks(ITunerNotifier iTunerNotifier) {
		mTunerNotifier = iTunerNotifier;
		return 0;
	}

	// Like the other services: 0 when sent, -1 when not connected, -2 for a rejected argument.
	@Override
	public int manualSeek(int frequency) {
		if(prefs.getBoolean("connected", false)){
			TunerManager.getInstance(mAppContext).sendKeyCodeManualSeek(RCASupportJarConstants.KEY_CODE_MANUAL_SEEK, frequency, this);
			return 0;
		}
		return -1;
	}

	@Override
	public int storeTunerPreset(int presetNo) {
		if(prefs.getBoolean("connected", false)){
			TunerManager.getInstance(mAppContext).sendKeyCodePresetSelect(RCASupportJarConstants.KEY_CODE_PRESET_STORE, presetNo, this);
			return 0;
		}
		return -1;
	}

	@Override
	public int selectTunerPreset(int presetNo) {
		if(prefs.getBoolean("connected", false)){
			TunerManager.getInstance(mAppContext).sendKeyCodePresetSelect(RCASupportJarConstants.KEY_CODE_PRESET_SELECT, presetNo, this);
			return 0;
		}
		return -1;
	}

	@Override
	public int getTunerFreqAndPresets(int band) {
		if(prefs.getBoolean("connected", false)){
			// The band is checked only after the connection, so band 3 yields -1 while
			// disconnected and -2 while connected.
			if(band != 1 && band != 2)
				return -2;
			TunerManager.getInstance(mAppContext).getCurrentFrequencyAndPresets(band == 1 ? RCASupportJarConstants.BAND_FM : RCASupportJarConstants.BAND_AM, this);
			return 0;
		}
		return -1;
	}

	@Override
	public int autoStore() {
		return sendKey(RCASupportJarConstants.KEY_CODE_AUTOSTORE);
	}

	@Override
	public int cancelAutoStore() {
		return sendKey(RCASupportJarConstants.KEY_CODE_SEEK_STOP);
	}

	@Override
	public int autoSeek(int direction) {
		// Unlike getTunerFreqAndPresets, the argument is checked before the connection, so
		// direction 2 yields -2 even while disconnected.
		if(direction != 0 && direction != 1)
			return -2;
		return sendKey(direction == 0 ? RCASupportJarConstants.KEY_CODE_AUTO_SEEK_UP : RCASupportJarConstants.KEY_CODE_AUTO_SEEK_DOWN);
	}

	@Override
	public int cancelAutoSeek() {
		// Sends the same stop key code as cancelAutoStore.
		return sendKey(RCASupportJarConstants.KEY_CODE_SEEK_STOP);
	}

	private int sendKey(int keyCode) {
		if(prefs.getBoolean("connected", false)){
			TunerManager.getInstance(mAppContext).sendKeyCodePress(keyCode, this);
			return 0;
		}
		return -1;
	}

	/**
	 * Turns a head unit station {fq, band, sn} into {fq, band, stationName}; absent keys stay absent.
	 */
	private static JSONObject station(JSONObject hu) throws JSONException {
		JSONObject obj = new JSONObject();
		// JSONObject.put with a null value removes the name, which is how an absent head unit key
		// stays absent here.
		obj.put("fq", hu.opt(RCASupportJarConstants.PRESET_FREQ));
		obj.put("band", hu.opt(RCASupportJarConstants.BAND));
		obj.put("stationName", hu.opt(RCASupportJarConstants.STATIONNAME));
		return obj;
	}

	private static JSONArray stations(JSONArray huList) throws JSONException {
		JSONArray list = new JSONArray();
		// A null list yields an empty array; an element that is not a JSON object makes
		// getJSONObject throw.
		for(int i = 0; huList != null && i < huList.length(); i++){
			list.put(station(huList.getJSONObject(i)));
		}
		return list;
	}

	@Override
	public void onApiCallResponseReceived(int requestID, JSONObject json) throws RemoteException, JSONException {
		Log.d(TAG, "onApiCallResponseReceived" + json.toString());
		// requestID is taken as an ordinal of EnumRemoteAPIRequests, so a value outside its range
		// throws.
		switch (EnumRemoteAPIRequests.values()[requestID]) {
		case RCA_TUNER_GETTER:
			JSONObject response = new JSONObject();
			// For example, a reply with PRESET_FREQ 9850 and one preset whose sn is X becomes
			// {"currentFq":9850,"presetArray":[{"fq":…,"band":…,"stationName":"X"}]}.
			response.put("currentFq", json.opt(RCASupportJarConstants.PRESET_FREQ));
			response.put("presetArray", stations(json.optJSONArray(RCASupportJarConstants.PRESETS_ARRAY)));
			if(mTunerNotifier != null){
				mTunerNotifier.onGetTunerFreqAndPresetsResponse(response.toString());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallBackReceived(int callBackID, JSONObject json) throws RemoteException {
		Log.d(TAG, "onCallBackReceived" + json.toString());
		if(mTunerNotifier == null)
			return;
		// JSON errors are caught and logged here, whereas onApiCallResponseReceived passes them on
		// to its caller.
		try {
			switch (EnumRemoteCallBacks.values()[callBackID]) {
			case ONSTATIONTUNED:
			case ONFREQUENCY:
				mTunerNotifier.onStationTuned(station(json).toString());
				break;
			// An autostore completion is reported as a preset list update, in the same
			// {"presetList": [...]} shape.
			case ONAUTOSTORECOMPLETE:
			case ONPRESETLIST:
				JSONObject presetList = new JSONObject();
				presetList.put("presetList", stations(json.optJSONArray(RCASupportJarConstants.PRESET_LIST)));
				mTunerNotifier.onTunerPresetListUpdate(presetList.toString());
				break;
			case ONSEEKSTATUS:
				JSONObject seekStatus = new JSONObject();
				// The seek type is passed through unchanged.
				seekStatus.put("seekType", json.opt(RCASupportJarConstants.SEEK_TYPE));
				mTunerNotifier.onSeekStatusUpdate(seekStatus.toString());
				break;
			case ONMETHODSTOREDPRESET:
				// pos is 1-based, like the PresetNo of the store request.
				JSONObject storedPreset = new JSONObject();
				storedPreset.put("position", json.opt(RCASupportJarConstants.PRESET_POSITION));
				storedPreset.put("fq", json.opt(RCASupportJarConstants.PRESET_FREQ));
				mTunerNotifier.onTunerStorePresetUpdate(storedPreset.toString());
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
