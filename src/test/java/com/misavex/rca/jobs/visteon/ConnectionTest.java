package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.visteon.callbacks.GTPAHeartBeatPacketReciever;
import com.calsalor.visteon.sdkcalls.VisteonConnectionManager;
import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.start.Screens;
import com.misavex.rca.start.StandIns;
import com.misavex.rca.utils.CustomSharedPreferances;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Finding the Visteon head unit through the ConnectNext app: while the app is missing, then while
 * its user is not signed in, an error dialog whose OK opens the app; once signed in, the main
 * screen is enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void errorDialogUntilTheCompanionAppIsInstalledAndSignedIn() {
        System.setProperty("rca.vendor", "visteon");
        new CustomSharedPreferances(app).setIsAppStarted(true);
        Screens screens = new Screens(app);

        System.setProperty("rca.companion", "false");
        Intent opened = startAndConfirmError(screens, R.string.app_is_not_installed);
        assertEquals("market://details?id=" + StandIns.CONNECT_NEXT_PACKAGE, opened.getDataString());

        System.setProperty("rca.companion", "true");
        System.setProperty("rca.signedin", "false");
        opened = startAndConfirmError(screens, R.string.app_not_signed_in);
        assertEquals(StandIns.CONNECT_NEXT_PACKAGE, opened.getComponent().getPackageName());

        System.setProperty("rca.signedin", "true");
        StandIns.installLicensed(app);   // the dialogs come before the bind; connecting, behind the licence check
        screens.launch();
        Activity main = screens.run(Duration.ofSeconds(5));
        assertEquals(View.GONE, main.findViewById(R.id.relay_no_conneection).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
        assertTrue(main.findViewById(R.id.section_volume).isEnabled());
        ImageView status = main.findViewById(R.id.img_conn_status);
        assertEquals(R.drawable.connection_status_connected, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /** A link not made yet is not connected; a missed heartbeat between good ones is no lost link. */
    @Test
    public void linkStateFollowsTheHeadUnit() {
        assertFalse(new VisteonConnectionManager().isConnected());

        System.setProperty("rca.vendor", "visteon");
        Screens.laterStart(app);
        GTPAHeartBeatPacketReciever heartbeat = new GTPAHeartBeatPacketReciever();
        for (int missed = 0; missed < 4; missed++) {
            heartbeat.onReceivedTPAHeartBeat(true);
            heartbeat.onReceivedTPAHeartBeat(false);
        }
        assertTrue(TSRApplication.sdkConnectionStatus);
    }

    /** Starts the app with the stand-ins as set, checks the error dialog and taps its OK. */
    private Intent startAndConfirmError(Screens screens, int message) {
        StandIns.install(app);
        screens.launch();
        Activity main = screens.run(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relay_no_conneection).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.txt_okay_button).performClick();
        assertFalse(dialog.isShowing());
        screens.run(Duration.ofMillis(100));
        return screens.lastForeignIntent();
    }
}
