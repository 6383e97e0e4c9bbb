/*
 * Turns one Preset into the strings and View visibility constants that a preset list row binds to.
 * Every getter reads the preset afresh on each call. An empty preset shows the add icon and hides
 * the frequency text; any other preset shows a numbered label and a formatted frequency with its
 * unit.
 */
package com.misavex.rca.viewModels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.misavex.rca.R;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.CurrentActSrc;
import com.calsalor.models.tata.tuner.Preset;

public class PresetListViewModel extends BaseObservable {

    private Context context;
    private Preset preset;
    private String frequency;

    public PresetListViewModel(Context context, Preset preset, String frequency) {
        this.context = context;
        this.preset = preset;
        this.frequency = frequency;
    }


    public String getFrequency() {
        // getBand() must not be null. Both choices compare it to "FM" ignoring case: one picks the
        // source kind passed to the formatter, the other picks the unit string. Any other band,
        // including "am", is treated as AM.
        return String.valueOf(Utilities.getFormatedFrequency(preset.getFq(), preset.getBand().equalsIgnoreCase("FM") ? CurrentActSrc.FMRADIO : CurrentActSrc.AMRADIO)) + " " + (preset.getBand().equalsIgnoreCase("FM") ? context.getString(R.string.fm_freq_unit) : context.getString(R.string.am_freq_unit));
    }

    public String getPresetName() {
        // For example, a preset with id 3 gives "Preset 3".
        return preset.isEmpty() ? "Add Preset" : "Preset " + preset.getPresetId();
    }
    public int getPlayingIconVisiblity() {
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        return preset.isPlaying()? View.VISIBLE :View.INVISIBLE ;
    }

    public int getAddPresetIconVisiblity(){
        return  preset.isEmpty() ? View.VISIBLE : View.GONE;
    }

    /**
     * This is the inverse of the add-icon rule, so exactly one of the two views shows.
     */
    public int getFreqencyTextViewVisiblity(){
        return  preset.isEmpty() ?  View.GONE : View.VISIBLE;
    }
}
