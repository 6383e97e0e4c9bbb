/*
 * Builds JSON payloads for climate requests and sends each one through
 * Utils.constructDataPacketWithInputParams, with the ReceiverManager singleton and the eApiCall
 * packet type. Results come back only through the supplied IRCAResponseReceiverInterface. The two
 * getters send an empty object and take the request id from the caller. The setters fix their own
 * EnumRemoteAPIRequests ordinal and send a keyCode, keySource 7 and one or two values. Calls share
 * nothing beyond the lazily created singleton.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClimateControlManager
{
	private static final String TAG = "ClimateControlManager";
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static ClimateControlManager mCCMManager;

	private ClimateControlManager(Context mContext)
	{

	}

	/**
	 * Returns the same object on every later call whatever context is passed, since the
	 * constructor keeps nothing from it.
	 */
	public static ClimateControlManager getInstance(Context mContext)
	{
		if (mCCMManager == null)
		{
			mCCMManager = new ClimateControlManager(mContext);
		}
		return mCCMManager;
	}

	/**
	 * sourceId is passed straight through as the request id, so the caller picks which request is
	 * made, and the payload is always "{}".
	 */
	public void getPowerModeInfo(int sourceId, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject objectProps = new JSONObject();

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        sourceId, objectProps.toString(), receiverResponseCallback);
	}

	/**
	 * Behaves the same as getPowerModeInfo: an empty payload and a request id chosen by the
	 * caller.
	 */
	public void getHVACProperties(int sourceId, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        sourceId, tempJB.toString(), receiverResponseCallback);
	}

	/**
	 * status is sent as an int under "enable", not as a boolean; for example, status 1 gives
	 * {"keyCode":141,"keySource":7,"enable":1}.
	 */
	public void switchAirConditioner(int status, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		// A failed put is only printed, and the packet is still sent with whatever keys were added
		// before it.
		try
		{
			tempJB.put("keyCode", 141);
			tempJB.put("keySource", 7);
			tempJB.put("enable", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        EnumRemoteAPIRequests.SWITCHAIRCONDITIONER.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

	/**
	 * Uses the same int "enable" field as switchAirConditioner, with keyCode 142 under
	 * SWITCHAUTOMODE.
	 */
	public void switchAutoMode(int status, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		try
		{
			tempJB.put("keyCode", 142);
			tempJB.put("keySource", 7);
			tempJB.put("enable", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        EnumRemoteAPIRequests.SWITCHAUTOMODE.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

	/**
	 * airFlow is forwarded without any check, under keyCode 143 and the SETAIRFLOWDISTRUBPATTERN
	 * request.
	 */
	public void setAirFlowDistribution(int airFlow, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		try
		{
			tempJB.put("keyCode", 143);
			tempJB.put("keySource", 7);
			tempJB.put("airFlow", airFlow);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        EnumRemoteAPIRequests.SETAIRFLOWDISTRUBPATTERN.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

	/**
	 * fanSpeed is forwarded without any check, under keyCode 144 and SETFANSPEED.
	 */
	public void setFanSpeed(int fanSpeed, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		try
		{
			tempJB.put("keyCode", 144);
			tempJB.put("keySource", 7);
			tempJB.put("fanSpeed", fanSpeed);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        EnumRemoteAPIRequests.SETFANSPEED.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

	/**
	 * selectedSide travels under the key "mode", and temp stays a JSON number; for example, 21.5
	 * with side 1 gives "mode":1,"temp":21.5.
	 */
	public void setTemperature(double temp, int selectedSide, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		try
		{
			tempJB.put("keyCode", 145);
			tempJB.put("keySource", 7);
			tempJB.put("mode", selectedSide);
			tempJB.put("temp", temp);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        EnumRemoteAPIRequests.SETVEHICLETEMPERATURE.ordinal(), tempJB.toString(), receiverResponseCallback);
	}

	/**
	 * The recirculation setting goes under the generic key "value" with keyCode 146.
	 */
	public void setAirCirculation(int airCirculation, IRCAResponseReceiverInterface receiverResponseCallback)
	{
		JSONObject tempJB = new JSONObject();
		try
		{
			tempJB.put("keyCode", 146);
			tempJB.put("keySource", 7);
			tempJB.put("value", airCirculation);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), EnumPacketType.eApiCall.ordinal(),
		        EnumRemoteAPIRequests.SETAIRRECIRCULATION.ordinal(), tempJB.toString(), receiverResponseCallback);
	}
}
