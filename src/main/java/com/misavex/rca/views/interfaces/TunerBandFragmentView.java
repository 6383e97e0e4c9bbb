/*
 * Tuner band view contract: a progress dialog with a message, the seek bar frequency as an int, a
 * full preset list with its band name, a single preset updated by index, and a band-based icon
 * refresh.
 */
package com.misavex.rca.views.interfaces;

import com.calsalor.models.tata.tuner.Preset;

import java.util.ArrayList;

public interface TunerBandFragmentView {

    void showProgressDailog(String message);

    void hideProgressDailog();

    void setSeekBarProgress(int freq);

    void setPresetListItem(ArrayList<Preset> presetArray, String bandName);

    void notifyItemUpdatedAtPosition(Preset preset, int presetIndex);

    void updatePresetListIcon(String bandName);

}
