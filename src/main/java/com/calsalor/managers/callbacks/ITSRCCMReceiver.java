/*
 * Declares climate-control notifications for air conditioning, auto mode, air flow, recirculation,
 * temperature, fan speed, panel state and settings or configuration responses, each without
 * arguments, so implementers learn only which kind of change happened.
 */
package com.calsalor.managers.callbacks;

/**.
 * This interface provides the Climate responses from the head unit
 *
 */
public interface ITSRCCMReceiver {
    void onCCMAirConditionerUpdate();
    void onCCMAutoModeUpdate();
    void onCCMAirFlowDistUpdate();
    void onCCMAirReCirUpdate();
    void onCCMTempUpdate();
    void onCCMFanSpeedUpdate();
    void getCCMEnvSettings();
    void getCCMModeSettings();
    void onCCMStateResponse();
    void onCCMControlPanelStateUpdate();
    void onCCMGetConfigurationResponse();
    void onCCMGetModeSettingsResponse();
    void onCCMGetEnvSettingsResponse();
}
