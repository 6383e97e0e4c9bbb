package com.quavorio.smartlink.apptalk;

/**
 * A service offered over the generic (SAL) link: registered with CApptalk as a service and
 * answering the remote end's calls (see SALConnectionController).
 */
public abstract class SALSrvc implements CServiceConnInterface, ISALSrvc {
}
