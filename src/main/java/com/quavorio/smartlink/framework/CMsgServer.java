package com.quavorio.smartlink.framework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Process-wide message hub. Receivers subscribe by event name, and messages are comma-separated
 * strings whose first field is the event name. Async delivery runs on one dedicated looper thread.
 */
public class CMsgServer implements Runnable {
    private static final String TAG = "CMsgServer";
    private static CMsgServer self;
    private CRPCInterface m_rpc;
    private boolean m_isHandlerStarted = false;

    /**
     * The thread starts here, but the handler is built later inside run(). postAsyncMsg therefore
     * waits on m_isHandlerStarted before using m_asyncHandler.
     */
    private CMsgServer() {
        AsyncMsgThread = new Thread(this);
        AsyncMsgThread.start();
        Log.d(TAG, "Msg Server started");
    }

    public static CMsgServer GetInstance() {

        if (self == null) {
            self = new CMsgServer();
        }

        return self;
    }

    public static final int INTERNAL = 0;
    public static final int EXTERNAL = 1;
    public static final int ALL = 2;

    public enum eMsgType {
        SYNC,
        ASYNC,
    }

    /**
     * One event name and its receivers. Async delivery follows the list order, which is
     * subscription order.
     */
    public class subscribeElem {
        public String EventName;
        public ArrayList<CMsgRcvrThread> subscribers = new ArrayList<CMsgRcvrThread>();
    }


    private Hashtable<String, subscribeElem> AsyncSubscriberMap = new Hashtable<String, subscribeElem>();

    private Hashtable<String, CMsgRcvrThread> SyncSubscriberMap = new Hashtable<String, CMsgRcvrThread>();

    private Thread AsyncMsgThread ;

    private Handler m_asyncHandler;
	/*
    Hashtables are used for internal msg passing.
	*/

    public static final String WAIT_FOR_CONN_RESPONSE = "Wait_For_Conn_Response";

    public static final String REQ_CON_AVAILABILITY = "Req_Con_Availability";
    public static final String RESP_CON_NOT_AVAILABLE = "Resp_Con_Not_Available";

    public static final String RESP_CON_AVAILABLE = "Resp_Con_Available";
    public static final String REQ_REG_LOCAL_SRVC = "Req_Reg_Local_Srvc";



    public static final String SRVC_REG_SUCESS = "Srvc_Reg_Sucess";

    public static final String SL_SUPPORTED_APP_ICON = "Sl_Supported_App_Icon";

    public static final String REQ_SRVC_AVAILABILITY = "Req_Srvc_Availability";
    public static final String RESP_SRVC_AVAILABLE = "Resp_Srvc_Available";

    public static final String RESP_SRVC_NOT_AVAILABLE = "Resp_Srvc_Not_Available";
    public static final String SRVC_AVAILABLE = "Srvc_Available";
    public static final String SRVC_UNAVAILABLE = "Srvc_Unavailable";

    public static final String SRVC_CONN_SUCCESS = "Srvc_Conn_Success";
    public static final String REQ_MIRRORING = "Req_Mirroring";

    public static final String RESP_MIRRORING = "Resp_Mirroring";

    public static final String REQ_REMOTE_CLIENT_CON = "Req_Remote_Client_Con";

    public static final String RESP_REMOTE_CLIENT_CON = "Resp_Remote_Client_Con";

    public static final String REQ_REMOTE_CLIENT_DISCON = "Req_Remote_Client_Discon";

    public static final String RESP_REMOTE_CLIENT_DISCON = "Resp_Remote_Client_Discon";

    public static final String REQ_UNREG_LOCAL_SRVC = "Req_Unreg_Local_Srvc";
    public static final String STOP_MIRRORING = "Stop_mirroring";
    public static final String DISCON_MIRRORING = "Discon_Mirroring";
    public static final String SRVC_ALREADY_REGISTERED = "Srvc_Already_Registered";
    public static final String REQ_CON_LOCAL_CLIENT = "Req_Con_Local_Client";
    public static final String REQ_DISCON_LOCAL_CLIENT = "Req_Discon_Local_Client";
    public static final String  DEV_CONN_AVAILABLE = "Dev_Conn_Available";
    public static final String  DEV_CONN_NOT_AVAILABLE = "Dev_Conn_Not_Available";
    public static final String CONN_AVAILABLE = "Conn_Available";
    public static final String CONN_UNAVAILABLE = "Conn_Unavailable";
    public static final String MODE_MIRRORING = "Mirroring_mode";
    public static final String MODE_NONMIRRORING = "NonMirroring_mode";
    public static final String MODE_HYBRID = "Hybrid_mode";
    public static final String LAUNCH_APP = "Launch_this_app";
    public static final String RESP_LAUNCH_APP = "Resp_Launch_this_app";
    public static final String HTS_CONN_UP = "HTS_Conn_Up";
    public static final String HTS_CONN_DN = "HTS_Conn_Dn";
    public static final String RENEW_REG_LOCAL_SRVC = "Renew_Reg_Local_Srvc";

    public static final String LINK_UP = "Link_Up";
    public static final String LINK_DN = "Link_Dn";
    public static final String BT_UP = "BT_Up";
    public static final String BT_DN = "BT_Dn";
    public static final String SL_SUPPORTED_APP_UPDATE = "Sl_Supported_App_Update";
    public static final String SL_SUPPORTED_APPS = "Sl_Supported_Apps";


    /**
     * Must be set before any EXTERNAL or ALL message reaches the handler, because both cases call
     * m_rpc.
     */
    public void setRpc(CRPCInterface rpc) {
        this.m_rpc = rpc;
    }

    /**
     * Returns 0 in every case.
     */
    public int unSubscribeMsg(eMsgType msgType, String EventName, CMsgRcvrThread msgRcvr_obj) {
        int status = 0;
        switch (msgType) {
            case ASYNC:

                synchronized (AsyncSubscriberMap) {
                    subscribeElem m_elem = AsyncSubscriberMap.get(EventName);

                    if (m_elem != null) {
                        // this thread entry should be removed
                        boolean status_b = m_elem.subscribers.remove(msgRcvr_obj);

                        if (status_b) {
                            Log.d(TAG, "unSubscribeMsg ASYNC msg removing entry from subscribers list " + EventName);

                            //Lastly if the array list is empty then we need to remove this entry from the hashtable too
                            if (0 == m_elem.subscribers.size()) {
                                Log.d(TAG, "unSubscribeMsg ASYNC msg removing entry from Map " + EventName);
                                AsyncSubscriberMap.remove(EventName);
                            }
                        }
                    }

                    break;
                }

            case SYNC:

                synchronized (SyncSubscriberMap) {
                    CMsgRcvrThread rcvr_obj = SyncSubscriberMap.get(EventName);

                    // Removal is by event name alone. msgRcvr_obj is not compared with the stored
                    // receiver.
                    if (rcvr_obj != null) {
                        // this thread entry should be removed
                        SyncSubscriberMap.remove(EventName);
                        Log.d(TAG, "unSubscribeMsg SYNC msg remove new entry to map " + EventName);
                    }
                    break;
                }

        }

        return status;
    }

    /**
     * Returns 0 whether or not the subscription was stored.
     */
    public int subscribeMsg(eMsgType msgType, String EventName, String SubscriberClassName, String SubscriberMethodName, CMsgRcvrThread msgRcvr_obj) {
        int status = 0;
        switch (msgType) {
            case ASYNC:

                synchronized (AsyncSubscriberMap) {
                    subscribeElem m_elem = AsyncSubscriberMap.get(EventName);

                    if (m_elem == null) // if already entry not present
                    {
                        m_elem = new subscribeElem();

                        m_elem.EventName = EventName;
                        // Duplicates are not checked. The same receiver added twice gets each
                        // message twice.
                        m_elem.subscribers.add(msgRcvr_obj);
                        AsyncSubscriberMap.put(EventName, m_elem);
                        Log.d(TAG, "Subscribe ASYNC msg adding new entry to map " + EventName);
                    } else //thread Entry present..we will just add it to the arraylist
                    {
                        Log.d(TAG, "Subscribe ASYNC msg updating subscriber element in map " + EventName);
                        m_elem.subscribers.add(msgRcvr_obj);
                    }
                    break;
                }

            case SYNC:
                synchronized (SyncSubscriberMap) {
                    CMsgRcvrThread rcvr_obj = SyncSubscriberMap.get(EventName);

                    // A second SYNC subscriber for the same event is logged and ignored, so the
                    // first one keeps the event.
                    if (rcvr_obj == null) {
                        SyncSubscriberMap.put(EventName, msgRcvr_obj);
                        Log.d(TAG, "Subscribe SYNC msg adding new entry to map " + EventName);
                    } else {
                        Log.e(TAG, "Sorry somebody has already subscribed for this sync msg");
                        //Only 1 subscriber is kept for sync msgs
                    }
                    break;
                }

        }

        return status;
    }

    /**
     * Runs the receiver's handleSyncMsg on the caller's thread and returns its reply. Returns ""
     * if the scope is not INTERNAL or no one subscribed.
     */
    public String postSyncMsg(String _evntMsg, int msg_scope) {

        String _retMsg = "";

        //Code to post the a msg to external client should be added here.
        if (EXTERNAL == msg_scope) {
            //not supported yet
        } else if (INTERNAL == msg_scope) {
            // The key is the text before the first comma: "Link_Up,1" looks up "Link_Up".
            String[] slist = _evntMsg.split(",", 0);
            Log.d(TAG, "postSyncMsg " + _evntMsg + " " + slist[0]);
            //In order to find the sync object we will search the hashtable
            CMsgRcvrThread rcvr_obj = getSyncMsgRcvrObj(slist[0]);

            if (rcvr_obj != null) {

                _retMsg = rcvr_obj.handleSyncMsg(_evntMsg);
                Log.d(TAG, "postSyncMsg reply " + _retMsg);
            }
        } else {
            //not supported yet
        }

        return _retMsg;
    }

    /**
     * Only queues the message. Delivery happens later on the async thread, in posting order.
     */
    public void postAsyncMsg(String _evntMsg, int msg_scope) {
        //If the destinaton module is running on the same process then we just post it
        //or else do the necessary arrangements to post it to the remote process

        Bundle _bundle = new Bundle();
        _bundle.putString("ASYNC_MSG", _evntMsg);

        Message msg = new Message();
        msg.setData(_bundle);

        // The handler reads the scope back from what, and the text travels under the bundle key
        // "ASYNC_MSG".
        msg.what = msg_scope;//scope is evaluated by the handler
        Log.d(TAG, "postAsyncMsg " + _evntMsg);
        synchronized (this.self) {
            // wait until the async handler has been created
            while (true != m_isHandlerStarted) {
                try {
                    // An interrupt is only logged and the loop waits again, so this never returns
                    // before the handler exists.
                    self.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        m_asyncHandler.sendMessage(msg);
    }

    //Method to find out the receiver of the sync message
    public CMsgRcvrThread getSyncMsgRcvrObj(String _event) {
        CMsgRcvrThread ret_obj = null;

        synchronized (SyncSubscriberMap) {
            ret_obj = SyncSubscriberMap.get(_event);
        }

        return ret_obj;
    }


    //Method to find out the receiver of the Async message
    public ArrayList<CMsgRcvrThread> getAsyncMsgRcvrObj(String _event) {
        ArrayList<CMsgRcvrThread> ret_list = null;

        Log.d(TAG, "getAsyncMsgRcvrObj " + _event + " " + AsyncSubscriberMap.size());
        synchronized (AsyncSubscriberMap) {
            subscribeElem m_elem = AsyncSubscriberMap.get(_event);

            if (m_elem != null) {
                // A copy taken under the map's lock, so receivers that subscribe or unsubscribe
                // meanwhile do not change the list being delivered to.
                ret_list = new ArrayList<CMsgRcvrThread>(m_elem.subscribers);
            } else {
                Log.d(TAG, "getAsyncMsgRcvrObj no entry available " + _event);
            }
        }

        return ret_list;
    }

    public void run() {
        Log.d(TAG, "Async thread started");
        // Looper.prepare must come before new Handler() so the handler binds to this thread's
        // looper.
        Looper.prepare();
        m_asyncHandler = new Handler() {
            // Runs on the async thread, so receivers' handleAsyncMsg calls never overlap with one
            // another.
            public void handleMessage(Message _msg) {
                int msg_scope = _msg.what;
                String _msgStr = _msg.getData().getString("ASYNC_MSG");
                Log.d(TAG, "Async thread got msg " + _msgStr);

                switch (msg_scope) {
                    case CMsgServer.INTERNAL:
                        //If we find the destination thread using our hash table then we must pass on the message to them.
                        String[] a_slist = _msgStr.split(",", 2);
                        // split always returns at least one element, so this check always passes.
                        if (a_slist.length > 0) {
                            ArrayList<CMsgRcvrThread> rcvr = getAsyncMsgRcvrObj(a_slist[0]);

                            if (rcvr != null) {
                                for ( int i = 0; i < rcvr.size() ; i ++) {
                                    rcvr.get(i).handleAsyncMsg(_msgStr);
                                }
                            }
                        }
                        break;

                    // EXTERNAL also delivers to local subscribers first, then forwards through
                    // m_rpc, the same as ALL.
                    case CMsgServer.EXTERNAL: {
                            String[] b_slist = _msgStr.split(",", 2);

                            if (b_slist.length > 0) {
                                //In order to find the async subscribers we will search the hashtable
                                ArrayList<CMsgRcvrThread> rcvr = getAsyncMsgRcvrObj(b_slist[0]);

                                if (rcvr != null) {
                                    for ( int i = 0; i < rcvr.size() ; i ++) {
                                        rcvr.get(i).handleAsyncMsg(_msgStr);
                                    }
                                }
                            }
                        }
                        m_rpc.sendExternalAsyncMsg(_msgStr);
                        break;

                    case CMsgServer.ALL:
                        String[] c_slist = _msgStr.split(",", 2);

                        if (c_slist.length > 0) {
                            ArrayList<CMsgRcvrThread> rcvr = getAsyncMsgRcvrObj(c_slist[0]);

                            if (rcvr != null) {
                                for ( int i = 0; i < rcvr.size() ; i ++) {
                                    rcvr.get(i).handleAsyncMsg(_msgStr);
                                }
                            }
                        }
                        m_rpc.sendExternalAsyncMsg(_msgStr);
                        break;

                    default:

                        break;
                }
            }
        };
        // self is still null while the constructor is running, because it is assigned only after
        // new returns. The flag is then set under this instance's lock, which is the one that
        // postAsyncMsg waits on once self is assigned, so a waiter sees it or is notified.
        if (null != self) {
            synchronized (self)
            {
                m_isHandlerStarted = true;
                self.notify();
            }
        }
        else//if the static instance is not init'ed yet
        {
            synchronized (this)
            {
                m_isHandlerStarted = true;
                notify();
            }
        }

        // Blocks for the life of the thread and processes queued messages.
        Looper.loop();
    }
}
