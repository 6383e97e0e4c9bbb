/*
 * Holds one publicly writable title string, set at construction.
 */
package com.misavex.rca.model;

public class NavDrawerItem {
    public String title;

    public NavDrawerItem(String title) {
        this.title = title;
    }
}
