/*
 * Turns head-unit mood light and ambient light states into numeric codes on a MoodLightModel,
 * which is fetched from GenericModel when the builder is constructed. Some methods take
 * already-parsed state objects. Two take a JSON string plus a flag, and use Gson to parse the
 * string as either a mood light state or an ambient light state. An unknown or empty value
 * generally leaves the earlier code in place. The active area list is the exception: it is
 * replaced on every call.
 */
package com.calsalor.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.moodlight.MLActiveAreaList;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.models.visteon.response.initNotify.CurAmbientlightHmiState;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightHmiState;

public class VisteonMoodLightDataBuilder {

    /**
     * Used only by the two methods that receive raw JSON strings.
     */
    private Gson gson;
    private MoodLightModel moodLightModel;


    public VisteonMoodLightDataBuilder() {
        gson = new Gson();
        moodLightModel = GenericModel.getInstance().getMoodLightModel();
    }


    /**
     * The head unit has one current zone, so the flags start clear and only its zone is set.
     * Unknown zones set none.
     */
    public void loadMLActiveAreaListUpdate(CurMoodlightHmiState curMoodlightHmiState) {
        moodLightModel.setMlActiveAreaList(new MLActiveAreaList());
        if (!TextUtils.isEmpty(curMoodlightHmiState.getCurMoodlightZone())) {
            switch (curMoodlightHmiState.getCurMoodlightZone()) {
                case "All": {
                    moodLightModel.getMlActiveAreaList().setAllArea(1);
                    break;
                }
                // FloorConsole sets the same all-area flag as All.
                case "FloorConsole":
                    moodLightModel.getMlActiveAreaList().setAllArea(1);
                    break;

                case "RearArea":
                    moodLightModel.getMlActiveAreaList().setRearArea(1);
                    break;

                // Either front side sets the single front-area flag.
                case "FrontRH":
                case "FrontLH":
                    moodLightModel.getMlActiveAreaList().setFrontArea(1);
                    break;
            }
        }
    }



    /**
     * The flag selects which JSON shape data is parsed as. Mood light codes are auto 0, off 1, on
     * 2, as the mood light screen reads them. Ambient light has no auto and uses off 1, on 2.
     * Unknown modes keep the previous code.
     */
    public void loadMLActiveModeUpdate(boolean is_moodLightEnabled , String data) {

        // Both branches only write the active mode. For example, a mood light mode of "on" gives
        // 2, and an ambient mode of "off" gives 1.
        if(is_moodLightEnabled) {
            CurMoodlightHmiState hmiState = gson.fromJson(data, CurMoodlightHmiState.class);

            if (!TextUtils.isEmpty(hmiState.getCurMoodlightMode()))
                switch (hmiState.getCurMoodlightMode()) {
                    case "auto":
                        moodLightModel.setActiveMode(0);
                        break;

                    case "on":
                        moodLightModel.setActiveMode(2);
                        break;

                    case "off":
                        moodLightModel.setActiveMode(1);
                        break;

                }
        }
        else
        {
            CurAmbientlightHmiState hmiState = gson.fromJson(data,CurAmbientlightHmiState.class);

            if (!TextUtils.isEmpty(hmiState.getCurAmbientlightMode()))
                switch (hmiState.getCurAmbientlightMode()){
                    case "on":{
                        moodLightModel.setActiveMode(2);
                        break;
                    }
                    case "off":{
                        moodLightModel.setActiveMode(1);
                        break;
                    }
                }
        }
    }


    /**
     * The colour names map in order to the codes 1 through 16, for example "purple" gives 5 and
     * "cyan_blue" gives 16. Names are matched exactly and are case-sensitive, and an empty or
     * unknown name keeps the previous colour.
     */
    public void loadMLActiveColorUpdate(CurMoodlightHmiState curMoodlightHmiState) {

        if (!TextUtils.isEmpty(curMoodlightHmiState.getCurMoodlightColor())) {
            switch (curMoodlightHmiState.getCurMoodlightColor()) {
                case "ice_blue": {
                    moodLightModel.setColor(1);
                    break;
                }
                case "cool_blue": {
                    moodLightModel.setColor(2);
                    break;
                }
                case "polar_bright_white": {
                    moodLightModel.setColor(3);
                    break;
                }
                case "ivory_off_white": {
                    moodLightModel.setColor(4);
                    break;
                }
                case "purple": {
                    moodLightModel.setColor(5);
                    break;
                }
                case "orange": {
                    moodLightModel.setColor(6);
                    break;
                }
                case "fluroscent_green": {
                    moodLightModel.setColor(7);
                    break;
                }
                case "ruby_red": {
                    moodLightModel.setColor(8);
                    break;
                }
                case "purple_taupe": {
                    moodLightModel.setColor(9);
                    break;
                }
                case "hot_magenta": {
                    moodLightModel.setColor(10);
                    break;
                }
                case "aero_blue": {
                    moodLightModel.setColor(11);
                    break;
                }
                case "tuscan_red": {
                    moodLightModel.setColor(12);
                    break;
                }
                case "gold_yellow": {
                    moodLightModel.setColor(13);
                    break;
                }
                case "french_lime": {
                    moodLightModel.setColor(14);
                    break;
                }
                case "teal_green": {
                    moodLightModel.setColor(15);
                    break;
                }
                case "cyan_blue": {
                    moodLightModel.setColor(16);
                    break;
                }

            }
        }
    }

    /**
     * The flag picks which JSON shape is parsed, and that shape's level is copied unchanged into
     * the one active level field. When the level field is absent, the previous level is kept.
     */
    public void loadMLActiveIllumLevelUpdate(boolean is_moodLightEnabled , String data) {

        if(is_moodLightEnabled){
            CurMoodlightHmiState moodlightHmiState = gson.fromJson(data,CurMoodlightHmiState.class);



            if (moodlightHmiState.getCurMoodlightIntensity() != null)
                moodLightModel.setActiveLevel(moodlightHmiState.getCurMoodlightIntensity());


        }else{
            CurAmbientlightHmiState ambientlightHmiState = gson.fromJson(data,CurAmbientlightHmiState.class);

            if (ambientlightHmiState.getCurAmbientlightIlluminationLevel() != null)

                moodLightModel.setActiveLevel(ambientlightHmiState.getCurAmbientlightIlluminationLevel());

        }
    }


    /**
     * Park lamp "on" gives 1 and "off" gives 0. The match is case-sensitive, so any other value,
     * such as "ON", leaves the state unchanged.
     */
    public void loadMLParkLampStateUpdate(CurMoodlightFeatureAvailability moodlightFeatureAvailability) {

        if (!TextUtils.isEmpty(moodlightFeatureAvailability.getParkLamp())) {
            if (moodlightFeatureAvailability.getParkLamp().equals("on")) {
                moodLightModel.setParkLampState(1);
            } else if (moodlightFeatureAvailability.getParkLamp().equals("off")) {
                moodLightModel.setParkLampState(0);
            }
        }
    }

}
