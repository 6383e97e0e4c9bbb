/*
 * Waits for a Harman head unit to connect, opens the side drawer and checks its first two rows,
 * then opens the disclaimer page and the about page in turn. After each page it returns to the
 * dashboard, the first time with the back icon and the second with the system back key. Each click
 * is followed by slide, which draws the window and lets time pass so the drawer's animation can
 * finish before its state is read. assertDashboard holds the checks that both ways back must
 * satisfy, and title reads the text of any TextView.
 */
package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The side drawer on a Harman head unit: the disclaimer and the about page, each and back. */
@RunWith(RobolectricTestRunner.class)
public class HarmanDrawerTest {

    @Test
    public void opensTheDisclaimerAndTheAboutPageFromTheDrawer() {
        System.setProperty("rca.vendor", "harman");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        Activity main = screens.top();
        // Polls for up to 30 s until the no-connection overlay is gone; the drawer is only used
        // after that.
        for (int s = 0; s < 30 && main.findViewById(R.id.relay_no_conneection).getVisibility() != View.GONE; s++)
            screens.run(Duration.ofSeconds(1)); // the companion apps' threads run in real time
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // getChildAt(0) and getChildAt(1) are the first two laid-out rows: disclaimer, then about.
        RecyclerView rows = main.findViewById(R.id.list_slidermenu);

        main.findViewById(R.id.icn_side_menu).performClick();
        slide(screens, main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(R.string.disclaimer_text), title(rows.getChildAt(0)));
        assertEquals(main.getString(R.string.about_us_text), title(rows.getChildAt(1)));

        // Tapping a row closes the drawer and replaces the dashboard with that page, which is why
        // slide runs again.
        rows.getChildAt(0).performClick();
        slide(screens, main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(R.string.disclaimer_text), title(main.findViewById(R.id.screen_title)));
        // The terms are stored as a string array; joined and rendered through Html.fromHtml, they
        // give the plain text the view shows.
        String terms = String.join("", main.getResources().getStringArray(R.array.terms));
        assertEquals(Html.fromHtml(terms).toString(), title(main.findViewById(R.id.txt_disclaimer)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icn_back).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.icn_side_menu).getVisibility());
        // On a sub-page, the back icon replaces the menu icon and the bottom tab bar is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout_bottom).getVisibility());
        // The drawer is locked closed so it cannot be swiped open over a sub-page.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        main.findViewById(R.id.icn_back).performClick();
        slide(screens, main);
        assertDashboard(main);

        main.findViewById(R.id.icn_side_menu).performClick();
        slide(screens, main);
        rows.getChildAt(1).performClick();
        slide(screens, main);
        assertEquals(main.getString(R.string.about_us_text), title(main.findViewById(R.id.screen_title)));
        // The version string is compared exactly, so a change to the app's version text breaks
        // this line.
        assertEquals("App Version : 2.70", title(main.findViewById(R.id.txt_about_us)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icn_back).getVisibility());

        // The system back key must lead to the same dashboard as the back icon does.
        main.onBackPressed();
        slide(screens, main);
        assertDashboard(main);
    }

    /**
     * Checks the dashboard state: the media title, the menu icon shown, the back icon hidden, and
     * the bottom bar and pager visible.
     */
    private static void assertDashboard(Activity main) {
        assertEquals(main.getString(R.string.media_text), title(main.findViewById(R.id.screen_title)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icn_side_menu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.icn_back).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout_bottom).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
    }

    /** Lets a second pass, the screen drawn as it goes: the drawer slides in step with its frames. */
    private static void slide(Screens screens, Activity main) {
        View root = main.getWindow().getDecorView();
        // Needs a laid-out decor view, since Bitmap.createBitmap throws when the width or height
        // is zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten frames of 100 ms each make one second of drawing and elapsed time.
        for (int frame = 0; frame < 10; frame++) {
            root.draw(canvas);
            screens.run(Duration.ofMillis(100));
        }
    }

    private static String title(View view) {
        // Throws ClassCastException if the view is not a TextView; it is used for body text as
        // well as titles.
        return ((TextView) view).getText().toString();
    }
}
