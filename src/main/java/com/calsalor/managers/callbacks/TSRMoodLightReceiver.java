/*
 * Forwards each mood-light callback as a MoodLightInfoEvent on the default greenrobot EventBus,
 * tagged with one MoodLightCallback constant and carrying no other data. The class holds no state,
 * and each call posts one new event. Unlike some media callbacks, every update and every get
 * response here has its own constant, so subscribers can tell, for example, onMLActiveModeUpdate
 * apart from onGetMLActiveModeResponse.
 */
package com.calsalor.managers.callbacks;

import com.calsalor.common.enums.MoodLightCallback;
import com.calsalor.managers.eventbus.MoodLightInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class TSRMoodLightReceiver implements ITSRMoodLightReceiver {
    @Override
    public void onMLActiveModeUpdate() {
        // Pairs with onGetMLActiveModeResponse, which posts ON_GET_ML_ACTIVE_MODE_RESPONSE rather
        // than this constant.
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_MODE_UPDATE));
    }

    @Override
    public void onMLActiveAreaListUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_AREA_LIST_UPDATE));
    }

    @Override
    public void onMLActiveColorUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_COLOR_UPDATE));
    }

    @Override
    public void onMLActiveIllumLevelUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE));
    }

    @Override
    public void onMoodLightGetStateResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_GET_STATE_RESPONSE));
    }

    @Override
    public void onGetMLParkLampStateResponse() {
        // Pairs with onMLParkLampStateUpdate, which posts ON_ML_PARK_LAMP_STATE_UPDATE, a separate
        // constant.
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_PARK_LAMP_STATE_RESPONSE));
    }

    @Override
    public void onGetMLActiveAreaListResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE));
    }

    @Override
    public void onGetMLActiveModeResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_MODE_RESPONSE));
    }

    @Override
    public void onGetMLActiveColorResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_COLOR_RESPONSE));
    }

    @Override
    public void onGetMLActiveIllumLevelResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE));
    }

    @Override
    public void onMLParkLampStateUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_PARK_LAMP_STATE_UPDATE));
    }
}
