/*
 * Gson mapping of one signal entry whose values are all kept as text. It is the element type of
 * the list held in Signals_Module.
 */
package com.misavex.connectnext_sdk.biz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Signal {

    /**
     * Keys here are "Signal_ID" and "TimeStamp", with a capital S. These differ from the
     * "SignalId" and "Timestamp" keys in the other signal models, and Gson requires an exact
     * match.
     */
    @SerializedName("Signal_ID")
    @Expose
    private String signalID;
    @SerializedName("Value")
    @Expose
    private String value;
    /**
     * Kept as a raw string; no conversion to a boolean or number happens here.
     */
    @SerializedName("MsgAvlbl")
    @Expose
    private String msgAvlbl;
    @SerializedName("TimeStamp")
    @Expose
    private String timestamp;

    public String getMsgAvlbl() {
        return msgAvlbl;
    }

    public String getSignalID() {
        return signalID;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setMsgAvlbl(String msgAvlbl) {
        this.msgAvlbl = msgAvlbl;
    }

    public void setSignalID(String signalID) {
        this.signalID = signalID;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
