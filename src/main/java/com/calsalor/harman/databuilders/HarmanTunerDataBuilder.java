/*
 * Turns JSON strings from the tuner service into updates on the shared Tuner model that
 * GenericModel holds. Each loader parses its payload with Gson into a small model class and copies
 * the relevant fields onto that Tuner. The two preset loaders rebuild the whole preset list,
 * numbering presets from 1 and flagging slots whose frequency is zero as empty.
 * loadTunerStorePresetUpdate edits one slot of the existing list by position, so a full preset
 * load must come first. The other loaders overwrite the current frequency, band, station name or
 * seek type.
 */
package com.calsalor.harman.databuilders;

import android.util.Log;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.tuner.AutoStore;
import com.calsalor.models.harman.tuner.GetTunerFreqAndPresets;
import com.calsalor.models.harman.tuner.PresetListUpdate;
import com.calsalor.models.harman.tuner.StatusUpdate;
import com.calsalor.models.tata.tuner.Preset;
import com.calsalor.models.tata.tuner.Tuner;

import java.util.ArrayList;

public class HarmanTunerDataBuilder {
    private Gson gson = new Gson();
    /**
     * Read once at construction; every loader changes this same instance, so other code that reads
     * the Tuner from GenericModel sees the updates.
     */
    private Tuner tuner = GenericModel.getInstance().getTuner();

    public void loadTunerFreqAndPresets(String data) {
        GetTunerFreqAndPresets aGetTunerFreqAndPresets = this.gson.fromJson(data, GetTunerFreqAndPresets.class);
        this.tuner.setFq(aGetTunerFreqAndPresets.getCurrentFq());
        Log.d("HarmanFqdata:::", this.tuner.getFq());
        // An existing list is cleared and refilled rather than replaced, so anyone holding the
        // list reference sees the new contents; a new list is made only when none exists.
        if (this.tuner.getPresets() == null) {
            this.tuner.setPresets(new ArrayList<>());
        } else {
            this.tuner.getPresets().clear();
        }
        for (int i = 0; i < aGetTunerFreqAndPresets.getPresetHarman().size(); i++) {
            GetTunerFreqAndPresets.PresetHarman aPresetHarman = (GetTunerFreqAndPresets.PresetHarman) aGetTunerFreqAndPresets.getPresetHarman().get(i);
            Preset aPreset = new Preset();
            aPreset.setBand(aPresetHarman.getBand());
            aPreset.setFq(aPresetHarman.getFq());
            aPreset.setStationName(aPresetHarman.getStationName());
            // Ids are 1-based strings in payload order, e.g. index 0 becomes "1".
            aPreset.setPresetId("" + (i + 1));
            // The frequency string must parse as an int, or NumberFormatException stops the loop
            // with the list only partly filled; "0" marks an empty slot.
            aPreset.setEmpty(Integer.parseInt(aPresetHarman.getFq()) == 0);
            this.tuner.getPresets().add(aPreset);
        }
    }

    public void loadStationTuned(String data) {
        // The Tuner class itself serves as the JSON shape, and only its frequency, band and
        // station name are copied onto the shared instance.
        Tuner aTunerUpdate = this.gson.fromJson(data, Tuner.class);
        this.tuner.setFq(aTunerUpdate.getFq());
        Log.d("HarmanFq:::", this.tuner.getFq());
        this.tuner.setBand(aTunerUpdate.getBand());
        this.tuner.setStationName(aTunerUpdate.getStationName());
    }

    public void loadTunerPresetListUpdate(String data) {
        AutoStore aAutoStore = this.gson.fromJson(data, AutoStore.class);
        if (this.tuner.getPresets() == null) {
            this.tuner.setPresets(new ArrayList<>());
        } else {
            this.tuner.getPresets().clear();
        }
        // Here the presets arrive as an array, not a list, but they are numbered and flagged empty
        // by the same rules as in loadTunerFreqAndPresets.
        for (int i = 0; i < aAutoStore.getPresetList().length; i++) {
            AutoStore.PresetList aPresetList = aAutoStore.getPresetList()[i];
            Preset aPreset = new Preset();
            aPreset.setBand(aPresetList.getBand());
            aPreset.setFq(aPresetList.getFq());
            aPreset.setStationName(aPresetList.getStationName());
            aPreset.setPresetId("" + (i + 1));
            aPreset.setEmpty(Integer.parseInt(aPresetList.getFq()) == 0);
            this.tuner.getPresets().add(aPreset);
        }
    }

    public void loadSeekStatusUpdate(String data) {
        this.tuner.setSeekType(this.gson.fromJson(data, StatusUpdate.class).getSeekType());
    }

    public void loadTunerStorePresetUpdate(String data) {
        PresetListUpdate presetListUpdate = this.gson.fromJson(data, PresetListUpdate.class);
        // Positions arrive 1-based, so "3" becomes index 2; the position must lie within the
        // current preset list or get throws.
        this.tuner.setUpdatedPos(Integer.parseInt(presetListUpdate.getPosition()) - 1);
        Preset aPreset = (Preset) this.tuner.getPresets().get(Integer.parseInt(presetListUpdate.getPosition()) - 1);
        aPreset.setFq(presetListUpdate.getFq());
        // Only a positive frequency marks the slot as filled and playing; for zero the old empty
        // and playing flags stay as they were, and the other presets' playing flags are never
        // cleared here.
        if (Integer.parseInt(presetListUpdate.getFq()) > 0) {
            aPreset.setEmpty(false);
            aPreset.setPlaying(true);
        }
    }
}
