/*
 * Opens the climate section, checks the head unit's starting state, then clicks each control once
 * and reads the change back. click runs the screens for a second after each performClick. text
 * reads a TextView's text, and image reads the resource id an ImageView's drawable came from. AUTO
 * is only shown as state here: the AUTO button stays gone and a circle image shows it.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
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
 * Visteon climate: fan speed, temperature, A/C, air distribution and recirculation set on the
 * head unit; AUTO is its state shown (a Visteon head unit takes no AUTO request).
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateTest {

    private Screens screens;

    @Test
    public void climate() {
        System.setProperty("rca.vendor", "visteon");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        find(R.id.section_climate).performClick();
        screens.run(Duration.ofSeconds(1));
        assertEquals("3", text(R.id.txt_fan_speed));
        assertEquals("22.0°C", text(R.id.txt_temp));
        // The A/C switch shows its state through its background rather than an ImageView drawable,
        // so image cannot read it.
        assertEquals(R.drawable.climate_control_ac_on, shadowOf(find(R.id.switch_on_off_climate).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.climate_pagination_active, image(R.id.img_climate_mode_page1));
        assertEquals(R.drawable.climate_outair_on, image(R.id.img_climate_outair));
        assertEquals(View.GONE, find(R.id.btn_auto_mode).getVisibility());
        assertEquals(R.drawable.circle_not_filled, image(R.id.img_visteon_auto_state));

        // One click is one fan step, 3 to 4, and one temperature click is half a degree, 22.0 to
        // 22.5 °C.
        click(R.id.img_fan_speed_next);
        assertEquals("4", text(R.id.txt_fan_speed));
        click(R.id.img_temp_plus);
        assertEquals("22.5°C", text(R.id.txt_temp));
        click(R.id.switch_on_off_climate);
        assertEquals(R.drawable.climate_control_ac_off, shadowOf(find(R.id.switch_on_off_climate).getBackground()).getCreatedFromResId());
        click(R.id.img_climate_mode_next);
        assertEquals(R.drawable.climate_pagination_active, image(R.id.img_climate_mode_page2));
        assertEquals(R.drawable.climate_pagination_default, image(R.id.img_climate_mode_page1));
        // Inside and outside air exclude each other: turning one on turns the other off, and it
        // comes back when the other is clicked.
        click(R.id.img_climate_inair);
        assertEquals(R.drawable.climate_inair_on, image(R.id.img_climate_inair));
        assertEquals(R.drawable.climate_outair_off, image(R.id.img_climate_outair));
        click(R.id.img_climate_outair);
        assertEquals(R.drawable.climate_outair_on, image(R.id.img_climate_outair));
    }

    private void click(int id) {
        find(id).performClick();
        screens.run(Duration.ofSeconds(1));
    }

    private View find(int id) {
        return screens.top().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private int image(int id) {
        Drawable drawable = ((ImageView) find(id)).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }
}
