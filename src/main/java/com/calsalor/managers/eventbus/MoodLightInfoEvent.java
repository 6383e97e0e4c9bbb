/*
 * Event posted by TSRMoodLightReceiver, which names the fired callback through a single
 * MoodLightCallback constant.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.common.enums.MoodLightCallback;

public class MoodLightInfoEvent {
    public final MoodLightCallback moodLightCallback;

    public MoodLightInfoEvent(MoodLightCallback moodLightCallback) {
        this.moodLightCallback = moodLightCallback;
    }
}
