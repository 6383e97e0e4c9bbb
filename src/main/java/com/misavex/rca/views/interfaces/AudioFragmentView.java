/*
 * View contract for audio settings: bass, mid, treble and volume as int progress values, preset
 * spinner data and selection, balance/fader pointer coordinates, and closing the screen.
 */
package com.misavex.rca.views.interfaces;

public interface AudioFragmentView {
    void changeBassSeekbarProgress(int levelBalvalue);

    void changeMidSeekbarProgress(int levelBalvalue);

    void changeTrebleSeekbarProgress(int levelBalvalue);

    void setAudioPresetSpinnerAdapter(String[] presetssAdapter);

    void changeSelectedAudioPresetPosition(int position, String[] presetPositionSpinnerValues);

    void changeVolumeSeekbarProgress(int blMinValue);

    void setBalanceFaderViewPointer(int x, int y);

    void setBalanceFaderViewPointerDefault(int x, int y);

    void closeAudioControlScreen();
}
