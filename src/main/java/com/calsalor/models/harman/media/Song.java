/*
 * Mutable track record. name, type, index and the ui* values have setters; album and artist have
 * only getters, so this class never sets them. Unset strings read null and unset ints read 0.
 */
package com.calsalor.models.harman.media;

/**
 * One track of the recently played or preview list. The ui* fields are filled only from Visteon
 * list entries.
 */
public class Song {
    private String name;

    /**
     * setType stores it, but no getter reads it back.
     */
    private String type;

    private String album;

    private String artist;

    /**
     * index and the ui* ids are ints, so an entry that never sets them reads 0, and 0 also stands
     * for unset.
     */
    private int index;

    private int uiAbsoluteId;

    private int uiDisplayId;

    private String uiAlbumName;

    private String uiArtistName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public String getUiAlbumName() {
        return uiAlbumName;
    }

    public void setUiAlbumName(String uiAlbumName) {
        this.uiAlbumName = uiAlbumName;
    }

    public String getUiArtistName() {
        return uiArtistName;
    }

    public void setUiArtistName(String uiArtistName) {
        this.uiArtistName = uiArtistName;
    }
}
