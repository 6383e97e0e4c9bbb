/*
 * Gson model that reads only the cur_state string from a notify, plus whatever BaseModel maps.
 */
package com.calsalor.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;
import com.calsalor.models.visteon.response.BaseModel;

public class CurrentState extends BaseModel{
    @SerializedName("cur_state")
    private String curState;

    public String getCurState() {
        return curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }
}
