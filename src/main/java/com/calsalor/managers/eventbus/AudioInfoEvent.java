/*
 * EventBus message whose only content is the AudioCallback constant naming the callback.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.common.enums.AudioCallback;

public class AudioInfoEvent {
    public final AudioCallback audioCallback;

    public AudioInfoEvent(AudioCallback audioCallback) {
        this.audioCallback = audioCallback;
    }
}
