/*
 * Extends BaseView with power-mode and not-supported handling, each taking source and code ints,
 * plus tab activation.
 */
package com.misavex.rca.views.interfaces;

/**
 * TSR activity contract
 */
public interface TSRActivityView extends BaseView {

    void handleTSRPowerModeUI(int powerStateMode, int source, int state);

    void handleTSRNotSupported(int source, int featureCode, int reasonCode);

    void activateTabs();
}
