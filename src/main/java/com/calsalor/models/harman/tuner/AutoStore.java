/*
 * Holds an array of presets, each a PresetList with band, fq and station name as plain strings.
 * The array is stored and returned by reference, so edits made through either side are shared.
 */
package com.calsalor.models.harman.tuner;

public class AutoStore {
    private PresetList []presetList;

    public PresetList[] getPresetList() {
        return presetList;
    }

    public void setPresetList(PresetList[] presetList) {
        this.presetList = presetList;
    }

    /**
     * PresetList is a non-static inner class, so each instance is tied to an enclosing AutoStore
     * and is created through one, as in store.new PresetList().
     */
    public class PresetList {
        private String band;
        private String  fq;
        private String stationName;

        public String getBand() {
            return band;
        }

        public void setBand(String band) {
            this.band = band;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getFq() {
            return fq;
        }

        public void setFq(String fq) {
            this.fq = fq;
        }
    }
}
