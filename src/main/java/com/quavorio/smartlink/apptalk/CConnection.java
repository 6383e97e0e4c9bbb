/*
 * Wraps one remote connection made of a standard channel, a bulk channel and an optional generic
 * data channel, each reached through the shared CRPCClient by its channel id. The constructor
 * hands itself to the listener and then starts reader threads chosen by mode. In mode 0,
 * length-prefixed packets from the standard channel go to the listener's methodRequest. In mode 1,
 * fixed 12-byte touch events from the standard channel go to the connection server, and a generic
 * channel id above 10 also gets a packet reader. Every reader calls close() when a read returns
 * zero or less, and close() tears down only once, whichever thread calls it.
 */
package com.quavorio.smartlink.apptalk;

import android.util.Log;

import com.quavorio.smartlink.ApptalkUtils;
import com.quavorio.smartlink.CRPCClient;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class CConnection {

    /**
     * Channel ids passed to every m_rpc read and write; in mode 0, m_stdChId is also the key the
     * server uses in removeConnection.
     */
    public int m_stdChId;
    public int m_blkChId;
    private CApptalkListenerInterface m_appTalkLisInf;
    /**
     * Reader threads are kept so close() can interrupt them; m_bulkChReader holds the mode 1
     * touch-event reader, which reads the standard channel.
     */
    private Thread m_stdChReader = null;
    private Thread m_bulkChReader = null;
    private Thread m_genDataChReader = null;
    protected static final String TAG = "CConnection";
    private CRPCClient m_rpc;
    private CConnServer m_conServ;
    int m_genDataChId;
    /**
     * Set only in mode 1 once the generic data reader has been started, and reported by
     * isGenChCreated().
     */
    private boolean isGenChCreated = false;
    /**
     * 0 selects the app packet reader and 1 the mirroring readers; any other value starts no
     * reader at all.
     */
    private byte   mMode = 0;
    /**
     * Size in bytes of one touch event record; the mirroring reader splits its input into records
     * of exactly this size.
     */
    public static final int MIRRORING_TOUCHEVTDATASIZE = 12;
    private static final int MIRRORING_BUFFER_SIZE = 4096;
    /**
     * Lets close() run its teardown once, even when a reader thread and an outside caller close at
     * the same time.
     */
    private final AtomicBoolean m_isClosed = new AtomicBoolean(false);



    public CConnection (CApptalkListenerInterface lisInt, int stdChId,
            int blkChId, CRPCClient rpc, CConnServer conServ, byte mode, int genDataChId )
    {
        m_appTalkLisInf = lisInt;

        m_stdChId = stdChId;
        m_blkChId = blkChId;
        m_genDataChId = genDataChId;
        m_rpc = rpc;
        m_conServ = conServ;
        mMode    = mode;
        Log.d(TAG, "CConnection " + blkChId +" " + stdChId);

        // The listener receives this connection before any reader starts, so methodRequest calls
        // from the readers can already reply through it.
        m_appTalkLisInf.Connect(this);

        /* Reader Loop: mode 0 is a normal app connection, mode 1 is mirroring */
        if(mode == 0){
            startStdChReader();
        }
        else if (1 ==  mode ) {
            startStdChReader2();
            // Stream Data Channel created for mirroring bulk data
            if( m_genDataChId > 10 )
            {
                // Ids of 10 or less leave the generic channel without a reader and isGenChCreated
                // false.
                startGenDataChReader();
                isGenChCreated = true;
            }
        }
    }
    public byte getMode(){
        return this.mMode;
    }
    /**
     * Sends the first bufflen bytes of buff on the standard channel and returns what
     * CRPCClient.write returns; callers in this document treat -1 as failure.
     */
    public int write(byte []buff, int bufflen)
    {
        return m_rpc.write(m_stdChId, buff, 0, bufflen);
    }

    /**
     * Same as write, but on the bulk channel.
     */
    public int writeBulk(byte []buff, int bufflen){
        return m_rpc.write(m_blkChId, buff, 0, bufflen);
    }

    /**
     * Same as write, but on the generic data channel; nothing checks the mode or whether a reader
     * exists for that channel.
     */
    public int writeGenData(byte []buff, int bufflen)
    {
        Log.d(TAG,"writeGenData method called");
        return m_rpc.write(m_genDataChId, buff, 0, bufflen);
    }

    public boolean isGenChCreated()
    {
        return isGenChCreated;
    }

    public void close(){
        // compareAndSet lets only the first caller through; later calls return at once, including
        // the close() each exiting reader makes.
        if(!m_isClosed.compareAndSet(false, true)) return;

        // In mirroring mode the connection is not removed from the server; teardown consists of
        // interrupting readers, stopping mirroring and notifying the listener.
        if(1 ==  getMode()){

            /* close the bulk channel reader thread */
            if(m_bulkChReader.isAlive()){
                m_bulkChReader.interrupt();
            }

            // Close Generic Stream Channel
            if(m_genDataChReader != null && m_genDataChReader.isAlive() )
                m_genDataChReader.interrupt();

            /* close mirroring and call disconnect */
            m_conServ.stopMirroring();
            m_appTalkLisInf.Disconnect();
        }
        else{
            // In app mode the listener is told first, then the reader is interrupted and the
            // server drops the connection keyed by the standard channel id.
            m_appTalkLisInf.Disconnect();

            /* close the apptalk reader thread */
            if((m_stdChReader != null) && (m_stdChReader.isAlive())){
                m_stdChReader.interrupt();
            }

            Log.d(TAG, "close()");
            m_conServ.removeConnection(m_stdChId);
        }
    }

    /**
     * This method receives the touch event packets from the standard channel,
     * forwards them to the connection server and acknowledges them
     */
    public void startStdChReader2(){
        Log.d(TAG, " startStdChReader2() called## ");
        // The anonymous Runnable needs conn to send the acknowledgement through this connection's
        // write.
        final CConnection conn = this;
        m_bulkChReader = new Thread(new Runnable() {
            @Override
            public void run() {

                int readNow = 0;
                int availableBytes;
                int headerLength;
                boolean isLooping = true;
                byte[] remainingBytes = null;
                // One buffer is reused for every read; localBuff points at it, or at a merged copy
                // when bytes were carried over.
                byte[] readBuff = new  byte[MIRRORING_BUFFER_SIZE];
                byte[] localBuff = readBuff;
                int ackCount = 0;
                do {
                    Log.d(TAG, " <<<<<<< CConnection::bulkChReader::run WAITING ON READ :>>>>>>>>>> ");
                    // Blocks until data arrives; a return of zero or less ends the loop and closes
                    // the connection.
                    readNow = m_rpc.read(m_stdChId, readBuff, 0 , readBuff.length);

                    Log.d(TAG, " m_rpc.read() unblocked, readNow## =  "+ readNow );

                    // Prepend the bytes left over from the previous read
                    if(remainingBytes!=null){
                        // Bytes left from the previous read go ahead of the new ones so an event
                        // split across two reads is rebuilt whole; availableBytes counts only real
                        // bytes, not the full merged array.
                        availableBytes = remainingBytes.length + readNow;
                        localBuff = new byte[ remainingBytes.length + readBuff.length ];
                        System.arraycopy(remainingBytes, 0, localBuff, 0, remainingBytes.length);
                        System.arraycopy(readBuff, 0, localBuff, remainingBytes.length , readBuff.length);
                        remainingBytes = null; // clear remaining bytes
                    }
                    else{
                        localBuff = readBuff;
                        availableBytes = readNow;
                    }

                    if(readNow > 0 ){

                        // Counts complete 12-byte events: 5 carried bytes plus a 31-byte read give
                        // 36 available, 3 events and no remainder, while a 40-byte read alone
                        // gives 3 events with 4 bytes carried.
                        headerLength = availableBytes/MIRRORING_TOUCHEVTDATASIZE;
                        /* increment the ack count */
                        ackCount = ackCount + headerLength;
                        int totalProcessableBytes = headerLength*MIRRORING_TOUCHEVTDATASIZE;
                        Log.d(TAG, " totalProcessableBytes## =  "+ totalProcessableBytes );
                        // Store the incomplete touch event for the next read
                        int remainingBytesCount = availableBytes - totalProcessableBytes;
                        if(remainingBytesCount > 0 ){
                            // The partial tail is copied out now, because localBuff may be
                            // replaced or overwritten on the next pass.
                            remainingBytes = Arrays.copyOfRange(localBuff, totalProcessableBytes, availableBytes);
                        }

                        // Each event goes to the server as its own 12-byte copy, in arrival order.
                        for(int pos=0; pos < totalProcessableBytes; pos += MIRRORING_TOUCHEVTDATASIZE)
                        {
                            if(m_conServ != null)
                            {
                                Log.d(TAG, "notifying touch evnt##");
                                // Notify touch event call back
                                m_conServ.notifyTouchEvt(Arrays.copyOfRange(localBuff, pos, pos + MIRRORING_TOUCHEVTDATASIZE ));
                            }
                        }

                        /* send the ack after every 300 touch events */
                        if( headerLength >0 && ackCount >= 300){
                            // The acknowledgement is a one-byte packet of value 12 on the standard
                            // channel. Only 300 is subtracted, so a count of 302 sends one ack and
                            // carries 2, and at most one ack is sent per read.
                            byte[] pktBuff = new byte[1];
                            pktBuff[0] = (byte)12;
                            conn.write(pktBuff, pktBuff.length);
                            ackCount = ackCount - 300;
                            Log.d(TAG, "Ack sent: ack count##: "+ ackCount);
                        }
                    }
                    else{
                        isLooping = false;
                        Log.d(TAG, " <<<<<<< CConnection::bulkChReader::run CONNECTION CLOSED :>>>>>>>>>> ");
                    }

                }while(isLooping);
                // After the loop the reader closes the connection itself, which in mode 1 stops
                // mirroring and disconnects the listener.
                close(); // close connection
            }
        });
        m_bulkChReader.start();
    }

    public void startStdChReader(){
        // Reads packets from the standard channel as a 16-byte header followed by a payload. The
        // header's first 4 bytes are the big-endian total length including the header, and the
        // payload is that length minus 16.
        m_stdChReader = new Thread(new Runnable() {
            @Override
            public void run() {

                // The header buffer is reused for every packet; a header-only packet is passed to
                // the listener as this same array.
                byte[] packetLenBuf = new byte[16];
                int packetLen = 0;
                int payloadLen = 0;
                int ReadBytes = 0;
                int readOffset;
                boolean isLooping = true;
                do {
                    readOffset = 0;
                    int noBytes = packetLenBuf.length;
                    // Loops until all 16 header bytes arrive, since one read may return fewer than
                    // asked; each read resumes at readOffset.
                    while(noBytes >0){
                        Log.d(TAG, " <<<<<<< CConnection::stdchReader::run WAITING ON READ :>>>>>>>>>> ");
                        ReadBytes = m_rpc.read(m_stdChId,
                                packetLenBuf,
                                readOffset,
                                noBytes);
                        if(ReadBytes <= 0){
                            Log.d(TAG, " <<<<<<< CConnection::stdchReader::run CONNECTION CLOSED :>>>>>>>>>> ");
                            isLooping = false;
                            break;
                        }
                        noBytes = noBytes - ReadBytes;
                        readOffset = readOffset + ReadBytes;

                        Log.d(TAG, " stdchReader::run remainingBytes : "+ noBytes + " ReadBytes: "+ readOffset );
                    }
                    Log.d(TAG,"Packet received = " + ApptalkUtils.hexString(packetLenBuf));
                    /* if the connection is still open */
                    if(isLooping == true){

                        // ByteBuffer reads big-endian by default, so header bytes 00 00 00 28 give
                        // a length of 40 and a 24-byte payload.
                        packetLen = ByteBuffer.wrap(packetLenBuf).getInt();
                        Log.d(TAG,"packetLength:"+packetLen);
                        // A length below 16 cannot cover the header, so the packet is only logged
                        // and the next 16 bytes are read as a new header.
                        if((packetLen >= 16) && (packetLen > 0)){
                            payloadLen = packetLen - 16;
                            Log.d(TAG,"payloadLen: "+payloadLen);
                            if(payloadLen  > 0){
                                byte[] payLoadBuff = new byte[payloadLen];
                                int remainingBytes = payloadLen;
                                readOffset = 0;
                                // Same partial-read loop as for the header, filling the payload
                                // buffer.
                                while(remainingBytes > 0){

                                    ReadBytes = m_rpc.read(m_stdChId,
                                            payLoadBuff,
                                            readOffset,
                                            remainingBytes);
                                    if(ReadBytes <= 0){
                                        isLooping = false;
                                        Log.d(TAG, " <<<<<<< CConnection::stdchReader::run CONNECTION CLOSED :>>>>>>>>>> ");
                                        break;
                                    }
                                    remainingBytes = remainingBytes - ReadBytes;
                                    readOffset = readOffset + ReadBytes;
                                    Log.d(TAG, " ----- CConnection::stdchReader::After Header remainingBytes : "+ remainingBytes + " ReadBytes: "+ readOffset );
                                }
                                // A payload cut short by a closed channel is dropped, and the
                                // outer loop ends.
                                if(!isLooping) break;

                                // Append Header + Payload to create a single packet for processing
                                Log.d(TAG,"****************************************");
                                // The listener receives header and payload together in one array
                                // of exactly packetLen bytes.
                                byte[] newPckBuf = new byte[packetLen];
                                System.arraycopy(packetLenBuf,  0,  newPckBuf,  0, 16);
                                System.arraycopy(payLoadBuff,  0,  newPckBuf,  16, payloadLen);

                                //process packet
                                m_appTalkLisInf.methodRequest(newPckBuf);
                            }else if(payloadLen == 0){

                                /* only header received no payload */
                                m_appTalkLisInf.methodRequest(packetLenBuf);

                            }else{

                                /* should not receive any negative value */
                                Log.d(TAG,"PayLoad Length cannot be negative!!");
                            }
                        }else{
                            Log.d(TAG," ~~~~~~~~ Invalid packet length : packetLen ~~~~~~~~~ " );
                        }
                    }

                }while(isLooping);
                //close the connection before exiting the thread
                close();
                Log.d(TAG," <----- EXITING CConnection::stdchReader::run  ---->");
            }
        });
        m_stdChReader.start();
    }

    private int ntohl(byte[] buff, int pos)
    {
        int hostOrder = 0;

        for(int i=pos; i<pos+4; i++)
        {
            hostOrder = (hostOrder << 8)|buff[i];
        }

        return hostOrder;
    }

    /**
     * This method receives the packets from the generic data channel and
     * passes them to the apptalk listener
     */
    public void startGenDataChReader(){
        // Same header-then-payload reader as startStdChReader, but on the generic data channel; it
        // is started only in mode 1 and reports packets to the same listener.
        m_genDataChReader = new Thread(new Runnable() {
            @Override
            public void run() {

                byte[] packetLenBuf = new byte[16];
                int packetLen = 0;
                int payloadLen = 0;
                int ReadBytes = 0;
                int readOffset;
                boolean isLooping = true;
                do {
                    readOffset = 0;
                    int noBytes = packetLenBuf.length;
                    while(noBytes >0){
                        Log.d(TAG, " <<<<<<< CConnection::stdGenchReader::run WAITING ON READ :>>>>>>>>>> ");
                        ReadBytes = m_rpc.read(m_genDataChId,
                                packetLenBuf,
                                readOffset,
                                noBytes);
                        if(ReadBytes <= 0){
                            Log.d(TAG, " <<<<<<< CConnection::stdGenchReader::run CONNECTION CLOSED :>>>>>>>>>> ");
                            isLooping = false;
                            break;
                        }
                        noBytes = noBytes - ReadBytes;
                        readOffset = readOffset + ReadBytes;

                        Log.d(TAG, " stdGenchReader::run remainingBytes : "+ noBytes + " ReadBytes: "+ readOffset );
                    }
                    Log.d(TAG,"Packet received = " + ApptalkUtils.hexString(packetLenBuf));
                    /* if the connection is still open */
                    if(isLooping == true){

                        // Same big-endian total length; a value below 16 is logged and that header
                        // is skipped.
                        packetLen = ByteBuffer.wrap(packetLenBuf).getInt();
                        Log.d(TAG,"packetLength:"+packetLen);
                        if((packetLen >= 16) && (packetLen > 0)){
                            payloadLen = packetLen - 16;
                            Log.d(TAG,"payloadLen: "+payloadLen);
                            if(payloadLen  > 0){
                                byte[] payLoadBuff = new byte[payloadLen];
                                int remainingBytes = payloadLen;
                                readOffset = 0;
                                while(remainingBytes > 0){

                                    ReadBytes = m_rpc.read(m_genDataChId,
                                            payLoadBuff,
                                            readOffset,
                                            remainingBytes);
                                    if(ReadBytes <= 0){
                                        isLooping = false;
                                        Log.d(TAG, " <<<<<<< CConnection::stdGenchReader::run CONNECTION CLOSED :>>>>>>>>>> ");
                                        break;
                                    }
                                    remainingBytes = remainingBytes - ReadBytes;
                                    readOffset = readOffset + ReadBytes;
                                    Log.d(TAG, " ----- CConnection::stdGenchReader::After Header remainingBytes : "+ remainingBytes
                                            + " ReadBytes: "+ readOffset );
                                }
                                if(!isLooping) break;

                                // Append Header + Payload to create a single packet for processing
                                Log.d(TAG,"****************************************");
                                byte[] newPckBuf = new byte[packetLen];
                                System.arraycopy(packetLenBuf,  0,  newPckBuf,  0, 16);
                                System.arraycopy(payLoadBuff,  0,  newPckBuf,  16, payloadLen);

                                //process packet
                                m_appTalkLisInf.methodRequest(newPckBuf);
                            }else if(payloadLen == 0){

                                /* only header received no payload */
                                m_appTalkLisInf.methodRequest(packetLenBuf);

                            }else{

                                /* should not receive any negative value */
                                Log.d(TAG,"PayLoad Length cannot be negative!!");
                            }
                        }else{
                            Log.d(TAG," ~~~~~~~~ Invalid packet length : packetLen ~~~~~~~~~ " );
                        }
                    }

                }while(isLooping);
                //close the connection before exiting the thread
                close();
                Log.d(TAG," <----- EXITING CConnection::stdGenchReader::run  ---->");
            }
        });
        m_genDataChReader.start();
    }
}
