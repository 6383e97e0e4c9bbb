package com.calsalor.models.harman.audio;

/**
 * One audio source as the audio service reports it: category "T" (tuner) or "M" (media), state
 * "A" (active) or "D", and the source type. mute may arrive as the text "true"/"false".
 */
public class Source {
    private String category;

    private String state;

    private String type;

    private int volume;

    private boolean mute;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isMute() {
        return mute;
    }
}
