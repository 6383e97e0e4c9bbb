/*
 * Flags for which media sources and in-app browsing options are supported. All default to false
 * and are read through get-prefixed boolean accessors.
 */
package com.calsalor.models.harman.init;

public class Media {

    private boolean iPodSupprort;

    private boolean iAP1Support;

    private boolean usbbrowseSupportOnAPP;

    private boolean iPodBrowseSupportOnAPP;

    private boolean sdCardSupport;

    private boolean usbSupport;

    private boolean btBrowseSupportOnAPP;

    public boolean getIPodSupprort() {
        return iPodSupprort;
    }

    public void setIPodSupprort(boolean iPodSupprort) {
        this.iPodSupprort = iPodSupprort;
    }

    /**
     * The accessor names spell Supprort while the field is iAP1Support, so property names taken
     * from these accessors differ from the field name.
     */
    public boolean getIAP1Supprort() {
        return iAP1Support;
    }

    public void setIAP1Supprort(boolean iAP1Support) {
        this.iAP1Support = iAP1Support;
    }

    public boolean getUsbbrowseSupportOnAPP() {
        return usbbrowseSupportOnAPP;
    }

    public void setUsbbrowseSupportOnAPP(boolean usbbrowseSupportOnAPP) {
        this.usbbrowseSupportOnAPP = usbbrowseSupportOnAPP;
    }

    /**
     * The same spelling split applies here: these accessors read and write iPodBrowseSupportOnAPP.
     */
    public boolean getIPodBrowseSupprortOnAPP() {
        return iPodBrowseSupportOnAPP;
    }

    public void setIPodBrowseSupprortOnAPP(boolean iPodBrowseSupportOnAPP) {
        this.iPodBrowseSupportOnAPP = iPodBrowseSupportOnAPP;
    }

    public boolean getSdCardSupport() {
        return sdCardSupport;
    }

    public void setSdCardSupport(boolean sdCardSupport) {
        this.sdCardSupport = sdCardSupport;
    }

    public boolean getUsbSupport() {
        return usbSupport;
    }

    public void setUsbSupport(boolean usbSupport) {
        this.usbSupport = usbSupport;
    }

    public boolean getBtBrowseSupprortOnAPP() {
        return btBrowseSupportOnAPP;
    }

    /**
     * The value passed as btBrowseSupprortOnAPP is written into the field btBrowseSupportOnAPP.
     */
    public void setBtBrowseSupprortOnAPP(boolean btBrowseSupprortOnAPP) {
        this.btBrowseSupportOnAPP = btBrowseSupprortOnAPP;
    }

    /**
     * Lists all seven flags by their field names, e.g. ClassPojo [iPodSupprort = false,
     * iAP1Support = false, ...].
     */
    @Override
    public String toString() {
        return "ClassPojo [iPodSupprort = " + iPodSupprort + ", iAP1Support = " + iAP1Support + ", usbbrowseSupportOnAPP = " + usbbrowseSupportOnAPP + ", iPodBrowseSupportOnAPP = " + iPodBrowseSupportOnAPP + ", sdCardSupport = " + sdCardSupport + ", usbSupport = " + usbSupport + ", btBrowseSupportOnAPP = " + btBrowseSupportOnAPP + "]";
    }
}
