/*
 * Gson model for a tuner notify: it reads the nested cur_actv_src_hmi_state object into a
 * CurActvSrcHmiState and inherits whatever BaseModel maps.
 */
package com.calsalor.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;
import com.calsalor.models.visteon.response.BaseModel;

public class AutoSeekResponse extends BaseModel{

    /**
     * If the key is absent, Gson leaves this null, so the getter can return null.
     */
    @SerializedName("cur_actv_src_hmi_state")
    private CurActvSrcHmiState curActvSrcHmiState;


    public CurActvSrcHmiState getCurActvSrcHmiState() {
        return curActvSrcHmiState;
    }

    public void setCurActvSrcHmiState(CurActvSrcHmiState curActvSrcHmiState) {
        this.curActvSrcHmiState = curActvSrcHmiState;
    }
}
