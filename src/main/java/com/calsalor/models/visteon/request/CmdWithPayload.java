/*
 * Gson-mapped command envelope: a command string, a free-form payload and four optional UI list
 * request numbers, each tied to a JSON key by @SerializedName.
 */
package com.calsalor.models.visteon.request;

import com.google.gson.annotations.SerializedName;

public class CmdWithPayload {
    @SerializedName("cmd")
    private String cmd;

    /**
     * Declared as Object so any payload type can be attached. Gson writes it using its runtime
     * type, but reading JSON into this field yields Gson's generic maps, lists or primitives
     * rather than a specific class.
     */
    @SerializedName("payload")
    private Object payloadObject;

    /**
     * Boxed Integer rather than int, so an unset value stays null, and Gson leaves null fields out
     * of the JSON unless serializeNulls is enabled.
     */
    @SerializedName("requested_ui_index")
    private Integer requestedUiIndex;

    @SerializedName("requested_size")
    private Integer requestedSize;

    @SerializedName("requested_ui_listiconindex")
    private Integer requestedUiListiconindex;

    @SerializedName("requested_ui_absoluteid")
    private Integer requestedUiAbsoluteid;


    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Object getPayloadObject ()
    {
        return payloadObject;
    }

    public void setPayloadObject (Object payloadObject)
    {
        this.payloadObject = payloadObject;
    }

    public Integer getRequestedUiIndex() {
        return requestedUiIndex;
    }

    public void setRequestedUiIndex(Integer requestedUiIndex) {
        this.requestedUiIndex = requestedUiIndex;
    }

    public Integer getRequestedSize() {
        return requestedSize;
    }

    public void setRequestedSize(Integer requestedSize) {
        this.requestedSize = requestedSize;
    }

    public Integer getRequestedUiListiconindex() {
        return requestedUiListiconindex;
    }

    public void setRequestedUiListiconindex(Integer requestedUiListiconindex) {
        this.requestedUiListiconindex = requestedUiListiconindex;
    }

    public Integer getRequestedUiAbsoluteid() {
        return requestedUiAbsoluteid;
    }

    public void setRequestedUiAbsoluteid(Integer requestedUiAbsoluteid) {
        this.requestedUiAbsoluteid = requestedUiAbsoluteid;
    }
}
