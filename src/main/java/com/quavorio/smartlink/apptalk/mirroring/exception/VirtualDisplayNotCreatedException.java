package com.quavorio.smartlink.apptalk.mirroring.exception;

/** The virtual display for mirroring could not be created. */
public class VirtualDisplayNotCreatedException extends Exception {

    public VirtualDisplayNotCreatedException(Throwable cause) {
        super(cause);
    }
}
