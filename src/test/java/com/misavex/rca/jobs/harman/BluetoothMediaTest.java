package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.fragments.BTMediaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Bluetooth media on a Harman head unit: the phone's track, transport keys, shuffle and repeat. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothMediaTest {

    private Screens screens;
    private View page;

    @Test
    public void transportKeysReachTheScreen() {
        System.setProperty("rca.vendor", "harman");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        Activity activity = screens.top();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        screens.run(Duration.ofSeconds(3));
        page = bluetoothPage(activity);
        assertEquals("Blue Hour", text(R.id.txt_track_title_artist));
        assertEquals("Phone Mix, Ada Lin", text(R.id.txt_album_name));
        assertEquals(R.drawable.media_play_default, icon(R.id.img_play_pause));

        click(R.id.img_play_pause);
        assertEquals(R.drawable.media_pause_default, icon(R.id.img_play_pause));
        press(R.id.img_fast_forward, 0);
        assertEquals("Late Bus", text(R.id.txt_track_title_artist));
        assertEquals("Commute, Tomo", text(R.id.txt_album_name));
        press(R.id.img_fast_backward, 0);
        assertEquals("Blue Hour", text(R.id.txt_track_title_artist));
        click(R.id.img_play_pause);
        assertEquals(R.drawable.media_play_default, icon(R.id.img_play_pause));

        // paused, so only the fast forward/rewind keys move the position: 10 s each
        SeekBar position = page.findViewById(R.id.seekbar_media);
        int paused = position.getProgress();
        press(R.id.img_fast_forward, 3000);
        assertEquals(paused + 10, position.getProgress());
        press(R.id.img_fast_backward, 3000);
        assertEquals(paused, position.getProgress());

        click(R.id.img_shuffle);
        assertEquals(R.drawable.media_shuffle_selected, icon(R.id.img_shuffle));
        click(R.id.img_repeat);
        assertEquals(R.drawable.playback_repeat_selected, icon(R.id.img_repeat));
    }

    private static View bluetoothPage(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (child instanceof BTMediaFragment)
                    return child.getView();
        throw new AssertionError("no Bluetooth page");
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
        screens.run(Duration.ofSeconds(3));
    }

    /** A tap (held 0 ms) or a long press on a seek key, then time for the head unit to answer. */
    private void press(int id, long heldMs) {
        View key = page.findViewById(id);
        long down = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        if (heldMs > 0)
            screens.run(Duration.ofMillis(heldMs));
        key.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        screens.run(Duration.ofSeconds(3));
    }
}
