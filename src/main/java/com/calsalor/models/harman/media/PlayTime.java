/*
 * Pair of int values for the current track. The constructor sets both, and each can be replaced on
 * its own through a setter.
 */
package com.calsalor.models.harman.media;

/**
 * Track length and elapsed time of the current track.
 */
public class PlayTime {
    private int duration;

    private int time;

    /**
     * Arguments come duration first: new PlayTime(200, 45) gives getDuration 200 and getTime 45.
     */
    public PlayTime(int duration, int time) {
        this.duration = duration;
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
