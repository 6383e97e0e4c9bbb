/*
 * Holds the current picture-viewer screen state from a JSON object, mapped through SerializedName
 * with plain getters and setters.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurPictureviewerHmiState {
    /**
     * The two icon fields are primitive ints, so unlike the String fields below they can never be
     * null: a missing key reads as 0, and Gson always writes them when serializing.
     */
    @SerializedName("next_picture_icon")
    private int nextPictureIcon;
    @SerializedName("previous_picture_icon")
    private int previousPictureIcon;
    @SerializedName("cur_state")
    private String curState;
    @SerializedName("cur_screen_filename")
    private String curScreenFilename;

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public String getCurScreenFilename() {
        return curScreenFilename;
    }

    public void setCurScreenFilename(String curScreenFilename) {
        this.curScreenFilename = curScreenFilename;
    }

    public int getNextPictureIcon() {
        return nextPictureIcon;
    }

    public void setNextPictureIcon(int nextPictureIcon) {
        this.nextPictureIcon = nextPictureIcon;
    }

    public int getPreviousPictureIcon() {
        return previousPictureIcon;
    }

    public void setPreviousPictureIcon(int previousPictureIcon) {
        this.previousPictureIcon = previousPictureIcon;
    }
}
