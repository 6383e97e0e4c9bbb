package com.misavex.rca.jobs.harman;

import static com.misavex.rca.jobs.MediaPages.icon;
import static com.misavex.rca.jobs.MediaPages.page;
import static com.misavex.rca.jobs.MediaPages.tap;
import static com.misavex.rca.jobs.MediaPages.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.misavex.rca.R;
import com.misavex.rca.jobs.MediaPages;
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

    /** The Harman head unit answers over the transport's own threads: 3 s for its answer to a key. */
    private static final Duration ANSWER = Duration.ofSeconds(3);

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
        page = page(activity, BTMediaFragment.class);
        assertEquals("Blue Hour", text(page, R.id.txt_track_title_artist));
        assertEquals("Phone Mix, Ada Lin", text(page, R.id.txt_album_name));
        assertEquals(R.drawable.media_play_default, icon(page, R.id.img_play_pause));

        click(R.id.img_play_pause);
        assertEquals(R.drawable.media_pause_default, icon(page, R.id.img_play_pause));
        press(R.id.img_fast_forward, 0);
        assertEquals("Late Bus", text(page, R.id.txt_track_title_artist));
        assertEquals("Commute, Tomo", text(page, R.id.txt_album_name));
        press(R.id.img_fast_backward, 0);
        assertEquals("Blue Hour", text(page, R.id.txt_track_title_artist));
        click(R.id.img_play_pause);
        assertEquals(R.drawable.media_play_default, icon(page, R.id.img_play_pause));

        // paused, so only the fast forward/rewind keys move the position: 10 s each
        SeekBar position = page.findViewById(R.id.seekbar_media);
        int paused = position.getProgress();
        press(R.id.img_fast_forward, 3000);
        assertEquals(paused + 10, position.getProgress());
        press(R.id.img_fast_backward, 3000);
        assertEquals(paused, position.getProgress());

        click(R.id.img_shuffle);
        assertEquals(R.drawable.media_shuffle_selected, icon(page, R.id.img_shuffle));
        click(R.id.img_repeat);
        assertEquals(R.drawable.playback_repeat_selected, icon(page, R.id.img_repeat));
    }

    private void click(int id) {
        tap(screens, page.findViewById(id), ANSWER);
    }

    /** A tap (held 0 ms) or a long press on a seek key, then time for the head unit to answer. */
    private void press(int id, long heldMs) {
        MediaPages.press(screens, page.findViewById(id), heldMs, ANSWER);
    }
}
