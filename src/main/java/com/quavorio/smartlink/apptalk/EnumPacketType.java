package com.quavorio.smartlink.apptalk;

/**
 * Packet type, sent as its ordinal in the second int of the 16-byte packet header (after size,
 * before command id and unique id). Both ends of the link must use this order.
 */
public enum EnumPacketType {
    eApiCall,       // 0: request from the client; cmd = the API id
    eApiResponse,   // 1: reply, echoing the request's cmd and unique id
    eCallback,      // 2: notification from the service; cmd = the callback id
    eBulkCallback,  // 3: notification with a 4-byte length after the header
}
