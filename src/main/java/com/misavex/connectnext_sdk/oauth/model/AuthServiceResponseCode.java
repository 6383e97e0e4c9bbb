/*
 * Outcome that signOut reports through AuthServiceCallBack: SUCCESS or FAILURE.
 */
package com.misavex.connectnext_sdk.oauth.model;

public enum AuthServiceResponseCode {
    SUCCESS,
    FAILURE
}
