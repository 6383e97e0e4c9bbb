package com.quavorio.smartlink.apptalk;

/**
 * Channel counts of a service: requested ones when registering, open ones in connected().
 */
public class CConnInfo {
    public short m_CountStdChannels;
    public short m_CountBulkChannels;

    public CConnInfo() {
    }
}
