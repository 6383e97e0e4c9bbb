package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

/** Radio on a Harman head unit: band, seek bar, seek up/down, auto store and cancel, presets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for the preset rows
public class RadioJobTest {

    private Screens screens;
    private Activity activity;

    @Test
    public void radioJobs() {
        System.setProperty("rca.vendor", "harman");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        activity = screens.top();

        // The RADIO tab switches the head unit to its tuner (FM), which reports station and presets.
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        run();
        assertStation("98.3", "Drive");
        assertEquals(108, seekBar().getProgress());
        assertEquals("104.5 MHz", rowText(3, R.id.txt_preset_freq));
        assertEquals("Add Preset", rowText(4, R.id.txt_preset_title));

        // Tune by the seek bar: 87.5 MHz + 12.9 MHz.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar()).getOnSeekBarChangeListener();
        seekBar().setProgress(129);
        drag.onProgressChanged(seekBar(), 129, true);
        drag.onStopTrackingTouch(seekBar());
        run();
        assertStation("100.4", "News");

        // Seek up (the second button) and down (the first) to the next stations found.
        ViewGroup seekKeys = (ViewGroup) radio().findViewById(R.id.img_auto_store).getParent();
        seekKeys.getChildAt(1).performClick();
        run();
        assertStation("104.5", "Hits");
        assertEquals(170, seekBar().getProgress());
        seekKeys.getChildAt(0).performClick();
        run();
        assertStation("100.4", "News");

        // Select preset 2, then store the station it tuned into the empty fifth one by a long press.
        touch(row(1), MotionEvent.ACTION_DOWN);
        touch(row(1), MotionEvent.ACTION_UP);
        run();
        assertStation("93.5", "Valley");
        touch(row(4), MotionEvent.ACTION_DOWN);
        run();
        touch(row(4), MotionEvent.ACTION_UP);
        run();
        assertEquals("Preset 5", rowText(4, R.id.txt_preset_title));
        assertEquals("93.5 MHz", rowText(4, R.id.txt_preset_freq));

        // Auto store shows its progress; cancel closes it; the stations found fill the presets.
        radio().findViewById(R.id.img_auto_store).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Auto Store in progress", ((TextView) progress.findViewById(R.id.txt_progress_message)).getText().toString());
        progress.findViewById(R.id.btn_cancel).performClick();
        assertFalse(progress.isShowing());
        run();
        assertFalse(progress.isShowing());
        assertStation("88.1", "Coast FM");
        assertEquals("100.4 MHz", rowText(4, R.id.txt_preset_freq));
        assertEquals("Add Preset", rowText(6, R.id.txt_preset_title));

        // AM band by the band strip: the head unit switches band and the AM screen shows it.
        TabLayout bands = activity.findViewById(R.id.tab_layout_radio);
        touch(((ViewGroup) bands.getChildAt(0)).getChildAt(1), MotionEvent.ACTION_UP);
        run();
        assertEquals(1, bands.getSelectedTabPosition());
        assertStation("909", "Classic");
        assertEquals("558 kHz", rowText(0, R.id.txt_preset_freq));
        ((ViewGroup) radio().findViewById(R.id.img_auto_store).getParent()).getChildAt(1).performClick();
        run();
        assertStation("1089", "Gold");
    }

    private void run() {
        activity = screens.run(Duration.ofSeconds(2));
    }

    private View radio() {
        return activity.findViewById(R.id.radio_container);
    }

    private SeekBar seekBar() {
        return radio().findViewById(R.id.seekbar);
    }

    private View row(int position) {
        RecyclerView presets = radio().findViewById(R.id.recycler_view_preset);
        return presets.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void assertStation(String frequency, String name) {
        assertEquals(frequency, ((TextView) radio().findViewById(R.id.txt_frequency)).getText().toString());
        assertEquals(name, ((TextView) radio().findViewById(R.id.txt_station_name)).getText().toString());
    }

    /** A touch in the middle of the view, delivered as the screen does: a row through its list. */
    private static void touch(View view, int action) {
        View target = view.getParent() instanceof RecyclerView ? (View) view.getParent() : view;
        float x = view.getWidth() / 2f + (target == view ? 0 : view.getLeft());
        float y = view.getHeight() / 2f + (target == view ? 0 : view.getTop());
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }
}
