package com.quavorio.smartlink.apptalk.mirroring.exception;

/** The mirroring meta information names no usable Presentation class. */
public class InvalidObjectException extends Exception {

    public InvalidObjectException(String message) {
        super(message);
    }
}
