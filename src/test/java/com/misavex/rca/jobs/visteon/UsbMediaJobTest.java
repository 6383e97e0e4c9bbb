package com.misavex.rca.jobs.visteon;

import static com.misavex.rca.jobs.MediaPages.icon;
import static com.misavex.rca.jobs.MediaPages.press;
import static com.misavex.rca.jobs.MediaPages.row;
import static com.misavex.rca.jobs.MediaPages.rows;
import static com.misavex.rca.jobs.MediaPages.tap;
import static com.misavex.rca.jobs.MediaPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.misavex.rca.R;
import com.misavex.rca.jobs.MediaPages;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.fragments.BrowseFragment;
import com.misavex.rca.views.fragments.USBFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * USB media on a Visteon head unit: the now-playing list, album art, transport, seek, shuffle,
 * repeat and folders in the player panel, a video and the picture viewer chosen in browse.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbMediaJobTest {

    private Screens screens;
    private Activity main;
    private View page;

    @Test
    public void playerListVideoAndPictures() {
        System.setProperty("rca.vendor", "visteon");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        main = screens.top();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        screens.run(Duration.ofSeconds(6));
        page = MediaPages.page(main, USBFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_playing_now);

        // now-playing strip and list, the playing row marked
        assertEquals("Open Road", text(page, R.id.txt_song_name));
        assertEquals("Mileposts, Mara Quill", text(page, R.id.txt_album_name_slider));
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Mara Quill, Mileposts", text(list.getChildAt(0), R.id.txt_song_details));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_playing_now_icon).getVisibility());

        // select from the now-playing list
        tap(screens, row(list, R.id.txt_song_title, "Overpass"));
        assertEquals("Overpass", text(page, R.id.txt_song_name));
        assertEquals(View.VISIBLE, row(list, R.id.txt_song_title, "Overpass").findViewById(R.id.img_playing_now_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_playing_now_icon).getVisibility());
        // the head unit's album art (a 2x2 image) replaces the placeholder, asked for 3 s after the track begins
        assertEquals(R.drawable.playing_queue_default_albumart, icon(page, R.id.img_song));
        screens.run(Duration.ofSeconds(5));   // the image is decoded on a background thread
        assertEquals(2, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_song)).getDrawable()).getBitmap().getWidth());

        // the player panel: play/pause, next/previous, seek, fast forward/rewind
        togglePanel();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_playing_now_full_screen).getVisibility());
        tap(screens, page.findViewById(R.id.imageview_play_pause));
        assertEquals(R.drawable.media_play_default, icon(page, R.id.imageview_play_pause));
        tap(screens, page.findViewById(R.id.imageview_play_pause));
        assertEquals(R.drawable.media_pause_default, icon(page, R.id.imageview_play_pause));
        press(screens, page.findViewById(R.id.img_fast_forward_now_playing), 0);
        assertEquals("Fuel Stop", text(page, R.id.txt_song_name_playing_now));
        press(screens, page.findViewById(R.id.img_fast_backward_now_playing), 0);
        assertEquals("Overpass", text(page, R.id.txt_song_name_playing_now));
        SeekBar seekBar = page.findViewById(R.id.seekbar_media_plying_now);
        seekBar.setProgress(100);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        screens.run(Duration.ofSeconds(1));
        press(screens, page.findViewById(R.id.img_fast_forward_now_playing), 1500);
        assertEquals(110, seekBar.getProgress());   // on from where the seek left the track
        press(screens, page.findViewById(R.id.img_fast_backward_now_playing), 1500);
        assertEquals(100, seekBar.getProgress());

        // shuffle, repeat
        tap(screens, page.findViewById(R.id.img_shuffle_playing_now));
        assertEquals(R.drawable.media_shuffle_selected, icon(page, R.id.img_shuffle_playing_now));
        tap(screens, page.findViewById(R.id.img_repeat_playing_now));
        assertEquals(R.drawable.playback_repeat_selected, icon(page, R.id.img_repeat_playing_now));

        // folder next/previous: the next folder plays and the list follows it
        tap(screens, page.findViewById(R.id.img_folder_next_playing_now));
        screens.run(Duration.ofSeconds(1));   // the list is asked for again a second later
        assertEquals("Slow Tide", text(page, R.id.txt_song_name_playing_now));
        assertEquals(Arrays.asList("Slow Tide", "Porch Lamp", "Quiet Hours"), rows(list, R.id.txt_song_title));
        assertEquals(5, list.getAdapter().getItemCount());
        tap(screens, page.findViewById(R.id.img_folder_prev_playing_now));
        screens.run(Duration.ofSeconds(1));
        assertEquals("Open Road", text(page, R.id.txt_song_name_playing_now));
        assertEquals(7, list.getAdapter().getItemCount());
        togglePanel();

        // a video chosen in browse plays in the video strip, whose close returns to the song
        choose(2, "Coastline.mp4");
        assertNull(browse());
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoView).getVisibility());
        assertEquals("Coastline.mp4", text(page, R.id.video_name));
        tap(screens, page.findViewById(R.id.buttonClose));
        assertEquals(View.GONE, page.findViewById(R.id.videoView).getVisibility());
        assertEquals("Open Road", text(page, R.id.txt_song_name));

        // a picture chosen in browse opens the picture viewer: next, previous, close
        choose(3, "beach.jpg");
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("beach.jpg", text(viewer.getWindow().getDecorView(), R.id.txt_picture_name));
        assertEquals(View.GONE, viewer.findViewById(R.id.img_prev_picture).getVisibility());
        tap(screens, viewer.findViewById(R.id.img_next_picture));
        assertEquals("bridge.jpg", text(viewer.getWindow().getDecorView(), R.id.txt_picture_name));
        tap(screens, viewer.findViewById(R.id.img_prev_picture));
        assertEquals("beach.jpg", text(viewer.getWindow().getDecorView(), R.id.txt_picture_name));
        tap(screens, viewer.findViewById(R.id.txt_close));
        assertFalse(viewer.isShowing());
    }

    /** A tap on the player strip slides the panel up or down; Robolectric draws no frames, so they are stepped here. */
    private void togglePanel() {
        SlidingUpPanelLayout panel = page.findViewById(R.id.sliding_layout);
        panel.getChildAt(1).performClick();
        for (int frame = 0; frame < 20; frame++) {
            screens.run(Duration.ofMillis(50));
            panel.computeScroll();
        }
    }

    /** Opens browse, picks the tab and taps the named row. */
    private void choose(int tab, String name) {
        tap(screens, page.findViewById(R.id.img_button_browse));
        browse().getView().<TabLayout>findViewById(R.id.tabs_browse).getTabAt(tab).select();
        screens.run(Duration.ofSeconds(2));
        tap(screens, row(browse().getView().findViewById(R.id.recycler_browse_items), R.id.txt_browse_item_name, name));
        screens.run(Duration.ofSeconds(1));
    }

    private BrowseFragment browse() {
        return (BrowseFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
    }
}
