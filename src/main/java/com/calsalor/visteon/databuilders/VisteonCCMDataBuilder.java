/*
 * Copies climate-control fields from a CurCcmHmiState snapshot into the ClimateControlModel taken
 * from GenericModel at construction. Each loader skips fields that are null and logs and swallows
 * exceptions, so one bad field does not stop the others. Text modes for air distribution and air
 * circulation are turned into integer codes. loadCCMEnviornmentSettingResponse applies fan speed,
 * air distribution, temperature and recirculation, while the AC, auto and econ states have their
 * own loaders.
 */
package com.calsalor.visteon.databuilders;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.ccm.ClimateControlModel;
import com.calsalor.models.visteon.response.initNotify.CurCcmHmiState;

@SuppressWarnings("JavaDoc")
public class VisteonCCMDataBuilder {

    /**
     * Fetched once, so updates go to the model GenericModel returned when the builder was made.
     */
    private ClimateControlModel climate;
    private Gson gson;

    public VisteonCCMDataBuilder() {
        this.gson = new Gson();
        this.climate = GenericModel.getInstance().getClimate();
    }


    /**
     * Applies four settings in order, and leaves AC, auto and econ state to their separate
     * loaders.
     */
    public void loadCCMEnviornmentSettingResponse(CurCcmHmiState curCcmHmiState) {
        loadCCMFanSpeedUpdate(curCcmHmiState);
        loadCCMAirFlowDistUpdate(curCcmHmiState);
        loadCCMTempUpdate(curCcmHmiState);
        loadCCMAirReCirUpdate(curCcmHmiState);
    }

    /**
     * The control panel state is set only alongside a non-null AC value. It becomes 1 only when
     * curState is exactly "all", and 0 for any other value, null included. Econ state is handled
     * on its own, whatever the AC value is.
     */
    public void loadCCMAirConditionerUpdate(CurCcmHmiState curCcmHmiState) {
        try {
            if (curCcmHmiState.getCurAcOnOff() != null) {
                climate.getCcmModeSettings().setAcState(curCcmHmiState.getCurAcOnOff());
                climate.setCcmControlPanelState((curCcmHmiState.getCurState() != null) ? curCcmHmiState.getCurState().equals("all") ? 1 : 0 : 0);
            }
            if (curCcmHmiState.getCurEconOnOff() != null) {
                climate.setEconState(curCcmHmiState.getCurEconOnOff());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates only the AC state and leaves the control panel state alone, unlike
     * loadCCMAirConditionerUpdate.
     */
    public void loadCCMACupdate(CurCcmHmiState curCcmHmiState) {
        try {
            if (curCcmHmiState.getCurAcOnOff() != null) {
                climate.getCcmModeSettings().setAcState(curCcmHmiState.getCurAcOnOff());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCCMAutoModeUpdate(CurCcmHmiState curCcmHmiState) {
        try {
            if (curCcmHmiState.getCurAutoOnOff() != null) {
                climate.getCcmModeSettings().setAutoModeState(curCcmHmiState.getCurAutoOnOff());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A distribution value not listed here leaves the stored pattern unchanged.
     */
    public void loadCCMAirFlowDistUpdate(CurCcmHmiState curCcmHmiState) {
        try {
            /*Maps the air distribution mode to its pattern index*/
            if (curCcmHmiState.getCurAirDistribution() != null)
                switch (curCcmHmiState.getCurAirDistribution()) {
                    case "chestmode":
                        climate.setAirFlowDistrubPattern(1);
                        break;
                    case "chest_legmode":
                        climate.setAirFlowDistrubPattern(2);
                        break;
                    case "legmode":
                        climate.setAirFlowDistrubPattern(3);
                        break;
                    case "legdefrostmode":
                        climate.setAirFlowDistrubPattern(4);
                        break;
                    case "defrostmode":
                        climate.setAirFlowDistrubPattern(5);
                        break;
                }
    } catch (Exception e) {
        e.printStackTrace();
    }

    }

    /**
     * A null blower speed leaves the stored fan speed as it was, and the same applies to
     * temperature below.
     */
    public void loadCCMFanSpeedUpdate(CurCcmHmiState curCcmHmiState) {
        try{
            if(curCcmHmiState.getCurBlowerSpeed()!=null) {
            climate.setFanSpeed(curCcmHmiState.getCurBlowerSpeed());
        }}
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadCCMTempUpdate(CurCcmHmiState curCcmHmiState) {
        try {
            if(curCcmHmiState.getCurTemp()!=null) {
            climate.setVehicleTemp(curCcmHmiState.getCurTemp());
        }}
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * "fresh_air_on" stores 0 and "recirculation_on" stores 1. Any other value, or null, leaves
     * recirculation unchanged.
     */
    public void loadCCMAirReCirUpdate(CurCcmHmiState curCcmHmiState) {
        try {
            if(curCcmHmiState.getCurAirCirculation()!=null)
            switch (curCcmHmiState.getCurAirCirculation()){
                case "fresh_air_on":
                    climate.setAirReCirculation(0);
                    break;
                case "recirculation_on":
                    climate.setAirReCirculation(1);
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
