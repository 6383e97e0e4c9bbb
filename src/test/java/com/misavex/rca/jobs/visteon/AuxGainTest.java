package com.misavex.rca.jobs.visteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.RadioButton;

import com.calsalor.managers.genericmodel.GenericModel;
import com.misavex.rca.R;
import com.misavex.rca.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Visteon AUX: the AUX tab shows the head unit's gain, and a pressed gain is set on it. */
@RunWith(RobolectricTestRunner.class)
public class AuxGainTest {

    @Test
    public void auxGain() {
        System.setProperty("rca.vendor", "visteon");
        Screens screens = Screens.laterStart(RuntimeEnvironment.getApplication());
        ((TabLayout) screens.top().findViewById(R.id.tabs)).getTabAt(3).select();
        screens.run(Duration.ofSeconds(2));
        assertTrue(((RadioButton) screens.top().findViewById(R.id.radio_medium)).isChecked());
        RadioButton high = screens.top().findViewById(R.id.radio_high);
        high.setPressed(true);   // as a touch: the app only sends a pressed button's change
        high.performClick();
        high.setPressed(false);
        screens.run(Duration.ofSeconds(1));
        assertTrue(high.isChecked());
        // the head unit's reply: the gain it now has (3 high)
        assertEquals(3, GenericModel.getInstance().getAudio().getCurrentAuxGain());
    }
}
