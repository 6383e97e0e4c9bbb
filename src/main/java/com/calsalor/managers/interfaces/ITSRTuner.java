/*
 * Tuner contract: subscription with a receiver, auto store and auto seek with cancels, manual
 * tuning, preset storage and selection, and incoming string data.
 */
package com.calsalor.managers.interfaces;

import com.calsalor.managers.callbacks.ITSRTunerReceiver;

public interface ITSRTuner {

    void subscribe(ITSRTunerReceiver receiver);

    void startAutoStore(String source);

    void cancelAutoStore(String source);

    void startAutoSeek(int band, String direction);

    void cancelAutoSeek(String source);

    void manualTuneAt(int isManualTuneMode, String mFrequency);

    void storeTunerPreset(int presetId, String frequency, String mode);

    /**
     * Unlike the void commands, these two preset methods return an int to the caller.
     */
    int getTunerFreqAndPresets(int type);

    int selectTunerPreset(int selectedPresetId, String band, String selectedFrequency);

    void onReceivedTPAData(String result);
}
