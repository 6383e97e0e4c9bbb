package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.common.enums.HUVendor;
import com.calsalor.harman.sdkcalls.HarmanConnectionManager;
import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.start.Screens;
import com.misavex.rca.start.StandIns;
import com.misavex.rca.views.activities.TSRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Connection on a Harman head unit: vendor found, transport connected, main screen enabled, then quiet. */
@RunWith(RobolectricTestRunner.class)
public class HarmanConnectionTest {

    @Test
    public void connectsThroughTheTransportAppAndEnablesTheMainScreen() {
        System.setProperty("rca.vendor", "harman");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        Activity main = screens.top();
        for (int s = 0; s < 30 && !(Screens.describe(main).contains("\"Highway Lights\"")
                && main.findViewById(R.id.section_climate).isEnabled() && main.findViewById(R.id.section_moodlight).isEnabled()); s++)
            screens.run(Duration.ofSeconds(1)); // the companion apps' threads run in real time

        // ConnectNext reported protocol 0: the Harman path, connected over the transport app
        assertTrue(main instanceof TSRActivity);
        assertEquals(HUVendor.HARMAN, TSRApplication.huVendor);
        assertTrue(TSRApplication.getInstance().getItsrConnection() instanceof HarmanConnectionManager);
        assertTrue(TSRApplication.getInstance().getItsrConnection().isConnected());

        assertEquals(R.drawable.connection_status_connected,
                shadowOf(((ImageView) main.findViewById(R.id.img_conn_status)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.relay_no_conneection).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertTrue(tabs.isEnabled());
        for (int section : new int[]{R.id.section_volume, R.id.section_climate, R.id.section_moodlight}) {
            assertEquals(View.VISIBLE, main.findViewById(section).getVisibility());
            assertTrue(main.findViewById(section).isEnabled());
        }
        // the head unit's active source (USB) is the page shown, with the track it plays
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(Screens.describe(main), Screens.describe(main).contains("\"Highway Lights\""));

        // with nothing pressed, the app asks its head unit nothing more (no status poll without end)
        int requests = StandIns.transport.headUnitRequests();
        screens.run(Duration.ofSeconds(4));
        assertEquals(requests, StandIns.transport.headUnitRequests());
    }
}
