package com.quavorio.smartlink.apptalk.mirroring;

import android.app.Activity;

/** The activity and presentation being mirrored; both null while mirroring is paused. */
public class MirroringActivityState {
    public static Activity activity;
    public static Class presentationClass;
}
