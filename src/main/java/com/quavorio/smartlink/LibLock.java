package com.quavorio.smartlink;

/**
 * Identity token. The instance CApptalk hands to CRPCClient is the only one its setHwType
 * accepts; the check compares references, so the class carries no state.
 */
public final class LibLock {

    public LibLock() {
    }
}
