package com.quavorio.smartlink.apptalk;

/**
 * Receives the packets of a connection; CConnection calls Connect when it opens, methodRequest
 * for each packet it reads and Disconnect when it closes.
 */
public interface CApptalkListenerInterface {

    void Connect(CConnection connObj);

    void Disconnect();

    /** One whole packet: the 16-byte header followed by its payload. */
    int methodRequest(byte[] pData);

    void requestHeadUnitAudio();

    void releaseHeadUnitAudio();

    int postAudioNotification(int dataFormat, int audioSize, int dataLength, byte[] data);
}
