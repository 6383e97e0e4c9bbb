/*
 * Holds one count, the total number of tracks. The constructor sets it, and setTotalTracks can
 * replace it.
 */
package com.calsalor.models.harman.media;

public class TrackState {
    private int totalTracks;

    public TrackState(int totalTracks) {
        this.totalTracks = totalTracks;
    }

    public int getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(int totalTracks) {
        this.totalTracks = totalTracks;
    }
}
