/*
 * Sends mood light button actions to the mood light manager and pushes values from the shared
 * MoodLightModel to the view when mood light events arrive on the main thread. The model is
 * captured once at construction, and the event only says which of its values to read. Results of
 * user actions reach the view through the event handler, not from the click methods themselves.
 */
package com.misavex.rca.presenters;

import android.util.Log;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.MoodLightFragmentView;
import com.calsalor.managers.eventbus.MoodLightInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMoodLight;
import com.calsalor.models.tata.moodlight.MoodLightModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoodLightPresenter extends Presenter {
    private MoodLightFragmentView moodLightFragmentView;
    private ITSRMoodLight moodLightManager;
    private MoodLightModel moodLightModel;

    public MoodLightPresenter(MoodLightFragmentView view) {
        this.moodLightManager = TSRApplication.getInstance().getMoodLightManager();
        this.moodLightModel = GenericModel.getInstance().getMoodLightModel();
        this.moodLightFragmentView = view;
    }

    /**
     * Called when something changes in the moodlight module or a moodlight request is answered.
     *
     * @param moodLightInfoEvent callback thrown from underlying moodlight layer
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoodLightInfoEvent(final MoodLightInfoEvent moodLightInfoEvent) {
        // Each get-response and its matching update notification share one branch, so both refresh
        // the view the same way. Callbacks not listed fall to default and are ignored.
        switch (moodLightInfoEvent.moodLightCallback) {
            case ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE:
            case ON_ML_ACTIVE_AREA_LIST_UPDATE:
                moodLightFragmentView.setActiveArea(moodLightModel.getMlActiveAreaList());
                break;
            case ON_GET_ML_ACTIVE_COLOR_RESPONSE:
            case ON_ML_ACTIVE_COLOR_UPDATE:
                moodLightFragmentView.setActiveColor(moodLightModel.getColor());
                break;
            case ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE:
            case ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE:
                moodLightFragmentView.mLActiveIllumLevelUpdate(moodLightModel.getActiveLevel());
                break;
            case ON_GET_ML_ACTIVE_MODE_RESPONSE:
            case ON_ML_ACTIVE_MODE_UPDATE:
                moodLightFragmentView.setActiveModeToUI(moodLightModel.getActiveMode());
                break;
            case ON_GET_ML_PARK_LAMP_STATE_RESPONSE:
                moodLightFragmentView.parkLampStateUpdate(moodLightModel.getParkLampState());
                break;
            case ON_ML_GET_STATE_RESPONSE:
                // The on/off state is pushed only when ambient light is not supported.
                if (!moodLightModel.isAmbientSupport()) {
                    moodLightFragmentView.moodLightStateUpdate(moodLightModel.getMoodLightState());
                }
                break;
            default:
                break;
        }
    }

    public void getMoodLightConfiguaration() {
        // A request is made only while the SDK connection flag is set; otherwise the call does
        // nothing.
        if (TSRApplication.sdkConnectionStatus) makeMoodLightRequest();
    }

    private void makeMoodLightRequest() {
        moodLightManager.getMoofLightConfiguration();
    }


    /**
     * Sends responseCode 1 when the chosen area currently reads 0, and 0 otherwise. For example,
     * position 1 with frontArea 0 sends changeMLActiveArea(1, 1). Positions other than 0 to 2 send
     * code 0. A null area list sends no request at all.
     */
    public void changeActiveArea(int position) {
        // Check if model active area list is not null
        if (moodLightModel.getMlActiveAreaList() != null) {
            int responseCode = 0;

            // Change active area by requesting it
            switch (position) {
                case 0: // allArea
                    if (moodLightModel.getMlActiveAreaList().getAllArea() == 0) {
                        responseCode = 1;
                    }
                    break;
                case 1: // frontArea
                    if (moodLightModel.getMlActiveAreaList().getFrontArea() == 0) {
                        responseCode = 1;
                    }
                    break;
                case 2: // rearArea
                    if (moodLightModel.getMlActiveAreaList().getRearArea() == 0) {
                        responseCode = 1;
                    }
                    break;
            }
            moodLightManager.changeMLActiveArea(position, responseCode);
        }
    }

    /**
     * Each color button sends its own fixed code; the view changes only after a color response or
     * update event arrives.
     */
    public void clickedGreenImg() {
        moodLightManager.changeMLActiveColor(5);
    }

    public void clickedCyanImg() {
        moodLightManager.changeMLActiveColor(8);
    }

    public void clickedPurpleImg() {
        moodLightManager.changeMLActiveColor(3);
    }

    public void clickedOrangeImg() {
        moodLightManager.changeMLActiveColor(4);
    }

    public void clickedTeelGreenImg() {
        moodLightManager.changeMLActiveColor(7);
    }

    public void clickedCoolBlueImg() {
        moodLightManager.changeMLActiveColor(1);
    }

    public void clickedRubyRedImg() {
        moodLightManager.changeMLActiveColor(6);
    }

    public void clickedWhiteImg() {
        moodLightManager.changeMLActiveColor(2);
    }

    public void clickedOnAutoButton() {
        moodLightManager.changeMLActiveMode(0);
    }

    public void clickedOnOFFButton() {
        moodLightManager.changeMLActiveMode(1);
    }

    public void clickedOnONButton() {
        moodLightManager.changeMLActiveMode(2);
    }

    /**
     * Steps the level down by one unless it already equals the model's minimum. For example, level
     * 3 with minimum 1 requests 2, while level 1 only logs a warning. Needs getIllumination to be
     * non-null.
     */
    public void clickedOnMinusButton() {
        if (moodLightModel.getIllumination().getIllumMin() == moodLightModel.getActiveLevel())
            Log.w("clickedOnMinusButton", "Lower point reached");
        else
            moodLightManager.changeMLActiveIntensity(moodLightModel.getActiveLevel() - 1);
    }

    /**
     * Mirrors the minus button: level 4 with maximum 5 requests 5, and a level equal to the
     * maximum only logs a warning.
     */
    public void clickedOnPlusButton() {
        if (moodLightModel.getIllumination().getIllumMax() == moodLightModel.getActiveLevel())
            Log.w("clickedOnPlusButton", "Highest point reached");

        else
            moodLightManager.changeMLActiveIntensity(moodLightModel.getActiveLevel() + 1);
    }


    /**
     * Lets the view choose its layout from the model's ambient support flag.
     */
    public void checkIsAmbientOrMoodLight() {
        moodLightFragmentView.checkIsMoodLightOrAmbientLight(moodLightModel.isAmbientSupport());
    }

}
