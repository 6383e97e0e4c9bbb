/*
 * Event posted by TSRMediaReceiver; its MediaCallback constant names the callback that fired.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.common.enums.MediaCallback;

public class MediaInfoEvent {
    public final MediaCallback mediaCallback;

    public MediaInfoEvent(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }
}
