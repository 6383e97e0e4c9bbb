/*
 * Gson mapping of a compact signal record with five string or integer fields. All five JSON keys
 * also appear in Signal_old, so this class reads a subset of that record.
 */
package com.misavex.connectnext_sdk.biz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Minimized_signal {

    /**
     * The JSON key "SignalId" fills signalName, while the separate key "signalIdentifier" below
     * fills the Integer signalId. Gson matches these keys case-sensitively.
     */
    @SerializedName("SignalId")
    @Expose
    private String signalName;
    @SerializedName("TxECU")
    @Expose
    private String txECU;
    @SerializedName("ActualValue")
    @Expose
    private String actualValue;
    /**
     * A non-integer value under this key makes Gson fail while parsing, not at read time.
     */
    @SerializedName("signalIdentifier")
    @Expose
    private Integer signalId;
    @SerializedName("Timestamp")
    @Expose
    private String timestamp;

    public String getActualValue() {
        return actualValue;
    }

    public Integer getSignalId() {
        return signalId;
    }

    public String getSignalName() {
        return signalName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTxECU() {
        return txECU;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public void setSignalId(Integer signalId) {
        this.signalId = signalId;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTxECU(String txECU) {
        this.txECU = txECU;
    }

}
