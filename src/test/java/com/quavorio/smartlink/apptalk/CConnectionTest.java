/*
 * Checks one round trip through CApptalk over a fake transport binder, with no real service
 * process. postSyncMsg grants a channel to the connect request. write records each outgoing packet
 * and queues a reply built from its header. read hands the queued replies back to the connection,
 * which delivers them to the listener's methodRequest. The four queues are the only state shared
 * between the binder stub, the test thread and whatever thread reads the channel. Packets have a
 * 16-byte header of four ints: total length, packet type, then two ints the reply copies back
 * unchanged.
 */
package com.quavorio.smartlink.apptalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.MotionEvent;

import com.quavorio.smartlink.htsCallbackInterface;
import com.quavorio.smartlink.htsInterface;
import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CConnectionTest {

    /**
     * Each queue carries data from the binder side to the test. They are unbounded, so producers
     * never block, and the test polls with timeouts.
     */
    private final BlockingQueue<String> syncMsgs = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> toRead = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    /** The transport service: grants channel 5, and answers each packet written on it with an eApiResponse packet. */
    private final htsInterface.Stub hts = new htsInterface.Stub() {
        public void registerCallback(htsCallbackInterface cb) { }
        public void postAsyncMsg(String msg) { }
        public String postSyncMsg(String msg) {
            syncMsgs.add(msg);
            // Only a request starting with "Req_Remote_Client_Con" gets a grant. Every other sync
            // message gets an empty answer.
            return msg.startsWith("Req_Remote_Client_Con") ? "Conn_Available,5,0" : "";
        }
        public int write(int channel, byte[] buf, int off, int len) {
            // The range is copied because buf may be reused by the caller once write returns.
            byte[] pkt = Arrays.copyOfRange(buf, off, off + len);
            written.add(pkt);
            byte[] body = "{\"ok\":1}".getBytes();
            // The reply for the 18-byte request sent below has the 8-byte body, so its length
            // field is 16 + 8 = 24. The ints at offsets 8 and 12 of the request are copied, which
            // is how the reply carries method 7 and the request's unique id back.
            ByteBuffer reply = ByteBuffer.allocate(16 + body.length).putInt(16 + body.length)
                    .putInt(EnumPacketType.eApiResponse.ordinal()).putInt(ByteBuffer.wrap(pkt).getInt(8))
                    .putInt(ByteBuffer.wrap(pkt).getInt(12)).put(body);
            toRead.add(reply.array());
            return len;
        }
        // This starts empty, so the first read blocks in take until a reply has been queued.
        private ByteBuffer pending = ByteBuffer.allocate(0);
        public int read(int channel, byte[] buf, int off, int len) {
            try {
                // When the current reply is used up, read blocks for the next one. An interrupt
                // ends the read with -1.
                if (!pending.hasRemaining()) pending = ByteBuffer.wrap(toRead.take());
            } catch (InterruptedException e) {
                return -1;
            }
            // A reader asking for fewer bytes than remain gets the reply in pieces. For example, a
            // 16-byte header read on a 24-byte reply leaves 8 bytes for the next call.
            int n = Math.min(len, pending.remaining());
            pending.get(buf, off, n);
            return n;
        }
    };

    @Test
    public void requestGoesOutOnTheChannelAndReplyReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hts.attachInterface(null, null); // no local shortcut: calls are parcelled as from another process
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.quavorio.smartlink", "HtsService"), hts);
        CApptalk apptalk = CApptalk.getInstance(app);
        // Running the main looper delivers the queued bind callback, so the fake service is
        // connected before Connect is called.
        shadowOf(Looper.getMainLooper()).idle();

        CApptalkListener listener = new CApptalkListener() {
            @Override
            public int methodRequest(byte[] pData) {
                received.add(pData);
                return 0;
            }
        };
        // The sync message must name the class returned by TestSrvc.GetServiceClass.
        assertEquals(1, apptalk.Connect(new TestSrvc(), listener, 0));
        assertEquals("Req_Remote_Client_Con,TestSrvc,0", syncMsgs.poll());

        byte[] body = "{}".getBytes();
        // The packet is 16 + 2 = 18 bytes: the header, then the "{}" body copied in at offset 16.
        byte[] pkt = listener.allocateSendBuff(16 + body.length);
        int id = CApptalkListener.getUniqueId();
        listener.putHdrInfo(pkt, pkt.length, EnumPacketType.eApiCall.ordinal(), 7, id);
        System.arraycopy(body, 0, pkt, 16, body.length);
        // Writing on the connection reaches the stub's write, which queues the reply that read
        // later returns.
        listener.getConnObject().write(pkt, pkt.length);

        // Comparing Arrays.toString output gives a readable difference if the bytes disagree. A
        // null from a timed-out poll also fails here.
        assertEquals(Arrays.toString(pkt), Arrays.toString(written.poll(5, TimeUnit.SECONDS)));
        // The reply reaches methodRequest asynchronously, so the test waits with a bound instead
        // of reading at once.
        byte[] reply = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(EnumPacketType.eApiResponse.ordinal(), listener.getPacketType(reply));
        assertEquals(7, listener.getMethodName(reply));
        assertEquals(id, listener.getUniqueRef(reply));
        assertEquals("{\"ok\":1}", new String(listener.getData(reply)));
    }

    /**
     * A service whose only value used here is its class name, which goes into the connect request.
     * All callbacks ignore their input.
     */
    private static class TestSrvc implements CServiceConnInterface {
        public String GetServiceClass() { return "TestSrvc"; }
        public CConnInfo GetConnectionInfo() { return new CConnInfo(); }
        public void notifyError(EnumError error) { }
        public void connected(CConnInfo info) { }
        public void disconnected(CConnInfo info) { }
        public void notifySrvcAvlblity(Boolean bService) { }
        public void notifyDeviceAvlblity(Boolean bDevice, String linkId, String devInfo) { }
        public void notifySecondaryScreenAvailability(CHeadUnitMeta meta) { }
        public void notifySecondaryScreenDisconnect() { }
        public void notifySecondaryScreenMotionEvent(MotionEvent ev) { }
    }
}
