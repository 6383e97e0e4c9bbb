// Stand-in for the SmartLink transport companion app (package com.quavorio.smartlink): its service
// bound with action org.android.service.htsService, implementing htsInterface, with a Bluetooth
// link up to one Harman head unit (HarmanHeadUnit).
package com.quavorio.smartlink.hts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.quavorio.smartlink.apptalk.ArrayHolder;
import com.quavorio.smartlink.apptalk.EnumGenericCallback;
import com.quavorio.smartlink.apptalk.EnumGenericSrvcAPI;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.htsCallbackInterface;
import com.quavorio.smartlink.htsInterface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * It keeps the registered callback, answers the
 * sync messages (Req_Con_Availability, Req_Srvc_Availability, Req_Remote_Client_Con,
 * Req_Remote_Client_Discon), pushes HTS_Conn_Up when a callback registers and after
 * Req_Con_Availability, and carries packets on the standard channels it hands out: write() feeds
 * the app's request packets to the head unit, read() blocks until reply bytes are there and
 * returns -1 once the channel is closed.
 * The head unit offers RCAService (HarmanHeadUnit) and GENERIC_SERVICE, a generic service that
 * answers each call with result 0 and the call's own bytes and can post data to its client
 * (postData). The services the app registers here (Req_Reg_Local_Srvc, Renew_Reg_Local_Srvc,
 * Req_Unreg_Local_Srvc) the head unit reaches from its side: a client connects (connectClient),
 * calls (callApi) and takes what the service posts (takePosted); the head unit asks for mirroring
 * (requestMirroring, stopMirroring), its screen taking the video and acks as they come.
 * Req_Auth_info gets the head unit's auth details. changePowerMode tells the app's RCA client of
 * a new power mode of the head unit;
 * headUnitRequests counts the request packets the app has written to the head unit.
 */
public class HtsService extends Service {

    private static final String LINK_UP = "HTS_Conn_Up,1,BT,DummyHU";
    private static final String RCA_SERVICE = "RCAService";
    public static final String GENERIC_SERVICE = "GenericService";
    private static final String AUTH_INFO = "EOP,DummyHU";
    /** The head unit's screen as Req_Mirroring gives it: width, height, density, language. */
    private static final String SCREEN = "800,480,160,en";
    /** Bulk channel ids lie above 10, as the app counts them. */
    private static final int BULK = 100;
    private static final long TIMEOUT_MS = 30000;

    private final HarmanHeadUnit headUnit = new HarmanHeadUnit();

    /** An open channel: its service, bytes the app wrote not yet framed, bytes for the app to read. */
    private static final class Channel {
        final String service;
        final boolean packets;   // false: mirroring, bytes taken as they come
        final ByteArrayOutputStream requests = new ByteArrayOutputStream();
        final ArrayDeque<byte[]> replies = new ArrayDeque<>();
        final ArrayDeque<byte[]> fromApp = new ArrayDeque<>();   // packets for the head unit's client
        int replyOffset;

        Channel(String service, boolean packets) {
            this.service = service;
            this.packets = packets;
        }
    }

    private final Hts binder = new Hts();

    private class Hts extends htsInterface.Stub {
        private htsCallbackInterface callback;
        private int lastChannel, lastId;
        private final Map<Integer, Channel> channels = new HashMap<>();
        private final Map<String, Integer> services = new HashMap<>();   // registered here: renewals
        private final ArrayDeque<String> answers = new ArrayDeque<>();   // the app's Resp_* messages
        private int headUnitRequests;

        @Override
        public synchronized void registerCallback(htsCallbackInterface callback) {
            this.callback = callback;
            pushLinkUp();
        }

        @Override
        public void postAsyncMsg(String msg) {
        }

        @Override
        public synchronized String postSyncMsg(String msg) {
            String[] fields = msg.split(",");
            switch (fields[0]) {
                case "Req_Con_Availability":
                    pushLinkUp();
                    return "Resp_Con_Available,1,BT";
                case "Req_Srvc_Availability":
                    return fields.length > 1 && offered(fields[1]) ? "Resp_Srvc_Available" : "Resp_Srvc_Not_Available";
                case "Req_Remote_Client_Con":
                    if (fields.length < 2 || !offered(fields[1]))
                        return "Conn_Unavailable";
                    close(fields[1]);
                    return "Conn_Available," + open(fields[1], true, 0) + ",0";
                case "Req_Remote_Client_Discon":
                    close(fields.length > 1 ? fields[1] : "");
                    return "Req_Discon_Local_Client_Success";
                // Req_Reg_Local_Srvc and Renew_Reg_Local_Srvc: service, max clients, std, bulk, 0, none, package
                case "Req_Reg_Local_Srvc":
                    if (services.containsKey(fields[1]))
                        return "Srvc_Already_Registered";
                    services.put(fields[1], 0);
                    return "Srvc_Reg_Sucess";
                case "Renew_Reg_Local_Srvc":
                    return services.computeIfPresent(fields[1], (s, n) -> n + 1) != null ? "Srvc_Reg_Sucess" : "";
                case "Req_Unreg_Local_Srvc":
                    close(fields[1]);
                    return services.remove(fields[1]) != null ? "Srvc_Unreg_Success" : "";
                case "Req_Auth_info":
                    return AUTH_INFO;
                case "Resp_Remote_Client_Con":
                case "Resp_Mirroring":
                case "Discon_Mirroring":
                    answers.add(msg);
                    notifyAll();
                    return "";
                default:
                    return "";
            }
        }

        @Override
        public synchronized int write(int ch, byte[] buf, int off, int len) {
            Channel c = channels.get(ch);
            if (c == null)
                return -1;
            if (!c.packets)
                return len;
            c.requests.write(buf, off, len);
            byte[] pending = c.requests.toByteArray();
            int pos = 0;
            while (pending.length - pos >= 16) {
                int size = ByteBuffer.wrap(pending, pos, 4).getInt();
                if (size < 16) {
                    pos = pending.length;   // not a packet: drop what is buffered
                } else if (pending.length - pos >= size) {
                    byte[] packet = Arrays.copyOfRange(pending, pos, pos + size);
                    if (c.service.equals(RCA_SERVICE)) {
                        headUnitRequests++;
                        c.replies.addAll(headUnit.answer(packet));
                    }
                    else if (c.service.equals(GENERIC_SERVICE))
                        c.replies.add(echo(packet));
                    else
                        c.fromApp.add(packet);
                    pos += size;
                } else {
                    break;
                }
            }
            c.requests.reset();
            c.requests.write(pending, pos, pending.length - pos);
            notifyAll();
            return len;
        }

        @Override
        public synchronized int read(int ch, byte[] buf, int off, int len) {
            Channel c;
            try {
                while ((c = channels.get(ch)) != null && c.replies.isEmpty())
                    wait();
            } catch (InterruptedException e) {
                return -1;
            }
            if (c == null || len <= 0)
                return -1;
            byte[] reply = c.replies.peek();
            int n = Math.min(len, reply.length - c.replyOffset);
            System.arraycopy(reply, c.replyOffset, buf, off, n);
            c.replyOffset += n;
            if (c.replyOffset == reply.length) {
                c.replies.poll();
                c.replyOffset = 0;
            }
            return n;
        }

        private boolean offered(String service) {
            return service.equals(RCA_SERVICE) || service.equals(GENERIC_SERVICE);
        }

        private int open(String service, boolean packets, int base) {
            int ch = base + ++lastChannel;
            channels.put(ch, new Channel(service, packets));
            return ch;
        }

        /** The service's standard channel (its lowest id), or 0 when it has none. */
        private int channelOf(String service) {
            int found = 0;
            for (Map.Entry<Integer, Channel> e : channels.entrySet())
                if (e.getValue().service.equals(service) && (found == 0 || e.getKey() < found))
                    found = e.getKey();
            return found;
        }

        private void close(String service) {
            channels.values().removeIf(c -> c.service.equals(service));
            notifyAll();
        }

        /** The generic service's answer to an eCallApi call: result 0 and the call's own bytes. */
        private byte[] echo(byte[] call) {
            ByteBuffer in = ByteBuffer.wrap(call);
            short len = in.getShort(16);
            return ByteBuffer.allocate(22 + len).putInt(22 + len).putInt(EnumPacketType.eApiResponse.ordinal())
                    .putInt(in.getInt(8)).putInt(in.getInt(12)).putInt(0).putShort(len).put(call, 18, len).array();
        }

        /** Pushes a message of the head unit to the app; its answers to earlier ones are dropped. */
        private void push(String msg) throws RemoteException {
            answers.clear();
            callback.asyncMsgCallback(msg);
        }

        /** Waits for the app's answer that starts with prefix: the answer, or "" after TIMEOUT_MS. */
        private String await(String prefix) throws InterruptedException {
            for (long end = System.currentTimeMillis() + TIMEOUT_MS; ; wait(Math.max(1, end - System.currentTimeMillis()))) {
                for (Iterator<String> i = answers.iterator(); i.hasNext(); ) {
                    String answer = i.next();
                    if (answer.startsWith(prefix)) {
                        i.remove();
                        return answer;
                    }
                }
                if (System.currentTimeMillis() >= end)
                    return "";
            }
        }

        /** Waits for a packet the app sent on the channel: the eApiResponse to id, or else (id 0) a callback. */
        private byte[] take(int ch, int id) throws InterruptedException {
            for (long end = System.currentTimeMillis() + TIMEOUT_MS; ; wait(Math.max(1, end - System.currentTimeMillis()))) {
                if (!channels.containsKey(ch))
                    return null;
                for (Iterator<byte[]> i = channels.get(ch).fromApp.iterator(); i.hasNext(); ) {
                    ByteBuffer p = ByteBuffer.wrap(i.next());
                    if (id == 0 ? p.getInt(4) != EnumPacketType.eApiResponse.ordinal() : p.getInt(12) == id) {
                        i.remove();
                        return p.array();
                    }
                }
                if (System.currentTimeMillis() >= end)
                    return null;
            }
        }

        /** Sent from another thread a little later, once the caller has its reply and binding. */
        private void pushLinkUp() {
            final htsCallbackInterface cb = callback;
            if (cb == null)
                return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        cb.asyncMsgCallback(LINK_UP);
                    } catch (InterruptedException | RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The head unit's client connects to a service registered here: the channel once the app
     * accepts (Resp_Remote_Client_Con,<service>,1), else -1.
     */
    public int connectClient(String service) throws RemoteException, InterruptedException {
        synchronized (binder) {
            if (!binder.services.containsKey(service))
                return -1;
            binder.close(service);
            int ch = binder.open(service, true, 0);
            binder.push("Req_Remote_Client_Con," + service + "," + ch + ",0");
            if (binder.await("Resp_Remote_Client_Con," + service + ",").endsWith(",1"))
                return ch;
            binder.close(service);
            return -1;
        }
    }

    /**
     * The head unit's client calls the service (eApiCall eCallApi: short length at 16, data at 18):
     * the result of its eApiResponse (int at 16, short length at 20, data at 22, into out), or -1.
     */
    public int callApi(String service, byte[] in, ArrayHolder out) throws InterruptedException {
        synchronized (binder) {
            int ch = binder.channelOf(service);
            if (ch == 0)
                return -1;
            int id = ++binder.lastId;
            binder.channels.get(ch).replies.add(ByteBuffer.allocate(18 + in.length).putInt(18 + in.length)
                    .putInt(EnumPacketType.eApiCall.ordinal()).putInt(EnumGenericSrvcAPI.eCallApi.ordinal())
                    .putInt(id).putShort((short) in.length).put(in).array());
            binder.notifyAll();
            byte[] reply = binder.take(ch, id);
            if (reply == null)
                return -1;
            ByteBuffer r = ByteBuffer.wrap(reply);
            out.mArray = Arrays.copyOfRange(reply, 22, 22 + r.getShort(20));
            return r.getInt(16);
        }
    }

    /**
     * What the service posted to the head unit's client next: the data of an eCallback (short
     * length at 16, data at 18) or an eBulkCallback (int length at 16, data at 20), or null.
     */
    public byte[] takePosted(String service) throws InterruptedException {
        synchronized (binder) {
            byte[] p = binder.take(binder.channelOf(service), 0);
            if (p == null)
                return null;
            boolean bulk = ByteBuffer.wrap(p).getInt(4) == EnumPacketType.eBulkCallback.ordinal();
            int len = bulk ? ByteBuffer.wrap(p).getInt(16) : ByteBuffer.wrap(p).getShort(16);
            return Arrays.copyOfRange(p, bulk ? 20 : 18, (bulk ? 20 : 18) + len);
        }
    }

    /** The head unit's generic service posts data to the app's client, as eCallback or eBulkCallback. */
    public boolean postData(byte[] data, boolean bulk) {
        synchronized (binder) {
            int ch = binder.channelOf(GENERIC_SERVICE), head = bulk ? 20 : 18;
            if (ch == 0)
                return false;
            ByteBuffer p = ByteBuffer.allocate(head + data.length).putInt(head + data.length)
                    .putInt((bulk ? EnumPacketType.eBulkCallback : EnumPacketType.eCallback).ordinal())
                    .putInt(EnumGenericCallback.ePostData.ordinal()).putInt(0);
            if (bulk)
                p.putInt(data.length);
            else
                p.putShort((short) data.length);
            binder.channels.get(ch).replies.add(p.put(data).array());
            binder.notifyAll();
            return true;
        }
    }

    /**
     * The head unit asks the registered service for mirroring on a new standard and bulk channel:
     * the code of the app's Resp_Mirroring (1 mirroring, 2 no overlay permission, 0 or below
     * failed), or Integer.MIN_VALUE without one.
     */
    public int requestMirroring(String service) throws RemoteException, InterruptedException {
        synchronized (binder) {
            if (!binder.services.containsKey(service))
                return Integer.MIN_VALUE;
            binder.close(service);
            int std = binder.open(service, false, 0), blk = binder.open(service, false, BULK);
            binder.push("Req_Mirroring," + service + "," + std + "," + blk + "," + SCREEN);
            String answer = binder.await("Resp_Mirroring," + service + ",");
            int code = answer.isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(answer.substring(answer.lastIndexOf(',') + 1));
            if (code != 1)
                binder.close(service);
            return code;
        }
    }

    /** The head unit stops mirroring the service: true once the app answers Discon_Mirroring. */
    public boolean stopMirroring(String service) throws RemoteException, InterruptedException {
        synchronized (binder) {
            binder.push("Stop_mirroring," + service + "," + binder.channelOf(service));
            boolean stopped = !binder.await("Discon_Mirroring").isEmpty();
            binder.close(service);
            return stopped;
        }
    }

    /** The head unit's power mode changes: false when no RCA client is connected to hear it. */
    public boolean changePowerMode(int mode) {
        synchronized (binder) {
            int ch = binder.channelOf(RCA_SERVICE);
            if (ch == 0)
                return false;
            binder.channels.get(ch).replies.add(headUnit.changePowerMode(mode));
            binder.notifyAll();
            return true;
        }
    }

    /** How often the app renewed the service's registration, or -1 when it is not registered. */
    public int renewals(String service) {
        synchronized (binder) {
            Integer n = binder.services.get(service);
            return n == null ? -1 : n;
        }
    }

    /** How many request packets the app has written to the head unit's RCA service. */
    public int headUnitRequests() {
        synchronized (binder) {
            return binder.headUnitRequests;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
