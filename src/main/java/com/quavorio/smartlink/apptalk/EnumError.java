/*
 * Errors passed to a service through the CServiceConnInterface.notifyError callback.
 */
package com.quavorio.smartlink.apptalk;

public enum EnumError {
    eHTSNotAvailable,
}
