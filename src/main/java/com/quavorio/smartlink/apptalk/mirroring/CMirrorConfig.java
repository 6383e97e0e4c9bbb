/*
 * A plain mutable holder for the encoder settings, filled through its setters and read back
 * through the matching getters; nothing here checks or clamps a value, so any replacement of an
 * out-of-range setting happens in the code that reads it.
 */
package com.quavorio.smartlink.apptalk.mirroring;

/**
 * Encoder settings the head unit asked for in Req_Mirroring. CApptalkMirroring replaces a value
 * <= 0 (iframe: -9) with its default.
 */
public class CMirrorConfig {

    private int mBitRate;
    private int mFps;
    private int mIframe;
    private int mProfile;
    private int mLevel;
    /**
     * The two enabled flags are kept apart from the profile and level values, so a profile or
     * level can be stored while its flag is off.
     */
    private boolean mProfileEnabled;
    private boolean mLevelEnabled;
    private boolean mPacketSeparatorEnabled;

    /**
     * Fields start at 0 and false, so a value never set reads back as 0 and a flag as off.
     */
    public CMirrorConfig() {
    }

    public int getMirrorBitRate() {
        return mBitRate;
    }

    public void setMirrorBitRate(int bitRate) {
        mBitRate = bitRate;
    }

    public int getMirrorFps() {
        return mFps;
    }

    public void setMirrorFps(int fps) {
        mFps = fps;
    }

    public int getMirrorIframe() {
        return mIframe;
    }

    public void setMirrorIframe(int iframe) {
        mIframe = iframe;
    }

    public int getMirrorProfile() {
        return mProfile;
    }

    public void setMirrorProfile(int profile) {
        mProfile = profile;
    }

    public int getMirrorLevel() {
        return mLevel;
    }

    public void setMirrorLevel(int level) {
        mLevel = level;
    }

    public boolean isProfileEnabled() {
        return mProfileEnabled;
    }

    public void setProfileEnabled(boolean profileEnabled) {
        mProfileEnabled = profileEnabled;
    }

    public boolean isLevelEnabled() {
        return mLevelEnabled;
    }

    public void setLevelEnabled(boolean levelEnabled) {
        mLevelEnabled = levelEnabled;
    }

    public boolean isPacketSeparatorEnabled() {
        return mPacketSeparatorEnabled;
    }

    public void setPacketSeparatorEnabled(boolean packetSeparatorEnabled) {
        mPacketSeparatorEnabled = packetSeparatorEnabled;
    }
}
