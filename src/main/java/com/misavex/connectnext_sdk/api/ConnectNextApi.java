/*
 * Retrofit endpoint declarations for signing in with a form-encoded token request and signing out
 * with an Authorization header.
 */
package com.misavex.connectnext_sdk.api;

import com.misavex.connectnext_sdk.oauth.model.CNResponseModel;
import com.misavex.connectnext_sdk.oauth.model.CNTokenModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * signIn posts its first argument as the refresh_token form field; signOut sends its string
 * unchanged as the header value.
 */
public interface ConnectNextApi {

    /*used for sign in*/
    @FormUrlEncoded
    @POST("/mobileSignIn")
    Call<CNTokenModel> signIn(@Field("refresh_token") String oauthClientId,
                              @Field("grant_type") String grantType);

    /*used for sign out*/
    @POST("/api/user/signOut")
    Call<CNResponseModel> signOut(@Header("Authorization") String token);
}
