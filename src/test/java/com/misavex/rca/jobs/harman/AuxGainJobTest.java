/*
 * The app is started under the Harman vendor through Screens, and the test checks that the AUX
 * radio group shows the head unit's gain. It sets high with a touch, then runs a stop and start of
 * the same activity to check the gain read back from the head unit.
 */
package com.misavex.rca.jobs.harman;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.SystemClock;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** AUX gain on a Harman head unit (X451_HIGH): the gain shown is the head unit's, and a tap sets it. */
@RunWith(RobolectricTestRunner.class)
public class AuxGainJobTest {

    @Test
    public void auxGain() {
        // The vendor property must be set before Screens starts the app.
        System.setProperty("rca.vendor", "harman");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        Activity activity = screens.top();
        RadioGroup gains = activity.findViewById(R.id.auxRadioGroup);
        // On start the head unit's gain is medium.
        assertEquals(R.id.radio_medium, gains.getCheckedRadioButtonId());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Page 3 of the pager holds the gain; 2 s lets the page settle before the tap.
        screens.run(Duration.ofSeconds(2));
        // The tap sends a down and an up at the button's centre, so the button handles it as a
        // finger touch.
        tap(activity.findViewById(R.id.radio_high));
        screens.run(Duration.ofSeconds(2));
        assertEquals(R.id.radio_high, gains.getCheckedRadioButtonId());

        // Leaving the app and coming back asks the head unit for its gain again.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The same gains group is checked afterwards, so the activity is stopped and started but
        // not recreated.
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnStart(activity);
        screens.run(Duration.ofSeconds(2));
        assertEquals(R.id.radio_high, gains.getCheckedRadioButtonId());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one timestamp and the view's centre, and each is recycled after
            // dispatch.
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
