/*
 * Wraps a BaseModel under the JSON key "data"; getData returns null when that key is absent.
 */
package com.calsalor.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("data")
    private BaseModel data;

    public BaseModel getData() {
        return data;
    }

    public void setData(BaseModel data) {
        this.data = data;
    }
}
