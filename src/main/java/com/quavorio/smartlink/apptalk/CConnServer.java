/*
 * Manages the connections of one service on its own Looper thread. It subscribes to asynchronous
 * messages from the shared CMsgServer, turns each message string into a Bundle and queues it to
 * the worker's Handler, which parses the comma-separated value and acts on it. Connect and
 * disconnect requests add or remove CConnection objects in m_connList, keyed by standard channel
 * id. conInfo keeps counts of standard and bulk channels and is handed to the service callbacks.
 * Mirroring requests build head-unit and encoder settings, open a mirroring connection, start the
 * CApptalkMirroring singleton and send the reply over the RPC client. cleanup closes everything,
 * stops the worker loop and unsubscribes, and it runs at most once.
 */
package com.quavorio.smartlink.apptalk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quavorio.smartlink.ApptalkUtils;
import com.quavorio.smartlink.CRPCClient;
import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;
import com.quavorio.smartlink.apptalk.mirroring.CMirrorConfig;
import com.quavorio.smartlink.apptalk.mirroring.exception.DeviceNotSupportedException;
import com.quavorio.smartlink.apptalk.mirroring.exception.VirtualDisplayNotCreatedException;
import com.quavorio.smartlink.framework.CMsgRcvrThread;
import com.quavorio.smartlink.framework.CMsgServer;

import java.nio.ByteBuffer;
import java.util.Hashtable;

/**
 * Message handling happens on the worker thread that run() starts, so the handlers are applied one
 * at a time in arrival order. The public methods can also be called from other threads, which is
 * why m_connList is locked where it is changed.
 */
public class CConnServer extends CMsgRcvrThread {

    private static final String TAG = "CConnServer";
    /**
     * Maps each standard channel id to its open connection. m_connList.size() is checked against
     * m_connCount before a new remote client is accepted.
     */
    private Hashtable<Integer, CConnection> m_connList = new Hashtable<>();
    private CServiceConnInterface m_srvConnInf;
    private CApptalkListenerInterface m_appTalkListInf;
    private Handler m_handler;
    private CApptalk m_appTalk;
    private CRPCClient m_rpc;
    private boolean m_isServer = false;

    public static final int MIRRORING_TOUCHEVTDATASIZE = 24;
    /**
     * Holds the constructor's connlimit. A Req_Remote_Client_Con request is refused once
     * m_connList holds this many entries.
     */
    private int m_connCount;
    /**
     * This one object's counters are passed to every connected and disconnected callback, so
     * callers see the running totals rather than a per-connection snapshot.
     */
    private CConnInfo conInfo = new CConnInfo();
    private Thread worker;
    /**
     * Set on the first call to cleanup so that later calls return at once and do not unsubscribe,
     * send SHUTDOWN or report disconnection a second time.
     */
    private boolean m_dirty = false;
    private boolean m_MirroringStarted = false;
    private CMsgServer m_msgserver = CMsgServer.GetInstance();


    /**
     * The seven subscriptions below must match the seven unSubscribeMsg calls in cleanup. The
     * worker thread starts last, so m_handler stays null until run() creates it, and enqueueMsg
     * drops any message that arrives before that.
     */
    public CConnServer(CServiceConnInterface srvconninf, CApptalkListenerInterface applisinf,
                boolean isserver, CApptalk apptalk, CRPCClient rpcclient, int connlimit){
        /*
         * Subscribe to Async Messages
         */
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Req_Remote_Client_Con", "", "", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Req_Remote_Client_Discon", "", "", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Req_Mirroring", "", "", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Stop_mirroring", "", "", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Srvc_Available", "", "", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Srvc_Unavailable", "", "", this);
        m_msgserver.subscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Dn", "", "", this);

        m_srvConnInf = srvconninf;
        m_appTalkListInf = applisinf;
        m_isServer = isserver;
        m_appTalk = apptalk;
        m_rpc = rpcclient;
        m_connCount = connlimit;

        worker = new Thread(this);
        worker.start();
    }

    /**
     * Teardown order: close and forget every connection, queue SHUTDOWN so the worker's Looper
     * quits after the messages already queued, interrupt the worker, zero the counters,
     * unsubscribe, and finally report disconnection with the zeroed conInfo. When this is called
     * from the worker itself (Srvc_Unavailable, or HTS_Conn_Dn on a client), the SHUTDOWN message
     * is handled after the current message returns.
     */
    public void cleanup() {
        if (m_dirty == true) {
            return;
        }
        m_dirty = true;
        synchronized (m_connList) { // Need to check if this additional synchronization is required
            if (m_connList.size() != 0) {
                for (int key : m_connList.keySet()) {
                    CConnection conn = m_connList.get(key);
                    conn.close();
                }
            }
            m_connList.clear();
        }

        /*
         * Send SHUTDOWN Message to worker thread
         */

        Bundle bundle = new Bundle();
        bundle.putString("ASYNC_MSG_TYPE", "SHUTDOWN");
        bundle.putString("ASYNC_MSG_VALUE", "1");

        if (m_handler != null) {
            Message msg = new Message();
            msg.setData(bundle);
            m_handler.sendMessage(msg);
        }


        if (worker != null && worker.isAlive()) {
            worker.interrupt();
        }

        conInfo.m_CountBulkChannels = 0;
        conInfo.m_CountStdChannels = 0;
        /*
         * Unsubscribe to Async Messages
         */
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Req_Remote_Client_Con", this);
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Req_Remote_Client_Discon", this);
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Req_Mirroring", this);
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Stop_mirroring", this);
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Srvc_Available", this);
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Srvc_Unavailable", this);
        m_msgserver.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "HTS_Conn_Dn", this);

        m_srvConnInf.disconnected(conInfo);
        ApptalkUtils.writeToMirrorLogFile("Clean Up Done");
        Log.d(TAG, "cleanUp");
    }

    /**
     * A chId of 0 means "all connections". A client runs the full cleanup. A server closes every
     * connection and zeroes the counters but stays subscribed and keeps its worker running, so it
     * can accept new clients.
     */
    public void removeConnection(int chId) {
        synchronized (m_connList) {
            if (chId == 0) {
                if (m_isServer == false) {
                    ApptalkUtils.writeToMirrorLogFile("Clean Up from remove connection");
                    cleanup();
                }
                else {
                    /* close all conns */
                    if (m_connList.size() != 0) {
                        for (int key : m_connList.keySet()) {
                            CConnection conn = m_connList.get(key);
                            conn.close();
                        }
                    }
                    m_connList.clear();
                    conInfo.m_CountBulkChannels = 0;
                    conInfo.m_CountStdChannels = 0;
                }
            } else {
                // A non-zero id removes only that entry. The standard count always drops by one,
                // while the bulk count drops only when the connection's blkChId is above 10, which
                // mirrors the increment rule in addConnection and startMirroring. An unknown id
                // changes nothing.
                CConnection conn = m_connList.remove(chId);
                if (conn != null) {
                    if (conn.m_blkChId > 10) {
                        conInfo.m_CountBulkChannels--;
                    }
                    conInfo.m_CountStdChannels--;
                    conn.close();
                }
            }
        }

    }

    /**
     * Creates a CConnection with the mode byte 0 and no data channel (-1), registers it under
     * stdChId, bumps the counters and reports the new totals. For example, addConnection(3, 12)
     * raises the standard count by one and the bulk count by one, while addConnection(3, 5) raises
     * only the standard count.
     */
    public void addConnection(int stdChId, int blkChId) {
        // A repeated stdChId closes and uncounts the earlier connection first.
        if (stdChId != 0) {
            removeConnection(stdChId);
        }
        //Connection object need to change
        CConnection conn = new CConnection(m_appTalkListInf, stdChId, blkChId, m_rpc, this,
                (byte) 0, -1 );
        synchronized (m_connList) {
            m_connList.put(stdChId,conn);
        }

        // The counters are updated outside the m_connList lock. Only blkChId values above 10 add a
        // bulk channel.
        conInfo.m_CountStdChannels++;
        if (blkChId > 10) {
            conInfo.m_CountBulkChannels++;
        }
        ApptalkUtils.writeToMirrorLogFile("Added new connection");
        m_srvConnInf.connected(conInfo);
    }

    public boolean isMirroringStarted() {
        return m_MirroringStarted;
    }

    /**
     * Expects at least 12 bytes in ByteBuffer's default big-endian order: a short action type at
     * bytes 0-1, a short finger index at 2-3, an int x at 4-7 and an int y at 8-11. Bytes after 11
     * are ignored. The event is forwarded only while mirroring is active, and it always carries a
     * touch time of 0.
     */
    public void notifyTouchEvt(byte[] touchevtdata) {
        if (touchevtdata == null || touchevtdata.length < 12) {
            Log.e(TAG, "Touch event data too short");
            return;
        }
        if (m_srvConnInf != null && m_MirroringStarted == true) {
            long touchtime = 0;
            ByteBuffer bb = ByteBuffer.wrap(touchevtdata,0, touchevtdata.length);
            short touchActionType  = bb.getShort(0);
            short finger           = bb.getShort(2);
            int input_x             = bb.getInt(4);
            int input_y             = bb.getInt(8);
            /* pass the touch event on to mirroring */
            CApptalkMirroring.getInstance().eventReceived(m_srvConnInf, touchtime, touchActionType, finger, input_x, input_y);
        }
    }

    /**
     * Clears the started flag first, so notifyTouchEvt stops forwarding events. It then tells the
     * service the secondary screen is gone, destroys the mirroring singleton and tells the remote
     * side with "Discon_Mirroring". It does not remove any connection from m_connList; callers
     * that need that call removeConnection themselves.
     */
    public void stopMirroring() {
        //After send disconnect message to client
        Log.d(TAG,"Stop Mirroring called");
        ApptalkUtils.writeToMirrorLogFile("Stop mirroring called");
        m_MirroringStarted = false;
        m_srvConnInf.notifySecondaryScreenDisconnect();
        CApptalkMirroring.getInstance().destroy();
        m_rpc.sendExternalSyncMsg("Discon_Mirroring");
        //TODO: send disconnect exclusivity
    }

    /**
     * Registers a connection with the mode byte 1 and the given data channel, counts it, and marks
     * mirroring as started before CApptalkMirroring.create runs, because create is given this
     * object and the connection. Return values: create's code on normal completion, -4 when the
     * virtual display cannot be created, the exception's own code when the device is unsupported.
     * A NullPointerException is rethrown after cleanup, and the Req_Mirroring handler answers it
     * with 0.
     */
    public int startMirroring(int stdChId, int blkChId, CHeadUnitMeta headUnitMeta,
                              CMirrorConfig mirrorConfig, int dataChId){
        CConnection conn = new CConnection(m_appTalkListInf, stdChId, blkChId, m_rpc, this,
                                            (byte) 1, dataChId );
        synchronized (m_connList) {
            m_connList.put(stdChId,conn);
        }

        conInfo.m_CountStdChannels++;
        if (blkChId > 10) {
            conInfo.m_CountBulkChannels++;
        }

        m_MirroringStarted = true;

        int respCode = 0;
        try {
            CApptalk appTalkObj = CApptalk.getInstance();

            if (appTalkObj == null)
                throw new NullPointerException("apptalk is null");
            Log.d(TAG, "Creating CApptalkMirroring instance");
            respCode = CApptalkMirroring.getInstance().create(appTalkObj.getContext(),
                    headUnitMeta,
                    mirrorConfig,
                    this,
                    conn);
            ApptalkUtils.writeToMirrorLogFile("Mirroring INIT returned. RespCode: " + respCode);
            // Codes -1, -2 and -3 tear mirroring down here, and the respCode < 0 check further
            // down then removes the connection. The default branch saves the head unit's audio
            // notification method and announces the secondary screen to the service.
            switch (respCode) {
                case -1:
                    stopMirroring();
                    break;
                case -2:
                    stopMirroring();
                    break;
                case -3:
                    stopMirroring();
                    break;
                default: {
                    Log.d(TAG, "startMirroring: audio format:: " + headUnitMeta.getAudioNotificationMethod());
                    m_appTalk.saveHeadUnitAudioFormat(headUnitMeta.getAudioNotificationMethod());
                    m_srvConnInf.notifySecondaryScreenAvailability(headUnitMeta);
                    ApptalkUtils.writeToMirrorLogFile("Notified SSA");
                }
            }
        }
        catch (VirtualDisplayNotCreatedException e) {
            e.printStackTrace();
            stopMirroring();
            removeConnection(stdChId);
            return -4;
        } catch (DeviceNotSupportedException e) {
            e.printStackTrace();
            ApptalkUtils.writeToMirrorLogFile("Mirroring INIT failed. ErrorCode: " + e.getErrorCode());
            stopMirroring();
            removeConnection(stdChId);
            return e.getErrorCode();
        } catch (NullPointerException e) {
            stopMirroring();
            removeConnection(stdChId);
            throw e;
        }

        // Any negative code returned without an exception leaves no connection behind. For
        // example, -2 goes through stopMirroring above and then removeConnection(stdChId) here,
        // and the caller receives -2.
        if (respCode < 0) {
            removeConnection(stdChId);
        }
        return respCode;

    }

    /**
     * Splits on the first comma only. "Req_Mirroring,svc,1,2" becomes the type "Req_Mirroring" and
     * the value "svc,1,2", and a message with no comma gets an empty value. It always returns 1,
     * even when the message is dropped because m_handler is still null.
     */
    @Override
    public int enqueueMsg(String msg) {
        // Bundle should be used
        Bundle bundle = new Bundle();
        String lmsg[] = msg.split(",", 2);
        bundle.putString("ASYNC_MSG_TYPE", lmsg[0]);
        bundle.putString("ASYNC_MSG_VALUE", lmsg.length > 1 ? lmsg[1] : "");

        if (m_handler != null) {
            Message msgobj = new Message();
            msgobj.setData(bundle);
            m_handler.sendMessage(msgobj);
        }
        return 1;
    }

    @Override
    public void handleAsyncMsg(String msg) {
        Log.d(TAG,"Message received in asyncHandler is::" + msg + " enqueueMsg");
        enqueueMsg(msg);
        return;
    }

    @Override
    public String handleSyncMsg(String msg) {

        return "";
    }

    /**
     * Looper.prepare gives this thread its own message queue, and the no-argument Handler binds to
     * it. Looper.loop then blocks and dispatches messages until SHUTDOWN calls quit, after which
     * run() returns and the thread ends.
     */
    @Override
    public void run() {
        Log.d(TAG,"Worker thread started");

        Looper.prepare();

        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A value with too few fields or a non-numeric id throws from parsing. The message
                // is logged and dropped with no reply sent, and the loop keeps running.
                try {
                    processMessage(msg);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    Log.e(TAG, "Malformed message ignored", e);
                }
            }

            private void processMessage(Message msg) {
                //  record the message from handler and process the message here
                Bundle bundle_msg = msg.getData();
                String msgtype = bundle_msg.getString("ASYNC_MSG_TYPE");
                String msgvalue = bundle_msg.getString("ASYNC_MSG_VALUE");

                Log.d(TAG,"Worker thread started" + " ASYNC_MSG_TYPE " + msgtype + " ASYNC_MSG_VALUE " + msgvalue);

                // The value format is "serviceClass,primaryChId,bulkChId". Requests for another
                // service class are ignored without a reply. This service replies 1 only if it is
                // a server below its limit; otherwise it replies 0. For example, with a limit of 2
                // and two connections open, it replies ",0".
                if (msgtype.contentEquals("Req_Remote_Client_Con")) {
                    String[] conn_values = msgvalue.split(",");
                    if (conn_values[0].contentEquals(m_srvConnInf.GetServiceClass())) {
                        String rsp;
                        if (m_isServer == true && m_connList.size() < m_connCount) {
                            int primary = Integer.parseInt(conn_values[1]);
                            int bulk = Integer.parseInt(conn_values[2]);
                            addConnection(primary, bulk);
                            rsp = "Resp_Remote_Client_Con," + m_srvConnInf.GetServiceClass() + ",1";
                        } else {
                            rsp = "Resp_Remote_Client_Con," + m_srvConnInf.GetServiceClass() + ",0";
                        }
                        Log.d(TAG,"Con response sent is:" + rsp);
                        m_rpc.sendExternalSyncMsg(rsp);
                    }
                } else if (msgtype.contentEquals("Req_Remote_Client_Discon")) {
                    int primary;
                    String[] conn_values = msgvalue.split(",");
                    if (conn_values[0].contentEquals(m_srvConnInf.GetServiceClass())) {
                        primary = Integer.parseInt(conn_values[1]);
                        // The reply is sent before the connection is removed. A primary id of 0
                        // takes the all-connections path in removeConnection.
                        String rsp = "Resp_Remote_Client_Discon," + m_srvConnInf.GetServiceClass();
                        Log.d(TAG,"Discon response sent is:" + rsp);
                        m_rpc.sendExternalSyncMsg(rsp);
                        removeConnection(primary);
                    }
                } else if (msgtype.contentEquals("Srvc_Available")) {
                    String[] conn_values = msgvalue.split(",");
                } else if (msgtype.contentEquals("Srvc_Unavailable")) {
                    String[] conn_values = msgvalue.split(",");
                    // RemoveConnServ runs before cleanup, with the service class and role, while
                    // this object is still subscribed.
                    if (conn_values[0].contentEquals(m_srvConnInf.GetServiceClass()) == true) {
                        m_appTalk.RemoveConnServ(m_srvConnInf.GetServiceClass(), m_isServer);
                        ApptalkUtils.writeToMirrorLogFile("Clean Up from SRVC_UNAVAILABLE event");
                        cleanup();
                    }
                } else if (msgtype.contentEquals("SHUTDOWN")) {
                    Log.d(TAG,"Need to shutdown");

                    // Quitting the Looper ends Looper.loop in run(). Messages still queued behind
                    // SHUTDOWN are not processed.
                    Looper looper = Looper.myLooper();
                    looper.quit();
                } else if (msgtype.contentEquals("HTS_Conn_Dn")) { // remote device disconnected
                    //Cleanup everything and close all connections
                    Log.d(TAG,"Remote device disconnected");
                    // On a client this calls cleanup and ends the worker. On a server it only
                    // closes and clears the connections.
                    removeConnection(0);
                } else if (msgtype.contentEquals("Req_Mirroring")) { //TODO: when req_mirroring is received we should be sure that exclusivity has been cancelled
                    CHeadUnitMeta headUnitMeta = null;
                    CMirrorConfig mirrorConfig = null;
                    Log.d(TAG,"REQ_MIRRORING msg rcvd");
                    // Fields 0-6 are required: service class, stdChId, blkChId, width, height,
                    // density and language. A shorter list throws out of bounds and gets no reply.
                    // Fields 7-16 are optional and fall back to the defaults set beside each one.
                    String[] conn_values = msgvalue.split(",");
                    if (conn_values[0].contentEquals(m_srvConnInf.GetServiceClass())) {
                        int stdChId = Integer.parseInt(conn_values[1]);
                        int blkChId = Integer.parseInt(conn_values[2]);
                        int displayWidth = Integer.parseInt(conn_values[3]);
                        int displayHeight = Integer.parseInt(conn_values[4]);
                        int density = Integer.parseInt(conn_values[5]);
                        String language = conn_values[6];
                        int dataChId = -1;
                        if (conn_values.length > 7) {
                            dataChId = Integer.parseInt(conn_values[7]);
                        }
                        int bitrate = -1;
                        if (conn_values.length > 8) {
                            bitrate = Integer.parseInt(conn_values[8]);
                        }
                        int fps = -1;
                        if (conn_values.length > 9) {
                            fps = Integer.parseInt(conn_values[9]);
                        }
                        int iframe = -9;
                        if (conn_values.length > 10) {
                            iframe = Integer.parseInt(conn_values[10]);
                        }
                        // a missing value counts as enabled
                        boolean isprofileenabled = true;
                        if (conn_values.length > 11) {
                            int isprflenblvalue = Integer.parseInt(conn_values[11]);
                            isprofileenabled = isprflenblvalue != 0;
                        }
                        boolean islevelenabled = true;
                        if (conn_values.length > 12) {
                            int islvlenblvalue = Integer.parseInt(conn_values[12]);
                            islevelenabled = islvlenblvalue != 0;
                        }
                        int profile = -1;
                        if (conn_values.length > 13) {
                            profile = Integer.parseInt(conn_values[13]);
                        }
                        int level = -1;
                        if (conn_values.length > 14) {
                            level = Integer.parseInt(conn_values[14]);
                        }
                        int disablenaluvalue = -1;
                        if (conn_values.length > 15) {
                            disablenaluvalue = Integer.parseInt(conn_values[15]);
                        }
                        boolean ispacketseparatorenabled = false;
                        if (conn_values.length > 16) {
                            ispacketseparatorenabled = Integer.parseInt(conn_values[16]) == 1;
                        }

                        Log.d(TAG,"stdChId=" + stdChId);
                        Log.d(TAG,"blkChId=" + blkChId);
                        Log.d(TAG,"genDataChId=" + dataChId +
                                   " bitrate=" + bitrate +
                                   " fps=" + fps +
                                   " iframe=" +  iframe +
                                   " enableProfile=" +  isprofileenabled +
                                   " enableLevel=" +  islevelenabled +
                                   " profile=" +  profile+
                                   " level=" + level);
                        String rspstr = null;
                        try {
                            // Mirroring is not attempted without overlay permission, and the reply
                            // code 2 reports that case.
                            if (ApptalkUtils.canDrawOverlayViews(m_appTalk.getContext())== false) {
                                Log.d(TAG,"cannot draw overlays, needs permission");
                                rspstr = "Resp_Mirroring," + m_srvConnInf.GetServiceClass() + ",2";
                            } else {
                                Log.d(TAG,"start mirroring called");

                                headUnitMeta = new CHeadUnitMeta(Integer.valueOf(displayWidth), Integer.valueOf(displayHeight), Integer.valueOf(density), language, Integer.valueOf(disablenaluvalue));
                                mirrorConfig = new CMirrorConfig();
                                mirrorConfig.setMirrorBitRate(bitrate);
                                mirrorConfig.setMirrorFps(fps);
                                mirrorConfig.setMirrorIframe(iframe);
                                mirrorConfig.setProfileEnabled(isprofileenabled);
                                mirrorConfig.setLevelEnabled(islevelenabled);
                                mirrorConfig.setMirrorProfile(profile);
                                mirrorConfig.setMirrorLevel(level);
                                mirrorConfig.setPacketSeparatorEnabled(ispacketseparatorenabled);

                                // A negative result is sent back as the reply code itself. Zero or
                                // a positive result is sent back as 1.
                                int errCode = startMirroring(stdChId, blkChId, headUnitMeta, mirrorConfig, dataChId);
                                if (errCode < 0) {
                                    Log.d(TAG, "start mirroring failed");
                                    rspstr = "Resp_Mirroring," + m_srvConnInf.GetServiceClass() + "," + errCode;
                                } else {
                                    Log.d(TAG, "start mirroring completed");
                                    rspstr = "Resp_Mirroring," + m_srvConnInf.GetServiceClass() + ",1";
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            rspstr = "Resp_Mirroring,"+ m_srvConnInf.GetServiceClass()+ ",0";
                        }
                        m_rpc.sendExternalSyncMsg(rspstr);
                    }
                } else if (msgtype.contentEquals("Stop_mirroring")) {
                    // The value format is "serviceClass,stdChId". An id of 0 takes
                    // removeConnection's all-connections path rather than closing a single
                    // connection.
                    String[] conn_values = msgvalue.split(",");
                    int stdChId = 0;
                    Log.d(TAG,"stop mirroring called" + conn_values[0]);
                    if (conn_values[0].contentEquals(m_srvConnInf.GetServiceClass())) {
                        stdChId = Integer.parseInt(conn_values[1]);
                        // closing the mirroring connection stops mirroring (CConnection.close)
                        removeConnection(stdChId);
                    }
                }

            }
        };
        Looper.loop();
        Log.d(TAG,"Worker thread stopping ");
    }
}
