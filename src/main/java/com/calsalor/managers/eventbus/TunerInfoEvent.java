/*
 * Event posted by TSRTunerReceiver; its TunerCallback constant names which callback fired.
 */
package com.calsalor.managers.eventbus;

import com.calsalor.common.enums.TunerCallback;

public class TunerInfoEvent {
    public final TunerCallback tunerCallback;

    public TunerInfoEvent(TunerCallback tunerCallback) {
        this.tunerCallback = tunerCallback;
    }
}
