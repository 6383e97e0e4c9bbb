/*
 * Gson maps a command message onto this class: an integer version, a cmd string, and a nested JSON
 * object under "data". When Gson is set to honour @Expose, all three fields are included.
 */
package com.misavex.connectnext_sdk.biz.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JSONCommandValidator {

    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("cmd")
    @Expose
    private String cmd;
    @SerializedName("data")
    @Expose
    private JsonObject data;
    
    public String getCmd() {
        return cmd;
    }

    /**
     * The JsonObject is returned typed as Object, so callers must cast it to use JsonObject
     * methods.
     */
    public Object getData() {
        return data;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
