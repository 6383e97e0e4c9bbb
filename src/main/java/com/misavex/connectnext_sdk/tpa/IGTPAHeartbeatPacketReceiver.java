package com.misavex.connectnext_sdk.tpa;

/**
 * Interface for user to receive heartbeat response.
 */

public interface IGTPAHeartbeatPacketReceiver {

    /**
     * The operation is used to provide the subscription status.
     *
     * @param status Boolean value to indicate the status.
     */
    void onReceivedTPAHeartBeatSubscriptionStatus(boolean status);

    /**
     * The operation is used to replay an heartBeat message.
     */
    void onReceivedTPAHeartBeat(boolean status);
}
