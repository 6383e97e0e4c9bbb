package com.quavorio.smartlink.apptalk;

/**
 * Listener for a mirroring-only service: it keeps the connection and ignores packets, as
 * CApptalkListener does.
 */
class DummyApptalkListener extends CApptalkListener {
}
