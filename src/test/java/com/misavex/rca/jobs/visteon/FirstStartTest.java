/*
 * Drives a first launch through one Screens instance, whose current activity carries over from
 * launch to launch, so the steps only make sense in this order. StandIns.install binds the plain
 * ConnectNextService, so that service's own onBind answer decides the bind. The test goes from the
 * splash through the intro to the disclaimer, checks that agreeing needs the ticked box and that
 * disagreeing finishes it, and relaunches. It then agrees and checks that the main screen shows no
 * connection. A last launch, with the agreement stored, must go straight to the main screen.
 */
package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.start.Screens;
import com.misavex.rca.start.StandIns;
import com.misavex.rca.views.activities.AcceptDisclaimerActivity;
import com.misavex.rca.views.activities.IntroActivity;
import com.misavex.rca.views.activities.SplashActivity;
import com.misavex.rca.views.activities.TSRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * First start, as a user has it: splash, intro, disclaimer, then the main screen with the ConnectNext
 * app refusing this app's licence (no vendor, not connected); a later start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void introAndDisclaimerOnlyUntilAgreed() {
        // System properties are process-wide, so this vendor stays set for any later test in the
        // same JVM.
        System.setProperty("rca.vendor", "visteon");
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        Screens screens = new Screens(app);

        assertTrue(screens.launch() instanceof SplashActivity);
        // run idles the main looper in 100 ms steps and builds each in-package activity the app
        // starts, so the splash must hand over within these 3 s.
        Activity intro = screens.run(Duration.ofSeconds(3));
        assertTrue(intro instanceof IntroActivity);
        ViewPager pages = intro.findViewById(R.id.intro_viewpager);
        intro.findViewById(R.id.button_next).performClick();
        // One next click from the first page moves the pager from 0 to 1.
        assertEquals(1, pages.getCurrentItem());
        intro.findViewById(R.id.button_skip).performClick();
        Activity disclaimer = screens.run(Duration.ofSeconds(1));
        assertTrue(disclaimer instanceof AcceptDisclaimerActivity);
        assertTrue(((TextView) disclaimer.findViewById(R.id.intro_content)).getText().length() > 0);

        disclaimer.findViewById(R.id.btn_agree).performClick();   // box not ticked: stays
        // Screens.run returns the same activity only when the app started nothing new during that
        // second.
        assertSame(disclaimer, screens.run(Duration.ofSeconds(1)));
        assertFalse(disclaimer.isFinishing());
        disclaimer.findViewById(R.id.btn_disagree).performClick();
        // Screens.run destroys a finishing activity only when a newer one is built, so here it is
        // merely finishing.
        assertTrue(disclaimer.isFinishing());

        screens.launch();   // not agreed yet: the intro again, this time to its last page
        intro = screens.run(Duration.ofSeconds(3));
        assertTrue(intro instanceof IntroActivity);
        // Three next clicks from the first page must end on the disclaimer, so this count is tied
        // to the number of intro pages.
        for (int page = 0; page < 3; page++) {
            intro.findViewById(R.id.button_next).performClick();
        }
        disclaimer = screens.run(Duration.ofSeconds(1));
        assertTrue(disclaimer instanceof AcceptDisclaimerActivity);
        // The box is ticked first; the earlier agree without it left the disclaimer in place.
        disclaimer.findViewById(R.id.chk_disclaimer).performClick();
        disclaimer.findViewById(R.id.btn_agree).performClick();
        Activity main = screens.run(Duration.ofSeconds(5));
        assertTrue(main instanceof TSRActivity);
        // the ConnectNext app refuses this app's licence: no vendor, not connected
        assertNull(TSRApplication.huVendor);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relay_no_conneection).getVisibility());
        // describe gathers every visible text of the window and of any showing dialog, so the
        // prompt may sit anywhere on screen.
        assertTrue(Screens.describe(main).contains(app.getString(R.string.connect_to_connectnext_system)));
        // getCreatedFromResId gives the resource the icon was inflated from, so this checks which
        // icon is shown, not its pixels.
        assertEquals(R.drawable.connection_status_disconnected,
                shadowOf(((ImageView) main.findViewById(R.id.img_conn_status)).getDrawable()).getCreatedFromResId());

        screens.launch();   // a later start
        // Only the stored agreement lets the splash open the main screen within 3 s.
        assertTrue(screens.run(Duration.ofSeconds(3)) instanceof TSRActivity);
    }
}
