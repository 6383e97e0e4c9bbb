package com.quavorio.smartlink.apptalk;

import android.view.MotionEvent;

import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;

/**
 * A service (local or remote) as the application presents it to CApptalk, and the callbacks
 * CApptalk and its connection servers make on it.
 */
public interface CServiceConnInterface {

    /** Service class name, e.g. "RCAService"; the key HTS knows the service by. */
    String GetServiceClass();

    CConnInfo GetConnectionInfo();

    void notifyError(EnumError error);

    void connected(CConnInfo info);

    void disconnected(CConnInfo info);

    void notifySrvcAvlblity(Boolean bService);

    void notifyDeviceAvlblity(Boolean bDevice, String linkId, String devInfo);

    void notifySecondaryScreenAvailability(CHeadUnitMeta meta);

    void notifySecondaryScreenDisconnect();

    void notifySecondaryScreenMotionEvent(MotionEvent ev);
}
