/*
 * Presenter contract for the SDK connection lifecycle: connecting, discovery, variant, subscribing
 * and unsubscribing, event bus registration, and a UI connection check.
 */
package com.misavex.rca.views.interfaces;

public interface SdkConnectionPresenter {

    void connectSdk();

    void featureDiscovery();

    void variant();

    void subscribe();

    void unSubscribeFromCallbacks();

    void registerEventBus();

    void unRegisterEventBus();

    void checkConnectionAndUpdateUI();
}
