/*
 * Mutable holder for mood light state: two support flags, integer state, mode, colour and level
 * codes, arrays of colour and area names, and references to an Illumination and a
 * feature-availability object. Nothing here validates or links the fields, so callers fill the
 * model through setters and read it back. Until they are set, ints read 0, flags read false and
 * references read null.
 */
package com.calsalor.models.tata.moodlight;

import com.calsalor.models.harman.init.Illumination;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;

public class MoodLightModel
{
    private boolean moodlightSupport;

    private boolean ambientSupport;

    private int moodLightState;

    private String[] colors;

    private String[] areas;

    private Illumination illumination;

    private int parkLampState;

    /**
     * Holds the reference passed to setMlActiveAreaList and is null until then, so callers must
     * check it before reading its area values.
     */
    private MLActiveAreaList mlActiveAreaList;

    /**
     * These three ints are kept apart from moodLightState and from each other, and no method here
     * derives one from another.
     */
    private int activeMode;
    private int color;
    private int activeLevel;

    private CurMoodlightFeatureAvailability curMoodlightFeatureAvailability;

    /**
     * Reads the same moodlightSupport field as isMoodlightSupport, so both getters always agree,
     * and setMoodlightSupport is the only writer.
     */
    public boolean getSupport() {
        return moodlightSupport;
    }

    public void setMoodlightSupport(boolean moodlightSupport) {
        this.moodlightSupport = moodlightSupport;
    }

    public String[] getColors() {
        return colors;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getColors;
     * setAreas works the same way.
     */
    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public String[] getAreas() {
        return areas;
    }

    public void setAreas(String[] areas) {
        this.areas = areas;
    }

    public Illumination getIllumination() {
        return illumination;
    }

    public void setIllumination(Illumination illumination) {
        this.illumination = illumination;
    }

    public int getMoodLightState() {
        return moodLightState;
    }

    public void setMoodLightState(int moodLightState) {
        this.moodLightState = moodLightState;
    }

    public int getParkLampState() {
        return parkLampState;
    }

    public void setParkLampState(int parkLampState) {
        this.parkLampState = parkLampState;
    }

    public MLActiveAreaList getMlActiveAreaList() {
        return mlActiveAreaList;
    }

    public void setMlActiveAreaList(MLActiveAreaList mlActiveAreaList) {
        this.mlActiveAreaList = mlActiveAreaList;
    }

    public int getActiveMode() {
        return activeMode;
    }

    public void setActiveMode(int activeMode) {
        this.activeMode = activeMode;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public void setActiveLevel(int activeLevel) {
        this.activeLevel = activeLevel;
    }

    public boolean isMoodlightSupport() {
        return moodlightSupport;
    }

    public CurMoodlightFeatureAvailability getCurMoodlightFeatureAvailability() {
        return curMoodlightFeatureAvailability;
    }

    public void setCurMoodlightFeatureAvailability(CurMoodlightFeatureAvailability curMoodlightFeatureAvailability) {
        this.curMoodlightFeatureAvailability = curMoodlightFeatureAvailability;
    }

    public boolean isAmbientSupport() {
        return ambientSupport;
    }

    public void setAmbientSupport(boolean ambientSupport) {
        this.ambientSupport = ambientSupport;
    }
}
