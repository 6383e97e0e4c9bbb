/*
 * Holds the preview reply's tracks; getItems returns null until the list is filled.
 */
package com.calsalor.models.harman.media;

import java.util.ArrayList;

public class PreviewItemsList {

    private ArrayList<Song> items;

    public ArrayList<Song> getItems() {
        return items;
    }
}
