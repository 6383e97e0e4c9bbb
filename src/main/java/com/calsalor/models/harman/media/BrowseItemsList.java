package com.calsalor.models.harman.media;

import com.calsalor.models.tata.media.Item;

import java.util.ArrayList;

/**
 * A browse reply carries "items"; a picture list reply carries "images" instead.
 */
public class BrowseItemsList {

    private ArrayList<Item> items;

    private ArrayList<Item> images;

    public ArrayList<Item> getItems() {
        return items;
    }

    public ArrayList<Item> getImages() {
        return images;
    }
}
