/*
 * Carries one media-state notification as Gson maps it from JSON: playback position, shuffle and
 * repeat, track and station text, navigation icon values, presets, error details and the current
 * play list. Fields are boxed Integer or String, so every key that is absent or null stays null
 * rather than 0, and callers must check before unboxing. The nested now_playing_list is parsed
 * into TrackList, whose items are CurListInfo entries. The same class also types the active-source
 * state inside InitNotify.
 */
package com.calsalor.models.visteon.response.media;

import com.google.gson.annotations.SerializedName;

public class MediaOperationNotify {
	/**
	 * error_code and error_txt are separate strings; nothing here sets one from the other, so
	 * either can be present without the other.
	 */
	@SerializedName("error_code")
	private String errorCode;

	/**
	 * Boxed, so a missing shuffle state reads as null instead of 0; writing int s =
	 * getShuffleState() when the key was absent throws NullPointerException.
	 */
	@SerializedName("shuffle_state")
	private Integer shuffleState;

	@SerializedName("preset_id")
	private String presetId;

	@SerializedName("cur_album_name")
	private String curAlbumName;

	/**
	 * The icon fields are raw integer values as sent; this class attaches no meaning to them and
	 * applies no range.
	 */
	@SerializedName("next_picture_icon")
	private Integer nextPictureIcon;

	@SerializedName("previous_picture_icon")
	private Integer previousPictureIcon;

	@SerializedName("previous_video_icon")
	private Integer previousVideoIcon;

	/**
	 * Parsed as TrackList, not NowPlayingList, so listcategory here must be a JSON number or
	 * numeric string. Non-numeric text makes Gson's parse of the whole notification fail.
	 */
	@SerializedName("now_playing_list")
	private TrackList nowPlayingList;

	@SerializedName("aux_gain_setting")
	private String auxGainSetting;

	@SerializedName("previous_folder_icon")
	private Integer previousFolderIcon;

	@SerializedName("next_video_icon")
	private Integer nextVideoIcon;

	@SerializedName("cur_state")
	private String curState;

	@SerializedName("repeat_state")
	private Integer repeatState;

	/**
	 * elapsed_time and track_length are both nullable and not checked against each other. A
	 * progress fraction computed as elapsedTime / trackLength in int arithmetic gives 0 for 30 and
	 * 120, and throws ArithmeticException when trackLength is 0.
	 */
	@SerializedName("elapsed_time")
	private Integer elapsedTime;

	@SerializedName("cur_album_art")
	private String curAlbumArt;

	@SerializedName("error_txt")
	private String errorTxt;

	@SerializedName("track_length")
	private Integer trackLength;

	@SerializedName("cur_screen_title")
	private String curScreenTitle;

	@SerializedName("cur_screen_filename")
	private String curScreenFilename;

	/**
	 * preset_list and preset_id are kept as plain text, so any splitting of the list or lookup of
	 * the id in it is left to the caller.
	 */
	@SerializedName("preset_list")
	private String presetList;

	@SerializedName("browse_btn_state")
	private Integer browseBtnState;

	@SerializedName("cur_song_name")
	private String curSongName;

	@SerializedName("next_folder_icon")
	private Integer nextFolderIcon;

	@SerializedName("cur_artist_name")
	private String curArtistName;

	@SerializedName("cur_frequency")
	private String curFrequency;

	/**
	 * now_playing_track_id is independent of now_playing_list, and nothing here checks that it
	 * matches an entry's uiAbsoluteId or any other id in that list.
	 */
	@SerializedName("now_playing_track_id")
	private Integer nowPlayingTrackId;

	@SerializedName("cur_stationname")
	private String curStationname;

	public String getCurState(){
		return curState;
	}

	public void setCurState(String curState){
		this.curState = curState;
	}

	public String getCurStationname(){
		return curStationname;
	}

	public void setCurStationname(String curStationname){
		this.curStationname = curStationname;
	}

	public String getPresetList(){
		return presetList;
	}

	public void setPresetList(String presetList){
		this.presetList = presetList;
	}

	public String getCurFrequency(){
		return curFrequency;
	}

	public void setCurFrequency(String curFrequency){
		this.curFrequency = curFrequency;
	}

	public String getPresetId(){
		return presetId;
	}

	public void setPresetId(String presetId){
		this.presetId = presetId;
	}

	public String getCurScreenTitle(){
		return curScreenTitle;
	}

	public void setCurScreenTitle(String curScreenTitle){
		this.curScreenTitle = curScreenTitle;
	}

	public String getCurSongName(){
		return curSongName;
	}

	public void setCurSongName(String curSongName){
		this.curSongName = curSongName;
	}

	public String getCurAlbumName(){
		return curAlbumName;
	}

	public void setCurAlbumName(String curAlbumName){
		this.curAlbumName = curAlbumName;
	}

	public String getCurArtistName(){
		return curArtistName;
	}

	public void setCurArtistName(String curArtistName){
		this.curArtistName = curArtistName;
	}

	public String getCurAlbumArt(){
		return curAlbumArt;
	}

	public void setCurAlbumArt(String curAlbumArt){
		this.curAlbumArt = curAlbumArt;
	}

	public Integer getShuffleState(){
		return shuffleState;
	}

	public void setShuffleState(Integer shuffleState){
		this.shuffleState = shuffleState;
	}

	public Integer getRepeatState(){
		return repeatState;
	}

	public void setRepeatState(Integer repeatState){
		this.repeatState = repeatState;
	}

	public Integer getTrackLength(){
		return trackLength;
	}

	public void setTrackLength(Integer trackLength){
		this.trackLength = trackLength;
	}

	public Integer getElapsedTime(){
		return elapsedTime;
	}

	public void setElapsedTime(Integer elapsedTime){
		this.elapsedTime = elapsedTime;
	}

	public Integer getNextFolderIcon(){
		return nextFolderIcon;
	}

	public void setNextFolderIcon(Integer nextFolderIcon){
		this.nextFolderIcon = nextFolderIcon;
	}

	public Integer getPreviousFolderIcon(){
		return previousFolderIcon;
	}

	public void setPreviousFolderIcon(Integer previousFolderIcon){
		this.previousFolderIcon = previousFolderIcon;
	}

	public Integer getBrowseBtnState(){
		return browseBtnState;
	}

	public void setBrowseBtnState(Integer browseBtnState){
		this.browseBtnState = browseBtnState;
	}

	public Integer getNowPlayingTrackId(){
		return nowPlayingTrackId;
	}

	public void setNowPlayingTrackId(Integer nowPlayingTrackId){
		this.nowPlayingTrackId = nowPlayingTrackId;
	}

	/**
	 * Returns the stored TrackList itself, so edits through the result change this notification.
	 */
	public TrackList getNowPlayingList() {
		return nowPlayingList;
	}

	public void setNowPlayingList(TrackList nowPlayingList) {
		this.nowPlayingList = nowPlayingList;
	}

	public String getAuxGainSetting() {
		return auxGainSetting;
	}

	public void setAuxGainSetting(String auxGainSetting) {
		this.auxGainSetting = auxGainSetting;
	}

	public String getCurScreenFilename() {
		return curScreenFilename;
	}

	public void setCurScreenFilename(String curScreenFilename) {
		this.curScreenFilename = curScreenFilename;
	}

	public Integer getNextVideoIcon() {
		return nextVideoIcon;
	}

	public void setNextVideoIcon(Integer nextVideoIcon) {
		this.nextVideoIcon = nextVideoIcon;
	}

	public Integer getPreviousVideoIcon() {
		return previousVideoIcon;
	}

	public void setPreviousVideoIcon(Integer previousVideoIcon) {
		this.previousVideoIcon = previousVideoIcon;
	}

	public Integer getNextPictureIcon() {
		return nextPictureIcon;
	}

	public void setNextPictureIcon(Integer nextPictureIcon) {
		this.nextPictureIcon = nextPictureIcon;
	}

	public Integer getPreviousPictureIcon() {
		return previousPictureIcon;
	}

	public void setPreviousPictureIcon(Integer previousPictureIcon) {
		this.previousPictureIcon = previousPictureIcon;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorTxt() {
		return errorTxt;
	}

	public void setErrorTxt(String errorTxt) {
		this.errorTxt = errorTxt;
	}
}
