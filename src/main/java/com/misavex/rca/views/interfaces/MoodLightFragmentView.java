/*
 * Mood light view contract: state, illumination level, colour index, park lamp state and mode
 * arrive as ints, the active area as an MLActiveAreaList, and a boolean choosing mood versus
 * ambient light.
 */
package com.misavex.rca.views.interfaces;

import com.calsalor.models.tata.moodlight.MLActiveAreaList;

public interface MoodLightFragmentView {

    void moodLightStateUpdate(int moodLightState);

    void mLActiveIllumLevelUpdate(int progressvalue);

    void setActiveColor(int activeColorIndex);

    void parkLampStateUpdate(int parkLampState);

    void setActiveModeToUI(int modeID);

    void checkIsMoodLightOrAmbientLight(boolean b);

    void setActiveArea(MLActiveAreaList activeAreaE);
}
