/*
 * Singleton entry point that lets applications register one local service, connect to remote
 * services, and hear when services or devices come and go. Requests go out as comma-separated
 * strings through the RPC client's synchronous call, and reply strings are mapped to integer
 * results. Local and remote services sit in two Hashtables keyed by service class. Asynchronous
 * availability messages are queued to a Handler on a worker thread and dispatched there to the
 * registered callbacks. getInstance(Context) must run before the no-argument getInstance returns
 * non-null, and cleanUp drops the singleton so the next getInstance(Context) builds a new one.
 */
package com.quavorio.smartlink.apptalk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavorio.smartlink.ApptalkUtils;
import com.quavorio.smartlink.CRPCClient;
import com.quavorio.smartlink.LibLock;
import com.quavorio.smartlink.framework.CMsgRcvrThread;
import com.quavorio.smartlink.framework.CMsgServer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

// All public methods of this class are exposed to applications
public class CApptalk extends CMsgRcvrThread {

    /**
     * Set only by getInstance(Context) and cleared by cleanUp; not guarded by a lock, so two
     * threads calling getInstance(Context) at once could each build an instance.
     */
    private static CApptalk self;
    private Context mContext;
    private CMsgServer m_msgServer;
    /**
     * Runs this object's run method, which owns the Looper and Handler for asynchronous messages.
     */
    private Thread worker;
    /**
     * Created on the worker thread inside run; read only through waitForHandler, under
     * m_handlerLock.
     */
    private Handler m_handler;
    private final Object m_handlerLock = new Object();
    private CRPCClient m_rpcClient;
    /**
     * Overwritten by each device up or down message and by setHwType; "UNKNOWN" is the value
     * getHwType passes through unchanged.
     */
    private String hwType = "UNKNOWN";
    /**
     * Static, so each subscription is made once per process until cleanUp resets them; a later
     * instance then subscribes again.
     */
    private static boolean m_bIsSubscribedForService = false;
    private static boolean m_bIsSubscribedForDevice = false;
    private final String APPTALK_PREF_FILE_NAME = "apptalk_sh_pref";
    private SharedPreferences mApptalkPref;
    private static final String TAG = "CApptalk";
    /**
     * Token object handed to the RPC client in the constructor; setHwType compares against it by
     * reference.
     */
    private LibLock libLock;

    // Remote Service list indexed by service class(case sensitive)
    private Hashtable<String, CService> m_remoteServiceList = new Hashtable<>();

    // Local Service list indexed by service class(case sensitive)
    private Hashtable<String, CService> m_localServiceList = new Hashtable<>();

    // Lists of interested applications for service / device availabilities
    private ArrayList<CServiceConnInterface> m_DeviceInterestList = new ArrayList<>();
    private ArrayList<CServiceConnInterface> m_SrvcInterestList = new ArrayList<>();

    /**
     * Private: callers go through getInstance(Context). The worker thread starts here, but its
     * Handler may not exist yet when the constructor returns, which is why every use goes through
     * waitForHandler.
     */
    private CApptalk(Context context) {
        m_msgServer = CMsgServer.GetInstance();
        m_rpcClient = CRPCClient.getInstance(context);

        mContext = context;
        m_msgServer.setRpc(m_rpcClient);

        // start worker thread for processing async messages related to service
        // / device availabilities
        worker = new Thread(this);
        worker.start();
        mApptalkPref = mContext.getSharedPreferences(
                APPTALK_PREF_FILE_NAME, Context.MODE_PRIVATE);

        libLock = new LibLock();
        // The same LibLock instance must later be passed back to setHwType for the update to be
        // accepted.
        m_rpcClient.holdLibLock(libLock);

    }

    public void saveHeadUnitAudioFormat(int audioCodec) {
        SharedPreferences.Editor editor = mApptalkPref.edit();
        editor.putInt("huAudioFormat", audioCodec);
        // commit writes synchronously and blocks the calling thread until the preference file is
        // written.
        editor.commit();
    }
    
    public int getHeadUnitAudioFormat() {
        // Returns -1 when no format has ever been saved.
        return mApptalkPref.getInt("huAudioFormat", -1);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns null until getInstance(Context) has run, and again after cleanUp.
     */
    public static CApptalk getInstance() {
        return self;
    }

    public static CApptalk getInstance(Context ctx) {
        if (self == null) {
            self = new CApptalk(ctx);
        }
        return self;
    }

    /**
     * The Handler is awaited before its Looper is quit, so cleanUp blocks until the worker thread
     * has finished its setup. Resetting both static flags lets a later instance subscribe again,
     * and clearing self makes getInstance(Context) construct a new instance.
     */
    public void cleanUp() {
        m_rpcClient.cleanUp();
        waitForHandler().getLooper().quit();
        m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Srvc_Available", this);
        m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Srvc_Unavailable", this);
        m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Up", this);
        m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Dn", this);
        m_bIsSubscribedForService = false;
        m_bIsSubscribedForDevice = false;
        self = null;
    }

    /**
     * Blocks until run has created the Handler and called notifyAll. An interrupt during the wait
     * does not stop the wait; it is remembered and the thread's interrupt status is restored
     * afterwards so callers can still see it.
     */
    private Handler waitForHandler() {
        boolean interrupted = false;
        Handler handler;
        synchronized (m_handlerLock) {
            while (m_handler == null) {
                try {
                    m_handlerLock.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            handler = m_handler;
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    /**
     * Returns -1 when a local service is already registered (checked before the null checks), or
     * when either argument is null. Otherwise: 1 on success or NOT_BINDED, -2 when HTS is
     * unavailable (the service is still recorded locally), -3 when already registered, and -1 for
     * any other reply.
     */
    public int RegisterService(CServiceConnInterface srvcConnInf,
                               CApptalkListenerInterface apptalkLstn, int maxClientCount) {
        // Device subscription happens even if registration is then skipped or rejected.
        subscribeForDeviceAvailability();

        if (null != m_localServiceList && m_localServiceList.size() > 0) {
            Log.d(TAG, "RegisterService: SKIPPED");
            return -1;
        }

        int ret = -1;
        if ((null == srvcConnInf) || (null == apptalkLstn)) {
            return ret;
        }

        String srvcName = srvcConnInf.GetServiceClass();
        CConnInfo connnfo = srvcConnInf.GetConnectionInfo();

        // Fields in order: service class, maximum clients, standard channel count, bulk channel
        // count, a fixed "0", a fixed "none", and the package name. onBinderConnect and
        // RenewRegistration send the same layout.
        String reqRegLocalSrvc = "Req_Reg_Local_Srvc" + ","
                + srvcName + "," + maxClientCount + "," + (int) connnfo.m_CountStdChannels
                + "," + (int) connnfo.m_CountBulkChannels + "," + "0" + "," + "none" + "," + mContext.getPackageName();

        String regReplyMsg = m_rpcClient.sendExternalSyncMsg(reqRegLocalSrvc);
        Log.d(TAG, "request registration " + reqRegLocalSrvc
                + " reply " + regReplyMsg);

        if(regReplyMsg.contentEquals("Srvc_Reg_Sucess")){
            ret = 1;

        }else if(regReplyMsg.contentEquals("NOT_BINDED")){
            ret = 1;

        }else if(regReplyMsg.contentEquals("HTS_NOT_AVAILABLE")){
            srvcConnInf.notifyError(EnumError.eHTSNotAvailable);
            ret = -2;

        }else if(regReplyMsg.contentEquals("Srvc_Already_Registered")){
            ret = -3;

        }
        // Keeping the entry on -2 lets onBinderConnect register it once the binder comes up.
        if (ret == 1 || ret == -2) {
            CService connSrv = new CService();
            connSrv.countConnections = maxClientCount;
            connSrv.m_appTalkLisnInf = apptalkLstn;
            connSrv.m_connServer = new CConnServer(srvcConnInf, apptalkLstn,
                    true, this, m_rpcClient, maxClientCount);
            connSrv.m_serviceConnInf = srvcConnInf;
            // Adding the entry to local service list
            synchronized (m_localServiceList) {
                m_localServiceList.put(srvcName, connSrv);
            }
        }

        if(ret == 1) {
            // The renewal service is started only on a reply of 1, not on -2.
            mContext.getApplicationContext().startService(new Intent(mContext.getApplicationContext(), RegistrationRenewalService.class));
        }

        return ret;
    }

    /**
     * Acts only when exactly one local service is recorded; with zero or several it does nothing.
     * Always returns 0 whatever the reply. The key is read outside the lock, so the entry can
     * vanish before the get.
     */
    public int RenewRegistration() {
        Log.d(TAG, "RenewRegistration: serv size " + m_localServiceList.size());
        if(1 == m_localServiceList.size()){
            String srvcName = m_localServiceList.keys().nextElement();
            CService service;
            synchronized (m_localServiceList) {
                service = m_localServiceList.get(srvcName);
            }
            CServiceConnInterface srvcConnInf = service.m_serviceConnInf;
            String reqRenewRegLocalSrvc = "Renew_Reg_Local_Srvc" + ","
                    + srvcName + "," + service.countConnections + "," +
                    (int) srvcConnInf.GetConnectionInfo().m_CountStdChannels
                    + "," + (int) srvcConnInf.GetConnectionInfo().m_CountBulkChannels + "," + "0" + "," + "none" + "," + mContext.getPackageName();

            String regReplyMsg = m_rpcClient.sendExternalSyncMsg(reqRenewRegLocalSrvc);
            Log.d(TAG, "RenewRegistration: " + regReplyMsg);
            // A reply saying HTS is unavailable stops the renewal service; any other reply leaves
            // it running.
            if(regReplyMsg.contentEquals("HTS_NOT_AVAILABLE")){
                stopRegRenewalService();
            }
        }
        return 0;
    }

    void stopRegRenewalService(){
        mContext.getApplicationContext().stopService(new Intent(mContext.getApplicationContext(), RegistrationRenewalService.class));
    }

    /**
     * @param srvcConnInf known to the applications by virtue of this class implements
     *                    CServiceConnInterface
     * @return 1 if the service was unregistered, -1 otherwise
     */
    public int UnregisterService(CServiceConnInterface srvcConnInf, int reserved) {
        int ret = -1;
        if (null != srvcConnInf) {
            String srvcName = srvcConnInf.GetServiceClass();
            // The local entry below is removed and its connection server cleaned up whatever the
            // reply, so the local state is dropped even when ret stays -1.
            String unregisterServiceCmd = "Req_Unreg_Local_Srvc" + "," + srvcName;

            String regReplyMsg = m_rpcClient.sendExternalSyncMsg(unregisterServiceCmd);
            if (regReplyMsg.contentEquals("Srvc_Unreg_Success")) {
                ret = 1;
                stopRegRenewalService();
            }

            CService service;
            synchronized (m_localServiceList) {
                service = m_localServiceList.remove(srvcName);
                if (service != null) {
                    ApptalkUtils
                            .writeToMirrorLogFile(
                                    "Clean Up from apptalk unregister service");
                    service.m_connServer.cleanup();
                }
            }
        }
        return ret;
    }

    /**
     * The request always sends the fixed label "DummyHU". The raw reply is returned when its first
     * field is either availability response; any other reply yields "NOT_BINDED".
     */
    public String getRemoteConnectionInfo(String deviceInfo) {
        String reqRequest = "Req_Con_Availability" + "," + "DummyHU";
        String reqReplyMsg = m_rpcClient.sendExternalSyncMsg(reqRequest);
        Log.d(TAG, "Got reply:" + reqReplyMsg);

        String[] params = reqReplyMsg.split(",", 0);
        if (params[0].contentEquals("Resp_Con_Available"))
            return reqReplyMsg;
        if (params[0].contentEquals("Resp_Con_Not_Available"))
            return reqReplyMsg;
        return "NOT_BINDED";
    }

    /**
     * Returns 1 for available, 0 for not available, and -1 for any other reply.
     */
    public int getRemoteServiceInfo(String srvcName) {
        String reqRequest = "Req_Srvc_Availability" + "," + srvcName;
        String reqReplyMsg = m_rpcClient.sendExternalSyncMsg(reqRequest);

        int ret = -1;
        if (reqReplyMsg.contentEquals("Resp_Srvc_Available")) {
            ret = 1;
        } else if (reqReplyMsg.contentEquals("Resp_Srvc_Not_Available")) {
            ret = 0;
        }

        return ret;
    }

    /**
     * Returns -1 for a null argument, otherwise 1. The message subscription is made once per
     * process, but each distinct interface object is added to the interest list.
     */
    public int subscribeForServiceAvailability(CServiceConnInterface srvcConnInf) {
        Log.d(TAG, "CApptalk::SubscribeForServiceAvailability:");
        if (null == srvcConnInf) {
            return -1;
        }

        Log.d(TAG, "Service class received=" + srvcConnInf.GetServiceClass());

        // Subscribe only for the first time
        if (!m_bIsSubscribedForService) {
            m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC,
                    "Srvc_Available", "", "", this);
            m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC,
                    "Srvc_Unavailable", "", "", this);
            m_bIsSubscribedForService = true;
        }

        // add the provided interface only if it is not already in the list
        synchronized (m_SrvcInterestList) {
            // The flag stays true only while no identical reference is found; it goes false on a
            // match, so the add is skipped. Matching is by reference, not by equals or service
            // class.
            Boolean bDuplicateEntry = true;
            for (int i = 0; i < m_SrvcInterestList.size(); i++) {
                if (srvcConnInf == m_SrvcInterestList.get(i)) {
                    bDuplicateEntry = false;
                    break;
                }

            }
            if (bDuplicateEntry) {
                m_SrvcInterestList.add(srvcConnInf);
            }
        }
        return 1;
    }

    /**
     * Subscribes to device up and down messages once per process; the static flag guards repeat
     * calls until cleanUp resets it.
     */
    private void subscribeForDeviceAvailability() {
        Log.d(TAG, "m_biIsSubscribedForDevice="
                + m_bIsSubscribedForDevice);
        if (false == m_bIsSubscribedForDevice) {
            // to observe whenever any device has connected to this phone
            m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC,
                    "HTS_Conn_Up", "", "", this);
            // to observe whenever any device has dis-connected from this phone
            m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC,
                    "HTS_Conn_Dn", "", "", this);
            m_bIsSubscribedForDevice = true;
        }
    }

    /**
     * Same pattern as subscribeForServiceAvailability, for device messages: -1 on null, 1
     * otherwise, with identity-based de-duplication.
     */
    public int subscribeForDeviceAvailability(CServiceConnInterface srvcConnInf) {
        Log.d(TAG, "CApptalk::subscribeForDeviceAvailability:");

        if (null == srvcConnInf) {
            return -1;
        }
        Log.d(TAG, "Service class received=" + srvcConnInf.GetServiceClass());

        subscribeForDeviceAvailability();

        // add the provided interface only if it is not already in the list
        synchronized (m_DeviceInterestList) {
            Boolean bDuplicateEntry = true;
            for (int i = 0; i < m_DeviceInterestList.size(); i++) {
                if (srvcConnInf == m_DeviceInterestList.get(i)) {
                    bDuplicateEntry = false;
                    break;
                }
            }
            if (bDuplicateEntry) {
                m_DeviceInterestList.add(srvcConnInf);
            }
        }
        return 1;
    }

    public int Connect(CServiceConnInterface srvcConnInf,
                       CApptalkListenerInterface apptalkLsn, int reserved) {
        int ret = -1;
        if ((null == srvcConnInf) || (null == apptalkLsn)) {
            return ret;
        }

        String srvcName = srvcConnInf.GetServiceClass();
        CConnInfo connnfo = srvcConnInf.GetConnectionInfo();

        String reqCliCon = "Req_Remote_Client_Con" + "," + srvcName
                + ",0";
        // The connection server is built before the request is sent, so every path that does not
        // store it must clean it up.
        CConnServer connServer = new CConnServer(srvcConnInf, apptalkLsn,
                false, this, m_rpcClient, 1);
        String replyMsg = m_rpcClient.sendExternalSyncMsg(reqCliCon);
        String[] paramsArray = replyMsg.split(",", 0);

        if (paramsArray.length <= 0) {
            return ret;
        }
        // On success the reply is expected as "Conn_Available,<int>,<int>", and both numbers go to
        // addConnection.
        if (paramsArray[0].contentEquals("Conn_Available")) {
            // An earlier entry for this service is cleaned up before the new connection is added.
            synchronized (m_remoteServiceList) {
                // An existing entry for the same service class is removed and cleaned up first, so
                // it is gone even if the new connection then fails.
                CService oldSrv = m_remoteServiceList.remove(srvcName);
                if (oldSrv != null) {
                    oldSrv.m_connServer.cleanup();
                }
            }
            try {
                connServer.addConnection(Integer.parseInt(paramsArray[1]),
                        Integer.parseInt(paramsArray[2]));
            } catch (RuntimeException e) {
                connServer.cleanup();
                throw e;
            }
            ret = 1;
            CService connSrv = new CService();
            // Remote entries keep 0 here; only local entries carry the client limit.
            connSrv.countConnections = 0;
            connSrv.m_appTalkLisnInf = apptalkLsn;
            connSrv.m_connServer = connServer;
            connSrv.m_serviceConnInf = srvcConnInf;
            // Adding the entry to remote service list
            synchronized (m_remoteServiceList) {
                m_remoteServiceList.put(srvcName, connSrv);
            }
        } else {
            ApptalkUtils.writeToMirrorLogFile("Clean Up from apptalk connect");
            connServer.cleanup();
            ret = -1;
        }
        return ret;
    }

    public int Disconnect(CServiceConnInterface srvcConnInf, int reserved) {
        int ret = -1;
        if (null == srvcConnInf) {
            return ret;
        }

        String srvcName = srvcConnInf.GetServiceClass();
        String reqCliDiscon = "Req_Remote_Client_Discon" + ","
                + srvcName;

        String replyMsg = m_rpcClient.sendExternalSyncMsg(reqCliDiscon);
        String[] paramsArray = replyMsg.split(",", 0);

        // Returns 1 only for the success reply, but the local entry is removed and cleaned up in
        // every case.
        if (paramsArray.length > 0 && paramsArray[0]
                .contentEquals("Req_Discon_Local_Client_Success")) {
            ret = 1;
        }

        // remove connserver request from binder thread

        CService service = null;
        synchronized (m_remoteServiceList) {
            service = m_remoteServiceList.remove(srvcName);
            if (service != null) {
                service.m_connServer.cleanup();
                ApptalkUtils.writeToMirrorLogFile("Clean Up from apptalk disconnect");
            }
        }

        return ret;

    }

    // Re-registers all local services with HTS once the binder is connected
    public void onBinderConnect() {
        // The Hashtable enumeration is taken outside the lock; each lookup is then locked
        // separately. Each stored service is sent again in the RegisterService layout, using the
        // stored client limit.
        Enumeration<String> serviceKeys = m_localServiceList.keys();

        while (serviceKeys.hasMoreElements()) {
            String serviceKey = serviceKeys.nextElement();
            CService service;
            synchronized (m_localServiceList) {
                service = m_localServiceList.get(serviceKey);
            }

            CServiceConnInterface srvcConnInf = service.m_serviceConnInf;

            String reqRegLocalSrvc = "Req_Reg_Local_Srvc" + ","
                    + serviceKey + "," + service.countConnections + ","
                    + (int) srvcConnInf.GetConnectionInfo().m_CountStdChannels + ","
                    + (int) srvcConnInf.GetConnectionInfo().m_CountBulkChannels + ","+"0"+","+"none"+"," + mContext.getPackageName();

            String regReplyMsg = m_rpcClient
                    .sendExternalSyncMsg(reqRegLocalSrvc);

            Log.d(TAG, "onBinderConnect request registration " + reqRegLocalSrvc
                    + " reply " + regReplyMsg);

            // Start service for renewing reqistration
            if (regReplyMsg.contentEquals("Srvc_Reg_Sucess")) {
                if (regReplyMsg.contentEquals("Srvc_Reg_Sucess")) {
                    mContext.getApplicationContext().startService(new Intent(mContext.getApplicationContext(), RegistrationRenewalService.class));
                }
            }
        }
    }

    /**
     * Removes the map entry only; no cleanup is called on its connection server here.
     */
    public void RemoveConnServ(String srvName, boolean bIsLocal) {

        if (bIsLocal) {
            synchronized (m_localServiceList) {
                m_localServiceList.remove(srvName);
            }

        } else {
            synchronized (m_remoteServiceList) {
                m_remoteServiceList.remove(srvName);
            }

        }
    }

    /**
     * Runs on the worker thread. Every interest-list entry whose service class matches exactly,
     * case-sensitive, is notified, so several callbacks may fire for one message.
     */
    void handleSrvcAvlbl(String serviceClass, boolean bIsAvailable) {
        Log.d(TAG, "CApptalk::handleSrvcAvlbl::message string is::"
                + serviceClass);
        Log.d(TAG, "Service Class extracted=" + serviceClass);
        // invoke callback
        synchronized (m_SrvcInterestList) {
            for (int i = 0; i < m_SrvcInterestList.size(); i++) {

                if (serviceClass.contentEquals(m_SrvcInterestList.get(i)
                        .GetServiceClass())) {
                    Log.d(TAG, "Invoking callback");
                    m_SrvcInterestList.get(i).notifySrvcAvlblity(bIsAvailable);
                }

            }
        }
    }

    /**
     * Runs on the worker thread for HTS_Conn_Up and HTS_Conn_Dn messages and notifies every
     * registered device interface. Example: "L1,D1,HWTYPE_SR1" gives linkID "L1", hwType
     * "HWTYPE_SR1" and devinfo "D1-HWTYPE_SR1". With only "L1,D1", hwType becomes "DummyHU" and
     * devinfo "D1-DummyHU".
     */
    void handleDevAvlbl(String devDetails, boolean bIsAvailable) {
        Log.d(TAG, "CApptalk::handleDevAvlbl::message string is::"
                + devDetails);

        synchronized (m_DeviceInterestList) {
            String[] splitDedDetailsArray = devDetails.split(",");
            String sNewDevInfo = null;
            String[] Params = devDetails.split(",", 3);
            if (3 <= splitDedDetailsArray.length) {
                Log.d(TAG, "After 1st Split Param0:" + Params[0] + " len("
                        + Params[0].length() + ") Param1:" + Params[1]
                        + " len(" + Params[1].length() + ")");
                // Skips the first two fields and their two commas. For "L1,D1,a,b" the offset is
                // 2+2+2=6, giving "a,b", the same text as Params[2].
                sNewDevInfo = devDetails.substring(Params[0].length()
                        + (Params[1].length()) + 2);
                Log.d(TAG, "After 1st Split Param0" + Params[0] + "Param1" + Params[1] + "Param2" + Params[2]);
            } else {
                sNewDevInfo = "DummyHU";
                Log.d(TAG, "After 1st Split Param0" + Params[0] + "Param1" + (Params.length > 1 ? Params[1] : ""));
            }
            // Both up and down messages overwrite the hardware type.
            hwType = sNewDevInfo;
            Log.d(TAG,"handleDevAvlbl: hw: " + hwType);

            String linkID = Params[0];
            String devinfo = (Params.length > 1 ? Params[1] : "") + "-" + sNewDevInfo;

            for (int i = 0; i < m_DeviceInterestList.size(); i++) {
                Log.d(TAG, "Invoking device avlbl callback" + "with LinkId:"
                        + linkID + "DevDetails" + devinfo);
                m_DeviceInterestList.get(i).notifyDeviceAvlblity(bIsAvailable,
                        linkID, devinfo);
            }

        }
    }

    @Override
    public int enqueueMsg(String strMsg) {
        Bundle b = new Bundle();
        // splitting the msg string into two parts which will be put in Bundle
        String[] splitData = strMsg.split(",", 2);
        // first member of array contains MsgType and second contains Value
        b.putString("ASYNC_MSG_TYPE", splitData[0]);
        b.putString("ASYNC_MSG_VALUE", splitData[1]);

        Message message = new Message();
        message.setData(b);
        waitForHandler().sendMessage(message);
        return 1;
    }

    @Override
    public void handleAsyncMsg(String strMsg) {
        Log.d(TAG, "Message received in asyncHandler is::"
                + strMsg + " enqueueMsg");
        enqueueMsg(strMsg);
    }

    // Thread used for processing messages related to service/device
    // availabilities
    @Override
    public void run() {
        Log.d(TAG, "Worker thread started");
        Looper.prepare();
        m_handler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                // first member of array contains MsgType and second contains
                // Value
                String MsgType = b.getString("ASYNC_MSG_TYPE");
                String MsgValue = b.getString("ASYNC_MSG_VALUE");
                Log.d(TAG, "Worker thread started ASYNC_MSG_TYPE "
                        + MsgType + " ASYNC_MSG_VALUE " + MsgValue);
                // For service messages only the first comma-separated field of the value is used
                // as the service class. Other message types are ignored.
                if (MsgType.contentEquals("Srvc_Available")) {
                    String[] paramsArray = MsgValue.split(",");
                    handleSrvcAvlbl(paramsArray[0], true);
                } else if (MsgType.contentEquals("Srvc_Unavailable")) {
                    String[] paramsArray = MsgValue.split(",");
                    handleSrvcAvlbl(paramsArray[0], false);
                } else if (MsgType.contentEquals("HTS_Conn_Up")) {
                    handleDevAvlbl(MsgValue, true);
                } else if (MsgType.contentEquals("HTS_Conn_Dn")) {
                    handleDevAvlbl(MsgValue, false);
                }
            }
        };
        synchronized (m_handlerLock) {
            m_handlerLock.notifyAll();
        }
        Looper.loop();
        Log.d(TAG, "Worker thread stopping ");
    }

    @Override
    public String handleSyncMsg(String strMsg) {
        return null;
    }

    // Internal class for service details
    public class CService {
        /**
         * Client limit for local services; 0 for remote ones.
         */
        int countConnections;
        CApptalkListenerInterface m_appTalkLisnInf;
        CConnServer m_connServer;
        CServiceConnInterface m_serviceConnInf;
    }

    /**
     * Returns null for a null or empty reply, otherwise the reply unchanged.
     */
    String getOemSpecificAuthDetails() {
        String reqRequest = "Req_Auth_info" + ",EOP";
        String reqReplyMsg = m_rpcClient.sendExternalSyncMsg(reqRequest);
        Log.d(TAG, "Got reply:" + reqReplyMsg);
        if (TextUtils.isEmpty(reqReplyMsg)) {
            return null;
        }
        return reqReplyMsg;
    }

    /**
     * The SR1 hardware type maps to one fixed label, any other known type to a second fixed label,
     * and "UNKNOWN" is returned as is.
     */
    public String getHwType() {
        Log.d(TAG,"getHwType: " + hwType);
        String str;
        if ("HWTYPE_SR1".equals(hwType)) {
            str = "MSIL-NATSA1.0";
        } else if (!"UNKNOWN".equals(hwType)) {
            str = "TML-X104";
        } else {
            str = hwType;
        }
        return str;
    }

    public void setHwType(String str, LibLock libLock1) {
        // Reference comparison: only the exact LibLock created in the constructor and given to the
        // RPC client is accepted. Any other object, including null, leaves hwType unchanged.
        if (libLock1 == libLock) {
            Log.d(TAG, "setHwType: PASSED");
            hwType = str;
        } else {
            Log.d(TAG, "setHwType: FAILED");
        }
    }
}
