/*
 * Holds a preset list as a string array, unlike the comma-separated string in CurActvSrcHmiState.
 */
package com.calsalor.models.visteon.response.tuner;

public class TunerPresetList {

    private String[] preset_list;

    public String[] getPreset_list() {
        return preset_list;
    }

    public void setPreset_list(String[] preset_list) {
        this.preset_list = preset_list;
    }
}
