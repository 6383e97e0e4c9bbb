/*
 * A lazily created singleton that links the app to the head unit's "RCAService" through Apptalk,
 * and turns caller requests into API-call packets. subscribeToService connects, retrying once
 * after a disconnect, and reports the outcome to the caller's receiver. getConnectionInfo parses
 * the remote connection string and then registers this object for service and device availability
 * callbacks. The static IS_CONNECTED flag is shared by the connect attempts and the connected and
 * disconnected callbacks. Each request method builds a small JSON payload and passes it, with the
 * caller's receiver, to Utils.constructDataPacketWithInputParams along with the ReceiverManager
 * instance.
 */
package com.quavorio.tsr.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.apptalk.CConnInfo;
import com.quavorio.smartlink.apptalk.CServiceConnInterface;
import com.quavorio.smartlink.apptalk.EnumError;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.service.RCAService;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.RCASupportJarConstants;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects to the RCA service on the head unit through Apptalk and sends
 * source related requests to it.
 */
public class ModeManager implements CServiceConnInterface {
    
	/**
	 * Kept so getConnectionInfo can show a Toast and notifyDeviceAvlblity can send broadcasts.
	 */
	private Context mAppContext;
	private CApptalk mApptalk;
	/**
	 * Static, so it is shared across the singleton's lifetime. subscribeToService and the
	 * connected and disconnected callbacks write it, and subscribeToService and notifySrvcAvlblity
	 * read it.
	 */
	private static boolean IS_CONNECTED = false;
	private static ModeManager mModeManager = null;
	private static final String TAG = "ModeManager";

    /**
     * Only the context from the first call is used to build the instance and its CApptalk, and
     * later contexts are ignored.
     */
    public static ModeManager getInstance(Context context) {
        if (mModeManager == null) {
            mModeManager = new ModeManager(context, CApptalk.getInstance(context));
        }
        return mModeManager;
    }

	private ModeManager(Context context, CApptalk _mApptalk){
		mAppContext = context;
		mApptalk = _mApptalk;
	}

    @Override
    public CConnInfo GetConnectionInfo() {
              return null;
	}

    @Override
    public String GetServiceClass() {
        // Same name that subscribeToService and notifySrvcAvlblity pass to getRemoteServiceInfo.
        return "RCAService";
	}

    /**
     * Errors reported by Apptalk are not acted on here.
     */
    @Override
    public void notifyError(EnumError error) {

    }

    /**
     * Reports through the receiver with a JSON object whose SUCCESS key holds IS_CONNECTED after
     * any connect attempt. The report is keyed by the SUBSCRIPTION ordinal and is sent whether or
     * not the connection succeeded.
     */
    public void subscribeToService(IRCAResponseReceiverInterface iResponseReceiver) throws RemoteException {
        Log.d(TAG, "subscribeToService IS_CONNECTED" + IS_CONNECTED);
        Log.d(TAG, "subscribeToService  mApptalk.getRemoteServiceInfo(RCASupportJarConstants.RCA_SERVICE_NAME)" + mApptalk.getRemoteServiceInfo("RCAService"));

        JSONObject jsonObject = new JSONObject();
        try {
            // A connect is attempted only when the remote service info equals 1 and no connection
            // is recorded. Otherwise nothing changes and SUCCESS echoes the existing flag, for
            // example true when already connected.
            if (mApptalk.getRemoteServiceInfo("RCAService") == 1 && !IS_CONNECTED) {
                Log.d(TAG, "subscribeToService getRemoteServiceInfo");
				// A return value of 1 counts as success. ReceiverManager's instance is handed to
				// Apptalk alongside this object as the connection interface.
				if(mApptalk.Connect(this, ReceiverManager.getInstance(), 0) == 1){
                    Log.d(TAG, "mApptalk IS_CONNECTED) :: " + true);
                    IS_CONNECTED = true;
				}else{
                    Log.d(TAG, "mApptalk IS_CONNECTED) :: " + false);
                    // Retry once after dropping the stale connection
                    disconnectService();
					// The second attempt alone decides the flag, and there is no further retry.
					if(mApptalk.Connect(this, ReceiverManager.getInstance(), 0) == 1){
						IS_CONNECTED =true;
					}else{
						IS_CONNECTED =false;
					}
				}
			}else {
                Log.d(TAG, "In Subscribe to Service else case ");
			}

            Log.d(TAG, "mApptalk IS_CONNECTED) :: IS_CONNECTED" + IS_CONNECTED);
            // If anything above throws, this put is skipped and the receiver gets an empty object
            // with no SUCCESS key.
            jsonObject.put("SUCCESS", IS_CONNECTED);
        }catch (Exception e) {
            Log.d(TAG, "subscribeToService " + "failed");
            e.printStackTrace();
			
		}
        try {
            // Runs outside the first try, so the receiver is always called, even after an
            // exception.
            iResponseReceiver.onApiCallResponseReceived(EnumRemoteAPIRequests.SUBSCRIPTION.ordinal(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
	public void connected(CConnInfo info) {
        Log.d(TAG, "Service got connected and ccinfo issss ::: " + info);
        IS_CONNECTED = true;
	}

    @Override
	public void disconnected(CConnInfo info) {
        Log.d(TAG, "Service got disconnected and ccinfo issss ::: " + info);
		IS_CONNECTED = false;
	}
    
    /**
	 *
	 * @description this method will call the function in Apptalk to disconnect service
	 *
	 */
    public void disconnectService() {
        Log.d(TAG, "disconnectService");
		// IS_CONNECTED is not cleared here. Only the disconnected callback or a failed retry in
		// subscribeToService sets it to false.
		mApptalk.Disconnect(this, 0);
	}
	
	/**
	 * This method will check the connection status.
     *
     * @param iResponseReceiver  sends the decision from headunit(true or false )to activity
	 */
    public void getConnectionInfo(IRCAResponseReceiverInterface iResponseReceiver) throws RemoteException {
        // Reports Resp_Con_Available to the receiver under the GETCONNECTIONINFO ordinal. It then
        // subscribes this object to service and device availability on each call that gets past
        // parsing.
        String _strConnInfo = "";
        JSONObject jsonObject = new JSONObject();
		try {
			
				// If this returns null, the split below throws, the catch swallows it, and the
				// receiver gets an empty object with no subscriptions made.
				_strConnInfo = mApptalk.getRemoteConnectionInfo("");
				String[] _mConnectionStr = _strConnInfo.split(",");
                Log.d(TAG, " Connection info received from HTS is " + _strConnInfo);
			
				// Example: "Resp_Con_Available,x,BT" splits into three parts and gives true.
				// "Resp_Con_Available,x" has only two parts and gives false. A bare "NOT_BINDED"
				// with no comma has length 1, so it lands in the outer else with no Toast.
				if(_mConnectionStr.length > 1){
					// Both comparisons ignore case, and the third field must be exactly "BT", not
					// merely contain it.
					if (_mConnectionStr[0].equalsIgnoreCase("Resp_Con_Available") && _mConnectionStr.length > 2 && _mConnectionStr[2].equalsIgnoreCase("BT")) {
                        jsonObject.put("Resp_Con_Available", true);
                    }else if (_mConnectionStr[0].equalsIgnoreCase("NOT_BINDED")) {
                        Log.d(TAG, " Connection info received from HTS is " + "HTS not binded ");
						// The Toast appears only when the first field is NOT_BINDED and at least
						// one comma follows it.
						Toast.makeText(mAppContext, "There is some problem in communicating with Infotainment system. Please turn off and turn on BT and try again later.", Toast.LENGTH_LONG).show();
                        jsonObject.put("Resp_Con_Available", false);

					} else {

                        jsonObject.put("Resp_Con_Available", false);
					}
					
				}else{

                    jsonObject.put("Resp_Con_Available", false);
				}
			    
			    Log.d(TAG, "Subscribing for service and device availability.");
			    // These calls make Apptalk deliver notifySrvcAvlblity and notifyDeviceAvlblity to
			    // this object.
			    mApptalk.subscribeForServiceAvailability(this);
			    mApptalk.subscribeForDeviceAvailability(this);
			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

        try {
            // Sent even when parsing failed, in which case the object may be empty.
            iResponseReceiver.onApiCallResponseReceived(EnumRemoteAPIRequests.GETCONNECTIONINFO.ordinal(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

    @Override
    @SuppressLint("InlinedApi")
	public void notifyDeviceAvlblity(Boolean bDevice, String deviceName,String protocolName) {
        Log.d(TAG, "In notifyDeviceAvlblity and availability is " + " " + bDevice);
		// Only the part before the first "-" is checked. For example, "BT-SPP" gives "BT". A
		// protocolName of null would throw here.
		String[] strProtocolName = protocolName.split("-");
        // Comparing a Boolean with true unboxes it, so a null bDevice throws. The check uses
        // contains, so any first part holding "BT" qualifies.
        if (bDevice == true && strProtocolName[0].contains("BT")) {
            Intent intent = new Intent();
            // Lets the broadcast reach packages that are in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setAction("com.quavorio.smartlink.BT.connection_established");
            mAppContext.sendBroadcast(intent);
            Log.d(TAG, "Broadcasting : com.quavorio.smartlink.BT.connection_established");
            // Tells RCAService the BT link is up, after the broadcast has been sent.
            RCAService.getInstance().connectionChanged(true);
        } else if (bDevice == false) {
            Log.d(TAG, "stopping RCA when connected to USB");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setAction("com.quavorio.smartlink.BT.connection_destroyed");
            mAppContext.sendBroadcast(intent);
            Log.d(TAG, "Broadcasting : com.quavorio.smartlink.BT.connection_destroyed");
            RCAService.getInstance().connectionChanged(false);

        }
	}

    @Override
	public void notifySrvcAvlblity(Boolean bService) {
        // Only logs, and no connect is attempted here, so reconnecting depends on a later
        // subscribeToService call.
        if (bService) {
            if (mApptalk.getRemoteServiceInfo("RCAService") == 1
                    && !IS_CONNECTED) {
                Log.d(TAG,
                        "notifyDeviceAvlblity Service connect is called untill the connection is success");
            } else {
                Log.d(TAG,
                        "notifySrvcAvlblity Service is not available or service is already connected.");
            }
        } else {
            Log.d(TAG, "notifySrvcAvlblity " + bService);
        }
	}

    @Override
    public void notifySecondaryScreenAvailability(CHeadUnitMeta meta) {

    }

    @Override
    public void notifySecondaryScreenDisconnect() {


    }

    @Override
    public void notifySecondaryScreenMotionEvent(MotionEvent ev) {

    }

    /**
     * Sends {"variant":"new"} as a GETVARDETAIL API call. The caller's receiver is passed along
     * for the response.
     */
    public void getHUConf(IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("variant", "new");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "In getHUConf and keycode is :: ");
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETVARDETAIL.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    public void getSourceListEntertainment(IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The source group tag "esg" selects the list sent by GETSOURCELIST.
            // getSourceListInterrupt uses "isg" with GETINTERRUPTSOURCELIST, and getSourceListBT
            // uses the BT_SOURCE_GROUP constant.
            jsonObject.put("sgn", "esg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "In getSourceListEntertainment and keycode is :: ");
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETSOURCELIST.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    public void getSourceListInterrupt(IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sgn", "isg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "In getSourceListInterrupt and keycode is :: ");
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETINTERRUPTSOURCELIST.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }


    public void getSourceListBT(IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sgn", RCASupportJarConstants.BT_SOURCE_GROUP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "In getSourceListBT and keycode is :: ");
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETBTSOURCELIST.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }


    /**
     * Option 0 sends keyCode 71 with cat "M", and option 1 sends keyCode 72 with cat "T". Any
     * other option still sends the packet with only keySource 7 and sgn "esg", so no keyCode or
     * cat is included.
     */
    public void requestSwitchSourceCategory(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In requestSwitchSourceCategory and keycode is :: " + option);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            switch (option) {
                case 0:
                    jsonObject.put("keyCode", 71);
                    // The category is derived from the same key code through getSourceCategory,
                    // which keeps the two fields in step.
                    jsonObject.put("cat", getSourceCategory(71));
                    break;
                case 1:
                    jsonObject.put("keyCode", 72);
                    jsonObject.put("cat", getSourceCategory(72));
                    break;
            }
            jsonObject.put("sgn", "esg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.REQUESTSWITCHSOURCE.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }


    /**
     * Maps options 0 to 6 to key codes 107, 110, 108, 109, 111, 75 and 76 in that order. Any other
     * option falls to default and sends no keyCode, but the packet still goes out.
     */
    public void requestSwitchSourceInCategory(int option, IRCAResponseReceiverInterface iResponseReceiver) {
        Log.d(TAG, "In requestSwitchSourceInCategory and keycode is :: " + option);
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("keySource", 7);
            switch (option) {
                case 0:
                    jsonObject.put("keyCode", 107);
                    break;
                case 1:
                    jsonObject.put("keyCode", 110);
                    break;
                case 2:
                    jsonObject.put("keyCode", 108);
                    break;
                case 3:
                    jsonObject.put("keyCode", 109);
                    break;
                case 4:
                    jsonObject.put("keyCode", 111);
                    break;
                case 5:
                    jsonObject.put("keyCode", 75);
                    break;
                case 6:
                    jsonObject.put("keyCode", 76);
                    break;
                default:
                    break;
            }
            jsonObject.put("keySource", 7);
            jsonObject.put("sgn", "esg");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.REQUESTSWITCHSOURCEINCATEGORY.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    /**
     * The caller's keycode is sent unchanged with keySource 7. getVRStatus, getHMIBrowseStatus,
     * getBrowseSupportStatus and getBTDeviceStatus build the same payload and differ only in the
     * request ordinal.
     */
    public void getAndroidAutoStatus(int keycode, IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", keycode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETANDROIDAUTOSTATUS.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    public void getVRStatus(int keycode, IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", keycode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETVOICERECOGNITIONSTATUS.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }


    public void getHMIBrowseStatus(int keycode, IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", keycode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETHMIBROWSESTATUS.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    public void getBrowseSupportStatus(int keycode, IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", keycode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETBROWSESUPPORT.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }

    public void getBTDeviceStatus(int keycode, IRCAResponseReceiverInterface iResponseReceiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keySource", 7);
            jsonObject.put("keyCode", keycode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(),
                EnumRemoteAPIRequests.GETBTDEVICES.ordinal(),
                jsonObject.toString(), iResponseReceiver);
    }


    /**
     * Returns "M" for 71 and "T" for 72, and null for any other code. requestSwitchSourceCategory
     * only calls it with these two values.
     */
    private String getSourceCategory(int keycode) {
        switch (keycode) {
            case 71:
                return "M";
            case 72:
                return "T";
            default:
                break;
        }
        return null;
    }
}
