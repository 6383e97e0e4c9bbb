/*
 * Describes one entry of a track list as Gson maps it from JSON, with plain get/set pairs over the
 * parsed values. Gson leaves primitive fields at their default, so the int fields hold 0 when
 * their key is absent or null, and the String fields hold null.
 */
package com.calsalor.models.visteon.response.media;

import com.google.gson.annotations.SerializedName;

public class CurListInfo {
    /**
     * Gson matches keys case-sensitively, and this class mixes spellings: UiListIconIdx,
     * UiRecordName, UiRecordPlayTime, UiArtistName and UiAlbumName start upper-case, while
     * uiIndex, uiAbsoluteId, uiDisplayId and uiTrackValidity start lower-case. A key sent with
     * other casing leaves its field at the default.
     */
    @SerializedName("UiListIconIdx")
    private int uiListIconIdx;
    @SerializedName("uiIndex")
    private int uiIndex;
    @SerializedName("uiAbsoluteId")
    private int uiAbsoluteId;
    @SerializedName("UiRecordName")
    private String uiRecordName;
    /**
     * The play time is kept as the text received, and no conversion to a number is done here.
     */
    @SerializedName("UiRecordPlayTime")
    private String uiRecordPlayTime;
    @SerializedName("uiDisplayId")
    private int uiDisplayId;
    @SerializedName("uiTrackValidity")
    private int uiTrackValidity;
    @SerializedName("UiArtistName")
    private String uiArtistName;
    @SerializedName("UiAlbumName")
    private String uiAlbumName;

    public int getUiListIconIdx() {
        return uiListIconIdx;
    }

    public void setUiListIconIdx(int uiListIconIdx) {
        this.uiListIconIdx = uiListIconIdx;
    }

    public int getUiIndex() {
        return uiIndex;
    }

    public void setUiIndex(int uiIndex) {
        this.uiIndex = uiIndex;
    }

    public int getUiAbsoluteId() {
        return uiAbsoluteId;
    }

    public void setUiAbsoluteId(int uiAbsoluteId) {
        this.uiAbsoluteId = uiAbsoluteId;
    }

    public String getUiRecordName() {
        return uiRecordName;
    }

    public void setUiRecordName(String uiRecordName) {
        this.uiRecordName = uiRecordName;
    }

    public String getUiRecordPlayTime() {
        return uiRecordPlayTime;
    }

    public void setUiRecordPlayTime(String uiRecordPlayTime) {
        this.uiRecordPlayTime = uiRecordPlayTime;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }

    public int getUiTrackValidity() {
        return uiTrackValidity;
    }

    public void setUiTrackValidity(int uiTrackValidity) {
        this.uiTrackValidity = uiTrackValidity;
    }

    public String getUiArtistName() {
        return uiArtistName;
    }

    public void setUiArtistName(String uiArtistName) {
        this.uiArtistName = uiArtistName;
    }

    public String getUiAlbumName() {
        return uiAlbumName;
    }

    public void setUiAlbumName(String uiAlbumName) {
        this.uiAlbumName = uiAlbumName;
    }
}
