/*
 * Wraps one list of Tab entries; the setter stores the given list itself and the getter returns it
 * unchanged, null until set.
 */
package com.calsalor.models.tata.media;

import java.util.ArrayList;

public class TabsList {

    private ArrayList<Tab> browseItems;

    public ArrayList<Tab> getBrowseItems() {
        return this.browseItems;
    }

    public void setBrowseItems(ArrayList<Tab> browseItems) {
        this.browseItems = browseItems;
    }
}
