/*
 * Relays every climate-control callback as a CCMInfoEvent on the default EventBus, one CCMCallback
 * code per callback, without reading or storing any state. The mode-settings response is the one
 * callback that posts two events. The plain state response uses ON_CCM_AC_ON_OFF rather than
 * ON_CCM_STATE_RESPONSE.
 */
package com.calsalor.managers.callbacks;

import com.calsalor.common.enums.CCMCallback;
import com.calsalor.managers.eventbus.CCMInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**.
 * This class provides the CCM responses from the head unit
 *
 */
public class TSRCCMReceiver implements ITSRCCMReceiver {


    @Override
    public void onCCMAirConditionerUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AIR_CONDITIONER_UPDATE));
    }

    @Override
    public void onCCMAutoModeUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AUTO_MODE_UPDATE));
    }

    @Override
    public void onCCMAirFlowDistUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AIR_FLOW_DIST_UPDATE));
    }

    @Override
    public void onCCMAirReCirUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AIR_RECIR_UPDATE));
    }

    @Override
    public void onCCMTempUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_TEMP_UPDATE));
    }

    @Override
    public void onCCMFanSpeedUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_FAN_SPEED_UPDATE));
    }

    @Override
    public void getCCMEnvSettings() {
        // Despite the get-style name, this posts an event and issues no request;
        // getCCMModeSettings below behaves the same way.
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.GET_CCM_ENV_SETTINGS));
    }

    @Override
    public void getCCMModeSettings() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.GET_CCM_MODE_SETTINGS));
    }

    @Override
    public void onCCMControlPanelStateUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_CONTROL_PANEL_STATE_UPDATE));
    }

    @Override
    public void onCCMGetConfigurationResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_GET_CONFIGURATION_RESPONSE));

    }

    @Override
    public void onCCMGetModeSettingsResponse() {
        // The mode-settings code is posted first and the state code second, so a subscriber to
        // both receives them in that order.
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_GET_MODE_SETTINGS_RESPONSE));
        // Also reports the AC on/off state
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_STATE_RESPONSE));
    }

    @Override
    public void onCCMGetEnvSettingsResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_GET_ENV_SETTINGS_RESPONSE));

    }
    @Override
    public void onCCMStateResponse() {
        // Posts ON_CCM_AC_ON_OFF, a different code from the ON_CCM_STATE_RESPONSE posted by
        // onCCMGetModeSettingsResponse, so a subscriber listening for only one of these codes will
        // miss the other.
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AC_ON_OFF));
    }
}
