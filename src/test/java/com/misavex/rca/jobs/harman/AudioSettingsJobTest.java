package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Audio settings on a Harman head unit: volume, mute, EQ preset, bass/treble, balance/fader and
 * its reset; reopened, the screen shows what the head unit kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for the balance/fader pad
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the pad's drawing is read from the canvas record
public class AudioSettingsJobTest {

    private static final int MUTED = 0xFFE53935; // the colour of @drawable/volume_mute

    private Screens screens;
    private Activity activity;

    @Test
    public void audioSettings() {
        System.setProperty("rca.vendor", "harman");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        activity = screens.top();

        activity.findViewById(R.id.section_volume).performClick();
        run();
        assertEquals(12, seekBar(R.id.seekbar_volume).getProgress());
        drag(seekBar(R.id.seekbar_volume), 20);
        muteIcon().performClick();
        run();
        assertEquals(MUTED, ((GradientDrawable) muteIcon().getDrawable()).getColor().getDefaultColor());

        openEqualizer();
        assertEquals("Flat", presetShown());
        assertEquals(10, seekBar(R.id.seekbar_bass).getProgress());
        ((Spinner) activity.findViewById(R.id.spinner_presets)).setSelection(1);
        run();
        drag(seekBar(R.id.seekbar_bass), 14);
        drag(seekBar(R.id.seekbar_treble), 4);

        // Balance/fader pad: 250 px grid in 25 px steps, centred in the pad; the pointer starts at 5/5.
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.linear_presets)).getChildAt(0)).getChildAt(1).performClick();
        run();
        View pad = activity.findViewById(R.id.view_balance_fader);
        assertTrue(pointer(pad).startsWith("at (145,85)"));
        touch(pad, 235, 50); // on the grid lines of balance 8, fader 3 from the top
        run();
        assertTrue(pointer(pad).startsWith("at (220,35)"));
        ((ViewGroup) pad.getParent()).getChildAt(1).performClick(); // reset
        run();
        assertTrue(pointer(pad).startsWith("at (145,85)"));

        // Closed and opened again, the screen asks the head unit.
        activity.findViewById(R.id.section_volume).performClick();
        run();
        activity.findViewById(R.id.section_volume).performClick();
        run();
        assertEquals(20, seekBar(R.id.seekbar_volume).getProgress());
        assertEquals(MUTED, ((GradientDrawable) muteIcon().getDrawable()).getColor().getDefaultColor());
        openEqualizer();
        assertEquals("Rock", presetShown());
        assertEquals(14, seekBar(R.id.seekbar_bass).getProgress());
        assertEquals(10, seekBar(R.id.seekbar_middle).getProgress());
        assertEquals(4, seekBar(R.id.seekbar_treble).getProgress());
    }

    /** Lets the looper and over 200 ms of real time pass, so a repeated command is not dropped. */
    private void run() {
        activity = screens.run(Duration.ofSeconds(3));
    }

    private SeekBar seekBar(int id) {
        return activity.findViewById(id);
    }

    private ImageView muteIcon() {
        return (ImageView) ((ViewGroup) seekBar(R.id.seekbar_volume).getParent()).getChildAt(1);
    }

    private void openEqualizer() {
        ((View) activity.findViewById(R.id.img_volume_equalizer).getParent()).performClick();
        run();
    }

    private String presetShown() {
        return ((TextView) ((Spinner) activity.findViewById(R.id.spinner_presets)).getSelectedView()).getText().toString();
    }

    /** A vertical slider released at the given value (0 at its bottom). */
    private void drag(SeekBar slider, int value) {
        touch(slider, slider.getWidth() / 2f, (slider.getMax() - value + 0.5f) * slider.getHeight() / slider.getMax());
        run();
    }

    /** Where the pad drew its pointer: "at (x,y) ...". */
    private static String pointer(View pad) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        return drawn.substring(drawn.indexOf("at (", drawn.indexOf("balance_fader_pointer")));
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
