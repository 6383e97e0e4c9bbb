/*
 * Holds the common fields of a response payload, each bound by Gson's SerializedName to one JSON
 * key; plain getters and setters read and write them, and no method reads another field.
 */
package com.calsalor.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("tsr_type")
    private int tsrType;
    @SerializedName("tsr_Category")
    private String tsrCategory;
    @SerializedName("cur_actv_src")
    private String curActvSrc;
    /**
     * Gson matches keys case-sensitively, so "tsr_Category" and "tsr_category" are separate keys
     * filling tsrCategory and tsrcategory independently; a payload carrying only one leaves the
     * other null.
     */
    @SerializedName("tsr_category")
    private String tsrcategory;
    @SerializedName("cur_actv_media")
    private String curActvMedia;

    public int getTsrType() {
        return tsrType;
    }

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public String getCurActvSrc() {
        return curActvSrc;
    }

    public void setCurActvSrc(String curActvSrc) {
        this.curActvSrc = curActvSrc;
    }


    public String getTsrcategory() {
        return tsrcategory;
    }

    public void setTsrcategory(String tsrcategory) {
        this.tsrcategory = tsrcategory;
    }

    public String getCurActvMedia() {
        return curActvMedia;
    }

    public void setCurActvMedia(String curActvMedia) {
        this.curActvMedia = curActvMedia;
    }
}
