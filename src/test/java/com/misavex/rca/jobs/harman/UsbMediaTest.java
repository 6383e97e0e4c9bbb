package com.misavex.rca.jobs.harman;

import static com.misavex.rca.jobs.MediaPages.icon;
import static com.misavex.rca.jobs.MediaPages.page;
import static com.misavex.rca.jobs.MediaPages.row;
import static com.misavex.rca.jobs.MediaPages.tap;
import static com.misavex.rca.jobs.MediaPages.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.misavex.rca.R;
import com.misavex.rca.jobs.MediaPages;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.fragments.USBFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * USB media on a Harman head unit: the track and its album art, the transport keys, seeking, the
 * now-playing list, folder keys after a pick in a folder, and a video.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbMediaTest {

    /** The Harman head unit answers over the transport's own threads: 3 s for its answer to a key. */
    private static final Duration ANSWER = Duration.ofSeconds(3);

    private Screens screens;
    private Activity activity;
    private View page;

    @Test
    public void usbPlayback() {
        System.setProperty("rca.vendor", "harman");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        activity = screens.top();
        page = page(activity, USBFragment.class);
        assertEquals("Highway Lights", text(page, R.id.txt_song_name));
        assertEquals("Night Miles, Nora Vale", text(page, R.id.txt_album_name_slider));
        screens.run(Duration.ofSeconds(4)); // the album art is asked for 3 s after the track
        assertEquals(8, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_song)).getDrawable()).getBitmap().getWidth());

        // the transport keys of the playing-now panel
        assertEquals(R.drawable.media_min_pause_selector, icon(page, R.id.img_play_pause_slider));
        click(R.id.imageview_play_pause);
        assertEquals(R.drawable.media_min_play_selector, icon(page, R.id.img_play_pause_slider));
        assertEquals(R.drawable.media_play_default, icon(page, R.id.imageview_play_pause));
        press(R.id.img_fast_forward_now_playing, 0);
        assertEquals("Slow Rain", text(page, R.id.txt_song_name));
        press(R.id.img_fast_backward_now_playing, 0);
        assertEquals("Highway Lights", text(page, R.id.txt_song_name));
        assertEquals(R.drawable.media_min_pause_selector, icon(page, R.id.img_play_pause_slider));
        click(R.id.imageview_play_pause);
        SeekBar position = page.findViewById(R.id.seekbar_media_slider);
        int paused = position.getProgress();
        press(R.id.img_fast_forward_now_playing, 3000);
        assertEquals(paused + 10, position.getProgress());
        press(R.id.img_fast_backward_now_playing, 3000);
        assertEquals(paused, position.getProgress());
        SeekBar panelBar = page.findViewById(R.id.seekbar_media_plying_now);
        panelBar.setProgress(100);
        shadowOf(panelBar).getOnSeekBarChangeListener().onStopTrackingTouch(panelBar);
        screens.run(Duration.ofSeconds(3));
        assertEquals(100, position.getProgress());
        click(R.id.img_shuffle_playing_now);
        assertEquals(R.drawable.media_shuffle_selected, icon(page, R.id.img_shuffle_playing_now));
        click(R.id.img_repeat_playing_now);
        assertEquals(R.drawable.playback_repeat_selected, icon(page, R.id.img_repeat_playing_now));

        // the now-playing list
        RecyclerView playingNow = page.findViewById(R.id.recycler_playing_now);
        assertEquals(10, playingNow.getAdapter().getItemCount());
        row(playingNow, R.id.txt_song_title, "Slow Rain").performClick();
        screens.run(Duration.ofSeconds(3));
        assertEquals("Slow Rain", text(page, R.id.txt_song_name));

        // a song picked in a folder brings the folder keys
        assertEquals(View.GONE, page.findViewById(R.id.img_folder_next_playing_now).getVisibility());
        browse(0, "Drive");
        browse(-1, "Copper Sky");
        assertEquals("Copper Sky", text(page, R.id.txt_song_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_folder_next_playing_now).getVisibility());
        click(R.id.img_folder_next_playing_now);
        assertEquals("River Road", text(page, R.id.txt_song_name));
        click(R.id.img_folder_prev_playing_now);
        assertEquals("Highway Lights", text(page, R.id.txt_song_name));

        // a video: no shuffle, repeat or album art
        browse(6, "Snow Day");
        assertEquals("Snow Day", text(page, R.id.txt_song_name));
        assertEquals(View.GONE, page.findViewById(R.id.img_shuffle_playing_now).getVisibility());
        assertEquals(R.drawable.playing_queue_default_albumart, icon(page, R.id.img_song));
    }

    /** Opens browse (tab >= 0: from the USB page, on that tab), then taps the row named name. */
    private void browse(int tab, String name) {
        if (tab >= 0) {
            click(R.id.img_button_browse);
            TabLayout tabs = activity.findViewById(R.id.tabs_browse);
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
            screens.run(Duration.ofSeconds(3));
        }
        row(activity.findViewById(R.id.recycler_browse_items), R.id.txt_browse_item_name, name).performClick();
        screens.run(Duration.ofSeconds(3));
    }

    private void click(int id) {
        tap(screens, page.findViewById(id), ANSWER);
    }

    /** A tap (held 0 ms) or a long press on a seek key, then time for the head unit to answer. */
    private void press(int id, long heldMs) {
        MediaPages.press(screens, page.findViewById(id), heldMs, ANSWER);
    }
}
