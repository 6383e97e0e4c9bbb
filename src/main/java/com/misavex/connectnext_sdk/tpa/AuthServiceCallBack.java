/*
 * Callback interface through which sign-out, sign-in, token refresh and profile update each report
 * their outcome, always as an AuthServiceResponseCode plus a message.
 */
package com.misavex.connectnext_sdk.tpa;

import com.misavex.connectnext_sdk.oauth.model.AuthServiceResponseCode;
import com.misavex.connectnext_sdk.oauth.model.CNTokenModel;
import com.misavex.connectnext_sdk.oauth.model.CNUserModel;

public interface AuthServiceCallBack {
    void onSignOutResponse(AuthServiceResponseCode statusCode, String message) ;

    /**
     * Sign-in alone returns both user and token models.
     */
    void onSignInResponse(AuthServiceResponseCode statusCode, CNUserModel cnUserModel, CNTokenModel cnTokenModel, String message);

    void onRefreshTokenResponse(AuthServiceResponseCode statusCode, CNTokenModel cnTokenModel, String message);

    void onUpdateProfileResponse(AuthServiceResponseCode statusCode, String message);
}
