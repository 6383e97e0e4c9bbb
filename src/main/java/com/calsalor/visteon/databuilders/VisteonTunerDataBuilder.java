/*
 * Turns JSON tuner notifications into fields of the shared Tuner taken from GenericModel, so every
 * method writes into the same object. Four of the load methods parse their text with Gson as
 * AutoSeekResponse and read the nested CurActvSrcHmiState; loadIdleState reads BaseModel instead,
 * to set the band. FM handling in the other methods depends on that band, so the band must be set,
 * as loadIdleState does, before they run. loadTunerStorePresetUpdate also needs the preset list
 * built by loadTunerPresetListUpdate. Failures are caught and printed, which leaves the tuner
 * updated only as far as the method got.
 */
package com.calsalor.visteon.databuilders;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.tuner.Preset;
import com.calsalor.models.tata.tuner.Tuner;
import com.calsalor.models.visteon.response.BaseModel;
import com.calsalor.models.visteon.response.tuner.AutoSeekResponse;
import com.calsalor.models.visteon.response.tuner.CurActvSrcHmiState;

import java.util.ArrayList;

public class VisteonTunerDataBuilder {
    /**
     * Fetched once in the constructor; every load method changes this object in place rather than
     * building a new one.
     */
    private Tuner tuner;
    private Gson gson = new Gson();

    public VisteonTunerDataBuilder() {
        this.tuner = GenericModel.getInstance().getTuner();
    }

    /**
     * Copies frequency, station name and preset id from a tuned-station notification; an empty
     * frequency or preset id leaves the stored one unchanged, while an empty name clears the
     * station name.
     */
    public void loadStationTuned(String tpaData) {
        try {
            CurActvSrcHmiState curActvSrcHmiState = gson.
                    fromJson(tpaData, AutoSeekResponse.class).
                    getCurActvSrcHmiState();
            if (!TextUtils.isEmpty(curActvSrcHmiState.getCurFrequency())) {
                curActvSrcHmiState.setCurFrequency(curActvSrcHmiState.getCurFrequency() + "");
                // FM frequencies arrive with one extra trailing digit
                String fq = tuner.getBand().equals("FM") ? curActvSrcHmiState.getCurFrequency().substring(0, curActvSrcHmiState.getCurFrequency().length() - 1) :
                        curActvSrcHmiState.getCurFrequency();
                tuner.setFq(fq);
                Log.d("FrequencyTuner:::", tuner.getFq());
            }
            if (!TextUtils.isEmpty(curActvSrcHmiState.getCurStationname())) {
                // "None" in any letter case is treated as no station and stored as an empty name.
                String stationName = curActvSrcHmiState.getCurStationname().
                        equalsIgnoreCase("None") ? "" :
                        curActvSrcHmiState.getCurStationname();
                tuner.setStationName(stationName);
            }
            if (TextUtils.isEmpty(curActvSrcHmiState.getCurStationname())) {
                tuner.setStationName("");
            }
            if (!TextUtils.isEmpty(curActvSrcHmiState.getPresetId())) {
                tuner.setPresetId(curActvSrcHmiState.getPresetId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the presets from a comma-separated string and returns true only when that string
     * was present and every entry parsed; with no preset list it returns false without touching
     * the presets.
     */
    public boolean loadTunerPresetListUpdate(String tpaData) {
        try {
            CurActvSrcHmiState curActvSrcHmiState = gson.
                    fromJson(tpaData, AutoSeekResponse.class).
                    getCurActvSrcHmiState();
            if (curActvSrcHmiState.getPresetList() != null) {
                // Clearing the existing list in place means anything holding the same list object
                // sees the new entries.
                if (tuner.getPresets() == null) {
                    tuner.setPresets(new ArrayList<Preset>());
                } else {
                    tuner.getPresets().clear();
                }
                String[] presetList = curActvSrcHmiState.getPresetList().split(",");
                Preset preset;
                for (int i = 0; i < presetList.length; i++) {
                    preset = new Preset();
                    // An entry that parses to 0 marks an empty slot and keeps its raw text as the
                    // frequency; a non-numeric entry throws, and the method returns false with the
                    // list filled only up to that entry.
                    preset.setEmpty(Integer.parseInt(presetList[i]) == 0 ? true : false);
                    if (!preset.isEmpty()) {
                        String fq = tuner.getBand().equals("FM") ? presetList[i].substring(0, presetList[i].length() - 1) :
                                presetList[i];
                        preset.setFq(fq);
                    } else {
                        preset.setFq(presetList[i]);
                    }
                    preset.setBand(tuner.getBand());
                    // Ids are 1-based positions: "9350,0,1080" on FM gives ids "1", "2", "3" with
                    // frequencies "935", "0", "108".
                    preset.setPresetId((i + 1) + "");
                    tuner.getPresets().add(preset);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    public void loadSeekStatusUpdate(String tpaData) {
        try {
            CurActvSrcHmiState curActvSrcHmiState = gson.
                    fromJson(tpaData, AutoSeekResponse.class).
                    getCurActvSrcHmiState();
            tuner.setSeekType(curActvSrcHmiState.getCurState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first slot whose normalized frequency differs from the stored one, records its
     * index in updatedPos and updates only that slot.
     */
    public void loadTunerStorePresetUpdate(String tpaData) {
        try {
            CurActvSrcHmiState curActvSrcHmiState = gson.
                    fromJson(tpaData, AutoSeekResponse.class).
                    getCurActvSrcHmiState();

            String[] presetList = curActvSrcHmiState.getPresetList().split(",");
            for (int i = 0; i < presetList.length; i++) {
                // Needs presets to hold at least as many entries as the incoming list; otherwise
                // get throws and is caught, after the earlier slots were compared.
                Preset preset = tuner.getPresets().get(i);
                // Zero stays as received, while positive FM values drop their last digit as in
                // loadTunerPresetListUpdate, so the comparison below matches like with like.
                String fq = Integer.parseInt(presetList[i]) > 0 ?
                        (tuner.getBand().equals("FM") ?
                                presetList[i].substring(0, presetList[i].length() - 1) : presetList[i])
                        : presetList[i];
                if (!preset.getFq().equals(fq)) {
                    tuner.setUpdatedPos(i);
                    preset.setFq(fq);
                    // A slot set to zero keeps its empty and playing flags as they were.
                    if (Integer.parseInt(fq) > 0) {
                        preset.setEmpty(false);
                        preset.setPlaying(true);
                    }
                    // Stopping here means at most one slot changes per notification; if no slot
                    // differs, updatedPos keeps its old value.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadIdleState(String tpaData) {

        try {
            BaseModel baseModel = gson.fromJson(tpaData, BaseModel.class);
            // Any active source other than exactly "fmradio" sets the band to "AM"; a missing
            // source throws and leaves the band unchanged.
            tuner.setBand(baseModel.getCurActvSrc().equals("fmradio") ? "FM" : "AM");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
