package com.quavorio.smartlink.apptalk;

import android.util.Log;

public class UserInfoProvider {

    private static final String TAG =
            UserInfoProvider.class.getSimpleName();
    /**
     * Method to provide user defined authentication details to SAL which SAL will provide to the remote system for connection
     * through SAL.
     * @return user info holding the auth details and the response status
     */
    protected UserInfo getUserInfo() {

        UserInfo uiObject = new UserInfo();

        UserInfo.RESPONSE response = UserInfo.RESPONSE.FAILURE_HTS_NOT_BOUND;

        String data = null;

        if (CApptalk.getInstance() != null) {

            Log.d(TAG, "getAuthData: returning response");

            data = CApptalk.getInstance().getOemSpecificAuthDetails();

            if (null != data) {

                // These two strings are status markers, not auth data. They are cleared and
                // reported as failure. Any other non-null string is passed on as the details with
                // SUCCESS.
                switch (data) {

                    case "NOT_BINDED":
                    case "HTS_NOT_AVAILABLE":

                        response = UserInfo.RESPONSE.FAILURE_HTS_NOT_BOUND;

                        data = null;

                        break;

                    default:

                        response = UserInfo.RESPONSE.SUCCESS;

                    break;
                }

            } else {

                // A null from CApptalk is not a failure: SUCCESS_NO_DATA, and the details are set
                // to null.
                response = UserInfo.RESPONSE.SUCCESS_NO_DATA;
            }

            uiObject.setUserDetails(data);

        } else {

            Log.d(TAG, "getAuthData: returning null");
        }

        uiObject.setResponse(response);

        return uiObject;
    }
}
