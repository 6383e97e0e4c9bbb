/*
 * Mutable holder of the shuffle mode text. setMode stores whatever string it is given, including
 * null.
 */
package com.calsalor.models.harman.media;

/**
 * Shuffle mode: "all" or "off".
 */
public class Random {
    private String mode;

    public Random(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
