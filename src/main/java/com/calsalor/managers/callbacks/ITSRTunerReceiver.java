package com.calsalor.managers.callbacks;

/**.
 * This interface provides the Tuner responses from the head unit
 *
 */
public interface ITSRTunerReceiver {
    /**
     * HarmanTunerManager calls these only after its builder has loaded the matching JSON.
     */
    void onStationTuned();
    void onTunerPresetListUpdate();
    void onSeekStatusUpdate();
    void onTunerStorePresetUpdate();
    void onGetTunerFreqAndPresetsResponse();
}
