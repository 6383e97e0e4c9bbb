/*
 * Checks the dashboard's media tabs for the head unit's configuration, that picking a tab switches
 * the source and shows that source's page, and the overlays raised by head-unit states. Tab picks
 * go through pick, which clicks the tab, runs the screens for three seconds, checks that tab,
 * pager and progress bar agree, then returns the visible page of the requested class. State
 * changes go through push, which calls changeHeadUnitState and runs the screens for two seconds.
 * Each state pushed is undone before the next one, so every check starts from the active state.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.misavex.connectnextappone.ConnectNextService;
import com.misavex.rca.R;
import com.misavex.rca.start.Screens;
import com.misavex.rca.start.StandIns;
import com.misavex.rca.views.fragments.AUXFragment;
import com.misavex.rca.views.fragments.BTMediaFragment;
import com.misavex.rca.views.fragments.DashboardFragment;
import com.misavex.rca.views.fragments.RadioFragment;
import com.misavex.rca.views.fragments.USBFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/**
 * The dashboard on a Visteon head unit: the media tabs its configuration offers, a tab pick
 * switching the head unit's source, and the status overlays of power mode and head-unit state.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Screens screens;

    @Test
    public void tabsSwitchTheSourceAndStateChangesShowTheirOverlay() throws Exception {
        System.setProperty("rca.vendor", "visteon");
        screens = Screens.laterStart(app);
        Activity main = screens.top();
        TabLayout tabs = main.findViewById(R.id.tabs);

        // supported/available media: fmradio, amradio, umass (USB and iPod), btaudio, aux: no SD card tab
        assertEquals(4, tabs.getTabCount());
        // The Bluetooth tab is titled with the adapter's name upper-cased, so the expected title
        // is built the same way rather than written out. The expected order is BT, iPod, radio,
        // AUX.
        String[] titles = {BluetoothAdapter.getDefaultAdapter().getName().toUpperCase(), app.getString(R.string.ipod_text),
                app.getString(R.string.radio_text), app.getString(R.string.aux_text)};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(2, tabs.getSelectedTabPosition());   // the head unit plays FM

        // The default locale is saved and restored right after the BT pick, so only that pick runs
        // under Turkish rules and the later text checks are unaffected.
        Locale shown = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));   // "tsr_media_operation" upper-cases with a dotted İ here
        assertEquals("Morning Commute", text(pick(main, 0, BTMediaFragment.class), R.id.txt_track_title_artist));
        Locale.setDefault(shown);
        // The picks go in the order 0, 1, 3, 2, which ends on the radio tab the head unit was
        // playing at start.
        assertEquals("Open Road", text(pick(main, 1, USBFragment.class), R.id.txt_song_name));
        assertTrue(((CompoundButton) pick(main, 3, AUXFragment.class).findViewById(R.id.radio_medium)).isChecked());
        assertEquals("City Drive", text(pick(main, 2, RadioFragment.class), R.id.txt_station_name));

        ConnectNextService headUnit = StandIns.connectNext;
        View overlay = main.findViewById(R.id.relay_no_conneection);
        // The mediaoff_mode state shows the overlay with the media-off text and disables the
        // volume section. The active_mode pushed after it undoes both.
        push(headUnit, "mediaoff_mode");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(app.getString(R.string.media_off_text), text(main, R.id.connectNextTextView));
        assertFalse(main.findViewById(R.id.section_volume).isEnabled());
        push(headUnit, "active_mode");
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(main.findViewById(R.id.section_volume).isEnabled());

        push(headUnit, "onehour_mode");
        assertFalse(main.findViewById(R.id.section_climate).isEnabled());
        assertFalse(main.findViewById(R.id.section_moodlight).isEnabled());
        push(headUnit, "active_mode");
        assertTrue(main.findViewById(R.id.section_climate).isEnabled());
        assertTrue(main.findViewById(R.id.section_moodlight).isEnabled());

        push(headUnit, "parkassist_on");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(app.getString(R.string.reverse_gear_text), text(main, R.id.connectNextTextView));
        // After parkassist_off, the test also pushes active_mode before it expects the overlay to
        // be gone.
        push(headUnit, "parkassist_off");
        push(headUnit, "active_mode");
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
    }

    /** Taps a media tab and returns the view of the page shown for it once the head unit has answered. */
    private View pick(Activity main, int position, Class<? extends Fragment> page) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        screens.run(Duration.ofSeconds(3));
        assertEquals(position, tabs.getSelectedTabPosition());
        assertEquals(position, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // The progress bar must be gone, so the head unit has answered the source change before
        // the page is read.
        assertEquals(View.GONE, main.findViewById(R.id.rl_progress_bar).getVisibility());
        Fragment dashboard = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
        // The pager also keeps neighbouring pages alive, so getUserVisibleHint picks the one shown
        // as current.
        for (Fragment shown : dashboard.getChildFragmentManager().getFragments()) {
            if (page.isInstance(shown) && shown.getUserVisibleHint())
                return shown.getView();
        }
        // Reached when no visible fragment of the requested class is found, for example when the
        // click landed on a different page.
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    private void push(ConnectNextService headUnit, String tsrState) {
        headUnit.changeHeadUnitState(tsrState);
        screens.run(Duration.ofSeconds(2));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
