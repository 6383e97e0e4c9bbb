/*
 * Gson model of the auth service's status-and-message reply. OAuthManager.signOut treats status 0
 * as a completed sign-out, and a reply without a status key also reads as 0 because the int
 * defaults to zero.
 */
package com.misavex.connectnext_sdk.oauth.model;

import com.google.gson.annotations.SerializedName;

public class CNResponseModel {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public String getMessage() { return message; }

	public int getStatus() { return status; }

	public void setMessage(String message) { this.message = message; }

	public void setStatus(int status) { this.status = status; }

	@Override
	public String toString() {
		return "CNResponseModel{" +
				"status=" + status +
				", message='" + message + '\'' +
				'}';
	}
}
