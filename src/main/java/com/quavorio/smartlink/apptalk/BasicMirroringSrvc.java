package com.quavorio.smartlink.apptalk;

import android.content.Context;

/**
 * A service that mirrors the phone's screen to the head unit; MirroringController registers it
 * with CApptalk and gives it the application's context.
 */
public abstract class BasicMirroringSrvc implements CServiceConnInterface {

    protected Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }
}
