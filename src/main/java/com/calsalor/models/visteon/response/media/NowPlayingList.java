/*
 * Describes a play list page as Gson maps it from JSON, with the same keys as TrackList but with
 * listcategory kept as text. Plain get/set pairs expose the parsed values, and primitive counts
 * stay 0 when their key is absent.
 */
package com.calsalor.models.visteon.response.media;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NowPlayingList {
    /**
     * list_size and total_list_size are stored as received, and no check ties either to the length
     * of infoArrayList. Loops should use that list's own size, and the list is null when its key
     * is absent.
     */
    @SerializedName("list_size")
    private int listSize;
    @SerializedName("cur_list_info_usb_ipod")
    private ArrayList<CurListInfo> infoArrayList;
    @SerializedName("total_list_size")
    private int totalListSize;
    @SerializedName("list_title")
    private String listTitle;
    @SerializedName("current_play_index")
    private int currentPlayIndex;
    /**
     * As a String, this field takes a JSON string, number or boolean as text. This is the one
     * point where it differs from TrackList's int field of the same key.
     */
    @SerializedName("listcategory")
    private String listCategory;
    @SerializedName("uiTrackValidity")
    private int uiTrackValidity;
    @SerializedName("uiDisplayId")
    private int uiDisplayId;

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    /**
     * Returns the list object held by this instance, so adding or removing entries through it
     * changes this NowPlayingList.
     */
    public ArrayList<CurListInfo> getInfoArrayList() {
        return infoArrayList;
    }

    public void setInfoArrayList(ArrayList<CurListInfo> infoArrayList) {
        this.infoArrayList = infoArrayList;
    }

    public int getTotalListSize() {
        return totalListSize;
    }

    public void setTotalListSize(int totalListSize) {
        this.totalListSize = totalListSize;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        this.currentPlayIndex = currentPlayIndex;
    }

    public String getListCategory() {
        return listCategory;
    }

    public void setListCategory(String listCategory) {
        this.listCategory = listCategory;
    }

    public int getUiTrackValidity() {
        return uiTrackValidity;
    }

    public void setUiTrackValidity(int uiTrackValidity) {
        this.uiTrackValidity = uiTrackValidity;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }
}
