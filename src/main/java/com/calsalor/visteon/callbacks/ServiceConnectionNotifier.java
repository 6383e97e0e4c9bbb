package com.calsalor.visteon.callbacks;

import com.misavex.connectnext_sdk.tpa.ITPAServiceConnectionNotifier;
import com.misavex.connectnext_sdk.utils.ConnectNextStatusModel;

/**
 * All three callbacks do nothing, so service connect, error and disconnect produce no event or
 * log.
 */
public class ServiceConnectionNotifier implements ITPAServiceConnectionNotifier {
    @Override
    public void onServiceConnectionEstablished() {

    }

    @Override
    public void onServiceConnectionError(ConnectNextStatusModel connectNextStatusModel) {

    }

    @Override
    public void onServiceConnectionDisconnect() {

    }
}
