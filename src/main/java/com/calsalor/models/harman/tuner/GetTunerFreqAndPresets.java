/*
 * Holds the current fq and a list of presets, each a PresetHarman with band, fq and station name
 * kept as strings. The Gson SerializedName on the list ties it to the JSON key presetArray, while
 * currentFq uses its own field name.
 */
package com.calsalor.models.harman.tuner;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTunerFreqAndPresets {

    private String currentFq;


    /**
     * Gson reads and writes this field only under presetArray, so a JSON key named presets would
     * leave it null.
     */
    @SerializedName("presetArray")
    private ArrayList<PresetHarman> presets;



    /**
     * The accessor names differ from the field, but Gson binds through the field and its
     * annotation, not through these methods.
     */
    public ArrayList<PresetHarman> getPresetHarman() {
        return presets;
    }

    public void setPresetHarman( ArrayList<PresetHarman> presets) {
        this.presets = presets;
    }

    public  String getCurrentFq() {
        return currentFq;
    }

    public void setCurrentFq(String currentFq) {
        this.currentFq = currentFq;
    }

    /**
     * Non-static inner class, so each PresetHarman belongs to an enclosing GetTunerFreqAndPresets
     * instance.
     */
    public class PresetHarman
    {
        private String band;

        private String fq;

        public String getBand ()
        {
            return band;
        }

        public void setBand (String band)
        {
            this.band = band;
        }

        public String getFq ()
        {
            return fq;
        }

        public void setFq (String fq)
        {
            this.fq = fq;
        }

        /**
         * Output shows band and fq but not stationName, so two presets differing only in station
         * name print the same.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [band = "+band+", fq = "+fq+"]";
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        private  String stationName;
    }

}
