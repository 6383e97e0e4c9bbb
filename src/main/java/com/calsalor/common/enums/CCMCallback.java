/*
 * Enumerates the CCM callbacks that can be raised, one constant for each callback method named in
 * its trailing comment. The constants carry no values of their own, so only their names and
 * declaration order tell them apart.
 */
package com.calsalor.common.enums;

public enum  CCMCallback {
    ON_CCM_AIR_CONDITIONER_UPDATE  // onACONUpdate
     ,ON_CCM_AUTO_MODE_UPDATE // onAutoModeUpdate
     ,ON_CCM_AIR_FLOW_DIST_UPDATE // onAirflowDistributionUpdate
     ,ON_CCM_AIR_RECIR_UPDATE // onAirRecirculationUpdate
     ,ON_CCM_TEMP_UPDATE // onTemperatureUpdate
     ,ON_CCM_FAN_SPEED_UPDATE // onFanSpeedUpdate
     ,GET_CCM_ENV_SETTINGS // getCCMEnvironmentSettings()
     ,GET_CCM_MODE_SETTINGS // getCCMModeSettings()
     ,ON_CCM_CONTROL_PANEL_STATE_UPDATE // onControlPanelStateUpdate
     ,ON_CCM_GET_CONFIGURATION_RESPONSE // onGetCCMConfigurationResponse()
     ,ON_CCM_GET_MODE_SETTINGS_RESPONSE // onGetCCMModeSettingsResponse()
     ,ON_CCM_GET_ENV_SETTINGS_RESPONSE // onGetCCMEnvironmentSettingsResponse()
     ,ON_CCM_STATE_RESPONSE // onGetCCMStateResponse()
     ,ON_CCM_AC_ON_OFF // onAC()

}
