/*
 * Ten source kinds, each a bare constant with no value.
 */
package com.calsalor.common.enums;

public enum CurrentActSrc {
     AMRADIO ,
    FMRADIO ,
    USBAUDIO ,
    BT_AUDIO ,
    AUX ,
    IPOD ,
    USBVIDEO,
    ANDROID_AUTO,
    CARPLAY,
    DRMRADIO
}
