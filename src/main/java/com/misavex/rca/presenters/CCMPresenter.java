/*
 * Mirrors a shared climate-control model onto a fragment view and turns user actions into requests
 * on a CCM manager. The constructor takes the view, the manager from the application and the
 * ClimateControlModel singleton, and the presenter never writes that model itself. initialUI
 * paints the fields already present, and onCCMInfoEvent repaints only the controls tied to each
 * callback, reading fresh values from the same model. The action methods derive a next value from
 * the current model and send it to the manager without touching the view.
 */
package com.misavex.rca.presenters;

import android.util.Log;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.CCMFragmentView;
import com.calsalor.managers.eventbus.CCMInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.models.harman.init.FanSpeedRange;
import com.calsalor.models.tata.ccm.ClimateControlModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCMPresenter extends Presenter {
    private CCMFragmentView ccmFragmentView;
    /**
     * Held once from the singleton and read on every call, so each handler sees the values the
     * model holds at that moment.
     */
    private ClimateControlModel climate;

    private ITSRCCM ccmManager;

    public CCMPresenter(CCMFragmentView ccmFragmentView) {
        this.ccmFragmentView = ccmFragmentView;
        ccmManager = TSRApplication.getInstance().getCCMManager();
        climate = GenericModel.getInstance().getClimate();
    }

    public void initialUI() {
        // Each group is painted only when its data exists: a null range, a pattern of zero or
        // less, or null mode settings skips that part, while recirculation is always pushed.
        if (climate.getFanSpeedRange() != null) {
            changeFanSpeed(climate.getFanSpeed(), climate.getFanSpeedRange());
        }
        if (climate.getAirFlowDistrubPattern() > 0) {
            ccmFragmentView.changeAirFlowDistPattern(climate.getAirFlowDistrubPattern());
        }

        if (climate.getTempRange() != null) {
            ccmFragmentView.changeTemp(climate.getVehicleTemp(), climate.getTempRange());
        }

        // A recirculation value of 0 is shown as true and any other value as false, here and in
        // the event handler.
        ccmFragmentView.changeAirRecirculationMode(climate.getAirReCirculation() == 0);
        if (climate.getCcmModeSettings() != null) {
            ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);

            ccmFragmentView.changeAutoMode(climate.getCcmModeSettings().getAutoModeState());
        }
    }

    /**
     * Runs only while this object is registered with EventBus, and ThreadMode.MAIN delivers it on
     * the Android main thread so view calls are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCCMInfoEvent(CCMInfoEvent callbackEvent) {
        // Callbacks not listed fall through with no change; the several AC and mode responses all
        // refresh only the AC control.
        switch (callbackEvent.ccmCallback) {
            case GET_CCM_ENV_SETTINGS:
                changeFanSpeed(climate.getFanSpeed(), climate.getFanSpeedRange());
                ccmFragmentView.changeAirFlowDistPattern(climate.getAirFlowDistrubPattern());
                ccmFragmentView.changeTemp(climate.getVehicleTemp(), climate.getTempRange());
                ccmFragmentView.changeAirRecirculationMode(climate.getAirReCirculation() == 0);
                break;
            case ON_CCM_AIR_CONDITIONER_UPDATE:
                ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_AIR_FLOW_DIST_UPDATE:
                ccmFragmentView.changeAirFlowDistPattern(climate.getAirFlowDistrubPattern());
                break;
            case ON_CCM_AUTO_MODE_UPDATE:
                ccmFragmentView.changeAutoMode(climate.getCcmModeSettings().getAutoModeState());
                break;
            case ON_CCM_AIR_RECIR_UPDATE:
                ccmFragmentView.changeAirRecirculationMode(climate.getAirReCirculation() == 0);
                break;
            case ON_CCM_CONTROL_PANEL_STATE_UPDATE:
                ccmFragmentView.changeCCMPanel();
                break;
            case ON_CCM_TEMP_UPDATE:
                ccmFragmentView.changeTemp(climate.getVehicleTemp(), climate.getTempRange());
                break;
            case GET_CCM_MODE_SETTINGS:
                ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_STATE_RESPONSE:
                ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_AC_ON_OFF:
                ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_FAN_SPEED_UPDATE:
                changeFanSpeed(climate.getFanSpeed(), climate.getFanSpeedRange());
                break;
            case ON_CCM_GET_ENV_SETTINGS_RESPONSE:
                changeFanSpeed(climate.getFanSpeed(), climate.getFanSpeedRange());
                ccmFragmentView.changeAirFlowDistPattern(climate.getAirFlowDistrubPattern());
                ccmFragmentView.changeTemp(climate.getVehicleTemp(), climate.getTempRange());
                ccmFragmentView.changeAirRecirculationMode(climate.getAirReCirculation() == 0);
                break;
            case ON_CCM_GET_CONFIGURATION_RESPONSE:
                ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_GET_MODE_SETTINGS_RESPONSE:
                ccmFragmentView.changeACMode(climate.getCcmModeSettings().getAcState() == 1);
                break;
        }
    }

    public void getClimateSettings() {
        // When the SDK connection flag is false the request is dropped, with no retry or queueing.
        if (TSRApplication.sdkConnectionStatus) {
            makeCCMRequest();
        }
    }

    private void makeCCMRequest() {
        ccmManager.getCCMConfiguration();
    }

    public void fanSpeedNext() {
        Log.d("imageFanSpeedNex_click", "" + climate.getFanSpeed());
        // Needs a non-null range; at the top nothing is sent, e.g. speed 7 with fanMax 7 sends no
        // request, while 6 sends 7.
        if (climate.getFanSpeed() < climate.getFanSpeedRange().getFanMax()) {
            int newFanSpeed = climate.getFanSpeed() + 1;
            ccmManager.changeFanSpeed(newFanSpeed);
        }
    }

    public void fanSpeedPrevious() {
        Log.d("imageFanSpeedPrev", "" + climate.getFanSpeed());
        // Same guard at the bottom: speed equal to fanMin sends nothing, otherwise one step down.
        if (climate.getFanSpeed() > climate.getFanSpeedRange().getFanMin()) {
            int newFanSpeed = climate.getFanSpeed() - 1;
            ccmManager.changeFanSpeed(newFanSpeed);
        }
    }

    public void toggleACState() {
        // The current AC state is handed over as is; flipping it is left to the manager.
        ccmManager.toggleACState(climate.getCcmModeSettings().getAcState());
    }

    public void changeAirCirculationModeIN() {
        Log.d("getAirReCirculation", "" + climate.getAirReCirculation());
        // Sends only when the value is 0, passing that 0 along; the OUT variant below does the
        // same only for 1.
        if (climate.getAirReCirculation() == 0) {
            ccmManager.changeAirCirculationMode(climate.getAirReCirculation());
        }
    }

    public void changeAirCirculationModeOUT() {
        Log.d("getAirReCirculation", "" + climate.getAirReCirculation());
        if (climate.getAirReCirculation() == 1) {
            ccmManager.changeAirCirculationMode(climate.getAirReCirculation());
        }
    }

    public void changeAirDistributionMode() {
        // Cycles the pattern through 1 to 5: 5 wraps to 1, 3 becomes 4, and 0 becomes 1.
        if (climate.getAirFlowDistrubPattern() == 5) {
            ccmManager.changeAirDistributionMode(1);
        } else {
            ccmManager.changeAirDistributionMode(climate.getAirFlowDistrubPattern() + 1);
        }
    }

    // Besides the regular 0.5 steps, the maximum steps to max + 1.0 and 15.5 jumps to 18.0.
    public void changeTemperaturePlus() {
        // Doubles are compared with ==, so the special steps fire only on exact matches; e.g. max
        // 28.0 at 28.0 requests 29.0, 20.0 requests 20.5. Min and max are passed on every call.
        if (climate.getTempRange().getTempMax() == climate.getVehicleTemp()) {
            double newTemp = climate.getVehicleTemp() + 1.0d;
            ccmManager.changeTemperature(newTemp, climate.getTempRange().getTempMin(), climate.getTempRange().getTempMax());
        } else if (climate.getVehicleTemp() == 15.5d) {
            double newTemp = climate.getVehicleTemp() + 2.5d;
            ccmManager.changeTemperature(newTemp, climate.getTempRange().getTempMin(), climate.getTempRange().getTempMax());
        } else {
            double newTemp = climate.getVehicleTemp() + 0.5d;
            ccmManager.changeTemperature(newTemp, climate.getTempRange().getTempMin(), climate.getTempRange().getTempMax());
        }
    }

    // Mirrors changeTemperaturePlus: max + 1.0 steps back to max and 18.0 drops to 15.5.
    public void changeTemperatureMinus() {
        // With max 28.0, 29.0 requests 28.0; 18.0 requests 15.5; any other value such as 22.0
        // requests 21.5.
        if (climate.getVehicleTemp() == climate.getTempRange().getTempMax() + 1.0d) {
            ccmManager.changeTemperature(climate.getVehicleTemp() - 1.0d, climate.getTempRange().getTempMin(), climate.getTempRange().getTempMax());
        } else if (climate.getVehicleTemp() == 18.0d) {
            double newTemp = climate.getVehicleTemp() - 2.5d;
            ccmManager.changeTemperature(newTemp, climate.getTempRange().getTempMin(), climate.getTempRange().getTempMax());
        } else {
            double newTemp = climate.getVehicleTemp() - 0.5d;
            ccmManager.changeTemperature(newTemp, climate.getTempRange().getTempMin(), climate.getTempRange().getTempMax());
        }
    }

    public void toggleClimateState() {
        // Auto state 0 requests 1, and any other state requests 0.
        if (climate.getCcmModeSettings().getAutoModeState() == 0) {
            ccmManager.toggleClimateState(1);
        } else {
            ccmManager.toggleClimateState(0);
        }
    }

    public void changeFanSpeed(int fanSpeed, FanSpeedRange range) {
        // The second flag is false only when the speed equals fanMax and the third only when it
        // equals fanMin; e.g. speed 1 with range 1..7 gives (1, true, false).
        ccmFragmentView.changeFanSpeed(fanSpeed, range.getFanMax() != fanSpeed, range.getFanMin() != fanSpeed);
    }

}
