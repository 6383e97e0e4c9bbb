/*
 * Drives the Visteon volume screen in one test. It sets volume and mute on the volume bar, then
 * the equalizer preset and the bass, middle and treble bars. It then closes and reopens the
 * section and checks that every value came back. Finally it moves the balance/fader pointer and
 * resets it. Seek bars are set by touches through drag rather than setProgress. The pad is read
 * back by drawn, which records where each bitmap is drawn, and assertPointer turns rectangles 1
 * and 2 into grid slots.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Visteon audio settings: volume, mute, EQ preset, bass/mid/treble, then balance/fader and its
 * reset; reopening the screen shows what the head unit reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSettingsTest {

    private Screens screens;

    @Test
    public void audioSettings() {
        System.setProperty("rca.vendor", "visteon");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        find(R.id.section_volume).performClick();
        screens.run(Duration.ofSeconds(1));
        assertEquals(12, ((SeekBar) find(R.id.seekbar_volume)).getProgress());
        drag((SeekBar) find(R.id.seekbar_volume), 20);
        ViewGroup volumeBar = (ViewGroup) find(R.id.linear_volume);   // bar, mute, equalizer
        // Child 1 of the volume bar is the mute toggle, and its icon is compared by the resource
        // id it was loaded from.
        assertEquals(R.drawable.volume_unmute, icon(volumeBar.getChildAt(1)));
        volumeBar.getChildAt(1).performClick();
        screens.run(Duration.ofSeconds(1));
        assertEquals(R.drawable.volume_mute, icon(volumeBar.getChildAt(1)));

        volumeBar.getChildAt(2).performClick();
        screens.run(Duration.ofSeconds(1));
        assertEquals(6, ((SeekBar) find(R.id.seekbar_bass)).getProgress());   // 0 dB of -6..6
        ((Spinner) find(R.id.spinner_presets)).setSelection(1);
        // These are progress values, not dB: with progress 6 as 0 dB, bass 9 is +3 dB, middle 4 is
        // -2 dB and treble 12 is +6 dB.
        drag((SeekBar) find(R.id.seekbar_bass), 9);
        drag((SeekBar) find(R.id.seekbar_middle), 4);
        drag((SeekBar) find(R.id.seekbar_treble), 12);
        // A single run follows all three drags, and the values are only read back after the
        // section has been reopened.
        screens.run(Duration.ofSeconds(1));

        find(R.id.section_volume).performClick();   // close, and open again from the head unit's state
        screens.run(Duration.ofSeconds(1));
        find(R.id.section_volume).performClick();
        screens.run(Duration.ofSeconds(1));
        assertEquals(20, ((SeekBar) find(R.id.seekbar_volume)).getProgress());
        assertEquals(R.drawable.volume_mute, icon(((ViewGroup) find(R.id.linear_volume)).getChildAt(1)));
        ((ViewGroup) find(R.id.linear_volume)).getChildAt(2).performClick();
        screens.run(Duration.ofSeconds(1));
        // Preset index 1, chosen before the drags, comes back as "Rock".
        assertEquals("Rock", ((Spinner) find(R.id.spinner_presets)).getSelectedItem());
        assertEquals(9, ((SeekBar) find(R.id.seekbar_bass)).getProgress());
        assertEquals(4, ((SeekBar) find(R.id.seekbar_middle)).getProgress());
        assertEquals(12, ((SeekBar) find(R.id.seekbar_treble)).getProgress());

        ((ViewGroup) ((ViewGroup) find(R.id.linear_presets)).getChildAt(0)).getChildAt(1).performClick();   // Balance / Fader
        screens.run(Duration.ofSeconds(1));
        View pad = find(R.id.view_balance_fader);
        assertPointer(pad, 5, 5);
        // Rectangle 1 is the grid, and a tenth of its width is one slot in pixels; for example, a
        // 400 px grid gives 40 px slots.
        Rect grid = drawn(pad).get(1);
        float slot = grid.width() / 10f;
        touch(pad, MotionEvent.ACTION_DOWN, 1, grid.top + 5 * slot);   // outside the grid: the pointer stays
        touch(pad, MotionEvent.ACTION_UP, 1, grid.top + 5 * slot);
        assertPointer(pad, 5, 5);
        touch(pad, MotionEvent.ACTION_DOWN, grid.left + 3 * slot, grid.top + 8 * slot);   // on grid lines 3 and 8
        touch(pad, MotionEvent.ACTION_UP, grid.left + 3 * slot, grid.top + 8 * slot);
        screens.run(Duration.ofSeconds(1));
        assertPointer(pad, 3, 8);   // balance 3 (left), fader 2 (rear): row 8 from the front
        ((ViewGroup) pad.getParent()).getChildAt(1).performClick();   // reset
        screens.run(Duration.ofSeconds(1));
        assertPointer(pad, 5, 5);
    }

    private View find(int id) {
        return screens.top().findViewById(id);
    }

    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** A touch on the vertical bar where it shows the progress (maximum at the top). */
    private static void drag(SeekBar bar, int progress) {
        // Measures from the top, one slot per step: with max 24 and height 240, progress 20 gives
        // (24 - 20 + 0.5) * 10 = 45. The extra half slot puts the touch in the middle of the
        // value's slot rather than on its boundary.
        float y = (bar.getMax() - progress + 0.5f) * bar.getHeight() / bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, 1, y);
        touch(bar, MotionEvent.ACTION_UP, 1, y);
    }

    /** The pointer's place on the pad's 10 x 10 grid, as drawn. */
    private static void assertPointer(View pad, int column, int row) {
        List<Rect> drawn = drawn(pad);
        Rect grid = drawn.get(1), pointer = drawn.get(2);
        float slot = grid.width() / 10f;
        // Columns are counted from grid.left and rows from grid.top. Rounding to the nearest slot
        // tolerates a pointer centre that sits a few pixels off a grid line.
        assertEquals(column, Math.round((pointer.centerX() - grid.left) / slot));
        assertEquals(row, Math.round((pointer.centerY() - grid.top) / slot));
    }

    /** Where the pad draws its car, grid and pointer bitmaps. */
    private static List<Rect> drawn(View pad) {
        final List<Rect> drawn = new ArrayList<>();
        // The Canvas overrides only the Rect-based drawBitmap and does not call super, so those
        // calls draw nothing and other overloads are not recorded. The list keeps the pad's
        // drawing order, which assertPointer's indexes 1 and 2 rely on.
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(new Rect(dst));
            }
        });
        return drawn;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and up each get their own event stamped with the current time. Each event is
        // recycled after dispatch because obtain takes it from a shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
