package com.misavex.connectnext_sdk.tpa;

import com.misavex.connectnext_sdk.biz.model.Signal;
import com.misavex.connectnext_sdk.biz.model.Signals_Module;

import java.util.Map;

/**
 * Interface for user to receive periodic packet callback.
 */

public interface ITPAPeriodicPacketReceiver {

    /**
     * Receives a whole Signals_Module in one call, whereas onSignalReceived gets one Signal at a
     * time.
     */
    void onDemandSignalReceived(Signals_Module signal);

    /**
     * The operation is used to provide single signal periodic packet.
     *
     * @param signal data values of a signal.
     */
    void onSignalReceived(Signal signal);

    /**
     * The operation is used to provide signal's subscription status.
     *
     * @param subscription status of registered signals.
     */
    void onSignalSubscriptionStatusReceived(Map<Integer, Integer> subscription);
}
