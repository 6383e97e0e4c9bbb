/*
 * Routes mood-light requests from an app to the vehicle and sends the replies back as JSON
 * strings. It is a lazily created singleton: its constructor registers it with ReceiverManager as
 * the mood-light receiver. setAppContext must have run with a non-null context before any get or
 * set method, since each of those reads the prefs field. Each get/set method checks a stored
 * "connected" flag and a stored "variant", returns 0, -1 or -2 at once, and on 0 asks
 * MoodLightingManager to send the request with this object as the reply target. Replies come back
 * through onApiCallResponseReceived for get requests and through onCallBackReceived for updates
 * pushed by the vehicle, and both pass them to the one subscribed notifier.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IMoodLightNotifier;
import com.quavorio.tsr.interfaces.IMoodLightService;
import com.quavorio.tsr.manager.MoodLightingManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.RCASupportJarConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>class MoodLightService</b> Service manager class which interacts with
 * different artifacts/components of the SDK to process the responses from
 * vehicle and data to different components
 * 
 */
public class MoodLightService implements IRCAResponseReceiverInterface,
		IRCAInterface, IMoodLightService {
	private static final String TAG = MoodLightService.class.getSimpleName();
	/**
	 * Instance for IMoodLightNotifier
	 */
	private static IMoodLightNotifier mMoodLightNotifier;
	/**
	 * Instance for Mood Light Service
	 */
	private static MoodLightService mMoodLightService;
	/**
	 * Instance for Application Context
	 */
	private static Context mAppContext;
	/**
	 * Constant String for Preference
	 */
	private static final String MyPREFERENCES = "MyPrefs";

	/**
	 * Instance for SharedPreferences
	 */
	private static SharedPreferences prefs;
	
	/**
	 * Constructor For Mood Light Service
	 */
	private MoodLightService() {
		// Registering here is what sends vehicle replies and callbacks to this object. getInstance
		// builds only one instance, so this registration runs once.
		ReceiverManager.getInstance().setMLCallBackReceiverInterface(this);
	}

	/**
	 * Method get instance of Mood Light Service
	 * 
	 * @return MoodLightService
	 */
	static MoodLightService getInstance() {
		// The first call builds the instance. Every later call returns that same object.
		if (null == mMoodLightService) {
			mMoodLightService = new MoodLightService();
		}

		return mMoodLightService;
	}

	/**
	 * Method to Set application context
	 * 
	 * @param context
	 *            Context
	 * @return boolean
	 * @throws RemoteException
	 */
	public static boolean setAppContext(Context context) throws RemoteException {
		boolean retVal = false;

		// A null context returns false and keeps any context and prefs set earlier. A non-null
		// context replaces both, and all later reads use the "MyPrefs" private preferences file.
		if (null != context) {
			mAppContext = context;
			prefs = mAppContext.getSharedPreferences(MyPREFERENCES,
					Context.MODE_PRIVATE);
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Method to subscribe for the Mood Light callbacks
	 * 
	 * @param mMoodLightNotifier
	 *            IMoodLightNotifier
	 * 
	 * @return int status
	 */
	@Override
	public int subscribeForMoodlightCallbacks(
			IMoodLightNotifier mMoodLightNotifier) {

		// Only one notifier is held, so a new subscription replaces the old one. Passing null
		// stops all forwarding, because every forward checks for null first. The return value is
		// always 0.
		MoodLightService.mMoodLightNotifier = mMoodLightNotifier;
		return 0;
	}
	
	/**
	 * Method to retrieve Mood Light state
	 */
	@Override
	public int getMoodLightState() {
		// 0 = success, -1 = not connected, -2 = invalid operation
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		// A result of 0 only means the request was sent. The actual state arrives later as the
		// GETUCSENABLELIST case of onApiCallResponseReceived.
		if (connState == 0) {
			// The inner getInt runs first on the same key, so the result is the stored variant, or
			// -2 when none is stored. A missing variant therefore fails the check below and
			// returns -2.
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			// Only variants 1 and 3 may query this. For example, variant 2 returns -2 and sends
			// nothing.
			if (!(variant == 1 || variant == 3))
				return -2;
			
			// The request's ordinal is passed as its index. onApiCallResponseReceived uses
			// values()[index] to turn the reply back into the same enum constant.
			MoodLightingManager
					.getInstance(mAppContext)
					.getMoodLightStatus(
							EnumRemoteAPIRequests.GETUCSENABLELIST.ordinal(),
							this);

		}

		return connState;
	}
	
	/**
	 * Method to retrieve Mood Light park lamp state
	 */
	@Override
	public int getMLParkLampState() {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1 || variant == 3))
				return -2;
			
			// The reply is handled by the GETPARKLAMPSTATE case of onApiCallResponseReceived.
			MoodLightingManager
					.getInstance(mAppContext)
					.getParkLampState(
							EnumRemoteAPIRequests.GETPARKLAMPSTATE.ordinal(),
							this);

		}

		return connState;
	}
	
	/**
	 * Method to retrieve Mood Light Active Area List
	 */
	@Override
	public int getMLActiveAreaList() {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			// The area list is limited to variant 1. Variant 3, which the mode and level methods
			// accept, gets -2 here.
			if (!(variant == 1))
				return -2;
			
			MoodLightingManager
					.getInstance(mAppContext)
					.getMoodActiveArea(
							EnumRemoteAPIRequests.GETACTIVEAREALIST.ordinal(),
							this);

		}

		return connState;
	}
	
	/**
	 * Method to retrieve Mood Active Mode
	 */
	@Override
	public int getMLActiveMode() {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1 || variant == 3))
				return -2;
			
			// The reply is handled by the GETACTIVEMODE case, which passes "activeMode" to the
			// notifier.
			MoodLightingManager
					.getInstance(mAppContext)
					.getMoodActiveMode(
							EnumRemoteAPIRequests.GETACTIVEMODE.ordinal(),
							this);

		}

		return connState;
	}
	
	/**
	 * Method to retrieve Mood Light Active Ambient Light Color
	 */
	@Override
	public int getMLActiveColor() {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			// Like the area list, the active color is limited to variant 1.
			if (!(variant == 1))
				return -2;
			
			MoodLightingManager
					.getInstance(mAppContext)
					.getMoodActiveColor(
							EnumRemoteAPIRequests.GETACTIVECOLOUR.ordinal(),
							this);

		}

		return connState;
	}
	
	/**
	 * Method to retrieve Mood Active Intensity Level
	 */
	@Override
	public int getMLActiveIllumLevel() {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1 || variant == 3))
				return -2;
			
			// The reply is handled by the GETILLUMACTIVELEVEL case, which passes "activeLevel" to
			// the notifier.
			MoodLightingManager
					.getInstance(mAppContext)
					.getMoodActiveIllumLevel(
							EnumRemoteAPIRequests.GETILLUMACTIVELEVEL.ordinal(),
							this);

		}

		return connState;
	}
	
	/**
	 * Method to set Mood Light Active Area
	 * @param area
	 * @param value
	 * @return int status
	 */
	@Override
	public int setMLActiveArea(int area, int value) {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1))
				return -2;
			
			// The area must be 0..2 and the value 0..1. Any other value returns -2
			// without sending.
			if(area >2 || area <0 || value >1 || value <0)
				return -2;
			
			// The zone key code is sent along with both area and value, and this object is given
			// to the manager as its reply target.
			MoodLightingManager.getInstance(mAppContext)
			.sendKeyCodeZoneSelect(RCASupportJarConstants.KEY_CODE_MOOD_ZONE,area,value,this);

		}

		return connState;
	}
	
	/**
	 * Method to set Mood Light Active Mode
	 * @param index
	 * @return int status
	 */
	@Override
	public int setMLActiveMode(int index) {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1 || variant == 3))
				return -2;
			
			// Only mode indexes 0, 1 and 2 are sent, and they go out unchanged. For example, 3
			// returns -2.
			if(index >2 || index <0)
				return -2;
			
			MoodLightingManager.getInstance(mAppContext)
			.sendKeyCodeModeSelect(RCASupportJarConstants.KEY_CODE_MOOD_MODE,index,this);

		}

		return connState;
	}
	
	/**
	 * Method to set Mood Light Active Color
	 * @param index
	 * @return int status
	 */
	@Override
	public int setMLActiveColor(int index) {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1))
				return -2;
			
			// Only SDK indexes 1 through 8 get past this check, so every index that reaches the
			// switch has its own case.
			if(index <1 || index >8)
				return -2;
			
			// map the SDK color index to the vehicle color code
			switch(index){
			// For example, SDK index 3 goes out as code 4, and index 5 goes out as 14. The inverse
			// switches in both reply handlers turn these codes back into the same indexes.
			case 1: index = 1;
			         break;
			case 2: index = 2;
			         break;
			case 3: index = 4;
			         break;
			case 4: index = 5;
			         break;
			case 5: index = 14;
			         break;
			case 6: index = 7;
			         break;
			case 7: index = 6;
			         break;
			case 8: index = 15;
			         break;
			default:
				     index = 0;
				     break;
			}
			
			MoodLightingManager.getInstance(mAppContext)
			.sendKeyCodeColorSelect(RCASupportJarConstants.KEY_CODE_MOOD_COLOR,index,this);

		}

		return connState;
	}
	
	/**
	 * Method to set Mood Illumination Level
	 * @param index
	 * @return int status
	 */
	@Override
	public int setMLActiveIllumLevel(int index) {
		int connState = prefs.getBoolean("connected", false) ? 0 : -1;

		if (connState == 0) {
			int variant = prefs.getInt("variant",
					prefs.getInt("variant", -2));
			if (!(variant == 1 || variant == 3))
				return -2;
			
			// Intensity levels 1 to 5 are sent as they are. Level 0 or 6 returns -2.
			if(index <1 || index >5)
				return -2;
			
			MoodLightingManager.getInstance(mAppContext)
			.sendKeyCodeIntensitySelect(RCASupportJarConstants.KEY_CODE_MOOD_INTENSITY,index,this);

		}

		return connState;
	}
	
	/**
	 * Method to handle CallbackReceived
	 * 
	 * @param callbackIndex
	 *            CallbackNotificationIndex
	 * @param json
	 *            JSONObject
	 */
	@Override
	public void onCallBackReceived(int callbackIndex, JSONObject json)
			throws RemoteException {

		// json must not be null, because it is turned into a string here before any other check.
		Log.d(TAG, "onCallBackReceived" + json.toString());
		// callbackIndex is read as an ordinal of EnumRemoteCallBacks. An index outside the enum
		// throws ArrayIndexOutOfBoundsException. Enum values with no case below are ignored.
		EnumRemoteCallBacks enumRemoteCallBacks = EnumRemoteCallBacks.values()[callbackIndex];
		switch (enumRemoteCallBacks) {
		case ONACTIVEMODE:
			try {
				JSONObject response = new JSONObject();
				// A missing or non-integer "ActiveMode" throws JSONException. It is caught below,
				// so the notifier is not called for that update.
				response.put("activeMode",
						json.getInt("ActiveMode"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onMLActiveModeUpdate(response.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case ONACTIVECOLOUR:
				try {
					JSONObject response = new JSONObject();
					int color;
					// The vehicle reports a color code, not the SDK index.
					int index = json.getInt("ActiveColour");
					
					// map the vehicle color code back to the SDK color index
					switch(index){
					// For example, code 14 gives 5 and code 15 gives 8, matching what
					// setMLActiveColor sent. Any code outside these eight gives 0.
					case 1: color = 1;
					         break;
					case 2: color = 2;
					         break;
					case 4: color = 3;
					         break;
					case 5: color = 4;
					         break;
					case 14: color = 5;
					         break;
					case 7: color = 6;
					         break;
					case 6: color = 7;
					         break;
					case 15: color = 8;
					         break;
					default:
						     color = 0;
						     break;
					}
					response.put("color",
							color);
					if (mMoodLightNotifier != null) {
						mMoodLightNotifier.onMLActiveColorUpdate(response.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		case ONACTIVEAREALIST:
			try {
				JSONObject response = new JSONObject();
				// The vehicle's key names are renamed for the notifier: "FrontRHAreaActive"
				// becomes "frontArea". If any one of the three keys is missing, the whole update
				// is dropped.
				response.put("allArea",
						json.getInt("AllAreaActive"));
				response.put("frontArea",
						json.getInt("FrontRHAreaActive"));
				response.put("rearArea",
						json.getInt("RearAreaActive"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onMLActiveAreaListUpdate(response.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case ONILLUMACTIVEVALUE:
			  try {
					JSONObject response = new JSONObject();
					response.put("activeLevel",
							json.getInt("ActiveLevel"));
					if (mMoodLightNotifier != null) {
						mMoodLightNotifier.onMLActiveIllumLevelUpdate(response.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			  break;
		case ONPARKLAMPSTATEUPDATE: 
			try {
				JSONObject response = new JSONObject();
				// The park lamp state is passed on as it is, under a lower-case key.
				response.put("parkLampState",
						json.getInt("ParkLampState"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onMLParkLampStateUpdate(response.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

	}

	/**
	 * Method to handle ApiCallResponseReceived
	 * 
	 * @param requestIndex
	 *            ApiCallIndex
	 * @param json
	 *            JSONObject
	 * @throws JSONException
	 */
	@Override
	public void onApiCallResponseReceived(int requestIndex, JSONObject json)
			throws RemoteException, JSONException {
		Log.d(TAG, "onApiCallResponseReceived" + json.toString());
			// requestIndex is the ordinal sent by the matching get method. Unlike
			// onCallBackReceived, this handler does not catch JSONException, so a missing key goes
			// to the caller and no notifier callback is made.
			EnumRemoteAPIRequests enumAPIRequests = EnumRemoteAPIRequests.values()[requestIndex];
		
			switch (enumAPIRequests) {
			case GETUCSENABLELIST:
				boolean isMoodLightInList = false;
				// The settings list is only read when "Enabled" is 1. Otherwise the reported state
				// is 0.
				if (json.getInt("Enabled") == 1) {
					JSONArray UCSList = json
							.getJSONArray("SettingsList");
					// 8 is the mood light entry in the settings list
					for (int i = 0; i < UCSList.length(); i++) {
						// For example, a SettingsList of [3, 8] gives moodLightState 1, and an
						// empty list gives 0.
						if (UCSList.getInt(i) == 8) {
							isMoodLightInList = true;
							break;
						}
					}
				}
				
				int resultInt = isMoodLightInList ? 1 : 0;
				JSONObject stateJson = new JSONObject();
				stateJson.put("moodLightState", resultInt);
				
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onMoodLightGetStateResponse(stateJson.toString());
				}
				break;
				
			case GETACTIVEMODE:
				
				JSONObject responseJson = new JSONObject();
				responseJson.put("activeMode",
						json.getInt("ActiveMode"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onGetMLActiveModeResponse(responseJson.toString());
				}
				
				break;
				
			case GETACTIVECOLOUR:
				
				JSONObject responseJson1 = new JSONObject();
				int color;
				// This uses the same code-to-index mapping as the ONACTIVECOLOUR callback, so a
				// get reply and a pushed update report the same index.
				int index = json.getInt("ActiveColour");
				
				// map the vehicle color code back to the SDK color index
				switch(index){
				case 1: color = 1;
				         break;
				case 2: color = 2;
				         break;
				case 4: color = 3;
				         break;
				case 5: color = 4;
				         break;
				case 14: color = 5;
				         break;
				case 7: color = 6;
				         break;
				case 6: color = 7;
				         break;
				case 15: color = 8;
				         break;
				default:
					     color = 0;
					     break;
				}
				responseJson1.put("color",
						color);
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onGetMLActiveColorResponse(responseJson1.toString());
				}
				
				break;
				
			case GETACTIVEAREALIST:
				
				JSONObject responseJson2 = new JSONObject();
				// These fields match the area-list callback, so the two paths give the notifier
				// the same JSON shape.
				responseJson2.put("allArea",
						json.getInt("AllAreaActive"));
				responseJson2.put("frontArea",
						json.getInt("FrontRHAreaActive"));
				responseJson2.put("rearArea",
						json.getInt("RearAreaActive"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onGetMLActiveAreaListResponse(responseJson2.toString());
				}
				
				break;
				
			case GETILLUMACTIVELEVEL:
				
				 JSONObject responseJson3 = new JSONObject();
				// The level is passed on as it is. It is not checked against the 1 to 5 range that
				// setMLActiveIllumLevel accepts.
				responseJson3.put("activeLevel",
						json.getInt("ActiveLevel"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onGetMLActiveIllumLevelResponse(responseJson3.toString());
				}
				
				break;
				
			case GETPARKLAMPSTATE:
				JSONObject responseJson4 = new JSONObject();
				// This mirrors the ONPARKLAMPSTATEUPDATE callback, but goes to the notifier's
				// get-response method instead of its update method.
				responseJson4.put("parkLampState",
						json.getInt("ParkLampState"));
				if (mMoodLightNotifier != null) {
					mMoodLightNotifier.onGetMLParkLampStateResponse(responseJson4.toString());
				}
				
				break;

			}

	}

}
