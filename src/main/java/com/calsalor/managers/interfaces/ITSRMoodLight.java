/*
 * Mood light contract: subscribe and unSubscribe, configuration and state requests, setters for
 * area, colour, intensity and mode, and a string-data hook.
 */
package com.calsalor.managers.interfaces;

public interface ITSRMoodLight {

    void subscribe();
    void unSubscribe();

    void getMoofLightConfiguration();

    void getMoodLightState();

    void changeMLActiveArea(int brightnessLevel, int areaValue);

    void changeMLActiveColor(int state);

    void changeMLActiveIntensity(int intensityLevel);

    void changeMLActiveMode(int lightState);

    void onReceivedTPAData(String result);
}
