package com.quavorio.smartlink.hts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.quavorio.smartlink.htsCallbackInterface;
import com.quavorio.smartlink.htsInterface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Stand-in for the SmartLink transport companion app (package com.quavorio.smartlink): its service
 * bound with action org.android.service.htsService, implementing htsInterface, with a Bluetooth
 * link up to one Harman head unit (HarmanHeadUnit). It keeps the registered callback, answers the
 * sync messages (Req_Con_Availability, Req_Srvc_Availability, Req_Remote_Client_Con,
 * Req_Remote_Client_Discon), pushes HTS_Conn_Up when a callback registers and after
 * Req_Con_Availability, and carries packets on the standard channel it hands out: write() feeds
 * the app's request packets to the head unit, read() blocks until reply bytes are there and
 * returns -1 once the channel is closed.
 */
public class HtsService extends Service {

    private static final String LINK_UP = "HTS_Conn_Up,1,BT,DummyHU";

    private final HarmanHeadUnit headUnit = new HarmanHeadUnit();

    private final htsInterface.Stub binder = new htsInterface.Stub() {
        private htsCallbackInterface callback;
        private int channel, lastChannel;   // open standard channel, 0 when none
        private final ByteArrayOutputStream requests = new ByteArrayOutputStream();
        private final ArrayDeque<byte[]> replies = new ArrayDeque<>();
        private int replyOffset;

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
                    return fields.length > 1 && fields[1].equals("RCAService") ? "Resp_Srvc_Available" : "Resp_Srvc_Not_Available";
                case "Req_Remote_Client_Con":
                    close();
                    channel = ++lastChannel;
                    return "Conn_Available," + channel + ",0";
                case "Req_Remote_Client_Discon":
                    close();
                    return "Req_Discon_Local_Client_Success";
                default:
                    return "";
            }
        }

        @Override
        public synchronized int write(int ch, byte[] buf, int off, int len) {
            if (ch != channel || channel == 0)
                return -1;
            requests.write(buf, off, len);
            byte[] pending = requests.toByteArray();
            int pos = 0;
            while (pending.length - pos >= 16) {
                int size = ByteBuffer.wrap(pending, pos, 4).getInt();
                if (size < 16) {
                    pos = pending.length;   // not a packet: drop what is buffered
                } else if (pending.length - pos >= size) {
                    replies.addAll(headUnit.answer(Arrays.copyOfRange(pending, pos, pos + size)));
                    pos += size;
                } else {
                    break;
                }
            }
            requests.reset();
            requests.write(pending, pos, pending.length - pos);
            notifyAll();
            return len;
        }

        @Override
        public synchronized int read(int ch, byte[] buf, int off, int len) {
            try {
                while (ch == channel && channel != 0 && replies.isEmpty())
                    wait();
            } catch (InterruptedException e) {
                return -1;
            }
            if (ch != channel || channel == 0 || len <= 0)
                return -1;
            byte[] reply = replies.peek();
            int n = Math.min(len, reply.length - replyOffset);
            System.arraycopy(reply, replyOffset, buf, off, n);
            replyOffset += n;
            if (replyOffset == reply.length) {
                replies.poll();
                replyOffset = 0;
            }
            return n;
        }

        private void close() {
            channel = 0;
            requests.reset();
            replies.clear();
            replyOffset = 0;
            notifyAll();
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
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
