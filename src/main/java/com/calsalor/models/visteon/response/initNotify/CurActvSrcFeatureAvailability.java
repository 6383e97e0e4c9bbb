/*
 * Holds a set of per-feature int values for the current active source, one per JSON key bound by
 * Gson's SerializedName, plus a station-name string and a nullable aux gain. The boolean
 * constructor picks the starting values: true sets most int fields to 1, and false leaves them at
 * 0. Each field then has a plain getter and setter, so callers can change single entries after
 * construction. No method reads or checks any other field.
 */
package com.calsalor.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurActvSrcFeatureAvailability {

    /**
     * The constructor never touches prevFolderIcon or nextFolderIcon, so they stay 0 for either
     * argument until set.
     */
    @SerializedName("previous_folder_icon")
    private int prevFolderIcon;
    @SerializedName("next_folder_icon")
    private int nextFolderIcon;
    /**
     * The constructor leaves cur_stationname null in both cases; Gson omits null fields when
     * serializing unless serializeNulls is enabled, so the key is absent until a name is set.
     */
    @SerializedName("cur_stationname")
    private String cur_stationname;

    /**
     * numberOfPresetPerGroup and totalPresetCount are plain ints with nothing relating them, so a
     * total that is not a multiple of the group size is stored as given.
     */
    @SerializedName("numberofpresetpergroup")
    private int numberOfPresetPerGroup;
    @SerializedName("totalpresetcount")
    private int totalPresetCount;
    @SerializedName("cur_frequency")
    private int curFrequency;
    @SerializedName("cur_band")
    private int curBand;
    @SerializedName("cur_stn")
    private int curStn;
    /**
     * auxGainSetting is an Integer, not an int, so unlike the other numeric fields it can be null.
     * The constructor never assigns it. With Gson's default settings a null value drops
     * "aux_gain_setting" from the output, while every int field is always written, 0 included.
     */
    @SerializedName("aux_gain_setting")
    private Integer auxGainSetting;
    @SerializedName("prev_preset_grp_icon")
    private int prevPresetGrpIcon;
    @SerializedName("next_preset_grp_icon")
    private int nextPresetGrpIcon;
    @SerializedName("prev_preset_icon")
    private int prevPresetIcon;
    @SerializedName("next_preset_icon")
    private int nextPresetIcon;
    @SerializedName("manualscale")
    private int manualScale;
    /**
     * bowse_icon and browse_icon are two separate JSON keys backed by separate fields; the
     * constructor sets both, so an object built with true carries both at 1.
     */
    @SerializedName("bowse_icon")
    private int bowseIcon;
    @SerializedName("album_art")
    private int albumArt;
    @SerializedName("album_name")
    private int albumName;
    @SerializedName("artist_name")
    private int artistName;
    @SerializedName("browse_icon")
    private int browseIcon;
    @SerializedName("fast_forward")
    private int fastForward;
    @SerializedName("fast_rewind")
    private int fastRewind;
    @SerializedName("next_song_icon")
    private int nextSongIcon;
    @SerializedName("now_playing_list")
    private int nowPlayingList;
    @SerializedName("play_pause_icon")
    private int playPauseIcon;
    @SerializedName("prev_song_icon")
    private int prevSongIcon;
    /**
     * This initializer sets progressBar to 1 whatever the constructor argument, so new
     * CurActvSrcFeatureAvailability(false) still reports progress_bar as 1 while its other flags
     * are 0. The class has no no-arg constructor, so when Gson builds it without a registered
     * InstanceCreator it allocates the object without running initializers or the constructor. A
     * parsed object then has progressBar 0 if the JSON omits the key.
     */
    @SerializedName("progress_bar")
    private int progressBar = 1;
    @SerializedName("repeat_all_icon")
    private int repeatAllIcon;
    @SerializedName("repeat_none_icon")
    private int repeatNoneIcon;
    @SerializedName("repeat_track_icon")
    private int repeatTrackIcon;
    @SerializedName("screen_title")
    private int screenTitle;
    @SerializedName("shuffle_off")
    private int shuffleOff;
    @SerializedName("shuffle_on")
    private int shuffleOn;
    @SerializedName("song_name")
    private int songName;
    @SerializedName("prev_video_icon")
    private int prevVideoIcon;
    @SerializedName("next_video_icon")
    private int nextVideoIcon;
    @SerializedName("stop")
    private int stop;

    /**
     * With value true, 32 int fields are set to 1, which is every int field except prevFolderIcon
     * and nextFolderIcon. With false nothing is assigned, so ints stay at 0 (progressBar at 1) and
     * references stay null. Example: new CurActvSrcFeatureAvailability(true) gives curFrequency 1,
     * nextFolderIcon 0 and auxGainSetting null.
     */
    public CurActvSrcFeatureAvailability(boolean value) {

        if (value) {
            // Value-like fields such as curFrequency, totalPresetCount and numberOfPresetPerGroup
            // get the same 1 as the icon fields; callers needing another number must set it
            // afterwards through the setters.
            curFrequency = 1;
            curStn = 1;
            numberOfPresetPerGroup = 1;
            manualScale = 1;
            totalPresetCount = 1;
            bowseIcon = 1;
            nextPresetIcon = 1;
            curBand = 1;
            nextPresetGrpIcon = 1;
            prevPresetGrpIcon = 1;
            prevPresetIcon = 1;
            albumArt = 1;
            albumName = 1;
            artistName = 1;
            browseIcon = 1;
            fastForward = 1;
            fastRewind = 1;
            nextSongIcon = 1;
            nowPlayingList = 1;
            playPauseIcon = 1;
            prevSongIcon = 1;
            progressBar = 1;
            repeatAllIcon = 1;
            repeatNoneIcon = 1;
            repeatTrackIcon = 1;
            screenTitle = 1;
            shuffleOff = 1;
            shuffleOn = 1;
            songName = 1;
            nextVideoIcon = 1;
            prevVideoIcon = 1;
            stop = 1;
        }
    }

    public int getCurFrequency() {
        return curFrequency;
    }

    /**
     * Setters store any int, including negatives, without range checks, and the value is written
     * to JSON exactly as given.
     */
    public void setCurFrequency(int curFrequency) {
        this.curFrequency = curFrequency;
    }

    public int getCurStn() {
        return curStn;
    }

    public void setCurStn(int curStn) {
        this.curStn = curStn;
    }

    public int getNumberOfPresetPerGroup() {
        return numberOfPresetPerGroup;
    }

    public void setNumberOfPresetPerGroup(int numberOfPresetPerGroup) {
        this.numberOfPresetPerGroup = numberOfPresetPerGroup;
    }

    public int getManualScale() {
        return manualScale;
    }

    public void setManualScale(int manualScale) {
        this.manualScale = manualScale;
    }

    public int getTotalPresetCount() {
        return totalPresetCount;
    }

    public void setTotalPresetCount(int totalPresetCount) {
        this.totalPresetCount = totalPresetCount;
    }

    public int getBowseIcon() {
        return bowseIcon;
    }

    public void setBowseIcon(int bowseIcon) {
        this.bowseIcon = bowseIcon;
    }

    public int getNextPresetIcon() {
        return nextPresetIcon;
    }

    public void setNextPresetIcon(int nextPresetIcon) {
        this.nextPresetIcon = nextPresetIcon;
    }

    public int getCurBand() {
        return curBand;
    }

    public void setCurBand(int curBand) {
        this.curBand = curBand;
    }

    public int getNextPresetGrpIcon() {
        return nextPresetGrpIcon;
    }

    public void setNextPresetGrpIcon(int nextPresetGrpIcon) {
        this.nextPresetGrpIcon = nextPresetGrpIcon;
    }

    public int getPrevPresetGrpIcon() {
        return prevPresetGrpIcon;
    }

    public void setPrevPresetGrpIcon(int prevPresetGrpIcon) {
        this.prevPresetGrpIcon = prevPresetGrpIcon;
    }

    public int getPrevPresetIcon() {
        return prevPresetIcon;
    }

    public void setPrevPresetIcon(int prevPresetIcon) {
        this.prevPresetIcon = prevPresetIcon;
    }

    /**
     * Returns null, not 0, when no aux gain has been set or parsed, so a caller unboxing it to int
     * gets a NullPointerException.
     */
    public Integer getAuxGainSetting() {
        return auxGainSetting;
    }

    public void setAuxGainSetting(Integer auxGainSetting) {
        this.auxGainSetting = auxGainSetting;
    }

    public int getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(int albumArt) {
        this.albumArt = albumArt;
    }

    public int getAlbumName() {
        return albumName;
    }

    public void setAlbumName(int albumName) {
        this.albumName = albumName;
    }

    public int getArtistName() {
        return artistName;
    }

    public void setArtistName(int artistName) {
        this.artistName = artistName;
    }

    public int getBrowseIcon() {
        return browseIcon;
    }

    public void setBrowseIcon(int browseIcon) {
        this.browseIcon = browseIcon;
    }

    public int getFastForward() {
        return fastForward;
    }

    public void setFastForward(int fastForward) {
        this.fastForward = fastForward;
    }

    public int getFastRewind() {
        return fastRewind;
    }

    public void setFastRewind(int fastRewind) {
        this.fastRewind = fastRewind;
    }

    public int getNextSongIcon() {
        return nextSongIcon;
    }

    public void setNextSongIcon(int nextSongIcon) {
        this.nextSongIcon = nextSongIcon;
    }

    public int getNowPlayingList() {
        return nowPlayingList;
    }

    public void setNowPlayingList(int nowPlayingList) {
        this.nowPlayingList = nowPlayingList;
    }

    public int getPlayPauseIcon() {
        return playPauseIcon;
    }

    public void setPlayPauseIcon(int playPauseIcon) {
        this.playPauseIcon = playPauseIcon;
    }

    public int getPrevSongIcon() {
        return prevSongIcon;
    }

    public void setPrevSongIcon(int prevSongIcon) {
        this.prevSongIcon = prevSongIcon;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(int progressBar) {
        this.progressBar = progressBar;
    }

    public int getRepeatAllIcon() {
        return repeatAllIcon;
    }

    public void setRepeatAllIcon(int repeatAllIcon) {
        this.repeatAllIcon = repeatAllIcon;
    }

    public int getRepeatNoneIcon() {
        return repeatNoneIcon;
    }

    public void setRepeatNoneIcon(int repeatNoneIcon) {
        this.repeatNoneIcon = repeatNoneIcon;
    }

    public int getRepeatTrackIcon() {
        return repeatTrackIcon;
    }

    public void setRepeatTrackIcon(int repeatTrackIcon) {
        this.repeatTrackIcon = repeatTrackIcon;
    }

    public int getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(int screenTitle) {
        this.screenTitle = screenTitle;
    }

    public int getShuffleOff() {
        return shuffleOff;
    }

    public void setShuffleOff(int shuffleOff) {
        this.shuffleOff = shuffleOff;
    }

    public int getShuffleOn() {
        return shuffleOn;
    }

    public void setShuffleOn(int shuffleOn) {
        this.shuffleOn = shuffleOn;
    }

    public int getSongName() {
        return songName;
    }

    public void setSongName(int songName) {
        this.songName = songName;
    }

    public int getNextVideoIcon() {
        return nextVideoIcon;
    }

    public void setNextVideoIcon(int nextVideoIcon) {
        this.nextVideoIcon = nextVideoIcon;
    }

    public int getPrevVideoIcon() {
        return prevVideoIcon;
    }

    public void setPrevVideoIcon(int prevVideoIcon) {
        this.prevVideoIcon = prevVideoIcon;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getPrevFolderIcon() {
        return prevFolderIcon;
    }

    public void setPrevFolderIcon(int prevFolderIcon) {
        this.prevFolderIcon = prevFolderIcon;
    }

    public int getNextFolderIcon() {
        return nextFolderIcon;
    }

    public void setNextFolderIcon(int nextFolderIcon) {
        this.nextFolderIcon = nextFolderIcon;
    }

    /**
     * Returns null for objects built with either constructor argument until setCur_stationname or
     * parsed JSON supplies a value.
     */
    public String getCur_stationname() {
        return cur_stationname;
    }

    public void setCur_stationname(String cur_stationname) {
        this.cur_stationname = cur_stationname;
    }
}
