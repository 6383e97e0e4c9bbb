/*
 * The app is started under the Harman vendor, the climate section is opened, and the test checks
 * the first values shown. It then clicks each control and checks the text or drawable after 2 s of
 * running. Since the panel redraws only from answers, each check shows that the head unit took the
 * command.
 */
package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Climate on a Harman head unit (X451_HIGH): fan speed, temperature, A/C, auto, air distribution
 * and recirculation. The panel redraws only from the head unit's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateJobTest {

    private Screens screens;
    private Activity activity;

    @Test
    public void climate() {
        System.setProperty("rca.vendor", "harman");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        activity = screens.top();

        // The section opens collapsed, so it is clicked open before any control is read.
        activity.findViewById(R.id.section_climate).performClick();
        run();
        assertEquals("3", text(R.id.txt_fan_speed));
        assertEquals("22.0°C", text(R.id.txt_temp));
        // The A/C switch shows its state as a background; the other controls show an image
        // drawable, and both are compared by resource id.
        assertEquals(R.drawable.climate_control_ac_on, drawn(activity.findViewById(R.id.switch_on_off_climate).getBackground()));
        assertEquals(R.drawable.auto_default, image(R.id.btn_auto_mode));
        assertEquals(R.drawable.climate_mode_3, image(R.id.img_climate_mode)); // pattern 1
        assertEquals(R.drawable.climate_outair_on, image(R.id.img_climate_outair));

        click(R.id.img_fan_speed_next);
        assertEquals("4", text(R.id.txt_fan_speed));
        click(R.id.img_temp_plus);
        assertEquals("22.5°C", text(R.id.txt_temp));
        click(R.id.switch_on_off_climate);
        assertEquals(R.drawable.climate_control_ac_off, drawn(activity.findViewById(R.id.switch_on_off_climate).getBackground()));
        click(R.id.btn_auto_mode);
        assertEquals(R.drawable.auto_pressed, image(R.id.btn_auto_mode));
        click(R.id.img_climate_mode_next);
        assertEquals(R.drawable.climate_mode_2, image(R.id.img_climate_mode)); // pattern 2
        click(R.id.img_climate_inair);
        assertEquals(R.drawable.climate_inair_on, image(R.id.img_climate_inair));
        // Choosing inner air also switches the outer-air image off.
        assertEquals(R.drawable.climate_outair_off, image(R.id.img_climate_outair));
    }

    private void run() {
        // run stores the activity that Screens.run returns, so later lookups use the current one.
        activity = screens.run(Duration.ofSeconds(2));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        run();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        return drawn(((ImageView) activity.findViewById(id)).getDrawable());
    }

    private static int drawn(Drawable drawable) {
        // The shadow gives the resource id the drawable was loaded from, which the checks compare
        // with R.drawable constants.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
