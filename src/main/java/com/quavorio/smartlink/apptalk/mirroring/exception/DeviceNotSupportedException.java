package com.quavorio.smartlink.apptalk.mirroring.exception;

/** The phone cannot encode the mirroring stream; the error code is sent back in Resp_Mirroring. */
public class DeviceNotSupportedException extends Exception {

    private int mErrorCode;

    public DeviceNotSupportedException(String message) {
        super(message);
    }

    public DeviceNotSupportedException setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        return this;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
