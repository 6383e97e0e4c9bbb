/*
 * Describes a track list as Gson maps it from JSON; MediaOperationNotify uses it for
 * now_playing_list, and its items are CurListInfo entries. Plain get/set pairs expose the parsed
 * values with no validation.
 */
package com.calsalor.models.visteon.response.media;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrackList {
    @SerializedName("list_size")
    private int listSize;
    @SerializedName("cur_list_info_usb_ipod")
    private ArrayList<CurListInfo> infoArrayList;
    @SerializedName("total_list_size")
    private int totalListSize;
    @SerializedName("list_title")
    private String listTitle;
    /**
     * current_play_index is not bounds-checked against infoArrayList; for a list of 5 entries, an
     * index of 5 or more throws IndexOutOfBoundsException when passed to infoArrayList.get.
     */
    @SerializedName("current_play_index")
    private int currentPlayIndex;
    /**
     * Read through Gson's int adapter, so 3 and "3" both parse, while non-numeric text fails the
     * parse of the enclosing notification; an absent key leaves 0.
     */
    @SerializedName("listcategory")
    private int listCategory;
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
     * changes this TrackList.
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

    public int getListCategory() {
        return listCategory;
    }

    public void setListCategory(int listCategory) {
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
