/*
 * Checks that CMsgServer delivers an async message to every subscriber of its type, even when one
 * of them unsubscribes while the message is being delivered.
 */
package com.quavorio.smartlink.framework;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CMsgServerTest {

    /** Every receiver subscribed when a message is delivered gets it, also when one leaves on the way. */
    @Test
    public void aReceiverLeavingDoesNotCostTheNextOneTheMessage() throws Exception {
        final CMsgServer server = CMsgServer.GetInstance();
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        CMsgRcvrThread leaving = new CMsgRcvrThread() {
            public int enqueueMsg(String msg) {
                // Removing itself during enqueueMsg changes the subscriber list while the server
                // is still going through it.
                server.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Test_Event", this);
                return 0;
            }
            public String handleSyncMsg(String msg) { return ""; }
            public void run() { }
        };
        CMsgRcvrThread staying = new CMsgRcvrThread() {
            public int enqueueMsg(String msg) { received.add(msg); return 0; }
            public String handleSyncMsg(String msg) { return ""; }
            public void run() { }
        };
        // The leaving receiver is subscribed first, so its removal happens before the staying
        // receiver has been reached.
        server.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Test_Event", "", "", leaving);
        server.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Test_Event", "", "", staying);

        server.postAsyncMsg("Test_Event,1", CMsgServer.INTERNAL);
        assertEquals("Test_Event,1", received.poll(5, TimeUnit.SECONDS));
        // The server is a process-wide instance, so the remaining subscriber is removed to keep it
        // away from other tests.
        server.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Test_Event", staying);
    }
}
