/*
 * Checks the radio page on a later start: FM and AM bands, tuning by dragging the seek bar, seek
 * up and down, presets, and auto store with its cancel. Touches are built with MotionEvent and
 * dispatched where the page listens for raw touches, namely the band tabs and the preset list.
 * Seek bar drags call the bar's listener by hand. After each action Screens runs for a while, so
 * the head unit's answers have landed before the frequency and station name are read back. Each
 * step starts from the station the step before it left.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/** Visteon radio: band, tuning by the seek bar, seek, presets, auto store and its cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")   // room for all six preset rows
public class RadioTest {

    /**
     * Set inside the test, since laterStart builds a new Screens each time.
     */
    private Screens screens;

    @Test
    public void radio() {
        System.setProperty("rca.vendor", "visteon");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        assertStation("98.3", "City Drive");
        // The bar's position and the shown frequency are both checked, so a mismatch in either one
        // is caught.
        assertEquals(103, ((SeekBar) find(R.id.seekbar)).getProgress());
        assertEquals("98.3 MHz", presetFrequency(2));

        // The TabLayout's first child is the strip holding the tab views; its child 1 is the AM
        // tab and child 0 the FM tab.
        ViewGroup bands = (ViewGroup) ((TabLayout) find(R.id.tab_layout_radio)).getChildAt(0);
        // The default locale is saved because Locale.setDefault is JVM-wide and would otherwise
        // leak into the FM checks and later tests.
        Locale shown = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);   // a decimal comma on the AM page: 160 / 9 = 17,8 rounds to 18 steps of 9 kHz
        // Only ACTION_UP is dispatched, at the tab's own origin, and that is enough to select it.
        touch(bands.getChildAt(1), MotionEvent.ACTION_UP, 0, 0);
        // Switching bands gets 2 s, longer than a single tune.
        screens.run(Duration.ofSeconds(2));
        assertStation("882", "Heritage");
        assertEquals("576 kHz", presetFrequency(0));
        ((ViewGroup) find(R.id.img_auto_store).getParent()).getChildAt(1).performClick();   // AM seek up
        screens.run(Duration.ofSeconds(1));
        assertStation("1053", "Gold AM");
        SeekBar amBar = (SeekBar) find(R.id.seekbar);
        amBar.setProgress(160);
        // setProgress alone reports fromUser as false, so the listener is called by hand with true
        // and then told that the drag has ended.
        shadowOf(amBar).getOnSeekBarChangeListener().onProgressChanged(amBar, 160, true);
        shadowOf(amBar).getOnSeekBarChangeListener().onStopTrackingTouch(amBar);
        // The locale is restored before the results are read back, so the FM assertions after it
        // expect decimal points.
        Locale.setDefault(shown);
        screens.run(Duration.ofSeconds(1));
        assertStation("693", "Matchday");
        touch(bands.getChildAt(0), MotionEvent.ACTION_UP, 0, 0);
        screens.run(Duration.ofSeconds(2));
        assertStation("98.3", "City Drive");

        // The bar is looked up again on the FM page instead of reusing amBar.
        SeekBar bar = (SeekBar) find(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(39);
        drag.onProgressChanged(bar, 39, true);
        drag.onStopTrackingTouch(bar);
        screens.run(Duration.ofSeconds(1));
        assertStation("91.9", "Lakeside");

        // Seek down, seek up and auto store share one parent: child 0 is seek down and child 1 is
        // seek up.
        ViewGroup seek = (ViewGroup) find(R.id.img_auto_store).getParent();   // seek down, seek up, auto store
        seek.getChildAt(1).performClick();
        screens.run(Duration.ofSeconds(1));
        assertStation("94.7", "Pulse");
        // Seeking moves the bar to match the new station.
        assertEquals(67, ((SeekBar) find(R.id.seekbar)).getProgress());
        seek.getChildAt(0).performClick();
        screens.run(Duration.ofSeconds(1));
        assertStation("91.9", "Lakeside");

        tapPreset(3);   // an empty slot stores the station
        screens.run(Duration.ofSeconds(1));
        assertEquals("91.9 MHz", presetFrequency(3));
        // A filled slot tunes to its stored station instead of overwriting it.
        tapPreset(0);
        screens.run(Duration.ofSeconds(1));
        assertStation("88.3", "Harbour FM");

        find(R.id.img_auto_store).performClick();
        // The progress dialog is captured here; the second auto store below reads its message from
        // this same object.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        screens.run(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        // Auto store fills slots 4 and 5, which were empty until now.
        assertEquals("101.2 MHz", presetFrequency(4));
        assertEquals("105.6 MHz", presetFrequency(5));

        find(R.id.img_auto_store).performClick();
        // The second auto store must show this same dialog again, or the message lookup reads a
        // stale window.
        assertEquals("Auto Store in progress", ((TextView) progress.findViewById(R.id.txt_progress_message)).getText().toString());
        progress.findViewById(R.id.btn_cancel).performClick();
        assertFalse(progress.isShowing());
        // The extra second confirms that nothing reopens the dialog after the cancel.
        screens.run(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
    }

    private void assertStation(String frequency, String name) {
        assertEquals(frequency, ((TextView) find(R.id.txt_frequency)).getText().toString());
        assertEquals(name, ((TextView) find(R.id.txt_station_name)).getText().toString());
    }

    private View find(int id) {
        return screens.top().findViewById(id);
    }

    /**
     * Returns null for rows that are not laid out, which is why the class runs at 1200dp height:
     * all six preset rows must exist.
     */
    private RecyclerView.ViewHolder preset(int position) {
        return ((RecyclerView) find(R.id.recycler_view_preset)).findViewHolderForAdapterPosition(position);
    }

    private String presetFrequency(int position) {
        return ((TextView) preset(position).itemView.findViewById(R.id.txt_preset_freq)).getText().toString();
    }

    private void tapPreset(int position) {
        View row = preset(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // coordinates the list's touch handling expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down and then an up at the same point reach listeners that watch the RecyclerView's
        // own touches.
        touch(find(R.id.recycler_view_preset), MotionEvent.ACTION_DOWN, x, y);
        touch(find(R.id.recycler_view_preset), MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0, which makes a plain single tap.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool, so it must not be used after this call.
        event.recycle();
    }
}
