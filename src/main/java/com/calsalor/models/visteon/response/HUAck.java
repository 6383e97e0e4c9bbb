package com.calsalor.models.visteon.response;

import com.google.gson.annotations.SerializedName;

/**
 * Acknowledgement exchanged with the head unit (tsr_type 1 from it, 0 from the app). A non-zero
 * status is an error code. Unlike BaseModel, the category key is the lower-case "tsr_category".
 */
public class HUAck {
    @SerializedName("tsr_type")
    private int tsrType;
    @SerializedName("tsr_category")
    private String tsrCategory;
    @SerializedName("source")
    private String source;
    @SerializedName("status")
    private int status;

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
