package com.misavex.rca.start;

import android.app.Activity;

import com.misavex.rca.utils.CustomSharedPreferances;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: runs the program under Robolectric, its host here, with the companion apps' and head
 * units' stand-ins installed, and prints each screen reached. Settings: see {@link StandIns};
 * rca.seconds is how long the program runs (default 20); rca.agreed=true makes it a later start
 * (intro and disclaimer agreed before).
 */
public final class RcaStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Host.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() {
            if (Boolean.getBoolean("rca.agreed")) {
                new CustomSharedPreferances(RuntimeEnvironment.getApplication()).setIsAppStarted(true);
            }
            StandIns.install(RuntimeEnvironment.getApplication());
            Screens screens = new Screens(RuntimeEnvironment.getApplication());
            String shown = Screens.describe(screens.launch());
            System.out.println(shown);
            for (int s = 0; s < Integer.getInteger("rca.seconds", 20); s++) {
                Activity top = screens.run(Duration.ofSeconds(1));
                String now = Screens.describe(top);
                if (!now.equals(shown)) {
                    System.out.println(now);
                    shown = now;
                }
            }
        }
    }
}
