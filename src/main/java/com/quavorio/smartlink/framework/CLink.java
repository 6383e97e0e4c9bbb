package com.quavorio.smartlink.framework;

/**
 * A physical channel CCircularBuffer loads from.
 */
public interface CLink {

    /** Fills buf from off with up to len bytes; returns the count, or <= 0 when the link is closed. */
    int read(byte[] buf, int off, int len);
}
