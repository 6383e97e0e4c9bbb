/*
 * Sends API calls over the connection and routes incoming packets to registered listeners, all
 * through one lazily created shared instance. Outgoing calls go through doAPICall. It records a
 * transaction and a per-method receiver, and writes the packet unless the same command was written
 * within the last 200 ms. When there is no connection it reports an error to the caller's receiver
 * instead. Incoming packets enter through methodRequest, which sorts them by packet type.
 * Responses and server-side API calls go to a stored receiver, while callbacks are routed by their
 * EnumRemoteCallBacks index to one of six group listeners set through the setters.
 */
package com.quavorio.tsr.manager;

import android.os.RemoteException;
import android.util.Log;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnection;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverManager extends CApptalkListener {

    private static final String TAG = ReceiverManager.class.getSimpleName();
    private static ReceiverManager mReceiverManager;
    /**
     * Pending transactions, keyed by the method ordinal passed to doAPICall, each holding the
     * calling thread; methodRequest removes the entry matching the incoming packet's unique
     * reference.
     */
    private Hashtable<Integer, CTransaction> m_Transaction = new Hashtable<Integer, CTransaction>();
    private IRCAResponseReceiverInterface mResponseReceiverInterface = null;
    /**
     * Per-request receivers, keyed the same way as m_Transaction; a later doAPICall with the same
     * method ordinal overwrites the earlier receiver, and receivedAPIResponse removes the entry
     * once it has been looked up.
     */
    private Hashtable<Integer, IRCAResponseReceiverInterface> m_Receivers = new Hashtable<Integer, IRCAResponseReceiverInterface>();
    /**
     * Listeners for the callback groups dispatched in receivedCallBack, one field per group.
     */
    private IRCAInterface mConnCallBackReceiverInterface = null;
    private IRCAInterface mAudioCallBackReceiverInterface = null;
    private IRCAInterface mTunerCallBackReceiverInterface = null;
    private IRCAInterface mMediaCallBackReceiverInterface = null;
    private IRCAInterface mCCMCallBackReceiverInterface = null;
    private IRCAInterface mMLCallBackReceiverInterface = null;

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static ReceiverManager getInstance() {
        if (mReceiverManager == null)
            mReceiverManager = new ReceiverManager();
        return mReceiverManager;
    }

    @Override
    public int methodRequest(byte[] data) {
        int discoverMessageType = getPacketType(data);
        int iTransID = getUniqueRef(data);

        // The transaction entry is dropped before dispatch for every packet type, including
        // callbacks and types that end up returning -1.
        m_Transaction.remove(iTransID);

        Log.d(TAG,"Received response  for packet type :::  "+getMethodName(data));

        // Server-side API calls take the same path as responses; any packet type other than these
        // three returns -1 after its transaction has been removed.
        if(discoverMessageType == EnumPacketType.eCallback.ordinal()) {
            return receivedCallBack(data);
        } else if(discoverMessageType == EnumPacketType.eApiResponse.ordinal()) {
            return receivedAPIResponse(data);
        } else if(discoverMessageType == EnumPacketType.eApiCall.ordinal()) { // get api call from server to app
            return receivedAPIResponse(data);
        }
        return -1;
    }

    /**
     * The response goes to the receiver that sent the request with the same unique id, else to
     * the receiver of the most recent doAPICall. If the payload is not valid JSON, an empty object
     * is passed on.
     */
    private int receivedAPIResponse(byte[] data) {
       // Starting with an empty object lets a malformed payload still reach the receiver instead
       // of aborting; the bytes are decoded with the platform default charset.
       JSONObject infoJsonObj = new JSONObject();
        try {
            infoJsonObj = new JSONObject(new String(getData(data)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"in receivedAPIResponse and response received isssssssssss "+ getMethodName(data)+" -- "+infoJsonObj.toString());

        try {
            // Because the entry is removed, a second response with the same reference falls back
            // to mResponseReceiverInterface, which doAPICall replaced on its latest call.
            IRCAResponseReceiverInterface receiver = m_Receivers.remove(getUniqueRef(data));
            if (receiver == null)
                receiver = mResponseReceiverInterface;
            if (receiver != null)
                receiver.onApiCallResponseReceived(getMethodName(data),infoJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returns 0 even when no receiver was found or the delivery threw.
        return 0;
    }

    private int receivedCallBack(byte[] data) {
        // Same empty-object fallback as in receivedAPIResponse, so listeners never get a null
        // payload.
        JSONObject infoJsonObj = new JSONObject();
        try {
            infoJsonObj = new JSONObject(new String(getData(data)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"in callback response and response received isssssssssss "+ getMethodName(data)+" -- "+infoJsonObj.toString());
        // The method name field holds the EnumRemoteCallBacks ordinal; index 0 selects the first
        // constant, while a negative index or one equal to the constant count is logged and
        // returns -1.
        int callBackIndex = getMethodName(data);
        EnumRemoteCallBacks[] callBacks = EnumRemoteCallBacks.values();
        if (callBackIndex < 0 || callBackIndex >= callBacks.length) {
            Log.d(TAG,"Unknown callback received :::  "+callBackIndex);
            return -1;
        }
        // Each case group forwards the method name and parsed payload to one listener and only
        // prints a RemoteException; the two media groups share a listener, and a constant with no
        // case label falls out of the switch and still returns 0.
        switch (callBacks[callBackIndex]) {
            case ONPOWERMODEINFOUPDATE:
                try {
                    if(mConnCallBackReceiverInterface != null)
                        mConnCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case ONSOURCEACTIVATED:
            case ONSOURCEDEACTIVATED:
            case ONSOURCESUSPENDED:
            case ONSOURCEADDED:
            case ONSOURCEREMOVED:
            case ONVOLUMEUPDATE:
            case ONAUXGAINUPDATE:
            case ONMUTESTATEUPDATE:
            case ONPRESET:
            case ONTONESETTING:
            case ONFADERBALANCE:
            case ONANDROIDAUTOCONNSTATEUPDATE:
            case ONVOICERECOGNITIONSTATEUPDATE:
            case ONBLUETOOTHSERVICECONNECTED:
            case ONPARKASSISTSPEEDLOCKUPDATE:
                try {
                    if(mAudioCallBackReceiverInterface != null)
                        mAudioCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case ONSTATIONTUNED:
            case ONFREQUENCY:
            case ONAUTOSTORECOMPLETE:
            case ONPRESETLIST:
            case ONSEEKSTATUS:
            case ONMETHODSTOREDPRESET:
                try {
                    if(mTunerCallBackReceiverInterface != null)
                        mTunerCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case ONAIRCONDITIONERSTATUSUPDATE:
            case ONAUTOMODESTATUSUPDATE:
            case ONAIRFLOWDISTRUBSTATUSUPDATE:
            case ONFANSPEEDSTATUSUPDATE:
            case ONVEHICLETEMPSTATUSUPDATE:
            case ONAIRRECIRCULATIONSTATUSUPDATE:
            case ONHVACERRORSTATUSUPDATE:
            case ONCNTRLPANELSTATUSUPDATE:
                try {
                    if(mCCMCallBackReceiverInterface != null)
                        mCCMCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case ONREPEAT:
            case ONRANDOM:
            case ONNOWPLAYING:
            case ONPLAYSTATE:
            case ONPLAYTIME:
                try {
                    if(mMediaCallBackReceiverInterface != null)
                        mMediaCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case ONTRACKSTATE:
            case ONSCAN:
            case ONACTIVEDEVICE:
            case ONCATEGORYPLAY:
            case ONRCAERRORCODE:
            case ONRECENTLYPLAYEDLIST:
            case ONTRACKSESSIONCHANGE:
            case ONHMIBROWSESTATUS:
            case ONSYNCSTATEUPDATE:
                try {
                    if(mMediaCallBackReceiverInterface != null)
                        mMediaCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case ONACTIVEMODE:
            case ONACTIVECOLOUR:
            case ONACTIVEAREALIST:
            case ONILLUMACTIVEVALUE:
            case ONPARKLAMPSTATEUPDATE:
                try {
                    if(mMLCallBackReceiverInterface != null)
                        mMLCallBackReceiverInterface.onCallBackReceived(getMethodName(data),infoJsonObj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
        return 0;
    }

    /**
     * Shared across all doAPICall calls: the time and method name of the last packet actually
     * written; writtenTime starts at 0, so the first call always passes the 200 ms test.
     */
    private long writtenTime = 0; private int previousCode = -1;
    public int doAPICall(int iAPIMethodName, byte[] data, int iDataLen, IRCAResponseReceiverInterface responseInterface) {
        JSONObject retErrorRespJsonObj = new JSONObject();
        // Replaced on every call, including filtered ones; replies without a matching id go here.
        mResponseReceiverInterface = responseInterface;
        // The method ordinal doubles as the transaction and receiver key, so two calls in flight
        // for the same method share one entry in each table.
        int iTransID = iAPIMethodName;
        // The entry is stored even when the repeat filter below skips the write, and then stays
        // until a packet with that reference arrives.
        CTransaction transaction = new CTransaction(Thread.currentThread());
        m_Transaction.put(iTransID, transaction);
        CConnection connectionObject = getConnObject();
        Log.d(TAG,"Connection Object isssssssss  "+ getUniqueRef(data) +" -- "+iAPIMethodName+"\n"
                                                    +connectionObject+"\n and Response Receiver issssssss "+responseInterface+" \n"
                                                    +" Command sent isssssssssssssss "+getMethodName(data));

        if (connectionObject != null) {
            // Skip repeats of the same command within 200 ms, except for the listed requests
            if(previousCode != getMethodName(data) || System.currentTimeMillis()-writtenTime >= 200
                    || getMethodName(data) == EnumRemoteAPIRequests.REQUESTSWITCHSOURCE.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.FASTFORWARD.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.FASTREVERSE.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.AUDIOPROPERTIES.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.GETCURRENTTRACKLIST.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.SETVOLUME.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.SETTONE.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.RCA_TUNER_GETTER.ordinal()
                    || getMethodName(data) == EnumRemoteAPIRequests.SETEQUALIZERPRESET.ordinal()) {
                // For example, a command written at 1000 ms and repeated with the same method name
                // at 1150 ms is dropped with no response and returns 0; a repeat at 1200 ms or a
                // different method name is sent, and the listed requests are always sent.
                Log.d("ReceiverManager"," Data written "+writtenTime);
                // Registering the receiver before the write means a reply handled by methodRequest
                // can already find it.
                m_Receivers.put(iTransID, responseInterface);
                connectionObject.write(data, iDataLen); // Write data to connection
                // Both values are taken after the write, so the 200 ms window counts from when the
                // write returned.
                writtenTime = System.currentTimeMillis();
                previousCode = getMethodName(data);
            }
        } else { // Sending error response for connection not available
            // Without a connection the transaction is dropped, and the error goes straight to the
            // caller's receiver with the NONE ordinal as method name; the method then returns -1.
            m_Transaction.remove(iTransID);
            try {
                retErrorRespJsonObj.put("Message", "There is some problem in communicating with Infotainment system. Please turn off and turn on BT and try again later.");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mResponseReceiverInterface.onApiCallResponseReceived(EnumRemoteAPIRequests.NONE.ordinal(),retErrorRespJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return -1;
        }
        return 0;
    }

    /**
     * Each setter replaces the single listener for its group; passing null stops delivery of that
     * group's callbacks.
     */
    public void setConnectionCallBackReceiverInterface(IRCAInterface responseInterface) {
        mConnCallBackReceiverInterface = responseInterface;
    }

    public void setAudioCallBackReceiverInterface(IRCAInterface responseInterface) {
        mAudioCallBackReceiverInterface = responseInterface;
    }

    public void setMediaCallBackReceiverInterface(IRCAInterface responseInterface) {
        mMediaCallBackReceiverInterface = responseInterface;
    }

    public void setTunerCallBackReceiverInterface(IRCAInterface responseInterface) {
        mTunerCallBackReceiverInterface = responseInterface;
    }

    public void setCCMCallBackReceiverInterface(IRCAInterface responseInterface) {
        mCCMCallBackReceiverInterface = responseInterface;
    }

    public void setMLCallBackReceiverInterface(IRCAInterface responseInterface) {
        mMLCallBackReceiverInterface = responseInterface;
    }

}
