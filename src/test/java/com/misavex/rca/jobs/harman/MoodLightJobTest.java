package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calsalor.common.enums.HUVariant;
import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The full mood light of a Harman head unit (X205_LEVEL_B): on/off/auto, colour, intensity and
 * zones. The panel redraws only from the head unit's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MoodLightJobTest {

    private Screens screens;
    private Activity activity;

    @Test
    public void moodLight() {
        System.setProperty("rca.vendor", "harman");
        System.setProperty("rca.variant", HUVariant.X205_LEVEL_B.name());
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        activity = screens.top();

        activity.findViewById(R.id.section_moodlight).performClick();
        run();
        assertEquals(R.drawable.auto_selected, background(R.id.btn_auto));
        assertEquals(R.drawable.moodlighting_blue_selected, background(R.id.img_cool_blue_color));
        assertEquals(R.drawable.all_selected, background(R.id.btn_all));
        assertEquals(3, level());

        click(R.id.btn_off);   // from auto, off turns the light off
        assertEquals(R.drawable.off_selected, background(R.id.btn_off));
        click(R.id.btn_on);
        click(R.id.btn_on);    // on again keeps it on
        assertEquals(R.drawable.on_selected, background(R.id.btn_on));
        assertEquals(R.drawable.mood_auto_default, background(R.id.btn_auto));
        click(R.id.img_color_orange);
        assertEquals(R.drawable.moodlighting_orange_selected, background(R.id.img_color_orange));
        assertEquals(R.drawable.moodlighting_blue, background(R.id.img_cool_blue_color));
        assertEquals(R.drawable.moodlighting_frontzone_orange, image(R.id.img_moodlighting_front_zone_top));
        assertEquals(R.drawable.moodlighting_rearzone_orange, image(R.id.img_moodlighting_rearzone_bottom));
        click(R.id.btn_plus);
        assertEquals(4, level());

        // The rear zone off: "all" goes off, and the next colour lights the front zone only.
        click(R.id.img_moodlighting_rearzone_bottom);
        assertEquals(R.drawable.all_default, background(R.id.btn_all));
        click(R.id.img_color_green);
        assertEquals(R.drawable.moodlighting_frontzone_green, image(R.id.img_moodlighting_front_zone_top));
        assertEquals(R.drawable.moodlighting_rearzone_off, image(R.id.img_moodlighting_rearzone_bottom));

        click(R.id.btn_off);
        assertEquals(R.drawable.off_selected, background(R.id.btn_off));
        assertEquals(R.drawable.moodlighting_white, background(R.id.img_color_green));
        assertFalse(activity.findViewById(R.id.img_color_green).isEnabled());
        click(R.id.btn_on);   // the head unit reports its colour and level, which unlock the panel
        assertEquals(4, level());
        assertTrue(activity.findViewById(R.id.img_color_orange).isEnabled());
        click(R.id.img_color_orange);
        assertEquals(R.drawable.moodlighting_orange_selected, background(R.id.img_color_orange));
        click(R.id.btn_auto);
        assertEquals(R.drawable.auto_selected, background(R.id.btn_auto));
        assertEquals(R.drawable.off_default, background(R.id.btn_off));
    }

    /** Lets the looper and over 200 ms of real time pass, so a repeated command is not dropped. */
    private void run() {
        activity = screens.run(Duration.ofSeconds(3));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        run();
    }

    private int level() {
        return ((ProgressBar) activity.findViewById(R.id.lr_illuminationlevel)).getProgress();
    }

    private int background(int id) {
        return drawn(activity.findViewById(id).getBackground());
    }

    private int image(int id) {
        return drawn(((ImageView) activity.findViewById(id)).getDrawable());
    }

    private static int drawn(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
