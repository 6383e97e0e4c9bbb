package com.misavex.rca.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSharedPreferancesTest {

    @Test
    public void firstStartFlagIsKeptAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new CustomSharedPreferances(app).isAppStarted());
        new CustomSharedPreferances(app).setIsAppStarted(true);
        assertTrue(new CustomSharedPreferances(app).isAppStarted());
    }
}
