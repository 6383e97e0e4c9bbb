/*
 * Builds JSON payloads for audio requests and hands each one to
 * Utils.constructDataPacketWithInputParams, together with the ReceiverManager singleton, the
 * eApiCall packet type ordinal and an EnumRemoteAPIRequests ordinal. The requests cover reading
 * balance/fade, tone, EQ preset and volume, setting volume, aux gain, mute, balance/fade, EQ
 * preset and tone, and switching source. Each method works alone: it creates a fresh JSONObject,
 * fills it, turns it into a string and passes the caller's callback along. Replies therefore
 * arrive through IRCAResponseReceiverInterface rather than as return values. The getters send a
 * "props" array of names, while the setters send a keyCode, keySource 7 and the new value.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AudioManager class is controlling the Apptalk API calls to set/get Audio related
 * points and its response from the RCA Client.
 * 
 */
public class AudioManager{

	private static final String TAG = "AudioManager";
	/**
	 * Shared instance, created on the first getInstance call and kept for as long as the class
	 * stays loaded.
	 */
	private static AudioManager mAudioManager;
	
	/**
	 * Nothing from the context is kept, so the instance holds no per-context state.
	 */
	private AudioManager(Context context){
		
	}
	
	/**
	 * Creates the instance lazily on the first call; later calls return the same object and ignore
	 * their context argument.
	 */
	public static AudioManager getInstance(Context context)
	{
		if(mAudioManager == null)
		{
			mAudioManager = new AudioManager(context);
		}
		return mAudioManager;
	}
	
	/**
	 * Asks for three properties in one AUDIOPROPERTIES request, with the payload
	 * {"props":["balanceFade","tone","eqpreset"]}.
	 */
	public void getAudioProperties(IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		
		JSONArray props = new JSONArray();
		props.put("balanceFade");
		props.put("tone");
		props.put("eqpreset");
		
		// If put fails, the exception is only printed and the request is still sent, here with
		// "{}" as its payload.
		try {
			tempJB.put("props", props);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), 
				EnumRemoteAPIRequests.AUDIOPROPERTIES.ordinal(), tempJB.toString(), receiverResponseCallback);
	}
	
	/**
	 * Uses the same AUDIOPROPERTIES request as getAudioProperties but names only "vol", giving
	 * {"props":["vol"]}.
	 */
	public void getVolume(IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		
		JSONArray props = new JSONArray();
		props.put("vol");
		
		try {
			tempJB.put("props", props);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), 
				EnumRemoteAPIRequests.AUDIOPROPERTIES.ordinal(), tempJB.toString(), receiverResponseCallback);
	}
	
	/**
	 * Sends the same {"props":["vol"]} payload as getVolume, but under the GETVOLUME request
	 * ordinal instead of AUDIOPROPERTIES.
	 */
	public void getVolume_104(IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		
		JSONArray props = new JSONArray();
		props.put("vol");
		
		try {
			tempJB.put("props", props);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), 
				EnumRemoteAPIRequests.GETVOLUME.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

    /**
     * Sends an empty object, so the payload string is "{}" and the request ordinal alone selects
     * what is read.
     */
    public void getAuxGain(IRCAResponseReceiverInterface receiverResponseCallback)
    {
        JSONObject tempJB = new JSONObject();

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETAUXGAIN.ordinal(), tempJB.toString(), receiverResponseCallback);
    }
	
	/**
	 * The value is not range-checked here; for example, volumeSource 12 gives
	 * {"keyCode":86,"keySource":7,"volKnob":12}.
	 */
	public void setVolume(int volumeSource, IRCAResponseReceiverInterface receiverResponseCallback)
	{		
		JSONObject tempJB = new JSONObject();	
		try {
			tempJB.put("keyCode", 86);
			tempJB.put("keySource", 7);
			tempJB.put("volKnob", volumeSource);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SETVOLUME.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

    /**
     * Has the same shape as setVolume but uses keyCode 125 and the key "AuxGain", with a capital A
     * as sent, under SETAUXGAIN.
     */
    public void setAuxGain(int auxGainSource, IRCAResponseReceiverInterface receiverResponseCallback)
    {
        JSONObject tempJB = new JSONObject();

        try {
            tempJB.put("keyCode", 125);
            tempJB.put("keySource", 7);
            tempJB.put("AuxGain", auxGainSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.SETAUXGAIN.ordinal(), tempJB.toString(), receiverResponseCallback);
    }

    /**
     * Sends keySource 7 plus the caller's keyCode under REQUESTSWITCHSOURCE, so the target depends
     * only on keyCode.
     */
    public void requestSourceToBMT(int  keyCode, IRCAResponseReceiverInterface receiverResponseCallback)
    {
        JSONObject tempJB = new JSONObject();

        try {
            tempJB.put("keySource", 7);
            tempJB.put("keyCode", keyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.REQUESTSWITCHSOURCE.ordinal(),
                tempJB.toString(), receiverResponseCallback);
    }

    /**
     * Builds exactly the same payload and request as requestSourceToBMT; the two differ only in
     * name.
     */
    public void requestSourceToAudioSource(int  keyCode, IRCAResponseReceiverInterface receiverResponseCallback)
    {
        JSONObject tempJB = new JSONObject();
        try {
            tempJB.put("keySource", 7);
            tempJB.put("keyCode", keyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.REQUESTSWITCHSOURCE.ordinal(),
                tempJB.toString(), receiverResponseCallback);
    }

	/**
	 * mute is written as a JSON boolean, for example {"keyCode":85,"keySource":7,"mute":true}.
	 */
	public void setMute(boolean mute, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		
		JSONObject tempJB = new JSONObject();	
		try {
			tempJB.put("keyCode", 85);
			tempJB.put("keySource", 7);
			tempJB.put("mute", mute);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SETMUTE.ordinal(), tempJB.toString(), receiverResponseCallback);
		
	}
	
	/**
	 * Both indices travel in one SETFADE request, and fadeIndex is written under the key
	 * "faderIndex".
	 */
	public void setBalanceFade(int balIndex, int fadeIndex, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		
		JSONObject tempJB = new JSONObject();	
		try {
			tempJB.put("keyCode", 121);
			tempJB.put("keySource", 7);
			tempJB.put("balIndex", balIndex);
			tempJB.put("faderIndex", fadeIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), 
				EnumRemoteAPIRequests.SETFADE.ordinal(), tempJB.toString(), receiverResponseCallback);
		
	}
	
	/**
	 * The preset index is a String, so it is sent as a JSON string such as "preset":"3", not as a
	 * number.
	 */
	public void setEqualizer(String equalizerPresetIndex, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		
		JSONObject tempJB = new JSONObject();	
		try {
			tempJB.put("keyCode", 123);
			tempJB.put("keySource", 7);
			tempJB.put("preset", equalizerPresetIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), 
				EnumRemoteAPIRequests.SETEQUALIZERPRESET.ordinal(), tempJB.toString(), receiverResponseCallback);
		
	}
	
/**
 * All three knob values go in one SETTONE request; bass 2, mid 0 and treble -1 give
 * {"keyCode":120,"keySource":7,"bassKnob":2,"midKnob":0,"trebleKnob":-1}.
 */
public void setTone(int bass, int mid, int treble, IRCAResponseReceiverInterface receiverResponseCallback)
{
		
	JSONObject tempJB = new JSONObject();	
	
	try {
		tempJB.put("keyCode", 120);
		tempJB.put("keySource", 7);
		tempJB.put("bassKnob", bass);
		tempJB.put("midKnob", mid);
		tempJB.put("trebleKnob", treble);
	} catch (JSONException e) {
		e.printStackTrace();
	} 
	
	Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),EnumPacketType.eApiCall.ordinal(), 
			EnumRemoteAPIRequests.SETTONE.ordinal(), tempJB.toString(), receiverResponseCallback);
		
	}

	
}
