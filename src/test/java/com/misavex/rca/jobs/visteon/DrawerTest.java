/*
 * Opens the side drawer twice, picking row 0 and then row 1, checks each page's title and text,
 * and returns with the back icon. openRow checks the row's title before clicking it. Afterwards it
 * checks the screen title, that the back icon is shown and that the bottom tabs are hidden. back
 * checks that the media title and the bottom tabs return. Each openRow is followed by back,
 * because the next openRow starts from the media screen.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;
import com.misavex.rca.views.activities.TSRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The side drawer's rows open the disclaimer and the about page; back returns to the media screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Screens screens;

    @Test
    public void drawerRowsOpenDisclaimerAndAbout() {
        System.setProperty("rca.vendor", "visteon");
        screens = Screens.laterStart(app);
        TSRActivity main = (TSRActivity) screens.top();

        openRow(main, 0, R.string.disclaimer_text);
        // The disclaimer is only checked to be non-empty, not for its wording.
        assertTrue(((TextView) main.findViewById(R.id.txt_disclaimer)).getText().length() > 0);
        back(main);

        openRow(main, 1, R.string.about_us_text);
        assertEquals("App Version : 2.70", ((TextView) main.findViewById(R.id.txt_about_us)).getText().toString());
        back(main);
    }

    private void openRow(TSRActivity main, int row, int title) {
        main.findViewById(R.id.icn_side_menu).performClick();
        screens.run(Duration.ofSeconds(1));   // the drawer's slide is not drawn here, so its rows are tapped as laid out
        // getChildAt counts the RecyclerView's laid-out children, so rows 0 and 1 are the first
        // two visible rows. With the list at its top, these are its first two items.
        View item = ((RecyclerView) main.findViewById(R.id.list_slidermenu)).getChildAt(row);
        assertEquals(app.getString(title), ((TextView) item.findViewById(R.id.txt_nav_drawer_title)).getText().toString());
        item.performClick();
        screens.run(Duration.ofSeconds(1));
        // The screen title must equal the title of the row that was tapped, which ties the page
        // opened to that row.
        assertEquals(app.getString(title), screenTitle(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icn_back).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout_bottom).getVisibility());
    }

    private void back(TSRActivity main) {
        main.findViewById(R.id.icn_back).performClick();
        screens.run(Duration.ofSeconds(1));
        // Back must restore the media title, which shows that the drawer page has closed and the
        // media screen is showing again.
        assertEquals(app.getString(R.string.media_text), screenTitle(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout_bottom).getVisibility());
    }

    private static String screenTitle(TSRActivity main) {
        return ((TextView) main.findViewById(R.id.screen_title)).getText().toString();
    }
}
