/*
 * Forwards an app's audio requests to AudioManager or ModeManager and turns their JSON replies and
 * pushed events into reshaped JSON strings for one registered IAudioNotifier. Each request method
 * first reads the "connected" flag, and for some the "variant" int, from a private
 * SharedPreferences file opened by setAppContext. It then dispatches with this object as the reply
 * receiver and returns 0 when sent, -1 when not connected and -2 for a rejected argument or
 * variant. Replies come back through onApiCallResponseReceived, keyed by an EnumRemoteAPIRequests
 * ordinal, and pushed events through onCallBackReceived, keyed by an EnumRemoteCallBacks ordinal.
 * All state is static, so setAppContext must run before any request method.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IAudioNotifier;
import com.quavorio.tsr.interfaces.IAudioService;
import com.quavorio.tsr.manager.AudioManager;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.RCASupportJarConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for data communication for audio services
 * APIs.
 *
 */
public class AudioService implements  IRCAResponseReceiverInterface, IRCAInterface, IAudioService {

	/**
	 * Name of the private preferences file holding the "connected" and "variant" keys; this class
	 * only reads those keys and never writes them.
	 */
	private static final String MyPREFERENCES = "MyPrefs" ;
	/**
	 * Stays null until setAppContext gets a non-null context; every request method dereferences
	 * it, so calling one earlier throws NullPointerException.
	 */
	private static SharedPreferences prefs;

	private static final String TAG = AudioService.class.getSimpleName();
	/**
	 * Created lazily by getInstance and reused afterwards.
	 */
	private static AudioService mAudioService = null;
	private static Context mAppContext = null;
	/**
	 * Holds only one listener; a later subscribe replaces it, and while it is null all replies and
	 * events are parsed and then dropped.
	 */
	private static IAudioNotifier mAudioNotifier = null;

	/**
	 * Constructor.
	 */
	private AudioService(){
		// Creating the instance also hands it to ReceiverManager as the audio callback receiver,
		// so getInstance is the path that wires up callbacks.
		ReceiverManager.getInstance().setAudioCallBackReceiverInterface(this);
	}

	/**
	 * To get instance of AudioService.
	 * 
	 * @return object of this class.
	 */
	static AudioService getInstance() {
		// The first call builds the instance, and so runs the ReceiverManager registration; later
		// calls return that same object.
		if (mAudioService == null)
			mAudioService = new AudioService();
		return mAudioService;
	}

	/**
	 * Sets context for this service
	 * @param context of application
	 * @return true if context sets successfully otherwise false.
	 */
	public static boolean setAppContext(final Context context) throws RemoteException {
		// A null context returns false and leaves any earlier context and preferences in place.
		if (context != null) {
			mAppContext = context;
			prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			return true;
		}
		else
			return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#subscribeForAudioCallbacks(com.quavorio.tsr.interfaces.IAudioNotifier)
	 */
	@Override
	public int subscribeForAudioCallbacks(IAudioNotifier iAudioNotifier){

		// Overwrites any earlier notifier, and passing null stops delivery; the result is 0 in
		// every case.
		mAudioNotifier = iAudioNotifier;
		return 0;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#setVolume(int)
	 */
	@Override
	public int setVolume(int volume) {
		
		// The connection check comes first, so a disconnected call returns -1 even for an
		// out-of-range volume; when connected, 0 to 30 inclusive is sent and 31 returns -2.
		if(prefs.getBoolean("connected", false)){
			if(volume >= 0 && volume <= 30){
				AudioManager.getInstance(mAppContext).setVolume(volume,this);
				return 0;
			}else{
				return -2;
			}
		}
		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getAudioProperties()
	 */
	@Override
	public int getAudioProperties() {
		
		// Only dispatches; the properties arrive later through onApiCallResponseReceived, because
		// this object is passed as the receiver.
		if(prefs.getBoolean("connected", false)){
			AudioManager.getInstance(mAppContext).getAudioProperties(this);
			return 0;
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getSourceList()
	 */
	@Override
	public int getSourceList() {

		if(prefs.getBoolean("connected", false)){
			
			// Asks for the entertainment source list; the 0 return means the request was sent, not
			// that a list was received.
			ModeManager.getInstance(mAppContext).getSourceListEntertainment(this);
			return 0;
			
		}
		return -1;
	}

	@Override
	public int getInterruptSourceList() {

		if(prefs.getBoolean("connected", false)){

			// Same pattern as getSourceList but for the interrupt source list.
			ModeManager.getInstance(mAppContext).getSourceListInterrupt(this);
			return 0;

		}
		return -1;
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getVolume()
	 */
	@Override
	public int getVolume() {

		// A missing "variant" key reads as -1 and so takes the plain getVolume request; only
		// variants 2, 3 and 4 use getVolume_104.
		if(prefs.getBoolean("connected", false)){
			
			//Variants 2, 3 and 4 use a different volume request
			if(prefs.getInt("variant", -1) == 2 || prefs.getInt("variant", -1) == 3 || prefs.getInt("variant", -1) == 4)
				AudioManager.getInstance(mAppContext).getVolume_104(this);
			else
				AudioManager.getInstance(mAppContext).getVolume(this);
			
			return 0;

		}
		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getAuxGain()
	 */
	@Override
	public int getAuxGain() {
		
		// Variants other than 2, 3 and 4, including a missing key read as -1, return -2 and send
		// nothing.
		if(prefs.getBoolean("connected", false)){
			
			//Only for variants 2, 3 and 4
			if(prefs.getInt("variant", -1) == 2 || prefs.getInt("variant", -1) == 3 || prefs.getInt("variant", -1) == 4)
				AudioManager.getInstance(mAppContext).getAuxGain(this);
			else
				return -2;
			
			return 0;

		}
		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getAndroidAutoStatus()
	 */
	@Override
	public int getAndroidAutoStatus() {
		
		// The request ordinal is passed along so the reply can be matched to the
		// GETANDROIDAUTOSTATUS case; unsupported variants return -2.
		if(prefs.getBoolean("connected", false)){
			
			//Only for variants 2, 3 and 4
			if(prefs.getInt("variant", -1) == 2 || prefs.getInt("variant", -1) == 3 || prefs.getInt("variant", -1) == 4)
				ModeManager.getInstance(mAppContext).getAndroidAutoStatus(EnumRemoteAPIRequests.GETANDROIDAUTOSTATUS.ordinal(), this);
			else
				return -2;
			
			return 0;
			
		}

		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getCallStatus()
	 */
	@Override
	public int getCallStatus() {
		
		// No dedicated status request is sent; a BT source list is requested, and the
		// GETBTSOURCELIST case derives isCallActive from that list.
		if(prefs.getBoolean("connected", false)){
			
			ModeManager.getInstance(mAppContext).getSourceListBT(this);
			
			return 0;
			
		}

		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#getVoiceRecognitionStatus()
	 */
	@Override
	public int getVoiceRecognitionStatus() {
		
		// Narrower than the other variant gates: only 2 and 3 pass, so variant 4 returns -2 here.
		if(prefs.getBoolean("connected", false)){
						
			//Only for variants 2 and 3
			if(prefs.getInt("variant", -1) == 2 || prefs.getInt("variant", -1) == 3)
				ModeManager.getInstance(mAppContext).getVRStatus(EnumRemoteAPIRequests.GETVOICERECOGNITIONSTATUS.ordinal(), this);
			else
				return -2;
			
			return 0;
		
		}

		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#requestSwitchSource(int)
	 */
	@Override
	public int requestSwitchSource(int sourceCategory) {
		
		if(prefs.getBoolean("connected", false)){
			
			// Only category values 0 and 1 are forwarded; anything else returns -2.
			if(sourceCategory == 0 || sourceCategory == 1 ){
				ModeManager.getInstance(mAppContext).requestSwitchSourceCategory(sourceCategory, this);
				return 0;
			}else{
				return -2;
			}
		}
		return -1;
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#requestSwitchSourceInCategory(int)
	 */
	@Override
	public int requestSwitchSourceInCategory(int source) {
		
		if(prefs.getBoolean("connected", false)){
			
			// Accepts 0 to 6 inclusive; for example 7 or -1 returns -2 without a request.
			if(source >= 0 && source <= 6){
				ModeManager.getInstance(mAppContext).requestSwitchSourceInCategory(source, this);
				return 0;
			}else{
				return -2;
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#setAuxGain(int)
	 */
	@Override
	public int setAuxGain(int gain) {
		
		if(prefs.getBoolean("connected", false)){
			
			//Only for variants 2, 3 and 4
			if(prefs.getInt("variant", -1) == 2 || prefs.getInt("variant", -1) == 3 || prefs.getInt("variant", -1) == 4){
				// The variant gate is checked before the range, and both failures return -2, so a
				// caller cannot tell them apart; gain must be 1 to 3.
				if(gain >= 1 && gain <= 3){
					AudioManager.getInstance(mAppContext).setAuxGain(gain, this);
					return 0;
				}else{
					return -2;
				}
				
			}
			else
				return -2;
			
		}

		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#toggleMuteState()
	 */
	@Override
	public int toggleMuteState() {
		
		if(prefs.getBoolean("connected", false)){
			
			// The class keeps no mute state; every call passes true to setMute.
			AudioManager.getInstance(mAppContext).setMute(true, this);
			return 0;
			
		}

		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#setAudioPreset(int)
	 */
	@Override
	public int setAudioPreset(int input) {
		
		if(prefs.getBoolean("connected", false)){
			
			String preset = null;
			// Maps the index to a preset name, for example 3 gives "JAZZ"; any value outside 0 to
			// 6 leaves preset null and returns -2 below.
			switch (input) {
			
			case 0:	preset = "FLAT";
				    break;
				    
			case 1: preset = "ROCK";
				    break;
				    
			case 2: preset = "POP";
				    break;
			
			case 3: preset = "JAZZ";
				    break;
				    
			case 4: preset = "CLASSIC";
				    break;
				    
			case 5: preset = "SPEECH";
				    break;
			
			case 6: preset = "USER";
				    break;
			
			default: break;
			}
			
			if(preset != null){
				AudioManager.getInstance(mAppContext).setEqualizer(preset, this);
				return 0;
			}
			else {
				return -2;
			}
		}
		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#setToneSettings(int, int, int)
	 */
	@Override
	public int setToneSettings(int bass, int middle, int treble) {
		
		if(prefs.getBoolean("connected", false)){
			
			// Each of the three values must lie in 0 to 20; one bad value, for example treble 21,
			// rejects the whole call, so no partial tone is sent.
			if(bass >= 0 && bass <= 20 && middle >= 0 && middle <= 20 && treble >= 0 && treble <= 20){
				AudioManager.getInstance(mAppContext).setTone(bass, middle, treble, this);
				return 0;
			}else{
				return -2;
			}
		}
		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.interfaces.IAudioService#setFaderBalance(int, int)
	 */
	@Override
	public int setFaderBalance(int faderValue, int balanceValue) {
		
		if(prefs.getBoolean("connected", false)){
			
			if(faderValue >= 0 && faderValue <= 10 && balanceValue >= 0 && balanceValue <= 10){
				// setBalanceFade takes balance first, the reverse of this method's parameters, so
				// setFaderBalance(3, 7) sends setBalanceFade(7, 3).
				AudioManager.getInstance(mAppContext).setBalanceFade(balanceValue,faderValue, this);
				return 0;
			}else{
				return -2;
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface#onApiCallResponseReceived(int, org.json.JSONObject)
	 */
	@Override
	public void onApiCallResponseReceived(int requestID, JSONObject jsonArray) throws RemoteException, JSONException {

		Log.d(TAG, "onApiCallResponseReceived");
		// requestID indexes EnumRemoteAPIRequests.values(), so an ordinal past the end throws
		// ArrayIndexOutOfBoundsException, and ordinals with no case here are ignored; despite its
		// name the payload is a JSONObject.
		switch (EnumRemoteAPIRequests.values()[requestID]) {

		case GETSOURCELIST:
			JSONObject responseObj = new JSONObject();
			// A missing "sources" key throws JSONException to the caller. Each entry must have
			// cat, state and type. "cat" becomes "category", and when both "vol" and "volume"
			// exist, "volume" wins because it is put second.
			JSONArray  sourceList = jsonArray.getJSONArray("sources");
			JSONArray finalArray = new JSONArray();
			for(int i = 0; i < sourceList.length() ; i++){
				JSONObject obj = new JSONObject();
				obj.put("category", sourceList.getJSONObject(i).getString("cat"));
				if(sourceList.getJSONObject(i).has("mute")){
					obj.put("mute", sourceList.getJSONObject(i).getString("mute"));
				}
				obj.put("state", sourceList.getJSONObject(i).getString("state"));
				obj.put("type", sourceList.getJSONObject(i).getString("type"));
				if(sourceList.getJSONObject(i).has("vol")){
					obj.put("volume", (sourceList.getJSONObject(i).getInt("vol")));
				}
				if(sourceList.getJSONObject(i).has("volume")){
					obj.put("volume", (sourceList.getJSONObject(i).getInt("volume")));
				}
				finalArray.put(obj);
			}
			responseObj.put("sources", finalArray);
			
			// With no notifier the rebuilt list is discarded.
			if(mAudioNotifier != null){
				mAudioNotifier.onGetSourceListResponse(responseObj.toString());
			}
			break;

		case GETINTERRUPTSOURCELIST:
			JSONObject source = new JSONObject();
			JSONObject interruptObj = new JSONObject();
			JSONArray interruptSourceList = new JSONArray();
			
			JSONArray interruptArray = new JSONArray();
			// Unlike GETSOURCELIST, a missing "sources" key yields an empty list, so the notifier
			// gets {"sources":[]}; the category field is not copied here.
			if(jsonArray.has("sources")){
				interruptSourceList = jsonArray.getJSONArray("sources");
			}
			for(int i = 0; i < interruptSourceList.length() ; i++){
				source = new JSONObject();
				if(interruptSourceList.getJSONObject(i).has("mute")){
					source.put("mute", interruptSourceList.getJSONObject(i).getString("mute"));
				}
				source.put("state", interruptSourceList.getJSONObject(i).getString("state"));
				source.put("type", interruptSourceList.getJSONObject(i).getString("type"));
				if(interruptSourceList.getJSONObject(i).has("volume")){
					source.put("volume", interruptSourceList.getJSONObject(i).getInt("volume"));
				}
				interruptArray.put(source);
			}
			interruptObj.put("sources", interruptArray);
			
			if(mAudioNotifier != null){
				mAudioNotifier.onGetInterruptSourceListResponse(interruptObj.toString());
			}
			break;
			
		case AUDIOPROPERTIES:
			
			
			JSONObject propertiesResponse = new JSONObject();
			JSONObject propertiesObject = new JSONObject();
			// "props" is required. A balanceFade entry marks a full properties reply and then also
			// needs eqpreset and a tone object with capitalised keys. Without balanceFade the
			// reply is treated as a volume report, and if "vol" is also absent nothing is sent.
			if(jsonArray.getJSONObject("props").has("balanceFade")){
				JSONObject balanceObject = new JSONObject();
				balanceObject.put("balance",jsonArray.getJSONObject("props").getJSONObject("balanceFade").getString("Balance"));
				balanceObject.put("fade",jsonArray.getJSONObject("props").getJSONObject("balanceFade").getString("Fade"));
				propertiesObject.put("balanceFade",balanceObject);
				propertiesObject.put("eqpreset",jsonArray.getJSONObject("props").getString("eqpreset"));
				JSONObject toneObject = new JSONObject();
				toneObject.put("bass",jsonArray.getJSONObject("props").getJSONObject("tone").getString("Bass"));
				toneObject.put("mid",jsonArray.getJSONObject("props").getJSONObject("tone").getString("Mid"));
				toneObject.put("treble",jsonArray.getJSONObject("props").getJSONObject("tone").getString("Treble"));
				propertiesObject.put("tone",toneObject);
				propertiesResponse.put("properties", propertiesObject);
				if(mAudioNotifier != null){
					
					mAudioNotifier.onAudioGetPropertiesResponse(propertiesResponse.toString());
				}

			} else {
				
				JSONObject volumeResponse = new JSONObject();
				if(jsonArray.getJSONObject("props").has("vol")){
					volumeResponse.put("volume", (jsonArray.getJSONObject("props").getInt("vol")));
					if(mAudioNotifier != null){
						
						mAudioNotifier.onGetVolumeResponse(volumeResponse.toString());
					}
				}
				
			}
			break;
			
		case GETVOLUME:
			JSONObject responseObject = new JSONObject();
			// "volume" is preferred over "vol"; when neither is present an empty object {} is
			// still delivered.
			if(jsonArray.has("volume")){
				responseObject.put("volume", jsonArray.getInt("volume"));
			}
			else if(jsonArray.has("vol")){
				responseObject.put("volume", jsonArray.getInt("vol"));
			}
			if(mAudioNotifier != null){
				
				mAudioNotifier.onGetVolumeResponse(responseObject.toString());
			}
			break;
			
		case GETAUXGAIN:
			JSONObject auxGainResponse = new JSONObject();
			// Renames aux_level to auxGain; when it is absent the notifier still gets {}.
			if(jsonArray.has("aux_level")){
				auxGainResponse.put("auxGain", jsonArray.getInt("aux_level"));
			}
			if(mAudioNotifier != null){
				mAudioNotifier.onGetAuxGainResponse(auxGainResponse.toString());
			}
			break;
			
		case GETANDROIDAUTOSTATUS:
			JSONObject androidAutoResponse = new JSONObject();
			// connectionStatus is renamed androidAutoState; getBoolean throws JSONException to the
			// caller for a value it cannot read as boolean.
			if(jsonArray.has("connectionStatus")){
				androidAutoResponse.put("androidAutoState", jsonArray.getBoolean("connectionStatus"));
			}
			if(mAudioNotifier != null){
				mAudioNotifier.onGetAndroidAutoStatusResponse(androidAutoResponse.toString());
			}
			break;
			
		case GETBTSOURCELIST:
			JSONObject callStatusResponse = new JSONObject();
			JSONArray btSourceList = new JSONArray();
			if(jsonArray.has("sources")){
				btSourceList = jsonArray.getJSONArray("sources");
			
				// Any active bt_hfp or ringtone entry sets isCallActive, and a later idle entry
				// does not clear it. For example, [bt_hfp "A", ringtone "I"] reports true. A matching
				// entry without "state" throws out of the method.
				for(int i = 0; i < btSourceList.length() ; i++){
					JSONObject listObj = btSourceList.getJSONObject(i);
					Log.d(TAG, listObj.toString());
					// Entries without "type" are skipped, and only bt_hfp or ringtone entries
					// affect the result.
					if(listObj.has("type")){
						if(listObj.getString("type").equalsIgnoreCase("bt_hfp") ||
								listObj.getString("type").equalsIgnoreCase("ringtone")){
							Log.d(TAG, listObj.toString());
							if(listObj.getString("state").equalsIgnoreCase("A")){
								callStatusResponse.put("isCallActive", true);
							} else if(!callStatusResponse.optBoolean("isCallActive")) {
								
								callStatusResponse.put("isCallActive", false);
							}
							
						}
					}
				}
				
			}
			if(mAudioNotifier != null){
				
				// The false default is added only when a notifier exists, so a missing "sources"
				// key or no matching entries reports {"isCallActive":false}.
				if(!callStatusResponse.has("isCallActive")){
					callStatusResponse.put("isCallActive", false);
				}
				mAudioNotifier.onGetCallStatusResponse(callStatusResponse.toString());
			}
			break;
		case GETVOICERECOGNITIONSTATUS:
			JSONObject vrStatusResponse = new JSONObject();
			// Unlike the other cases, a reply without "status" sends no notification at all; any
			// value other than "on", in any letter case, reports false.
			if(jsonArray.has("status")){
				if("on".equalsIgnoreCase(jsonArray.getString("status"))){
					vrStatusResponse.put("voiceRecognitionState", true);
				}else{
					vrStatusResponse.put("voiceRecognitionState", false);
				}
				if(mAudioNotifier != null){
					mAudioNotifier.onGetVoiceRecognitionStatusResponse(vrStatusResponse.toString());
				}
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.quavorio.tsr.callbackinterface.IRCAInterface#onCallBackReceived(int, org.json.JSONObject)
	 */
	@Override
	public void onCallBackReceived(int callBackID, JSONObject jsonArray) throws RemoteException {
		Log.d(TAG, "onCallBackReceived" +jsonArray.toString());
		// Uses the same ordinal lookup as onApiCallResponseReceived. Each case catches its own
		// JSONException, so a bad payload is logged instead of thrown, but the partial object may
		// still be delivered.
		switch (EnumRemoteCallBacks.values()[callBackID]) {

		case ONSOURCEADDED:
			JSONObject sourceAddedObject = new JSONObject();
			try{
				// optString does not throw when "cat" is absent, but a missing "type" throws, is
				// caught, and the object built so far is still sent below.
				sourceAddedObject.put("category", jsonArray.optString("cat"));
				if(jsonArray.has("mute")){
					sourceAddedObject.put("mute", jsonArray.getString("mute"));
				}
				sourceAddedObject.put("type", jsonArray.getString("type"));
				if(jsonArray.has("vol")){
					sourceAddedObject.put("volume", jsonArray.getInt("vol"));
				}
				if(jsonArray.has("volume")){
					sourceAddedObject.put("volume", jsonArray.getInt("volume"));
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			if(mAudioNotifier != null){
				
				mAudioNotifier.onSourceAdded(sourceAddedObject.toString());
			}
			break;

		case ONSOURCEREMOVED:
			JSONObject sourceRemovedObject = new JSONObject();
			try{
				sourceRemovedObject.put("category", jsonArray.optString("cat"));
				if(jsonArray.has("mute")){
					sourceRemovedObject.put("mute", jsonArray.getString("mute"));
				}
				sourceRemovedObject.put("type", jsonArray.getString("type"));
				if(jsonArray.has("vol")){
					sourceRemovedObject.put("volume", jsonArray.getInt("vol"));
				}
				if(jsonArray.has("volume")){
					sourceRemovedObject.put("volume", jsonArray.getInt("volume"));
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			if(mAudioNotifier != null){

				mAudioNotifier.onSourceRemoved(sourceRemovedObject.toString());
			}
			
			break;

		case ONSOURCEACTIVATED:
			JSONObject sourceActivatedObject = new JSONObject();
			Log.d(TAG, "ONSOURCEACTIVATED" + jsonArray.toString());
			try{
				// A bt_hfp or ringtone source reports only a call state of true and no source
				// event. The notifier calls are inside the try, so a missing "type" sends nothing.
				if(jsonArray.getString("type").equalsIgnoreCase("bt_hfp") || 
						jsonArray.getString("type").equalsIgnoreCase("ringtone")){
					sourceActivatedObject.put("isCallActive", true);
					if(mAudioNotifier != null){
						
						mAudioNotifier.onCallStateUpdate(sourceActivatedObject.toString());
					}
				} else {
					sourceActivatedObject.put("category", jsonArray.optString("cat"));
					if(jsonArray.has("mute")){
						sourceActivatedObject.put("mute", jsonArray.getString("mute"));
					}
					sourceActivatedObject.put("type", jsonArray.getString("type"));
					if(jsonArray.has("vol")){
						sourceActivatedObject.put("volume", jsonArray.getInt("vol"));
					}
					if(jsonArray.has("volume")){
						sourceActivatedObject.put("volume", jsonArray.getInt("volume"));
					}
					if(mAudioNotifier != null){
						
						mAudioNotifier.onSourceActivated(sourceActivatedObject.toString());
					}
				}
			} catch(JSONException e){
				e.printStackTrace();
			}
			break;

		case ONSOURCEDEACTIVATED:
			JSONObject sourceDeActivatedObject = new JSONObject();
			try{
				// Mirror of the activation case: a call source reports isCallActive false, and
				// other sources go to onSourceDeactivated.
				if(jsonArray.getString("type").equalsIgnoreCase("bt_hfp") || 
						jsonArray.getString("type").equalsIgnoreCase("ringtone")){
					sourceDeActivatedObject.put("isCallActive", false);
					if(mAudioNotifier != null){
						
						mAudioNotifier.onCallStateUpdate(sourceDeActivatedObject.toString());
					}
				} else {
					sourceDeActivatedObject.put("category", jsonArray.optString("cat"));
					if(jsonArray.has("mute")){
						sourceDeActivatedObject.put("mute", jsonArray.getString("mute"));
					}
					sourceDeActivatedObject.put("type", jsonArray.getString("type"));
					if(jsonArray.has("vol")){
						sourceDeActivatedObject.put("volume", jsonArray.getInt("vol"));
					}
					if(jsonArray.has("volume")){
						sourceDeActivatedObject.put("volume", jsonArray.getInt("volume"));
					}
					if(mAudioNotifier != null){
						
						mAudioNotifier.onSourceDeactivated(sourceDeActivatedObject.toString());
					}
				}
			} catch(JSONException e){
				e.printStackTrace();
			}
			break;

		case ONPRESET:
			JSONObject presetObject = new JSONObject();
			try{
				// The preset name is sent first. For variant 0 or 1, a tone update is then built
				// from the constant tables at the index of the matching preset name, matched
				// case-insensitively. The variant 1 tables are used for variant 1, other variants
				// get no tone update, and each tone table must be at least as long as
				// PRESETS_LIST.
				presetObject.put("preset", jsonArray.getString("preset"));
				if(mAudioNotifier != null){
					
					mAudioNotifier.onAudioPresetUpdate(presetObject.toString());
				}
				if (prefs.getInt("variant", -1) == 0){
					for(int i=0;i<RCASupportJarConstants.PRESETS_LIST.length;i++){
						if(jsonArray.getString("preset").equalsIgnoreCase(RCASupportJarConstants.PRESETS_LIST[i])){
							JSONObject toneObject = new JSONObject();
							toneObject.put("bass", RCASupportJarConstants.BASS_LIST[i]);
							toneObject.put("mid", RCASupportJarConstants.MID_LIST[i]);
							toneObject.put("treble", RCASupportJarConstants.TREBLE_LIST[i]);
							if(mAudioNotifier != null){
								
								mAudioNotifier.onToneSettingsUpdate(toneObject.toString());
							}
						}
					}
				} else if(prefs.getInt("variant", -1) == 1){
					for(int i=0;i<RCASupportJarConstants.PRESETS_LIST.length;i++){
						if(jsonArray.getString("preset").equalsIgnoreCase(RCASupportJarConstants.PRESETS_LIST[i])){
							JSONObject toneObject = new JSONObject();
							toneObject.put("bass", RCASupportJarConstants.BASS_LIST_X205[i]);
							toneObject.put("mid", RCASupportJarConstants.MID_LIST_X205[i]);
							toneObject.put("treble", RCASupportJarConstants.TREBLE_LIST_X205[i]);
							
							if(mAudioNotifier != null){
								
								mAudioNotifier.onToneSettingsUpdate(toneObject.toString());
							}
						}
					}
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}
			break;

		case ONTONESETTING:
			JSONObject toneobject = new JSONObject();
			try{
				// The capitalised keys are renamed to lower case; if one is missing, the exception
				// is caught and the partially filled object is still delivered.
				toneobject.put("bass", jsonArray.getString("Bass"));
				toneobject.put("mid", jsonArray.getString("Mid"));
				toneobject.put("treble",jsonArray.getString("Treble"));
			}
			catch(JSONException e){
				e.printStackTrace();
			}
			if(mAudioNotifier != null){
				
				mAudioNotifier.onToneSettingsUpdate(toneobject.toString());
			}
			break;

		case ONFADERBALANCE:
			JSONObject faderobject = new JSONObject();
			try{
				// As with tone settings, a missing Balance or Fade still delivers whatever was
				// filled before the exception.
				faderobject.put("balance", jsonArray.getString("Balance"));
				faderobject.put("fade", jsonArray.getString("Fade"));

			}
			catch(JSONException e){
				e.printStackTrace();
			}
			if(mAudioNotifier != null){

				mAudioNotifier.onFaderBalanceUpdate(faderobject.toString());
			}
			break;

		case ONVOLUMEUPDATE:
			JSONObject volumeobject = new JSONObject();
			// volKnob is renamed volume; without it the notifier receives {}.
			if(jsonArray.has("volKnob")){
				try {
					volumeobject.put("volume",jsonArray.getInt("volKnob"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(mAudioNotifier != null){
				mAudioNotifier.onVolumeUpdate(volumeobject.toString());
			}
			break;
			
		case ONAUXGAINUPDATE:
			JSONObject auxGainResponse = new JSONObject();
			// AuxGain is renamed auxGain; an absent key yields {}.
			if(jsonArray.has("AuxGain")){
				
				try {
					auxGainResponse.put("auxGain", jsonArray.getInt("AuxGain"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(mAudioNotifier != null){
				mAudioNotifier.onAuxGainUpdate(auxGainResponse.toString());
			}
			break;
			
		case ONMUTESTATEUPDATE:
			JSONObject muteStateObject = new JSONObject();
			// When both keys exist, the string mute from the first source overrides the boolean,
			// because it is put later. Only index 0 is read, and an empty array throws, is caught,
			// and keeps the earlier value.
			if(jsonArray.has("Primary_Audio_Mute_Status")){
				try {
					muteStateObject.put("mute", jsonArray.getBoolean("Primary_Audio_Mute_Status"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(jsonArray.has("sources")){
				try {
					muteStateObject.put("mute",jsonArray.getJSONArray("sources").getJSONObject(0).getString("mute"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(mAudioNotifier != null){
				mAudioNotifier.onMuteStateUpdate(muteStateObject.toString());
			}
			break;
			
		case ONANDROIDAUTOCONNSTATEUPDATE:
			try {
				JSONObject androidAutoState = new JSONObject();
				// A status that getBoolean cannot read as boolean throws before the notifier call,
				// so that case sends nothing.
				if(jsonArray.has("status")){
					androidAutoState.put("androidAutoState", jsonArray.getBoolean("status"));
				}
				if(mAudioNotifier != null){
					mAudioNotifier.onAndroidAutoUpdate(androidAutoState.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
			
		case ONVOICERECOGNITIONSTATEUPDATE:
			try{
				JSONObject vrStateObject = new JSONObject();
				// Only a present "status" produces an update; optString avoids a throw, and any
				// value other than "on" maps to false.
				if(jsonArray.has("status")){
					
					if("on".equalsIgnoreCase(jsonArray.optString("status"))){
						vrStateObject.put("voiceRecognitionState", true);
					} else {
						vrStateObject.put("voiceRecognitionState", false);
					}
					if(mAudioNotifier != null){
						mAudioNotifier.onVoiceRecognitionStateUpdate(vrStateObject.toString());
					}
				}
			} catch(JSONException e){
					e.printStackTrace();
			}
			break;
		
		}

	}

}
