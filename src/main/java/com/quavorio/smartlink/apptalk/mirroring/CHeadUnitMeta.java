package com.quavorio.smartlink.apptalk.mirroring;

/**
 * The head unit's display as given in its Req_Mirroring message. A null value means "not given",
 * and CApptalkMirroring then uses its defaults.
 */
public class CHeadUnitMeta {

    private Integer mDisplayWidth;
    private Integer mDisplayHeight;
    private Integer mDisplayDensity;
    private String mLanguage;
    private Integer mDisableNalu;

    public CHeadUnitMeta() {
    }

    public CHeadUnitMeta(Integer displayWidth, Integer displayHeight, Integer displayDensity,
                         String language, Integer disableNalu) {
        mDisplayWidth = displayWidth;
        mDisplayHeight = displayHeight;
        mDisplayDensity = displayDensity;
        mLanguage = language;
        mDisableNalu = disableNalu;
    }

    public Integer getDisplayWidth() {
        return mDisplayWidth;
    }

    public Integer getDisplayHeight() {
        return mDisplayHeight;
    }

    public Integer getDisplayDenstiy() {
        return mDisplayDensity;
    }

    /**
     * Req_Mirroring carries no audio method, so this reports -1, the same value
     * CApptalk.getHeadUnitAudioFormat gives when none was saved (0 would refuse audio).
     */
    public int getAudioNotificationMethod() {
        return -1;
    }
}
