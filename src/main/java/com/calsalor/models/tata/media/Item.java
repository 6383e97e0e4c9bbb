/*
 * Mutable browse entry whose fields are set one by one through setters. fileName is the exception:
 * it has only a getter. Primitive fields read 0 or false until they are set, and the strings read
 * null.
 */
package com.calsalor.models.tata.media;

/**
 * One browse entry (or, from a picture list, one image with fileName and index). type is null for
 * pictures. absoluteId, listiconindex, uiDisplayId and uiTrackValidity come only from Visteon.
 */
public class Item {
    private String name;

    private String type;

    private int index;

    /**
     * Reads 0 until setBrowseLevel is called, so an entry without a level looks like one at level
     * 0.
     */
    private int browseLevel;

    /**
     * Reads false until setBrowsable(true) is called.
     */
    private boolean browsable;

    /**
     * No method in this class sets fileName, so it keeps its initial null unless it is filled from
     * outside this class.
     */
    private String fileName;

    /**
     * absoluteId, listiconindex, uiDisplayId and uiTrackValidity are ints that read 0 when an
     * entry never sets them, so 0 doubles as unset for each.
     */
    private int absoluteId;

    private int listiconindex;

    private int uiDisplayId;

    private int uiTrackValidity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBrowseLevel() {
        return browseLevel;
    }

    public void setBrowseLevel(int browseLevel) {
        this.browseLevel = browseLevel;
    }

    public boolean isBrowsable() {
        return browsable;
    }

    public void setBrowsable(boolean browsable) {
        this.browsable = browsable;
    }

    public String getFileName() {
        return fileName;
    }

    public int getAbsoluteId() {
        return absoluteId;
    }

    public void setAbsoluteId(int absoluteId) {
        this.absoluteId = absoluteId;
    }

    public int getListiconindex() {
        return listiconindex;
    }

    public void setListiconindex(int listiconindex) {
        this.listiconindex = listiconindex;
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
}
