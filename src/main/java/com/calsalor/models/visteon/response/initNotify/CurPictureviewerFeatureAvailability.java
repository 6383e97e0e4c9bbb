/*
 * Holds four picture-viewer control flags from a JSON object as ints, mapped through
 * SerializedName with plain getters and setters; the boolean constructor either sets all four to 1
 * or leaves them at 0.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurPictureviewerFeatureAvailability {
    /**
     * Gson builds parsed instances without running this constructor, so a key missing from the
     * payload reads as 0 even where passing true would have given 1.
     */
    public CurPictureviewerFeatureAvailability(boolean value) {
        if (value) {
            screenTitle = 1;
            stop = 1;
            nextPicture = 1;
            previousPicture = 1;
        }
    }
    @SerializedName("screen_title")
    private int screenTitle;
    @SerializedName("stop")
    private int stop;
    @SerializedName("next_picture")
    private int nextPicture;
    @SerializedName("previous_picture")
    private int previousPicture;

    public int getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(int screenTitle) {
        this.screenTitle = screenTitle;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getNextPicture() {
        return nextPicture;
    }

    public void setNextPicture(int nextPicture) {
        this.nextPicture = nextPicture;
    }

    public int getPreviousPicture() {
        return previousPicture;
    }

    public void setPreviousPicture(int previousPicture) {
        this.previousPicture = previousPicture;
    }
}
