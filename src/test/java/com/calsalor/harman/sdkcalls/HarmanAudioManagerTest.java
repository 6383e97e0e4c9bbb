/*
 * Checks the Harman audio path end to end under Robolectric: the test binds Hts for the transport
 * service intent, connects, raises the link-up message, then changes the volume and checks both
 * the outgoing packet and the model value set by the echoed callback. Hts parses the 16-byte
 * header of each written packet (length, type, command, uid), records a copy, and queues replies
 * that read hands back in pieces. The latches are counted down by EventBus subscribers on this
 * test, so registration comes before connect. The transport singleton is cleaned up before and
 * after each test, and closeChannel queues an empty packet so a reader blocked in read gets -1.
 */
package com.calsalor.harman.sdkcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calsalor.common.enums.AudioCallback;
import com.calsalor.managers.eventbus.AudioInfoEvent;
import com.calsalor.managers.eventbus.ConnectionStateChangedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.quavorio.smartlink.htsCallbackInterface;
import com.quavorio.smartlink.htsInterface;
import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HarmanAudioManagerTest {

    /** The transport app on its bound service, with a head unit of variant 2 on channel 5. */
    static class Hts extends htsInterface.Stub {
        /**
         * Set by registerCallback once the app binds; the test sends the link-up message through
         * it, so it is null until the bind is delivered.
         */
        htsCallbackInterface callback;
        /**
         * written keeps a copy of every outgoing packet for the test to poll; toApp holds whole
         * packets waiting for the app's read calls.
         */
        final BlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
        final BlockingQueue<byte[]> toApp = new LinkedBlockingQueue<>();
        /**
         * Starts empty, so the first read takes a packet from toApp before copying anything.
         */
        ByteBuffer pending = ByteBuffer.allocate(0);

        public void registerCallback(htsCallbackInterface cb) { callback = cb; }
        public void postAsyncMsg(String msg) { }
        public String postSyncMsg(String msg) {
            // Only these two request prefixes are answered as available; any other sync message
            // gets the not-available reply.
            if (msg.startsWith("Req_Srvc_Availability")) return "Resp_Srvc_Available";
            if (msg.startsWith("Req_Remote_Client_Con")) return "Conn_Available,5,0";
            return "Resp_Con_Not_Available";
        }
        /**
         * Skips the length and type ints and reads the command ordinal and uid, then queues a
         * reply: GETVARDETAIL gets an API response with the same command and uid carrying variant
         * 2, and SETVOLUME gets an ONVOLUMEUPDATE callback with uid 0 echoing the volKnob taken
         * from the payload after the header.
         */
        public int write(int ch, byte[] buf, int off, int len) {
            ByteBuffer in = ByteBuffer.wrap(buf, off, len);
            in.getInt(); in.getInt();
            int cmd = in.getInt(), uid = in.getInt();
            // Copies the bytes out of buf so the recorded packet does not change if the caller
            // reuses its buffer.
            written.add(ByteBuffer.allocate(len).put(buf, off, len).array());
            try {
                if (cmd == EnumRemoteAPIRequests.GETVARDETAIL.ordinal())
                    toApp.add(packet(EnumPacketType.eApiResponse, cmd, uid, "{\"variant\":2}"));
                if (cmd == EnumRemoteAPIRequests.SETVOLUME.ordinal())
                    toApp.add(packet(EnumPacketType.eCallback, EnumRemoteCallBacks.ONVOLUMEUPDATE.ordinal(), 0,
                            "{\"volKnob\":" + new JSONObject(new String(buf, off + 16, len - 16)).getInt("volKnob") + "}"));
            } catch (Exception e) {
                // A SETVOLUME payload that is not JSON with an integer volKnob fails the test from
                // inside write.
                throw new AssertionError(e);
            }
            return len;
        }
        /**
         * Blocks on toApp only once the current packet is used up, then copies at most len bytes,
         * so a 30-byte packet read with len 16 arrives as 16 and then 14 bytes.
         */
        public int read(int ch, byte[] buf, int off, int len) {
            try {
                if (!pending.hasRemaining()) pending = ByteBuffer.wrap(toApp.take());
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the stream with -1.
                return -1;
            }
            // A queued empty array leaves pending with nothing remaining, which the app sees as
            // end of stream.
            if (!pending.hasRemaining()) return -1;
            int n = Math.min(len, pending.remaining());
            pending.get(buf, off, n);
            return n;
        }
        /**
         * The length field counts the 16-byte header plus the payload, so "{}" gives a total of
         * 18; all four ints are big-endian, ByteBuffer's default.
         */
        static byte[] packet(EnumPacketType type, int cmd, int uid, String json) {
            byte[] payload = json.getBytes();
            return ByteBuffer.allocate(16 + payload.length).putInt(16 + payload.length).putInt(type.ordinal())
                    .putInt(cmd).putInt(uid).put(payload).array();
        }
    }

    final Hts hts = new Hts();
    /**
     * Each latch opens on its first matching event: a connection-up status, or a volume update.
     */
    final CountDownLatch connected = new CountDownLatch(1), volumeEvent = new CountDownLatch(1);

    @Subscribe
    public void onEvent(ConnectionStateChangedEvent event) { if (event.status) connected.countDown(); }

    @Subscribe
    public void onEvent(AudioInfoEvent event) { if (event.audioCallback == AudioCallback.ON_VOLUME_UPDATE) volumeEvent.countDown(); }

    /** The transport singletons outlive a test: start and leave without another test's binding. */
    @Before
    public void dropTransport() {
        // cleanUp is only called when a transport instance already exists.
        if (CApptalk.getInstance() != null) CApptalk.getInstance().cleanUp();
    }

    @After
    public void closeChannel() {
        EventBus.getDefault().unregister(this);
        // Wakes a reader blocked in toApp.take so it returns -1 instead of waiting past the test.
        hts.toApp.add(new byte[0]);
        dropTransport();
    }

    @Test
    public void setVolumeGoesOutOnTheChannelAndItsUpdateReachesTheScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService call for this action and package is connected to hts under the given
        // component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("org.android.service.htsService").setPackage("com.quavorio.smartlink"),
                new ComponentName("com.quavorio.smartlink", "HtsService"), hts);
        EventBus.getDefault().register(this);

        new HarmanConnectionManager().connect(app);
        // Runs the queued main-looper work so the service connection is delivered and hts.callback
        // is set before the next line uses it.
        shadowOf(Looper.getMainLooper()).idle();
        hts.callback.asyncMsgCallback("HTS_Conn_Up,1,BT,HU");
        assertTrue(connected.await(5, TimeUnit.SECONDS));

        HarmanAudioManager audioManager = new HarmanAudioManager();
        audioManager.subscribe();
        audioManager.changeVolumeLevel(12);

        ByteBuffer packet;
        // Skips earlier packets such as the variant request; if none arrives within 5 seconds,
        // poll returns null and wrap throws, failing the test.
        do {
            packet = ByteBuffer.wrap(hts.written.poll(5, TimeUnit.SECONDS));
        } while (packet.getInt(8) != EnumRemoteAPIRequests.SETVOLUME.ordinal());
        assertEquals(EnumPacketType.eApiCall.ordinal(), packet.getInt(4));
        // The payload is the length from the header minus the 16 header bytes.
        JSONObject request = new JSONObject(new String(packet.array(), 16, packet.getInt(0) - 16));
        assertEquals(12, request.getInt("volKnob"));
        assertEquals(86, request.getInt("keyCode"));

        // The ONVOLUMEUPDATE that write queued has to travel back through read and be published as
        // an AudioInfoEvent for this latch to open.
        assertTrue(volumeEvent.await(5, TimeUnit.SECONDS));
        assertEquals(12, GenericModel.getInstance().getAudio().getVolume());
    }

    @Test
    public void apiCallFromTheHeadUnitBeforeAnyRequestKeepsTheReaderAlive() {
        // A head-unit API call with command 1 and uid 42 that matches no earlier request must
        // return 0 instead of throwing.
        assertEquals(0, new ReceiverManager().methodRequest(Hts.packet(EnumPacketType.eApiCall, 1, 42, "{}")));
    }
}
