/*
 * Connects the app, as a client, to the head unit's generic service through GenClientListenerImpl,
 * using the HtsService that HtsInstalled installs and binds. One test sends a call and reads the
 * answer. The other has the service post plain and bulk data and checks that both reach the
 * IGenCallback in order.
 */
package com.quavorio.smartlink.apptalk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavorio.smartlink.apptalk.GenClient.GenClientListenerImpl;
import com.quavorio.smartlink.apptalk.GenClient.IGenCallback;
import com.quavorio.smartlink.hts.HtsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The app as client of the head unit's generic service, through GenClientListenerImpl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GenClientListenerImplTest extends HtsInstalled {

    private final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
    /**
     * The callback turns each post into a tagged string, decoding only the first len bytes, so the
     * test can check the kind, the content and the order.
     */
    private final GenClientListenerImpl client = new GenClientListenerImpl(new IGenCallback() {
        public void postData(short len, byte[] data) { posted.add("data " + new String(data, 0, len)); }
        public void postBulkData(int len, byte[] data) { posted.add("bulk " + new String(data, 0, len)); }
    });

    private void connect() throws InterruptedException {
        CApptalk apptalk = CApptalk.getInstance(app);
        // CApptalk is created first, so that binding can hand it the transport service.
        bind();
        // Sal names HtsService.GENERIC_SERVICE as its class, so the connection goes to the generic
        // service.
        assertEquals(1, apptalk.Connect(new Sal(HtsService.GENERIC_SERVICE), client, 0));
    }

    @Test
    public void callApiReturnsTheHeadUnitsAnswer() throws Exception {
        connect();
        short[] len = new short[1];
        ArrayHolder out = new ArrayHolder();
        // The answer comes back as "ping", not reversed, so it was not Sal's own callApi that
        // produced it. The length of 4 is returned through len[0].
        assertEquals(0, client.callApi((short) 4, "ping".getBytes(), len, out));
        assertEquals(4, len[0]);
        assertEquals("ping", new String(out.mArray));
    }

    @Test
    public void headUnitPostsReachTheCallback() throws Exception {
        connect();
        // false selects the plain path and true the bulk path. The polls below expect them in this
        // order.
        hts.postData("news".getBytes(), false);
        hts.postData("a bulk".getBytes(), true);
        assertEquals("data news", posted.poll(5, TimeUnit.SECONDS));
        assertEquals("bulk a bulk", posted.poll(5, TimeUnit.SECONDS));
    }
}
