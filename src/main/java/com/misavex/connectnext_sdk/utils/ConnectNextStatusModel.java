/*
 * Maps a JSON status reply to a Gson bean: the keys status, msg_header and msg_body fill the three
 * fields, and each field has a plain getter and setter.
 */
package com.misavex.connectnext_sdk.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectNextStatusModel {

    /**
     * Stays 0 when the JSON lacks a status key, since Gson leaves an absent int at its default.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg_header")
    @Expose
    private String msgHeader;
    @SerializedName("msg_body")
    @Expose
    private String msgBody;


    public String getMsgBody() {
        return msgBody;
    }

    public String getMsgHeader() {
        return msgHeader;
    }

    public int getStatus() {
        return status;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgHeader(String msgHeader) {
        this.msgHeader = msgHeader;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
