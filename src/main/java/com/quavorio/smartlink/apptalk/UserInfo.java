package com.quavorio.smartlink.apptalk;

/**
 * Authentication details for the remote system, with the outcome of asking HTS for them.
 */
public class UserInfo {

    public enum RESPONSE {
        SUCCESS,
        SUCCESS_NO_DATA,
        FAILURE_HTS_NOT_BOUND,
    }

    private String mUserDetails;
    private RESPONSE mResponse;

    public UserInfo() {
    }

    public void setUserDetails(String userDetails) {
        mUserDetails = userDetails;
    }

    public void setResponse(RESPONSE response) {
        mResponse = response;
    }

    public String getUserDetails() {
        return mUserDetails;
    }

    public RESPONSE getResponse() {
        return mResponse;
    }
}
