/*
 * One tuner preset slot: band, id, station name and frequency as strings, plus flags for whether
 * it is playing and whether it is empty.
 */
package com.calsalor.models.tata.tuner;

public class Preset {
    private String band;

    private String presetId;

    private String stationName;

    private String fq;

    /**
     * A new Preset starts as not playing and empty, so a slot stays marked empty until
     * setEmpty(false) is called, even after its other fields are filled.
     */
    private boolean isPlaying = false;

    private boolean isEmpty = true;

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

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

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    @Override
    public String
    toString() {
        // Prints only band, station name and frequency; presetId and both flags are left out, so
        // two different slots can print the same text.
        return "ClassPojo [band = " + band + ", stationName = " + stationName + ", fq = " + fq + "]";
    }
}
