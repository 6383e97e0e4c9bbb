/*
 * Opens the mood light section on a later start and works each control in turn. Each check
 * compares the resource a button background or zone image was inflated from, so it follows the
 * selected or default state rather than pixels. The click helper clicks a view of the current top
 * activity and then lets Screens run for a second, so the head unit's answers land before the next
 * assertion. Steps build on each other: the level, colour and zone choice left by one step are
 * what the following checks expect.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Visteon mood light: the head unit's state on opening, intensity, colour, zones, on/off/auto. */
@RunWith(RobolectricTestRunner.class)
public class MoodLightTest {

    /**
     * Set inside the test, since laterStart builds a new Screens each time.
     */
    private Screens screens;

    @Test
    public void moodLight() {
        System.setProperty("rca.vendor", "visteon");
        // laterStart marks the intro as agreed, installs the licensed bind, launches and runs 5 s,
        // so the main screen is bound before the first click.
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        click(R.id.section_moodlight);
        // The opening state comes from the head unit: on, all zones, blue and level 3.
        assertEquals(R.drawable.on_selected, background(R.id.btn_on));
        assertEquals(R.drawable.all_selected, background(R.id.btn_all));
        assertEquals(R.drawable.moodlighting_blue_selected, background(R.id.img_cool_blue_color));
        assertEquals(3, ((ProgressBar) find(R.id.lr_illuminationlevel)).getProgress());

        click(R.id.btn_plus);
        // One plus click raises the level by one, from 3 to 4.
        assertEquals(4, ((ProgressBar) find(R.id.lr_illuminationlevel)).getProgress());
        click(R.id.img_color_ruby_red);
        assertEquals(R.drawable.moodlighting_red_selected, background(R.id.img_color_ruby_red));
        // With all zones selected, a colour choice recolours both the front and the rear zone
        // images.
        assertEquals(R.drawable.moodlighting_frontzone_red, image(R.id.img_moodlighting_front_zone_top));
        assertEquals(R.drawable.moodlighting_rearzone_red, image(R.id.img_moodlighting_rearzone_bottom));

        click(R.id.img_moodlighting_rearzone_bottom);   // the rear zone alone
        // Choosing one zone drops the all button back to its default drawable.
        assertEquals(R.drawable.all_default, background(R.id.btn_all));
        click(R.id.img_color_purple);                    // the zones are drawn with the next colour
        assertEquals(R.drawable.moodlighting_frontzone_off, image(R.id.img_moodlighting_front_zone_top));
        assertEquals(R.drawable.moodlighting_rearzone_purple, image(R.id.img_moodlighting_rearzone_bottom));
        click(R.id.btn_all);
        assertEquals(R.drawable.all_selected, background(R.id.btn_all));
        click(R.id.img_cool_blue_color);
        // After all is reselected, a colour choice reaches the rear zone again.
        assertEquals(R.drawable.moodlighting_rearzone_blue, image(R.id.img_moodlighting_rearzone_bottom));

        click(R.id.btn_off);
        assertEquals(R.drawable.off_selected, background(R.id.btn_off));
        assertEquals(R.drawable.on_default, background(R.id.btn_on));
        // Off disables the colour buttons, which the following on must unlock again.
        assertFalse(find(R.id.img_color_purple).isEnabled());
        click(R.id.btn_on);   // the head unit reports its colour and level, which unlock the panel
        assertEquals(R.drawable.on_selected, background(R.id.btn_on));
        // The level set before off, 4, is still shown after on.
        assertEquals(4, ((ProgressBar) find(R.id.lr_illuminationlevel)).getProgress());
        assertTrue(find(R.id.img_color_cyan).isEnabled());
        click(R.id.img_color_cyan);
        assertEquals(R.drawable.moodlighting_cyan_selected, background(R.id.img_color_cyan));
        click(R.id.btn_auto);
        assertEquals(R.drawable.auto_selected, background(R.id.btn_auto));
        // Auto and on exclude each other: selecting auto returns on to its default drawable.
        assertEquals(R.drawable.on_default, background(R.id.btn_on));
        click(R.id.btn_off);   // from auto, off turns the light off
        assertEquals(R.drawable.off_selected, background(R.id.btn_off));
        click(R.id.btn_on);
        click(R.id.btn_on);    // on again keeps it on
        assertEquals(R.drawable.on_selected, background(R.id.btn_on));
    }

    /**
     * Every click waits a full second of main-looper time; Screens also sleeps 25 ms of real time
     * per 100 ms step.
     */
    private void click(int id) {
        find(id).performClick();
        screens.run(Duration.ofSeconds(1));
    }

    /**
     * Looks the view up in whatever activity is on top now, so ids missing from its layout give
     * null and the caller fails with a NullPointerException.
     */
    private View find(int id) {
        return screens.top().findViewById(id);
    }

    private int background(int id) {
        return shadowOf(find(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Casts to ImageView, so ids of other views fail with a ClassCastException.
     */
    private int image(int id) {
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }
}
