/*
 * One test walks the USB page's browse screen: categories, paging in the songs tab, an album level
 * and back, then a playlist pick that plays. Each step clicks or presses back, then lets Screens
 * run 3 s for the head unit's answer before reading the list. tab selects a category the same way,
 * and titles turns the laid-out rows into one string for comparison.
 */
package com.misavex.rca.jobs.harman;

import static com.misavex.rca.jobs.MediaPages.page;
import static com.misavex.rca.jobs.MediaPages.row;
import static com.misavex.rca.jobs.MediaPages.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.fragments.USBFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Browsing the USB stick from the USB page: categories, paging, a level down and back, a pick from
 * a playlist that becomes the list playing now.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseUsbTest {

    private Screens screens;
    private Activity activity;

    @Test
    public void browseTheUsbLibrary() {
        System.setProperty("rca.vendor", "harman");
        screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        activity = screens.top();
        // The USB page view is looked up once and reused after browse is closed and reopened.
        View usb = page(activity, USBFragment.class);
        usb.findViewById(R.id.img_button_browse).performClick();
        screens.run(Duration.ofSeconds(3));
        TabLayout tabs = activity.findViewById(R.id.tabs_browse);
        RecyclerView list = activity.findViewById(R.id.recycler_browse_items);
        // Eight category tabs; the first one shows three items.
        assertEquals(8, tabs.getTabCount());
        assertEquals("Drive|Weekend|Coast|", titles(list));

        // Songs: the first 10, then the rest when scrolled to the end; at the end again, each song stays listed once
        tab(tabs, 1);
        // The songs tab loads its first 10 songs.
        assertEquals(10, list.getAdapter().getItemCount());
        // The first scroll to the end loads the last 2, giving 12; the second scroll must not add
        // duplicates, so the count stays 12.
        for (int end = 0; end < 2; end++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            screens.run(Duration.ofSeconds(3));
            assertEquals(12, list.getAdapter().getItemCount());
        }
        assertTrue(titles(list).endsWith("Afterglow|Last Exit|"));

        // an album, one level down, and back up
        tab(tabs, 3);
        assertEquals("Night Miles|Open Country|Signal|Tidewater|", titles(list));
        // row throws an AssertionError listing the shown titles when the text is not laid out.
        row(list, R.id.txt_browse_item_name, "Open Country").performClick();
        screens.run(Duration.ofSeconds(3));
        assertEquals("Copper Sky|River Road|Gravel Lane|", titles(list));
        assertEquals("Open Country", ((TextView) activity.findViewById(R.id.txt_header_name)).getText().toString());
        // Inside an album the tabs are hidden and the header shows the album's name.
        assertEquals(View.GONE, tabs.getVisibility());
        activity.onBackPressed();
        screens.run(Duration.ofSeconds(3));
        assertEquals("Night Miles|Open Country|Signal|Tidewater|", titles(list));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // A second back closes browse, so the list view is no longer found in the activity.
        activity.onBackPressed();
        screens.run(Duration.ofSeconds(3));
        assertNull(activity.findViewById(R.id.recycler_browse_items));

        // a song picked from a playlist plays, and browse closes
        usb.findViewById(R.id.img_button_browse).performClick();
        screens.run(Duration.ofSeconds(3));
        // Reopening browse inflates a new list, so the reference is fetched again.
        list = activity.findViewById(R.id.recycler_browse_items);
        // Tab 5 lists the playlists.
        tab(activity.findViewById(R.id.tabs_browse), 5);
        assertEquals("Road Trip|Quiet Evening|Workout|", titles(list));
        row(list, R.id.txt_browse_item_name, "Quiet Evening").performClick();
        screens.run(Duration.ofSeconds(3));
        assertEquals("Slow Rain|Salt Air|Lighthouse|", titles(list));
        row(list, R.id.txt_browse_item_name, "Salt Air").performClick();
        screens.run(Duration.ofSeconds(3));
        // Picking a song closes browse and puts its name on the USB page.
        assertNull(activity.findViewById(R.id.recycler_browse_items));
        assertEquals("Salt Air", ((TextView) usb.findViewById(R.id.txt_song_name)).getText().toString());
        screens.run(Duration.ofSeconds(3));   // the new queue is listed as playing now
        list = usb.findViewById(R.id.recycler_playing_now);
        assertEquals(3, list.getAdapter().getItemCount());
        // The playlist's first song heads the playing-now list.
        assertEquals("Slow Rain", rows(list, R.id.txt_song_title).get(0));
    }

    private void tab(TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        screens.run(Duration.ofSeconds(3));
    }

    private static String titles(RecyclerView list) {
        // Every title is followed by "|", e.g. three rows give "Drive|Weekend|Coast|", and an
        // empty list gives "|".
        return String.join("|", rows(list, R.id.txt_browse_item_name)) + "|";
    }
}
