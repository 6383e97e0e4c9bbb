package com.misavex.rca.jobs.visteon;

import static com.misavex.rca.jobs.MediaPages.row;
import static com.misavex.rca.jobs.MediaPages.rows;
import static com.misavex.rca.jobs.MediaPages.tap;
import static com.misavex.rca.jobs.MediaPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misavex.rca.R;
import com.misavex.rca.jobs.MediaPages;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.fragments.BrowseFragment;
import com.misavex.rca.views.fragments.USBFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** Browsing a USB stick on a Visteon head unit: tabs, a folder and back, paging, choosing a track, leaving. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest {

    private FragmentActivity main;

    @Test
    public void tabsFolderLoadMoreSelectAndBack() {
        System.setProperty("rca.vendor", "visteon");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        main = (FragmentActivity) screens.top();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        screens.run(Duration.ofSeconds(2));
        View usb = MediaPages.page(main, USBFragment.class);

        // browse opens on the head unit's tabs, the first one listed
        tap(screens, usb.findViewById(R.id.img_button_browse));
        TabLayout tabs = browse().findViewById(R.id.tabs_browse);
        RecyclerView list = browse().findViewById(R.id.recycler_browse_items);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Songs", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("Road Trip", "Evening"), rows(list, R.id.txt_browse_item_name));

        // open a folder: its tracks under its name; back to the folders
        tap(screens, row(list, R.id.txt_browse_item_name, "Road Trip"));
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals("Road Trip", text(browse(), R.id.txt_header_name));
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Open Road", rows(list, R.id.txt_browse_item_name).get(0));
        main.onBackPressed();
        screens.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(Arrays.asList("Road Trip", "Evening"), rows(list, R.id.txt_browse_item_name));

        // another tab: the first page of its twelve songs, the rest loaded on scrolling to the end
        tabs.getTabAt(1).select();
        screens.run(Duration.ofSeconds(2));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        screens.run(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        screens.run(Duration.ofSeconds(1));

        // select a track: browse closes and the player plays it
        tap(screens, row(list, R.id.txt_browse_item_name, "Ember"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName()));
        assertEquals("Ember", text(usb, R.id.txt_song_name));

        // back out of browse from its first level
        tap(screens, usb.findViewById(R.id.img_button_browse));
        assertEquals(2, ((RecyclerView) browse().findViewById(R.id.recycler_browse_items)).getAdapter().getItemCount());
        main.onBackPressed();
        screens.run(Duration.ofSeconds(1));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName()));
    }

    private View browse() {
        return main.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName()).getView();
    }
}
