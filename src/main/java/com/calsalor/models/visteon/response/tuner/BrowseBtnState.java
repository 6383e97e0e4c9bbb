/*
 * Gson model that reads browse_btn_state as a string on top of BaseModel's fields.
 * CurActvSrcHmiState maps the same key as an int.
 */
package com.calsalor.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;
import com.calsalor.models.visteon.response.BaseModel;

public class BrowseBtnState extends BaseModel{

    @SerializedName("browse_btn_state")
    private String browseBtnState;


    public String getBrowseBtnState() {
        return browseBtnState;
    }

    public void setBrowseBtnState(String browseBtnState) {
        this.browseBtnState = browseBtnState;
    }
}
