/*
 * Fifteen TSR notification categories, covering initialisation, source change, media operations
 * and browsing, now-playing and lighting settings.
 */
package com.calsalor.common.enums;

public enum TSRCategoryNotify {
     TSR_INIT,
    TSR_CHG_AUD_SRC,
    TSR_MEDIA_OPERATION,
    TSR_SETTING_AUDIO_NOTIFY,
    TSR_CONTROL_CCM_NOTIFY,
    TSR_AVBL_MEDIA_CHANGE_NOTIFY,
    TSR_AVBL_SETTING_CHANGE_NOTIFY,
    TSR_STATE_CHANGE_NOTIFY,
    TSR_MEDIABROWSE_RESP,
    TSR_MEDIABROWSE_NOTIFY,
    TSR_NOWPLAYING_NOTIFY,
    TSR_MOODLIGHT_SETTING_NOTIFY,
    TSR_AMBIENTLIGHT_SETTING_NOTIFY,
    TSR_PICTUREVIEWER_NOTIFY,
    TSR_NOWPLAYING_HU_NOTIFY
}
