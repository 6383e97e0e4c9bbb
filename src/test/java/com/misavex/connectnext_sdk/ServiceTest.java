/*
 * Each test exercises the ConnectNext service through a freshly connected SDK, created in
 * connect(), and checks what the ConnectNextInterface calls return. Where a call's effect is
 * posted to the main looper, the test idles the looper before reading the result. The tests cover
 * invoke subscription and TPA discovery, notifications, the service's facts, and a release
 * followed by reinit.
 */
package com.misavex.connectnext_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The ConnectNext service itself: invoke and TPA discovery, notifying it, its facts, release and reinit. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    private ConnectedSdk connected;

    @Before
    public void connect() {
        // A new ConnectedSdk per test clears the SDK's static singletons and the service manager's
        // bound service before connecting, so subscriptions, stored data and connection counts
        // from one test do not carry into the next.
        connected = new ConnectedSdk();
    }

    @Test
    public void invokeSubscriptionIsWhatDiscoveryFinds() {
        assertFalse(connected.cni.getSubscriptionStatusForInvoke());
        // Discovery answers with a JSON array string, which is the empty array "[]" while nothing
        // is subscribed.
        assertEquals("[]", connected.cni.tpaDiscovery("1.0"));

        assertTrue(connected.cni.subscribeForInvoke("navigation"));
        assertTrue(connected.cni.getSubscriptionStatusForInvoke());
        // The one entry names this app's own package as TPAName with the subscribed service id, so
        // the expected string is built from getPackageName.
        assertEquals("[{\"TPAName\":\"" + connected.app.getPackageName() + "\",\"ServiceId\":\"navigation\"}]",
                connected.cni.tpaDiscovery("1.0"));

        assertTrue(connected.cni.unSubscribeForInvoke());
        assertFalse(connected.cni.getSubscriptionStatusForInvoke());
        assertEquals("[]", connected.cni.tpaDiscovery("1.0"));
    }

    @Test
    public void notifyConnectNextShowsTheMessage() {
        connected.cni.notifyConnectNext("Route ready");
        // Robolectric's shadow of the notification manager keeps every posted notification, so
        // exactly one is expected here.
        List<Notification> shown = shadowOf((NotificationManager) connected.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(connected.app.getPackageName(), shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Route ready", shadowOf(shown.get(0)).getContentText());
    }

    @Test
    public void serviceVersionPartNumberAndLastHeadUnitUpdate() {
        assertEquals(1.0, connected.cni.getConnectNextServiceVersion(), 0);
        assertEquals("16R-HIGH", connected.cni.get16RPartNumber());
        // 0 means no head-unit data has arrived since connecting.
        assertEquals(0, connected.cni.getLastHUDataUpdateTime());

        long before = System.currentTimeMillis();
        connected.cni.sendTPAData("{\"tsr_type\":0,\"tsr_category\":\"tsr_init\"}");
        // Idling runs the posted handling of the sent data, and the update time is then checked
        // against the timestamp taken before sending and the current time.
        ConnectedSdk.idle();
        long updated = connected.cni.getLastHUDataUpdateTime();
        assertTrue(updated >= before && updated <= System.currentTimeMillis());
    }

    @Test
    public void releasedServiceIsBoundAgainByReinit() {
        // The constructor's bind counted one established connection.
        assertEquals(1, connected.established);
        connected.sdk.releaseConnectnextService();
        connected.sdk.reinitConnectnextService();
        ConnectedSdk.idle();
        // The shadow application records the released connection as unbound, and the rebind raises
        // the established count to 2.
        assertEquals(1, shadowOf(connected.app).getUnboundServiceConnections().size());
        assertEquals(2, connected.established);
        assertEquals(1.0, connected.cni.getConnectNextServiceVersion(), 0);
    }
}
