/*
 * Plays the head unit against MirroringController, whose singleton is shared by every test here.
 * InitMirroring registers the Mirror service with the transport, and hts.requestMirroring then
 * asks for mirroring. Once permitted, the service is told about an 800x480 screen, and MirrorThis
 * shows a Presentation on a virtual display. hts.stopMirroring ends the session, and
 * CloseMirroring unregisters, after which hts.renewals returns -1. Without overlay permission, the
 * request is refused and the settings screen for that permission is opened. The @After method
 * closes any registration, so the next test starts fresh.
 */
package com.quavorio.smartlink.apptalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Presentation;
import android.content.Context;
import android.provider.Settings;
import android.view.Display;
import android.view.MotionEvent;

import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;
import com.quavorio.smartlink.apptalk.mirroring.MirroringActivityState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The head unit asks a registered mirroring service for mirroring. Under Robolectric the encoder
 * and the virtual display are the host's shadows: they are made, but no frames are encoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirroringControllerTest extends HtsInstalled {

    /**
     * The service asks for one standard and one bulk channel. Its events queue records the screen
     * size when a screen becomes available, and a marker when the screen goes away.
     */
    static class Mirror extends BasicMirroringSrvc {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        public String GetServiceClass() { return "MirrorSrvc"; }
        public CConnInfo GetConnectionInfo() { CConnInfo info = new CConnInfo(); info.m_CountStdChannels = 1; info.m_CountBulkChannels = 1; return info; }
        public void notifyError(EnumError error) { }
        public void connected(CConnInfo info) { }
        public void disconnected(CConnInfo info) { }
        public void notifySrvcAvlblity(Boolean available) { }
        public void notifyDeviceAvlblity(Boolean available, String linkId, String devInfo) { }
        public void notifySecondaryScreenAvailability(CHeadUnitMeta meta) { events.add("screen " + meta.getDisplayWidth() + "x" + meta.getDisplayHeight()); }
        public void notifySecondaryScreenDisconnect() { events.add("screen gone"); }
        public void notifySecondaryScreenMotionEvent(MotionEvent ev) { }
    }

    /**
     * MirrorThis is given only this class, and afterwards a Screen is the latest dialog shown, so
     * the controller builds the instance itself through this constructor.
     */
    public static class Screen extends Presentation {
        public Screen(Context outerContext, Display display) { super(outerContext, display); }
    }

    private final Mirror mirror = new Mirror();
    /**
     * The instance is a singleton, so state left behind by one test is seen by the next one.
     */
    private final MirroringController controller = MirroringController.getInstance();

    /** A registered service's connection server outlives the test unless closed. */
    @After
    public void close() {
        // Closes only when a service is set, so a test that stopped before InitMirroring does not
        // close an unopened controller.
        if (controller.m_mirroringSrvc != null)
            controller.CloseMirroring();
    }

    @Test
    public void presentationIsMirroredUntilTheHeadUnitStops() throws Exception {
        // Initialisation succeeds before the transport is bound. The registration completes during
        // bind.
        assertEquals(0, controller.InitMirroring(mirror, app));
        bind();
        assertTrue(hts.renewals("MirrorSrvc") >= 0);   // registered
        // Overlay permission must be granted before the request, or it is refused with 2, as the
        // last test shows.
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(1, hts.requestMirroring("MirrorSrvc"));
        // The wait is long because the screen notice passes through the transport's threads before
        // it reaches Mirror.
        assertEquals("screen 800x480", mirror.events.poll(30, TimeUnit.SECONDS));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, controller.MirrorThis(Screen.class, activity, false));
        Screen screen = (Screen) ShadowDialog.getLatestDialog();
        assertTrue(screen.isShowing());
        // The Presentation must sit on the virtual display that the controller created, not on the
        // default display.
        assertEquals("SmartlinkMirror", screen.getDisplay().getName());
        // Pausing returns 0 and clears the activity remembered in MirroringActivityState.
        assertEquals(0, controller.pauseMirroring(false, null, null));
        assertNull(MirroringActivityState.activity);

        assertTrue(hts.stopMirroring("MirrorSrvc"));
        assertEquals("screen gone", mirror.events.poll(30, TimeUnit.SECONDS));
        assertEquals(0, controller.CloseMirroring());
        // -1 from renewals means the service is no longer registered with the transport.
        assertEquals(-1, hts.renewals("MirrorSrvc"));
    }

    @Test
    public void listenerHoldsTheMirroringConnection() throws Exception {
        final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        // This overload also takes a listener, which receives the mirroring connection and its
        // end.
        controller.InitMirroring(mirror, new CApptalkListener() {
            public void Connect(CConnection conn) { calls.add("connect mode " + conn.getMode()); }
            public void Disconnect() { calls.add("disconnect"); }
        }, app);
        bind();
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(1, hts.requestMirroring("MirrorSrvc"));
        // The connection handed to the listener has mode 1.
        assertEquals("connect mode 1", calls.poll(30, TimeUnit.SECONDS));
        assertTrue(hts.stopMirroring("MirrorSrvc"));
        assertEquals("disconnect", calls.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void withoutOverlayPermissionMirroringIsRefused() throws Exception {
        controller.InitMirroring(mirror, app);
        bind();
        // The refusal code is 2. The app is sent to the overlay permission settings, and Mirror
        // never hears of a screen.
        assertEquals(2, hts.requestMirroring("MirrorSrvc"));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(mirror.events.poll());
    }
}
