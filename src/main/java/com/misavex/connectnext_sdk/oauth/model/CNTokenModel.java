/*
 * Gson model of the token endpoint's reply, also stored as JSON in the tokenmodel column.
 * TokenRefreshTask reads refreshToken from the stored copy. It then fills a new model from the
 * reply or error body and saves it back with accessToken prefixed by "Bearer ".
 */
package com.misavex.connectnext_sdk.oauth.model;

import com.google.gson.annotations.SerializedName;

public class CNTokenModel {

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("refresh_token")
	private String refreshToken;

	@SerializedName("token_type")
	private String tokenType;

	/**
	 * Value in seconds: TokenRefreshTask subtracts 15 and multiplies by 1000 to get the stored
	 * expiry.
	 */
	@SerializedName("expires_in")
	private long expiresIn;

	@SerializedName("error_description")
	private String errorDescription;

	/**
	 * Starts as "0", so a reply without an error key counts as success in TokenRefreshTask.
	 */
	@SerializedName("error")
	private String error = "0";

	public String getAccessToken(){
		return accessToken;
	}

	public String getError(){
		return error;
	}

	public String getError_description(){
		return errorDescription;
	}

	public long getExpiresIn(){
		return expiresIn;
	}

	public String getRefreshToken(){
		return refreshToken;
	}

	public String getTokenType(){
		return tokenType;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setError_description(String error_description) {
		this.errorDescription = error_description;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	@Override
 	public String toString(){
		return 
			"CNTokenModel{" + 
			"accessToken='" + accessToken + '\'' +
			"refreshToken='" + refreshToken + '\'' +
			", tokenType='" + tokenType + '\'' +
			", expiresIn=" + expiresIn + '\'' +
			", error=" + error + '\'' +
			", error_description=" + errorDescription +
			"}";
		}
}
