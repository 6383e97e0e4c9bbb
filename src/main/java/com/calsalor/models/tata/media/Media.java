/*
 * Collects media playback and browsing state into one mutable holder: source support flags,
 * now-playing, play state, play time, repeat, random and track state objects, song and browse
 * lists, tab descriptors, album art bytes and feature availability records. Every field has one
 * getter and one setter that read or store it directly, with no validation or copying. Nothing is
 * initialised here, so a new instance holds false flags, zero counters and null for every object,
 * list and array until a setter runs, and readers must allow for null. Lists and arrays are shared
 * with whoever passed them in, so changes made through a getter's result alter this object's
 * state.
 */
package com.calsalor.models.tata.media;

import com.calsalor.models.harman.media.NowPlaying;
import com.calsalor.models.harman.media.PlayState;
import com.calsalor.models.harman.media.PlayTime;
import com.calsalor.models.harman.media.Random;
import com.calsalor.models.harman.media.Repeat;
import com.calsalor.models.harman.media.Song;
import com.calsalor.models.harman.media.TrackSession;
import com.calsalor.models.harman.media.TrackState;
import com.calsalor.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurPictureviewerFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurPictureviewerHmiState;

import java.util.ArrayList;

public class Media {
    /**
     * Eight flags share one declaration and all start false; the getters for every flag except
     * hmiBrowseState use a get prefix rather than is.
     */
    private boolean hmiBrowseState, iAP1Support,iPodBrowseSupportOnAPP,iPodSupprort,usbbrowseSupportOnAPP,usbSupport,sdCardSupport,btBrowseSupprortOnAPP;
    private String imagePath;
    /**
     * All three start at 0, and the setters accept any int without a range check.
     */
    private int msid,browseLevel,browseOperation;
    /**
     * Raw image bytes; the setter keeps the given array, so the caller must not reuse it for other
     * data after passing it in.
     */
    private byte[] albumArtData;
    private NowPlaying nowPlaying;
    private PlayState playState;
    private PlayTime playTime;
    private Repeat repeat;
    private Random random;
    private TrackState trackState;

    private CurActvSrcFeatureAvailability curActvSrcFeatureAvailability;
    private CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability;
    private CurPictureviewerHmiState curPictureviewerHmiState;

    /**
     * items and previewList both hold Song elements but are independent lists; setting one does
     * not touch the other.
     */
    private ArrayList<Song> items;
    private ArrayList<Song> previewList;
    /**
     * Holds Item entries, unlike tabsList which holds Tab entries, even though TabsList names its
     * own Tab list browseItems.
     */
    private ArrayList<Item> browseItems;

    /**
     * Free-form string; no set of allowed values is checked here.
     */
    private String sourceType;


    /**
     * Null until setTabsList runs; its elements are the Tab descriptors defined in this package.
     */
    private ArrayList<Tab> tabsList;
    private TrackSession trackSession;

    /**
     * Holds a single GoToAudiosResponse; each call to the setter replaces the previous one.
     */
    private GoToAudiosResponse goToAudiosResponses;



    public boolean isHmiBrowseState() {
        return hmiBrowseState;
    }

    public void setHmiBrowseState(boolean hmiBrowseState) {
        this.hmiBrowseState = hmiBrowseState;
    }

    public boolean getiPodSupprort() {
        return iPodSupprort;
    }

    public void setiPodSupprort(boolean iPodSupprort) {
        this.iPodSupprort = iPodSupprort;
    }

    public boolean getiAP1Support() {
        return iAP1Support;
    }

    public void setiAP1Support(boolean iAP1Support) {
        this.iAP1Support = iAP1Support;
    }

    public boolean getUsbbrowseSupportOnAPP() {
        return usbbrowseSupportOnAPP;
    }

    public void setUsbbrowseSupportOnAPP(boolean usbbrowseSupportOnAPP) {
        this.usbbrowseSupportOnAPP = usbbrowseSupportOnAPP;
    }

    public boolean getiPodBrowseSupportOnAPP() {
        return iPodBrowseSupportOnAPP;
    }

    public void setiPodBrowseSupportOnAPP(boolean iPodBrowseSupportOnAPP) {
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
        return btBrowseSupprortOnAPP;
    }

    public void setBtBrowseSupprortOnAPP(boolean btBrowseSupprortOnAPP) {
        this.btBrowseSupprortOnAPP = btBrowseSupprortOnAPP;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }



    public int getMsid() {
        return msid;
    }

    public void setMsid(int msid) {
        this.msid = msid;
    }

    public NowPlaying getNowPlaying() {
        return nowPlaying;
    }

    public void setNowPlaying(NowPlaying nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }

    public PlayTime getPlayTime() {
        return playTime;
    }

    public void setPlayTime(PlayTime playTime) {
        this.playTime = playTime;
    }

    public Repeat getRepeat() {
        return repeat;
    }

    public void setRepeat(Repeat repeat) {
        this.repeat = repeat;
    }

    public Random getRandom() {
        return random;
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public TrackState getTrackState() {
        return trackState;
    }

    public void setTrackState(TrackState trackState) {
        this.trackState = trackState;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes songs changes this object's
     * list directly.
     */
    public ArrayList<Song> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<Song> items) {
        this.items = items;
    }

    public ArrayList<Song> getPreviewList() {
        return previewList;
    }

    public void setPreviewList(ArrayList<Song> previewList) {
        this.previewList = previewList;
    }

    public ArrayList<Item> getBrowseItems() {
        return browseItems;
    }

    public void setBrowseItems(ArrayList<Item> browseItems) {
        this.browseItems = browseItems;
    }

    public TrackSession getTrackSession() {
        return trackSession;
    }

    public void setTrackSession(TrackSession trackSession) {
        this.trackSession = trackSession;
    }

    public CurActvSrcFeatureAvailability getCurActvSrcFeatureAvailability() {
        return curActvSrcFeatureAvailability;
    }

    public void setCurActvSrcFeatureAvailability(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        this.curActvSrcFeatureAvailability = curActvSrcFeatureAvailability;
    }

    public CurPictureviewerFeatureAvailability getCurPictureviewerFeatureAvailability() {
        return curPictureviewerFeatureAvailability;
    }

    public void setCurPictureviewerFeatureAvailability(CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability) {
        this.curPictureviewerFeatureAvailability = curPictureviewerFeatureAvailability;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public ArrayList<Tab> getTabsList() {
        return tabsList;
    }

    public void setTabsList(ArrayList<Tab> tabsList) {
        this.tabsList = tabsList;
    }

    public CurPictureviewerHmiState getCurPictureviewerHmiState() {
        return curPictureviewerHmiState;
    }

    public void setCurPictureviewerHmiState(CurPictureviewerHmiState curPictureviewerHmiState) {
        this.curPictureviewerHmiState = curPictureviewerHmiState;
    }

    public int getBrowseLevel() {
        return browseLevel;
    }

    public void setBrowseLevel(int browseLevel) {
        this.browseLevel = browseLevel;
    }

    public int getBrowseOperation() {
        return browseOperation;
    }

    public void setBrowseOperation(int browseOperation) {
        this.browseOperation = browseOperation;
    }

    /**
     * Returns the stored array without copying; writes into it alter the album art held here.
     */
    public byte[] getAlbumArtData() {
        return albumArtData;
    }

    public void setAlbumArtData(byte[] albumArtData) {
        this.albumArtData = albumArtData;
    }

    public GoToAudiosResponse getGoToAudiosResponses() {
        return goToAudiosResponses;
    }

    public void setGoToAudiosResponses(GoToAudiosResponse goToAudiosResponses) {
        this.goToAudiosResponses = goToAudiosResponses;
    }
}
