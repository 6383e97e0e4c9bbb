/*
 * Mutable description of the current track, filled field by field through setters and read back
 * through getters. Every field except type has a setter, so type stays null unless it is filled
 * some other way.
 */
package com.calsalor.models.harman.media;

/**
 * The track now playing. index is the track's id on the head unit; curAlbumArt is "1" when the
 * head unit has album art for it.
 */
public class NowPlaying {
    private String title;

    private String album;

    private String artist;

    private String type;

    /**
     * Reads 0 until setIndex is called, so an unset index and index 0 look the same.
     */
    private int index;

    private boolean playingFromFolder;

    /**
     * Kept as a String, so a check against "1" is a text comparison. It is null until
     * setCurAlbumArt runs.
     */
    private String curAlbumArt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isPlayingFromFolder() {
        return playingFromFolder;
    }

    public void setPlayingFromFolder(boolean playingFromFolder) {
        this.playingFromFolder = playingFromFolder;
    }

    public String getCurAlbumArt() {
        return curAlbumArt;
    }

    public void setCurAlbumArt(String curAlbumArt) {
        this.curAlbumArt = curAlbumArt;
    }
}
