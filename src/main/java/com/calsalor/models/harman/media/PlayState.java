package com.calsalor.models.harman.media;

/**
 * Holds "playing", "paused", "stopped", "fastForward" or "fastReverse".
 */
public class PlayState {
    private String state;

    public PlayState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
