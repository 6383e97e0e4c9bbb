/*
 * Describes one browse tab as a mutable set of fields: a name, position and type codes, two source
 * support flags and three UI identifiers, each with a plain getter and setter.
 */
package com.calsalor.models.tata.media;

public class Tab {
    private String name;
    /**
     * index, browseType and type share one declaration and start at 0 until set.
     */
    private int index, browseType,type;

    private boolean isUsbSupported, isiPodSupported;

    private int uiAbsoluteId;

    private int uiDisplayId;

    /**
     * Explicitly set to 0, which matches the int default, so an unset tab reads 0 either way.
     */
    private int uiTrackValidity = 0;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBrowseType() {
        return browseType;
    }

    public void setBrowseType(int browseType) {
        this.browseType = browseType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUsbSupported() {
        return isUsbSupported;
    }

    public void setUsbSupported(boolean usbSupported) {
        isUsbSupported = usbSupported;
    }

    /**
     * The getter for isiPodSupported is named isIsiPodSupported, while the USB flag's getter is
     * isUsbSupported; callers must use these exact names.
     */
    public boolean isIsiPodSupported() {
        return isiPodSupported;
    }

    public void setIsiPodSupported(boolean isiPodSupported) {
        this.isiPodSupported = isiPodSupported;
    }

    public int getUiAbsoluteId() {
        return uiAbsoluteId;
    }

    public void setUiAbsoluteId(int uiAbsoluteId) {
        this.uiAbsoluteId = uiAbsoluteId;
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
