/*
 * Gathers audio state in one object: active source and category, mute, call and voice-recognition
 * flags, volume and tone levels as ints, and allowed ranges and source lists as objects from other
 * model packages. Every method only stores or returns a field, so no value is derived from another
 * and no level is checked against its range here. Booleans start false, ints 0 and references null
 * until set.
 */
package com.calsalor.models.tata.audio;

import com.calsalor.models.harman.audio.Source;
import com.calsalor.models.harman.init.AuxGain;
import com.calsalor.models.harman.init.BalanceFadeRange;
import com.calsalor.models.harman.init.BmtRange;
import com.calsalor.models.harman.init.Volume;
import com.calsalor.models.harman.interrupt.InterruptData;
import com.calsalor.models.visteon.response.initNotify.CurAudiosettingFeatureAvailability;

import java.util.ArrayList;

public class Audio {
    /**
     * androidAutoState and currentAndroidAutoState are separate fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private boolean androidAutoState;
    /**
     * Three String fields declared together, type, sourceCategory and curActSrc, each null until
     * its setter runs.
     */
    private String type, sourceCategory, curActSrc;
    private boolean isMuted, isCallActive;
    /**
     * volume is a plain int level, distinct from volumeRange below, which holds a Volume object;
     * setVolume stores any int without clamping to that range.
     */
    private int volume;
    private int currentAuxGain;
    /**
     * The level fields from here through currentBassLevel accept any int, negatives included,
     * because their setters assign without consulting balanceFadeRange or bmtRange.
     */
    private int currentBalenceLevel;
    private int currentFadeLevel;
    private int currentTrebleLevel;
    private int currentMidLevel;
    private int currentBassLevel;
    private boolean currentAndroidAutoState;
    private String currentEqPreset;
    /**
     * sources and audioPresets are stored and returned as the same list and array objects, so a
     * caller editing a returned one changes this object's state.
     */
    private ArrayList<Source> sources;
    private String []audioPresets;
    private BmtRange bmtRange;
    private BalanceFadeRange balanceFadeRange;
    private Volume volumeRange;
    private AuxGain auxGain;
    /**
     * Feature availability is held as received; no method in this class reads anything from it.
     */
    private CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability;
    private boolean isVideo;
    private boolean isVoiceRecognitionActive;
    /**
     * The getter isVideo() pairs with setIsVideo(), unlike setMuted and setCallActive, which drop
     * the is prefix.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public boolean isVoiceRecognitionActive() {
        return isVoiceRecognitionActive;
    }

    public void setVoiceRecognitionActive(boolean voiceRecognitionActive) {
        isVoiceRecognitionActive = voiceRecognitionActive;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public  String getCurActSrc() {
        return curActSrc;
    }

    public void setCurActSrc(String curActSrc) {
        this.curActSrc = curActSrc;
    }

    public CurAudiosettingFeatureAvailability getCurAudiosettingFeatureAvailability() {
        return curAudiosettingFeatureAvailability;
    }

    public void setCurAudiosettingFeatureAvailability(CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability) {
        this.curAudiosettingFeatureAvailability = curAudiosettingFeatureAvailability;
    }

    /**
     * An ordinary field despite sitting among the methods; null until setInterruptDataList runs,
     * and returned by reference like sources.
     */
    private ArrayList<InterruptData> interruptDataList;

    public String getCurrentEqPreset() {
        return currentEqPreset;
    }

    public void setCurrentEqPreset(String currentEqPreset) {
        this.currentEqPreset = currentEqPreset;
    }

    public ArrayList<InterruptData> getInterruptDataList() {
        return interruptDataList;
    }

    public void setInterruptDataList(ArrayList<InterruptData> interruptDataList) {
        this.interruptDataList = interruptDataList;
    }

    public boolean isAndroidAutoState() {
        return androidAutoState;
    }

    public void setAndroidAutoState(boolean androidAutoState) {
        this.androidAutoState = androidAutoState;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    /**
     * Reads the isMuted field; after setMuted(true) it stays true until setMuted(false) is called.
     */
    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public ArrayList<Source> getSources() {
        return sources;
    }

    public void setSources(ArrayList<Source> sources) {
        this.sources = sources;
    }

    public String[] getAudioPresets() {
        return audioPresets;
    }

    public void setAudioPresets(String[] audioPresets) {
        this.audioPresets = audioPresets;
    }

    public BmtRange getBmtRange() {
        return bmtRange;
    }

    public void setBmtRange(BmtRange bmtRange) {
        this.bmtRange = bmtRange;
    }

    public BalanceFadeRange getBalanceFadeRange() {
        return balanceFadeRange;
    }

    public void setBalanceFadeRange(BalanceFadeRange balanceFadeRange) {
        this.balanceFadeRange = balanceFadeRange;
    }

    /**
     * Returns the Volume range object, not the current level; getVolume gives that int.
     */
    public Volume getVolumeRange() {
        return volumeRange;
    }

    public void setVolumeRange(Volume volumeRange) {
        this.volumeRange = volumeRange;
    }

    public AuxGain getAuxGain() {
        return auxGain;
    }

    public void setAuxGain(AuxGain auxGain) {
        this.auxGain = auxGain;
    }

    /**
     * The call flag is independent of isMuted; setCallActive(true) does not change the mute state.
     */
    public boolean isCallActive() {
        return isCallActive;
    }

    public void setCallActive(boolean callActive) {
        isCallActive = callActive;
    }

    public int getCurrentBassLevel() {
        return currentBassLevel;
    }

    public void setCurrentBassLevel(int currentBassLevel) {
        this.currentBassLevel = currentBassLevel;
    }

    public int getCurrentMidLevel() {
        return currentMidLevel;
    }

    public void setCurrentMidLevel(int currentMidLevel) {
        this.currentMidLevel = currentMidLevel;
    }

    public int getCurrentTrebleLevel() {
        return currentTrebleLevel;
    }

    public void setCurrentTrebleLevel(int currentTrebleLevel) {
        this.currentTrebleLevel = currentTrebleLevel;
    }

    public int getCurrentFadeLevel() {
        return currentFadeLevel;
    }

    public void setCurrentFadeLevel(int currentFadeLevel) {
        this.currentFadeLevel = currentFadeLevel;
    }

    public int getCurrentBalenceLevel() {
        return currentBalenceLevel;
    }

    public void setCurrentBalenceLevel(int currentBalenceLevel) {
        this.currentBalenceLevel = currentBalenceLevel;
    }

    /**
     * currentAuxGain is an int level, while getAuxGain returns the AuxGain object; the two are set
     * separately.
     */
    public int getCurrentAuxGain() {
        return currentAuxGain;
    }

    public void setCurrentAuxGain(int currentAuxGain) {
        this.currentAuxGain = currentAuxGain;
    }

    /**
     * Reads currentAndroidAutoState, not androidAutoState; after setAndroidAutoState(true) alone
     * this still returns false.
     */
    public boolean isCurrentAndroidAutoState() {
        return currentAndroidAutoState;
    }

    public void setCurrentAndroidAutoState(boolean currentAndroidAutoState) {
        this.currentAndroidAutoState = currentAndroidAutoState;
    }
}
