/*
 * Connects to a Harman head unit of variant X205_LEVEL_B, which has no climate control. It checks
 * that the climate section is hidden and disabled, that mood light and volume stay usable, and
 * that audio uses its two-tab background. Clicking the climate section anyway must leave the
 * dashboard in place, with no climate page opened.
 */
package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.fragments.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A variant without climate control (X205_LEVEL_B; the climate services return -2 for it): the
 * bottom bar has two tabs, audio and mood light, and the climate page cannot be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class HarmanGatedClimateTest {

    @Test
    public void aVariantWithoutClimateHidesAndRefusesTheClimatePage() {
        System.setProperty("rca.vendor", "harman");
        // This variant makes the climate services return -2.
        System.setProperty("rca.variant", "X205_LEVEL_B");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        TSRActivity main = (TSRActivity) screens.top();
        // Waits for up to 30 s until the no-connection overlay is gone.
        for (int s = 0; s < 30 && main.findViewById(R.id.relay_no_conneection).getVisibility() != View.GONE; s++)
            screens.run(Duration.ofSeconds(1)); // the companion apps' threads run in real time

        assertEquals(View.GONE, main.findViewById(R.id.section_climate).getVisibility());
        assertFalse(main.findViewById(R.id.section_climate).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.section_moodlight).getVisibility());
        assertTrue(main.findViewById(R.id.section_volume).isEnabled());
        // The audio button's background is the two-tab drawable, since only audio and mood light
        // remain.
        assertEquals(R.drawable.volume_default_2tabs,
                shadowOf(main.findViewById(R.id.img_audio).getBackground()).getCreatedFromResId());

        // performClick runs a click listener even on a disabled view, so this checks that the
        // activity refuses the page itself, not only through the disabled state.
        main.findViewById(R.id.section_climate).performClick();
        screens.run(Duration.ofSeconds(1));
        // The activity's flag for the climate page stays false, and the dashboard fragment still
        // fills the container.
        assertFalse(main.isCCMOpen);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment);
        // The fan speed control belongs to the climate page, so it must not be found anywhere in
        // the window.
        assertNull(main.findViewById(R.id.img_fan_speed_next));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
    }
}
