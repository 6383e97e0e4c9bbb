/*
 * Posts each tuner callback as a TunerInfoEvent on the default greenrobot EventBus, tagged with a
 * distinct TunerCallback constant and carrying no data. The class is stateless, and each call
 * posts one new event that subscribers match by its constant.
 */
package com.calsalor.managers.callbacks;

import com.calsalor.common.enums.TunerCallback;
import com.calsalor.managers.eventbus.TunerInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class TSRTunerReceiver implements ITSRTunerReceiver {
    @Override
    public void onGetTunerFreqAndPresetsResponse() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE));
    }

    @Override
    public void onStationTuned() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_STATION_TUNED));
    }

    @Override
    public void onTunerPresetListUpdate() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_TUNER_PRESET_LIST_UPDATE));
    }

    @Override
    public void onSeekStatusUpdate() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_SEEK_STATUS_UPDATE));
    }

    @Override
    public void onTunerStorePresetUpdate() {
        EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_TUNER_STORE_PRESET_UPDATE));
    }
}
