/*
 * Holds three integer area values (all, front and rear) behind plain getters and setters with no
 * range checks; each reads 0 until set.
 */
package com.calsalor.models.tata.moodlight;

public class MLActiveAreaList
{
    int allArea;

    int frontArea;

    int rearArea;

    public int getAllArea() {
        return allArea;
    }

    public void setAllArea(int allArea) {
        this.allArea = allArea;
    }

    public int getFrontArea() {
        return frontArea;
    }

    public void setFrontArea(int frontArea) {
        this.frontArea = frontArea;
    }

    public int getRearArea() {
        return rearArea;
    }

    public void setRearArea(int rearArea) {
        this.rearArea = rearArea;
    }
}
