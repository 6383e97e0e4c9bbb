package com.misavex.connectnext_sdk;

/**
 * Error raised inside the SDK with a numeric code (see OAuthConstant.TokenConstants). Unchecked,
 * as OAuthManager.getAuthToken declares nothing and handles it itself.
 */
public class ConnectNextException extends RuntimeException {

    private final int errorCode;

    public ConnectNextException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
