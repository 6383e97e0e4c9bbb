/*
 * Holds one list of InterruptData sources; the getter returns the stored list itself, not a copy.
 */
package com.calsalor.models.harman.interrupt;

import java.util.ArrayList;

public class InterruptDataList {

    private ArrayList<InterruptData> sources;

    public ArrayList<InterruptData> getSources() {
        return sources;
    }

    public void setSources(ArrayList<InterruptData> sources) {
        this.sources = sources;
    }
}
