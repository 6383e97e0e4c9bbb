/*
 * Starts the app for a Harman head unit of variant X0_LEVEL_B, waits until the no-connection
 * overlay is gone, then picks each of the five bottom tabs in turn. After each pick it waits until
 * GenericModel reports the matching audio type, then checks that the tab, the pager page and the
 * hidden progress bar all agree. It then drives the transport's power mode to 1 and back to 3,
 * checking that the media-off overlay covers the dashboard and then lifts again. The until helper
 * polls a condition one second at a time, because the companion apps' threads run in real time.
 */
package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalor.managers.genericmodel.GenericModel;
import com.misavex.rca.R;
import com.misavex.rca.start.Screens;
import com.misavex.rca.start.StandIns;
import com.quavorio.smartlink.hts.HtsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Dashboard on a Harman head unit with an SD card slot: each source picked by its tab, and the
 * media-off overlay while the head unit's power mode is 1.
 */
@RunWith(RobolectricTestRunner.class)
public class HarmanDashboardTest {

    @Test
    public void picksSourcesByTabAndShowsThePowerModeOverlay() {
        System.setProperty("rca.vendor", "harman");
        System.setProperty("rca.variant", "X0_LEVEL_B");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        final Activity main = screens.top();
        // The overlay going GONE marks the head unit as connected; if 30 s pass first, until just
        // returns and the asserts below fail.
        until(screens, () -> main.findViewById(R.id.relay_no_conneection).getVisibility() == View.GONE);
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(5, tabs.getTabCount());
        // Index 4 is the fifth tab, the one present only because this variant has an SD card slot.
        assertEquals(main.getString(R.string.sd_card_text), String.valueOf(tabs.getTabAt(4).getText()));

        // Indexed by tab position: clicking tab 2, for example, must make the audio type
        // "tuner_FM".
        String[] sources = {"btsa", "usb", "tuner_FM", "AUX", "sdcard"};
        // Tab 1 comes last, so USB is the source still selected when power returns at the end.
        for (int tab : new int[]{0, 2, 3, 4, 1}) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
            // Copied into a local because the lambda passed to until needs an effectively final
            // value.
            String source = sources[tab];
            until(screens, () -> source.equals(GenericModel.getInstance().getAudio().getType()));
            // the head unit's source list, polled again since, keeps the tab
            screens.run(Duration.ofSeconds(1));
            assertEquals(sources[tab], GenericModel.getInstance().getAudio().getType());
            assertEquals(tab, tabs.getSelectedTabPosition());
            assertEquals(tab, pager.getCurrentItem());
            // Once the switch has settled, no progress bar may still cover the page.
            assertEquals(View.GONE, main.findViewById(R.id.rl_progress_bar).getVisibility());
            if (tab == 4) {
                // The SD card source also shows its track, which arrives after the source change
                // itself.
                until(screens, () -> Screens.describe(main).contains("\"Morning Tide\""));
                assertTrue(Screens.describe(main).contains("\"Morning Tide\""));
            }
        }

        HtsService transport = StandIns.transport;
        // Power mode 1 puts the dashboard into its media-off state.
        assertTrue(transport.changePowerMode(1));
        until(screens, () -> main.findViewById(R.id.relay_no_conneection).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relay_no_conneection).getVisibility());
        assertEquals(main.getString(R.string.media_off_text),
                ((TextView) main.findViewById(R.id.connectNextTextView)).getText().toString());
        // While the overlay shows, the pager is hidden and the volume section is disabled.
        assertEquals(View.GONE, pager.getVisibility());
        assertFalse(main.findViewById(R.id.section_volume).isEnabled());

        // Power mode 3 lifts the overlay.
        assertTrue(transport.changePowerMode(3));
        until(screens, () -> main.findViewById(R.id.relay_no_conneection).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.relay_no_conneection).getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue(main.findViewById(R.id.section_volume).isEnabled());
        // The selection made before the power change (tab 1) survives it.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** Lets time pass until done holds, at most 30 s: the companion apps' threads run in real time. */
    private static void until(Screens screens, BooleanSupplier done) {
        // The condition is checked before each step, so a condition that already holds costs no
        // time; with 30 steps of 1 s, a timeout ends silently.
        for (int s = 0; s < 30 && !done.getAsBoolean(); s++)
            screens.run(Duration.ofSeconds(1));
    }
}
