package com.quavorio.smartlink.apptalk;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Listener that keeps the current connection and builds the packets sent
 * over it.
 **/
public class CApptalkListener implements CApptalkListenerInterface {

    private static final int AUDIO_STATE_IDLE = 1;
    private static final int AUDIO_STATE_IN_PROGRESS = 2;
    private String TAG = "CApptalkListener";

    // Data Structure for input params
    public class CTransaction {
        public Thread m_ThId;
        public byte[] m_pData;

        public CTransaction() {
        }

        public CTransaction(Thread mThId) {
            m_ThId = mThId;
        }

        public void setData(byte[] pData, int dataLength) {
            // Only the first dataLength bytes are copied. A dataLength above pData.length throws.
            m_pData = new byte[dataLength];
            System.arraycopy(pData, 0, m_pData, 0, dataLength);
        }
    }

    private static int ms_uniqueId;

    /**
     * Returns ids in 1..Integer.MAX_VALUE. When the increment wraps past the maximum to a negative
     * value, the counter restarts at 1, so 0 and negatives are never handed out.
     */
    public static int getUniqueId() {
        ms_uniqueId++;

        // Handle overflow
        if (ms_uniqueId < 0) {
            ms_uniqueId = 1;
        }
        return ms_uniqueId;
    }



    //Audio pull mode
    private int mAudioTransferState = AUDIO_STATE_IDLE;

    /**
     * Returns the connection set by Connect, or null when disconnected
     */
    public CConnection getConnObject() {
        return m_connObj;
    }

    // Connection passed in by Connect
    private CConnection m_connObj = null;

    /**
     * Method which stores the header information in a single buffer
     */
    public int putHdrInfo(byte[] header, int packetSize, int protVersion, int commandId,
            int seqNo) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(header);

            Log.d(TAG, "putHdrInfo packetsize " + packetSize);

            // ByteBuffer writes big-endian, so the header holds size at offset 0, version at 4,
            // command at 8 and sequence at 12, matching the offsets the getters below read.
            buffer.putInt(packetSize);
            buffer.putInt(protVersion);
            buffer.putInt(commandId);
            buffer.putInt(seqNo);
            buffer.array();

            Log.d(TAG, "header size " + buffer.getInt(0));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header length is reported as 16 even when the buffer was too short and a put threw
        // part way.
        return 16;
    }

    /**
     * Method which retrieves the Packet size from the header information in a
     * single buffer
     */
    public int getPacketSize(byte[] pData) {
        try {
            ByteBuffer readBuffer = ByteBuffer.wrap(pData);
            // A null array or one shorter than 4 bytes ends in the catch and yields 0, which
            // cannot be told apart from a real size of 0.
            return readBuffer.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Method which retrieves the Packet type from the header information in a
     * single buffer
     */
    public int getPacketType(byte[] pData) {
        try {
            ByteBuffer readBuffer = ByteBuffer.wrap(pData);
            return readBuffer.getInt(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Method which retrieves the Command id from the header information in a
     * single buffer
     */
    public int getMethodName(byte[] pData) {
        try {
            ByteBuffer readBuffer = ByteBuffer.wrap(pData);
            return readBuffer.getInt(8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Method which retrieves the sequence from the header information in a
     * single buffer
     */
    public int getUniqueRef(byte[] pData) {
        try {
            ByteBuffer readBuffer = ByteBuffer.wrap(pData);
            return readBuffer.getInt(12);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Method which retrieves the Packet data from the header information in a
     * single buffer
     */
    public byte[] getData(byte[] pData) {
        try {
            // This strips the 16-byte header, so a 20-byte packet gives a 4-byte payload. Input
            // shorter than 16 bytes gives a negative size, which is caught, and a 1-byte array is
            // returned.
            byte data[] = new byte[pData.length - 16];
            System.arraycopy(pData, 16, data, 0,
                    pData.length - 16);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[1];
    }

    /**
     * Allocate the Send buffer for sending packet
     */
    public byte[] allocateSendBuff(int size) {
        return new byte[size];
    }

    @Override
    public void Connect(CConnection connObj) {
        Log.d(TAG, "I am connected in apptalk, number of std channels " + connObj.m_stdChId
                + " number of bulk channels " + connObj.m_blkChId);
        m_connObj = connObj;
    }

    @Override
    public void Disconnect() {
        Log.d(TAG, "I am Disconnected in apptalk ");
        // Clearing the state here means the next connection must call requestHeadUnitAudio again
        // before posting audio.
        m_connObj = null;

        Log.d(TAG, "resetting audio transfer state to IDLE");
        mAudioTransferState = AUDIO_STATE_IDLE;
    }

    @Override
    public int methodRequest(byte[] pData) {
        return 0;
    }

    /**
     * Send method to request the Head Unit audio
     */
    @Override
    public void requestHeadUnitAudio() {

        // If already granted or request in-progress, then ignore
            if (mAudioTransferState != AUDIO_STATE_IDLE) {
                Log.e(TAG, "requestHeadUnitAudio(): already granted. Ignoring this request");
                return;
            }

        // Only sent when the connection is in mode 1
        if (m_connObj != null) {
            if (1 == m_connObj.getMode()) {
                byte[] abBuffer = new byte[1];
                abBuffer[0] = 10;
                Log.d(TAG, "requestHeadUnitAudio(): calling m_connObj.write()");
                int bytesWritten = m_connObj.write(abBuffer, abBuffer.length);
                // The state advances only when the write succeeds, so a failed write leaves it
                // IDLE and the request may be retried.
                if (bytesWritten > 0) {
                    Log.d(TAG, "requestHeadUnitAudio: message sent.");

                    //changing state of audio.
                    mAudioTransferState = AUDIO_STATE_IN_PROGRESS;
                } else {
                    Log.d(TAG, "requestHeadUnitAudio: write failed");
                }

                // sleep for sometime
                try {
                    // This 500 ms pause blocks the calling thread after both a successful and a
                    // failed write.
                    Thread.sleep(500, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else
                Log.d(TAG, "requestHeadUnitAudio(): mode == " + (int) m_connObj.getMode());
        } else
            Log.d(TAG, "requestHeadUnitAudio(): m_connObj is nullI");
    }

    /**
     * Send method to release the Head Unit audio
     */
    @Override
    public void releaseHeadUnitAudio() {
        // The release is sent whatever the current audio state is, so releasing while idle still
        // writes the command.
        if (m_connObj != null) {
            // Only sent when the connection is in mode 1
            if (1 == m_connObj.getMode()) {
                byte[] abBuffer = new byte[1];
                abBuffer[0] = 11;

                // sleep for sometime
                try {
                    // Here the pause comes before the write, so the release message goes out 500
                    // ms after the call.
                    Thread.sleep(500, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                int bytesWritten = m_connObj.write(abBuffer, abBuffer.length);

                // The state returns to IDLE only on a successful write. After a failed write it
                // stays IN_PROGRESS, and audio can still be posted.
                if (bytesWritten > 0) {
                    Log.d(TAG, "releaseHeadUnitAudio: message sent.");

                    //changing state of audio.
                    mAudioTransferState = AUDIO_STATE_IDLE;
                } else {
                    Log.d(TAG, "releaseHeadUnitAudio: write failed");
                }
            }
        }
    }

    /**
     * Send method to post the audio notification.
     */
    @Override
    public int postAudioNotification(int dataFormat, int audioSize, int dataLength,
            byte[] data) {
       /**
         * The application must call requestHeadUnitAudio before posting
         * audio notification otherwise the return value from this
         * function is -2.
         */
        if (mAudioTransferState != AUDIO_STATE_IN_PROGRESS) {
            // The state check comes first, so a call made before requesting audio returns -2 even
            // when other arguments are also invalid. Every argument error below returns -3.
            Log.w(TAG, "ERROR: Request HU audio before posting audio notification");
            return -2;
        }

        // data must not be null.
        if (null == data) {
            Log.w(TAG, "postAudioNotification: data cannot be null");
            return -3;
        }

           // dataLength must be smaller or equal to the size of data big.
         if (data.length < dataLength) {
            Log.w(TAG, "postAudioNotification: data content is less than dataLength");
            return -3;
        }

        // neither the length of data nor the value of dataLength
        // can be greater than MAX. Also, both must be positive.
        if (data.length > 204800 || 0 == data.length
                || dataLength > 204800
                || dataLength <= 0 ) {
            Log.w(TAG, "postAudioNotification: invalid data length");
            return -3;
        }

        // Head unit audio format must be set before posting audio
        if (CApptalk.getInstance() != null && CApptalk.getInstance().getHeadUnitAudioFormat() == 0) {
            Log.w(TAG, "postAudioNotification: Improper usage of API");
            return -3;
        }

        // Reject a data format of 0
        if (dataFormat == 0) {
            Log.w(TAG, "postAudioNotification: invalid data format");
            return -3;
        }

        // if data.length == dataLength, no need to copy values
        // to new byte[] array.

        // else, create a new byte[] array of length dataLength and
        // copy the values from data to new array up to dataLength.

        // the header before the actual data is 9 bytes
        // AUDIO_CMD + audio id       + data length         + actual data
        // 1 byte    + int.size bytes + int.size of bytes  + dataLength bytes
        // int takes 4 bytes.

        int size = 9;

        // For dataLength 1000 the packet is 1009 bytes: command byte 13 at offset 0, audioSize at
        // 1..4, dataLength at 5..8 (big-endian), then the audio from offset 9.
        int totalLength = dataLength + size;

        byte[] buffer1 = allocateSendBuff(totalLength);

        ByteBuffer buffer = ByteBuffer.wrap(buffer1);
        buffer.put((byte) 13);
        buffer.putInt(audioSize);
        buffer.putInt(dataLength);

        if (data.length > dataLength) {
            Log.d(TAG, "postAudioNotification: trimming data...");
            // Only the first dataLength bytes are sent, and the trailing bytes of data are
            // dropped.
            buffer.put(Arrays.copyOfRange(data, 0, dataLength));
        } else {
            buffer.put(data);
        }

        // send the data
        int bytesWritten = m_connObj.write(buffer1, totalLength);

        if (bytesWritten > 0) {
            Log.d(TAG, "postAudioNotification: message sent. length: " + bytesWritten);
            // -1 covers both a failed write and a write reporting fewer than totalLength bytes.
            if (bytesWritten < totalLength) {
                return -1;
            } else {
                return 0;
            }
        } else {
            Log.d(TAG, "postAudioNotification: write failed");
            return -1;
        }
    }
}
