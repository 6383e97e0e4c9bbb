/*
 * Describes one tuned station as three strings, band, station name and fq, with plain accessors
 * and no validation; each field stays null until set.
 */
package com.calsalor.models.harman.tuner;

public class StationTuned {
    private String band;
    private String stationName;
    private String fq;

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


    /**
     * Prints all three fields in order, so a field that was never set appears as the text null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [band = "+band+", stationName = "+stationName+", fq = "+fq+"]";
    }
}
