package com.quavorio.smartlink.apptalk.GenClient;

import android.util.Log;

import com.quavorio.smartlink.ApptalkUtils;
import com.quavorio.smartlink.apptalk.ArrayHolder;
import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnection;
import com.quavorio.smartlink.apptalk.EnumGenericSrvcAPI;
import com.quavorio.smartlink.apptalk.EnumPacketType;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Client-side listener. It decodes incoming packets and hands each api response to the callApi
 * call waiting on the same unique id.
 */
public class GenClientListenerImpl extends CApptalkListener implements
		IGenServiceProxy {

	private static final String TAG = "GenClientListenerImpl";

	IGenCallback genClient = null;

	// Hashtable of pending api call transactions, keyed by unique id
	private Hashtable<Integer, CTransaction> m_Transaction = new Hashtable<Integer, CApptalkListener.CTransaction>();

	public GenClientListenerImpl(IGenCallback lstnr) {
		genClient = lstnr;
	}

	/**
	 * Dispatches on the packet type ordinal. Unknown types return -1, and the callback paths also
	 * always return -1.
	 */
	@Override
	public int methodRequest(byte[] data) {

		Log.d(TAG, "Inside methodRequest");

		int iPktSize = getPacketSize(data);

		int iPktType = getPacketType(data);

		Log.d(TAG, "Packet Type :" + iPktType + "\tPacket Size :" + iPktSize);

		int iRet = -1;

		if (iPktType == EnumPacketType.eCallback.ordinal()) {

			// Data received from server
			Log.d(TAG, "Recieved Callback :" + getMethodName(data));
			iRet = rcvdCallback(data, iPktSize);

		} else if (iPktType == EnumPacketType.eBulkCallback.ordinal()) {
			// Data received from server
			Log.d(TAG, "Recieved Callback :" + getMethodName(data));
			iRet = rcvdBulkCallback(data, iPktSize);

		} else if (iPktType == EnumPacketType.eApiResponse.ordinal()) {

			Log.d(TAG, "Recieved ApiResponse");
			// Client received api response
			iRet = rcvdApiResponse(data, iPktSize);
		}

		return iRet;
	}
	
	/**
	 * Function:rcvdApiResponse
	 * 
	 * Description: Called upon api response from the remote. Stores the response data in the
	 *								  matching transaction and notifies the thread waiting in callApi.
	 * 
	 * @param data
	 * @param pktsize
	 * @return Success/Failure - 1/-1
	 */

	private int rcvdApiResponse(byte[] data, int pktsize) {

		// A response with no pending transaction for its id is dropped and reported as -1.
		int iUniqueID = getUniqueRef(data);

		if (m_Transaction.containsKey(iUniqueID)) {

			CTransaction trans = m_Transaction.get(iUniqueID);

			// Payload length leaves out the 16-byte header that callApi also counts; e.g. a
			// 26-byte packet stores 10 bytes.
			trans.setData(getData(data), pktsize - 16);

			Log.d(TAG, "rcvdApiResp " + ApptalkUtils.hexString(getData(data)));

			// m_ThId is the Thread object callApi waits on, so notify must hold that same monitor.
			synchronized (trans.m_ThId) {

				trans.m_ThId.notify();
			}

			return 1;

		} else {

			return -1;
		}
	}

	/**
	 * Function:rcvdCallback
	 * 
	 * Description: Called upon callback notification from the remote.
	 * 								Delegates notification to plugin.
	 * 
	 * @param data
	 * @param iPktsize
	 * @return always -1
	 */

	private int rcvdCallback(byte[] data, int iPktsize) {

		int sMethdName = getMethodName(data);

		ByteBuffer buff = ByteBuffer.wrap(data);

		// Layout after the 16-byte header: a 2-byte big-endian length (ByteBuffer's default
		// order), then that many bytes. E.g. length 5 needs at least 23 bytes.
		int iOffset = 16;

		// Checked first so getShort cannot throw IndexOutOfBoundsException on a short packet.
		if (data.length < iOffset + 2) {
			Log.d(TAG, "rcvdCallback: packet too short :" + data.length);
			return -1;
		}

		short iDatalen = buff.getShort(iOffset);

		Log.d(TAG, "Inside rcvdCallback: datasize :" + iDatalen);

		iOffset += 2;

		// The length is a signed short, so values above 32767 read as negative. Both negative
		// lengths and lengths past the array end are rejected before arraycopy.
		if (iDatalen < 0 || iDatalen > data.length - iOffset) {
			Log.d(TAG, "rcvdCallback: invalid datasize :" + iDatalen);
			return -1;
		}

		byte[] recvdData = new byte[iDatalen];

		System.arraycopy(data, iOffset, recvdData, 0, iDatalen);

		genClient.postData(iDatalen, recvdData);

		return -1;
	}

	/**
	 * Function:rcvdBulkCallback
	 * 
	 * Description: Called upon bulk callback notification from the remote.
	 * 								Delegates notification to plugin.
	 * 
	 * @param data
	 * @param iPktsize
	 * @return always -1
	 */

	private int rcvdBulkCallback(byte[] data, int iPktsize) {

		int sMethdName = getMethodName(data);

		ByteBuffer buff = ByteBuffer.wrap(data);

		// Bulk packets carry a 4-byte length, allowing bodies over 32767 bytes; e.g. length 100
		// needs at least 120 bytes.
		int iOffset = 16;

		if (data.length < iOffset + 4) {
			Log.d(TAG, "rcvdBulkCallback: packet too short :" + data.length);
			return -1;
		}

		int iDatalen = buff.getInt(iOffset);

		Log.d(TAG, "Inside rcvdBulkCallback: datasize :" + iDatalen);

		iOffset += 4;

		if (iDatalen < 0 || iDatalen > data.length - iOffset) {
			Log.d(TAG, "rcvdBulkCallback: invalid datasize :" + iDatalen);
			return -1;
		}

		byte[] recvdData = new byte[iDatalen];

		System.arraycopy(data, iOffset, recvdData, 0, iDatalen);

		genClient.postBulkData(iDatalen, recvdData);

		return -1;
	}

	/**
	 * Function:callApi
	 * 
	 * Description: Wrapper for calling api on the remote & wait for response.
	 * 								It sends the method request to remote , waits for blocking
	 * or waits for timeout period for receiving response
	 * 
	 * @param iLength
	 * @param mData
	 * @param outputData
	 * @param recvData
	 * @return Success/Failure - Return value \ -1
	 */
	@Override
	public int callApi(short iLength, byte[] mData, short[] outputData,
			ArrayHolder recvData) {

		// Sends 16-byte header, 2-byte length and iLength bytes of mData, e.g. 28 bytes for
		// iLength 10; mData must hold iLength bytes. Returns the remote return value on a reply,
		// -1 on timeout or a bad reply, 0 if notified with no reply stored.
		Log.d(TAG, "In callApi");

		// iLength : 2 byte length for inputdata
		int iDataLen = iLength + 2;

		Log.d(TAG, "Size :" + iDataLen);

		// 16 byte packet header
		int iTotalSize = iDataLen + 16;

		// Allocating the send buffer memory
		byte[] buff = allocateSendBuff(iTotalSize);

		// Unique id for that method request
		int iUniqueID = getUniqueId();

		// Putting th header information for the packet
		int iPktType = EnumPacketType.eApiCall.ordinal();

		int iMethdType = EnumGenericSrvcAPI.eCallApi.ordinal();

		int iOffset = putHdrInfo(buff, iTotalSize, iPktType, iMethdType,
				iUniqueID);
		Log.d(TAG, "buffer " + Arrays.toString(buff));

		// Putting data length into buffer
		Short shLength = iLength;

		ByteBuffer bFer = ByteBuffer.wrap(buff);

		bFer.putShort(iOffset, shLength);

		// wrap shares the array, so this is buff itself, already holding header and length.
		byte[] buffToWrite = bFer.array();

		// Putting data into offset position
		System.arraycopy(mData, 0, buffToWrite, (iOffset + 2), shLength);

		iOffset = iOffset + iLength + 2;

		// Stored in the table before the write so a reply arriving at once still finds its id.
		CTransaction transaction = new CTransaction(Thread.currentThread());

		// Adding transaction to hashtable
		m_Transaction.put(iUniqueID, transaction);

		// Get the socket connection object
		CConnection sock = getConnObject();

		// Writing into socket
		int iRet = -1;

		// With no connection nothing is sent, yet the call still waits the full timeout below.
		if (sock != null) {

			Log.d(TAG, "writing ...buffer content :"
					+ Arrays.toString(buffToWrite));

			sock.write(buffToWrite, iTotalSize);

			iRet = 0;

			// Wait for time out thread to notify
		} // End of if

		boolean timedout = true;

		synchronized (transaction.m_ThId) {

			try {

				long timeOutInMillis = 4000;

				long sendTime = System.currentTimeMillis();

				if (transaction.m_pData == null)
					transaction.m_ThId.wait(timeOutInMillis);

				// Check if we got notified, or the method timed out
				long actualWaitTime = System.currentTimeMillis() - sendTime;

				// wait(ms) does not report whether it was notified, so elapsed time decides;
				// waking after 4001 ms counts as timed out.
				timedout = (actualWaitTime > timeOutInMillis);

				if (timedout)

					Log.d(TAG, "time out");

			} // End of try
			catch (InterruptedException e) {

				
				// An interrupt leaves timedout true, so the call is handled as a timeout.
				e.printStackTrace();

			} // End of catch
		}// End of synchronized

		if (timedout) {

			Log.d(TAG,
					"callApi: No response from remote Service ,calling disconnect..");

			// TODO: need to provide feedback response to worker thread if
			// remote is unresponsive
			iRet = -1;

		} // End of if

		// A stored reply is used even when timedout was set, replacing iRet. Reply layout is a
		// 4-byte return value, a 2-byte length, then data; 3 data bytes need at least 9 bytes.
		if (transaction.m_pData != null) {

			if (transaction.m_pData.length < 6) {

				Log.d(TAG, "callApi: reply too short :" + transaction.m_pData.length);

				m_Transaction.remove(iUniqueID);

				return -1;
			}

			ByteBuffer valBuff = ByteBuffer.wrap(transaction.m_pData);

			iRet = valBuff.getInt();

			Log.d(TAG, "Return value" + iRet);

			short shReplyLen = valBuff.getShort(4);

			// Checked against the bytes actually present so the copy below stays in bounds.
			if (shReplyLen < 0 || shReplyLen > transaction.m_pData.length - 6) {

				Log.d(TAG, "callApi: invalid reply data len :" + shReplyLen);

				m_Transaction.remove(iUniqueID);

				return -1;
			}

			// Out-parameters: outputData needs at least one element and recvData must not be null.
			outputData[0] = shReplyLen;

			Log.d(TAG, "callApi: got reply with data len :" + outputData[0]);

			recvData.mArray = new byte[outputData[0]];

			if (recvData.mArray != null) {

				// Skip the 6 byte prefix (return value and data length)
				System.arraycopy(transaction.m_pData, 6, recvData.mArray, 0,
						outputData[0]);

				Log.d(TAG, "callApi: got reply with data :"
						+ new String(recvData.mArray));

			} else {

				Log.d(TAG,
						"callApi: Creation of arraybyte failed ");
			}	// End of inside else		
			
			// Removing id from hashtable
			m_Transaction.remove(iUniqueID);
		} //End of if

		m_Transaction.remove(iUniqueID);

		return iRet;

	}// End of callApi

}
