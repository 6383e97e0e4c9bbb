/*
 * Updates the shared MoodLightModel from mood-light JSON responses and update notifications.
 * Integer values go through getValueFromJson, which yields -101 on a missing key or a parse
 * failure, and that value is stored rather than the update being skipped. Area lists are
 * deserialized with Gson. Several handlers write both to the model captured at construction and to
 * the one GenericModel returns at call time.
 */
package com.calsalor.harman.databuilders;

import android.util.Log;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.moodlight.MLActiveAreaList;
import com.calsalor.models.tata.moodlight.MoodLightModel;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanMoodLightDataBuilder {

    private Gson gson;
    private MoodLightModel moodLightModel ;

    public HarmanMoodLightDataBuilder() {
        gson = new Gson();
        moodLightModel = GenericModel.getInstance().getMoodLightModel();
    }
    public void loadMoodLightGetStateResponse(String responseData) {
        moodLightModel.setMoodLightState(getValueFromJson(responseData,"moodLightState"));
        // The JSON is parsed a second time for this write, so the same value, or -101, reaches
        // both references.
        GenericModel.getInstance().getMoodLightModel().setMoodLightState(getValueFromJson(responseData,"moodLightState"));
    }

    public void loadGetMLParkLampStateResponse(String responseData) {
        GenericModel.getInstance().getMoodLightModel().setParkLampState(getValueFromJson(responseData,"parkLampState"));
        moodLightModel.setParkLampState(getValueFromJson(responseData,"parkLampState"));
    }

    public void loadGetMLActiveAreaListResponse(String responseData) {
        // Gson returns null for an empty response, and the area list is then set to null.
        MLActiveAreaList mLActiveAreaList = gson.fromJson(responseData, MLActiveAreaList.class);
        moodLightModel.setMlActiveAreaList(mLActiveAreaList);

    }

    public void loadGetMLActiveModeResponse(String responseData) {
        moodLightModel.setActiveMode(getValueFromJson(responseData,"activeMode"));
    }

    public void loadGetMLActiveColorResponse(String responseData) {
        moodLightModel.setColor(getValueFromJson(responseData,"color"));
    }

    public void loadGetMLActiveIllumLevelResponse(String responseData) {
        moodLightModel.setActiveLevel(getValueFromJson(responseData,"activeLevel"));
    }

    public void loadMLActiveAreaListUpdate(String responseData) {
        MLActiveAreaList mLActiveAreaList = gson.fromJson(responseData, MLActiveAreaList.class);
        moodLightModel.setMlActiveAreaList(mLActiveAreaList);

    }

    public void loadMLActiveModeUpdate(String responseData) {
        moodLightModel.setActiveMode(getValueFromJson(responseData,"activeMode"));
    }

    public void loadMLActiveColorUpdate(String responseData) {
        moodLightModel.setColor(getValueFromJson(responseData,"color"));
    }

    public void loadMLActiveIllumLevelUpdate(String responseData) {
        moodLightModel.setActiveLevel(getValueFromJson(responseData,"activeLevel"));
    }

    public void loadMLParkLampStateUpdate(String responseData) {
        moodLightModel.setParkLampState(getValueFromJson(responseData,"parkLampState"));

        // Only with ambient support does a park-lamp update also set the mood-light state; a
        // payload without moodLightState then stores -101.
        if (moodLightModel.isAmbientSupport()){
            GenericModel.getInstance().getMoodLightModel().setMoodLightState(getValueFromJson(responseData,"moodLightState"));
        }
    }

    // Returns -101 when the key is missing or the JSON cannot be parsed
    private int getValueFromJson(String stringInt, String key) {
        int value = -101;
        try {
            JSONObject jsonObject = new JSONObject(stringInt);
            if (jsonObject.has(key)) {
                // getInt throws JSONException for a non-numeric value, which lands in the catch
                // and leaves the result at -101.
                value = jsonObject.getInt(key);
            } else {
                Log.d("No Data:", " No Key found!!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Error: ", " Error while parsing value");

        }
        return value;
    }
}
