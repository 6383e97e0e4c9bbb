/*
 * Gson mapping of a detailed signal record with fourteen fields: identity, raw and scaled values,
 * scaling parameters, timing and source. Every field has one getter and one setter. Numeric
 * quantities such as limits, offset, resolution and length stay as strings, so any arithmetic
 * needs parsing by the caller.
 */
package com.misavex.connectnext_sdk.biz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Signal_old {

    /**
     * As in Minimized_signal, the key "SignalId" fills signalName, and "signalIdentifier" fills
     * the Integer signalId.
     */
    @SerializedName("SignalId")
    @Expose
    private String signalName;
    @SerializedName("ActualValue")
    @Expose
    private String actualValue;
    @SerializedName("RawValue")
    @Expose
    private String rawValue;
    /**
     * This is the only non-string field, so a non-integer JSON value here makes deserialization
     * fail.
     */
    @SerializedName("signalIdentifier")
    @Expose
    private Integer signalId;
    @SerializedName("Periodicity")
    @Expose
    private String periodicity;
    @SerializedName("Timestamp")
    @Expose
    private String timestamp;
    /**
     * The min, max and offset values are stored as the text found in the JSON, with no validation
     * of range or format.
     */
    @SerializedName("MinValue")
    @Expose
    private String minValue;
    @SerializedName("MaxValue")
    @Expose
    private String maxValue;
    @SerializedName("OffsetValue")
    @Expose
    private String offsetValue;
    @SerializedName("Unit")
    @Expose
    private String unit;
    @SerializedName("Resolution")
    @Expose
    private String resolution;
    /**
     * The length is text as well; callers parse it if they need a number.
     */
    @SerializedName("Length")
    @Expose
    private String length;
    @SerializedName("TxECU")
    @Expose
    private String txECU;
    /**
     * The whole JSON key "FunctionNetVersionReference" maps to this field name verbatim.
     */
    @SerializedName("FunctionNetVersionReference")
    @Expose
    private String functionNetVersionReference;

    public String getActualValue() {
        return actualValue;
    }

    public String getFunctionNetVersionReference() {
        return functionNetVersionReference;
    }

    public String getLength() {
        return length;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getOffsetValue() {
        return offsetValue;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getResolution() {
        return resolution;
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

    public String getUnit() {
        return unit;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public void setFunctionNetVersionReference(String functionNetVersionReference) {
        this.functionNetVersionReference = functionNetVersionReference;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setOffsetValue(String offsetValue) {
        this.offsetValue = offsetValue;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
