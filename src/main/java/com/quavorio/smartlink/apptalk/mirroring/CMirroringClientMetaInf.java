package com.quavorio.smartlink.apptalk.mirroring;

/**
 * What to show on the head unit: the Presentation subclass to mirror, and whether touches from
 * the head unit are dispatched to it as motion events (else they go to the service's
 * notifySecondaryScreenMotionEvent).
 */
public class CMirroringClientMetaInf {

    private final Class mPresentationClass;
    private final boolean mEmulateMotionEvent;

    public CMirroringClientMetaInf(Class presentationClass, boolean emulateMotionEvent) {
        mPresentationClass = presentationClass;
        mEmulateMotionEvent = emulateMotionEvent;
    }

    public Class getPresentationClass() {
        return mPresentationClass;
    }

    public boolean isEmulateMotionEvent() {
        return mEmulateMotionEvent;
    }
}
