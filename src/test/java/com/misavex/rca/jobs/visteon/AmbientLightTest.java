/*
 * Drives the mood light screen of the mid variant in one test. The test sets the vendor and
 * variant system properties, then calls Screens.laterStart, then opens the section and presses
 * buttons through small helpers. Every press goes through click, which checks that the view is
 * shown and runs the screens for a second. find always searches screens.top(), so each lookup sees
 * whatever activity is on top at that moment.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Visteon ambient light (the mid variant): on/off and level on the mood light screen. */
@RunWith(RobolectricTestRunner.class)
public class AmbientLightTest {

    private Screens screens;

    @Test
    public void ambientLight() {
        System.setProperty("rca.vendor", "visteon");
        System.setProperty("rca.variant", "mid");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        click(R.id.section_moodlight);
        // For this variant only the ambient layout is shown, and the mood light layout stays gone.
        assertEquals(View.GONE, find(R.id.rl_mood_light).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.rl_ambient).getVisibility());
        assertEquals(R.drawable.on_selected, background(R.id.btn_on));
        assertEquals(3, level());

        click(R.id.btn_plus_ambient);
        assertEquals(4, level());
        click(R.id.btn_minus_ambient);
        click(R.id.btn_minus_ambient);
        // From 4, two minus clicks give 2, so each click moves the progress by exactly one.
        assertEquals(2, level());

        click(R.id.btn_off);
        assertEquals(R.drawable.off_selected, background(R.id.btn_off));
        click(R.id.btn_on);
        assertEquals(R.drawable.on_selected, background(R.id.btn_on));
    }

    private int level() {
        return ((ProgressBar) find(R.id.lr_illuminationlevel_ambient)).getProgress();
    }

    private void click(int id) {
        View view = find(id);
        // performClick does not check visibility, so the assertion makes the test fail instead of
        // clicking a view the user could not see.
        assertTrue(view.isShown());
        view.performClick();
        screens.run(Duration.ofSeconds(1));
    }

    private View find(int id) {
        return screens.top().findViewById(id);
    }

    private int background(int id) {
        // Compares drawables by the resource id that Robolectric's shadow records they were
        // created from.
        return shadowOf(find(id).getBackground()).getCreatedFromResId();
    }
}
