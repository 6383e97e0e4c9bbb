/*
 * Checks the BT page of the dashboard against the phone data the head unit reports, using the
 * MediaPages helpers tap, press, icon and text. It selects tab 0, runs the screens for two
 * seconds, then takes the BTMediaFragment's view and works only on it. The assertions must stay in
 * this order, because each press changes the track or position that the next check reads.
 */
package com.misavex.rca.jobs.visteon;

import static com.misavex.rca.jobs.MediaPages.icon;
import static com.misavex.rca.jobs.MediaPages.press;
import static com.misavex.rca.jobs.MediaPages.tap;
import static com.misavex.rca.jobs.MediaPages.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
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

/** Bluetooth media on a Visteon head unit: the phone's track, transport, shuffle and repeat on the BT tab. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothMediaJobTest {

    @Test
    public void transportShuffleRepeatAndTrackDetails() {
        System.setProperty("rca.vendor", "visteon");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        Activity main = screens.top();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        screens.run(Duration.ofSeconds(2));
        View page = MediaPages.page(main, BTMediaFragment.class);
        SeekBar seekBar = page.findViewById(R.id.seekbar_media);

        // track details
        assertEquals("Morning Commute", text(page, R.id.txt_track_title_artist));
        assertEquals("Phone Mix, Lena Holt", text(page, R.id.txt_album_name));
        // The seek bar's maximum changes with the track: 198 for this track and 224 for the next
        // one.
        assertEquals(198, seekBar.getMax());

        // play/pause
        assertEquals(R.drawable.media_pause_default, icon(page, R.id.img_play_pause));
        tap(screens, page.findViewById(R.id.img_play_pause));
        // Each tap flips the icon, showing pause while playing and play while paused.
        assertEquals(R.drawable.media_play_default, icon(page, R.id.img_play_pause));
        tap(screens, page.findViewById(R.id.img_play_pause));
        assertEquals(R.drawable.media_pause_default, icon(page, R.id.img_play_pause));

        // next/previous: a short touch on the seek buttons
        press(screens, page.findViewById(R.id.img_fast_forward), 0);
        assertEquals("Static", text(page, R.id.txt_track_title_artist));
        assertEquals(224, seekBar.getMax());
        // The backward skip returns to the first track, so the fast-forward below starts from that
        // track at position 0.
        press(screens, page.findViewById(R.id.img_fast_backward), 0);
        assertEquals("Morning Commute", text(page, R.id.txt_track_title_artist));

        // fast forward/rewind: holding them
        press(screens, page.findViewById(R.id.img_fast_forward), 1500);
        // Holding forward for 1500 ms moves the position to 10, and holding backward for as long
        // brings it back to 0.
        assertEquals(10, seekBar.getProgress());
        press(screens, page.findViewById(R.id.img_fast_backward), 1500);
        assertEquals(0, seekBar.getProgress());

        // shuffle; repeat off -> all -> track
        assertEquals(R.drawable.media_shuffle_default, icon(page, R.id.img_shuffle));
        tap(screens, page.findViewById(R.id.img_shuffle));
        assertEquals(R.drawable.media_shuffle_selected, icon(page, R.id.img_shuffle));
        assertEquals(R.drawable.media_track_repeat_off, icon(page, R.id.img_repeat));
        tap(screens, page.findViewById(R.id.img_repeat));
        assertEquals(R.drawable.playback_repeat_selected, icon(page, R.id.img_repeat));
        tap(screens, page.findViewById(R.id.img_repeat));
        assertEquals(R.drawable.media_track_repeat_selected, icon(page, R.id.img_repeat));
    }
}
