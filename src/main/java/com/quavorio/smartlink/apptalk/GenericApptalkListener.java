/*
 * Adapts the generic app-talk packet protocol to an ISALSrvc. Incoming API calls are decoded,
 * passed to the service's callApi and answered with a response packet. Incoming API responses wake
 * the thread waiting on the matching transaction. Outgoing callback packets from postData and
 * postBulkData carry a length and data after a 16-byte header and go out on the current
 * connection's standard channel, and Disconnect also informs the service when it implements
 * CServiceConnInterface.
 */
package com.quavorio.smartlink.apptalk;

import android.content.Context;
import android.util.Log;

import com.quavorio.smartlink.ApptalkUtils;

import java.nio.ByteBuffer;
import java.util.Hashtable;

class GenericApptalkListener extends CApptalkListener implements ISALClientCallback{

    private ISALSrvc mSalSrvc = null;
    private String TAG = "GenericApptalkListener";

    /**
     * Transactions are keyed by unique reference, and a response is delivered only while its
     * reference is present; Hashtable methods are synchronized, which matters because
     * methodRequest reads this on the reader thread.
     */
    private Hashtable<Integer,CApptalkListener.CTransaction> m_Transaction
            = new Hashtable<Integer,CApptalkListener.CTransaction>();
    Context mContext = null;
    CApptalk mAppTalk = null;

    GenericApptalkListener(ISALSrvc service){
        mSalSrvc = service;
        m_Transaction.clear();
    }

    @Override
    public void postData(short len, byte[] data) {
        byte[] buff = null;
        // Layout is 16 header bytes, a 2-byte length at offset 16, then the data from offset 18,
        // so len 10 gives a 28-byte packet; data must hold at least len bytes or arraycopy throws.
        int size = len + 18;
        buff = allocateSendBuff(size);
        int uniqueId = getUniqueId();
        putHdrInfo(buff, size, EnumPacketType.eCallback.ordinal(), EnumGenericCallback.ePostData.ordinal(), uniqueId);
        ByteBuffer.wrap(buff).putShort(16, len);
        System.arraycopy(data, 0, buff, 18, len);
        CConnection connObj = getConnObject();
        if(connObj != null) {
            // With no current connection the packet is built and then discarded without an error.
            connObj.write(buff, size);
            Log.d(TAG, "postData: Written Data to connobj");
        }
    }

    @Override
    public void postBulkData(int len, byte[] data){
        byte[] buff = null;
        // The bulk variant puts a 4-byte length at 16 and data at 20, so len 10 gives 30 bytes; it
        // is still sent with write, on the standard channel.
        int size = len + 20;
        buff = allocateSendBuff(size);
        int uniqueId = getUniqueId();
        putHdrInfo(buff, size, EnumPacketType.eBulkCallback.ordinal(), EnumGenericCallback.ePostData.ordinal(), uniqueId);
        ByteBuffer buffer = ByteBuffer.wrap(buff);
        buffer.putInt(16, len);
        System.arraycopy(data, 0, buff, 20, len);
        CConnection connObj = getConnObject();
        if(connObj != null) {
            connObj.write(buff, size);
            Log.d(TAG, "postBulkData: Written Data to connobj");
        }
    }

    /*
        This function is called when a packet is received on the reader thread
        and handles the GenericApptalk packets*/
    @Override
    public int methodRequest(byte[] pPacket)
    {
        // Dispatches on packet type: API calls return rcvdApiCall's result, responses return 1
        // whether or not they match, and any other type returns -1.
        int packetLen = this.getPacketSize(pPacket);
        Log.d(TAG, "methodRequest: Packet rcvd is::" + ApptalkUtils.hexString(pPacket));
        int pktType = getPacketType(pPacket);
        Log.d(TAG, "Packet Type recvd is::" + pktType);
        if(pktType == EnumPacketType.eApiCall.ordinal()){
            Log.d(TAG,"Apicall rcvd");
            return rcvdApiCall(pPacket, packetLen);

        }
        else if(pktType == EnumPacketType.eApiResponse.ordinal()){
            Log.d(TAG,"Rcvd Api Response with size=" + packetLen);
            int uniqueRef = getUniqueRef(pPacket);
            if(m_Transaction.containsKey(uniqueRef)){

                /* notify threads waiting*/

                CApptalkListener.CTransaction transAction = m_Transaction.get(uniqueRef);
                byte[] tempBuff = getData(pPacket);
                // The payload after the 16-byte header is stored in the transaction before notify,
                // so the woken thread already sees the data.
                transAction.setData(tempBuff, (packetLen-16));

                Log.d(TAG,"rcvdApiResp " + ApptalkUtils.hexString(getData(pPacket)));

                // notify requires the monitor of m_ThId and wakes one thread waiting on that same
                // object.
                synchronized (transAction.m_ThId) {
                    transAction.m_ThId.notify();
                }
                return 1;
            }else{
                /* invalid unique ref or maybe response is delayed so just ignore */
                return 1;
            }
        }
        return -1;
    }

    /*
        This function is called when ApiCall is rcvd from remote End
        and processes the incoming API req*/
    int rcvdApiCall(byte[] pPacket, int packetLen){

        Log.d(TAG,"rcvdApiCall: ");
        byte[] packetBuff = pPacket;
        // The method index is bounds-checked before values()[...] so an out-of-range number
        // returns -1 instead of throwing.
        int methodName = getMethodName(packetBuff);
        if(methodName < 0 || methodName >= EnumGenericSrvcAPI.values().length){
            Log.d(TAG, "rcvdApiCall: unknown method " + methodName);
            return -1;
        }

        EnumGenericSrvcAPI eMethodName = EnumGenericSrvcAPI.values()[methodName];
        switch(eMethodName){

            case eCallApi:
                Log.d(TAG,"eCallApi: ");
                int ret;
                int uniqueRef = getUniqueRef(packetBuff);
                // At least 18 bytes are needed: the 16-byte header plus the 2-byte input length.
                if(packetBuff.length < 18){
                    Log.d(TAG, "rcvdApiCall: packet too short " + packetBuff.length);
                    return -1;
                }
                // getShort is signed, so lengths above 32767 come out negative and are rejected
                // below, as is any length that would run past the end of the packet.
                int inDataLen = ByteBuffer.wrap(packetBuff).getShort(16);
                Log.d(TAG, "Read from packetbuff, inDataLen = " + inDataLen);
                if(inDataLen < 0 || inDataLen > packetBuff.length - 18){
                    Log.d(TAG, "rcvdApiCall: invalid inDataLen " + inDataLen);
                    return -1;
                }
                short[] outDataLen = new short[1];
                byte[] inData = new  byte[inDataLen];
                ArrayHolder aHolder = new ArrayHolder();
                System.arraycopy(packetBuff, 18, inData, 0, inData.length);

                // The service fills outDataLen[0] and aHolder.mArray; ret is sent back to the
                // caller unchanged.
                ret = mSalSrvc.callApi((short)inDataLen,inData,outDataLen,aHolder);
                Log.d(TAG,"After calling callApi, outDataLen =" + outDataLen[0]);

                /* send back the API Response */
                if(aHolder.mArray != null)
                {
                    Log.d(TAG, "outData = " + ApptalkUtils.hexString(aHolder.mArray));
                    // Response layout is header, 4-byte ret at 16, 2-byte outDataLen at 20, then
                    // output from 22, so outDataLen 10 gives 32 bytes; mArray must not be longer
                    // than outDataLen[0] or the copy throws.
                    int packetSize = 16+4+2+outDataLen[0];
                    byte[] buff = allocateSendBuff(packetSize);
                    // The caller's unique reference is echoed back so the remote end can match
                    // this response to its call.
                    putHdrInfo(buff, packetSize, EnumPacketType.eApiResponse.ordinal(), EnumGenericSrvcAPI.eCallApi.ordinal(), uniqueRef);
                    ByteBuffer buffer = ByteBuffer.wrap(buff);
                    buffer.putInt(16, ret);
                    buffer.putShort(16+4, outDataLen[0]);

                    if(aHolder.mArray!=null) {
                        System.arraycopy(aHolder.mArray, 0, buff, 16 + 4 + 2, aHolder.mArray.length);
                    }
                    else
                    {
                        Log.d(TAG, "outData is null");
                    }

                    Log.d(TAG, "Buffer written to connobj===" + ApptalkUtils.hexString(buff));
                    Log.d(TAG,"New log written buffer bytes:" + byteArrayToString(buff, packetSize));
                    CConnection connObject = getConnObject();
                    if(connObject == null || connObject.write(buff, packetSize) == -1){
                        return -1;
                    } else {
                        return 0;
                    }

                }
                else
                {
                    Log.d(TAG, "outData is NULL");
                    Log.d(TAG, "outDataLen is: " + outDataLen[0]);
                    // Without an output array the response is 22 bytes and still carries ret and
                    // whatever outDataLen the service set.
                    int packetSize = 16+4+2;
                    byte[] buff = allocateSendBuff(packetSize);
                    Log.d(TAG, "packetSize is: " + packetSize);
                    putHdrInfo(buff, packetSize, EnumPacketType.eApiResponse.ordinal(), EnumGenericSrvcAPI.eCallApi.ordinal(), uniqueRef);
                    ByteBuffer buffer = ByteBuffer.wrap(buff);
                    buffer.putInt(16, ret);
                    buffer.putShort(16+4, outDataLen[0]);

                    Log.d(TAG, "Buffer written to connobj===" + ApptalkUtils.hexString(buff));
                    Log.d(TAG,"New log written buffer bytes:" + byteArrayToString(buff, packetSize));
                    CConnection connObject = getConnObject();
                    if(connObject == null || connObject.write(buff, packetSize) == -1){
                        return -1;
                    } else {
                        return 0;
                    }
                }

            default:
                break;
        }
        return -1;
    }
    @Override
    public void Disconnect(){
        // The base class handling runs first; then the service gets disconnected(null) if it
        // implements CServiceConnInterface.
        super.Disconnect();
        /*if connection with remote end is lost, then call disconnected*/
        if(mSalSrvc instanceof CServiceConnInterface){
            ApptalkUtils.writeToMirrorLogFile("Disconnect called from gen apptalk listener");
            CServiceConnInterface si = (CServiceConnInterface)mSalSrvc;
            si.disconnected(null);
        }
    }

    /* concatenates the decimal values of the first length bytes, used for logging */
    private static String byteArrayToString(byte[] buff, int length){
        // Values are joined with no separator, so bytes 1 and -2 print as "1-2".
        String txt = "";
        for(int i = 0; i < length; i++){
            txt = txt + Byte.toString(buff[i]);
        }
        return txt;
    }

}
