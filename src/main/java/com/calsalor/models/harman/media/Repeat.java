package com.calsalor.models.harman.media;

/**
 * Repeat mode: "off", "track", "song", "all" or "folder".
 */
public class Repeat {
    private String mode;

    public Repeat(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
