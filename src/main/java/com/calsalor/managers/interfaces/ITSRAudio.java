package com.calsalor.managers.interfaces;

/**
 * Every request here returns void, so any result reaches the caller by another path.
 */
public interface ITSRAudio {

    void subscribe();
    void unSubscribe();


    void getSourceList();
    void getInterruptSourceList();

    /**
     * API to set mute status
     *
     * true / false (mute enable / mute disable)
     */
    void toggleMuteState(String state);

    void getVolumeLevel();

    /**
     * API to set Volume value
     *
     * @param level Input
     */
    void changeVolumeLevel(int level);

    void getAudioConfiguration() ;

    void changeAudioPreset(int selectedPreset);

    void onReceivedTPAData(String data) ;

    void getVRStatus();

    void getCallStatus();

    void getAndroidAutoStatus();

    /**
     * The minimum and maximum bounds are passed with each call rather than stored by this
     * interface.
     */
    void changeAudioSetting(int selectedEq, int value, int minEqValue, int maxEqValue);

    /**
     * API set switch between audio sources
     *
     * @param sourceCode Input
     */
    void switchSource(int sourceCode);

    /**
     * Takes a category and a source name, unlike switchSource, which takes one numeric code.
     */
    void switchSourceInCategory(int category, String source);

    /**
     * API to set Right Balance amd Left Fader Levels API
     * @param _riBal
     * @param _lefFad
     */
    void changeBalanceFaderLevel(int _riBal, int _lefFad);

    /**
     * API to set Aux Gain Level
     * @param AuxInput
     */
    void changeAuxGain(int AuxInput);
    void getAuxGain();

}
