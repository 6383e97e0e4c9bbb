package com.quavorio.smartlink.framework;

import android.util.Log;

/**
 * @ingroup appnative
 * @file CCircularBuffer.java
 * This Class is a implementation of circular data buffer
 * 
 */

public class CCircularBuffer {
	
	private String TAG = CCircularBuffer.class.getSimpleName();
	
	/**
	 * setup leaves BUFF_INIT, a successful write sets BUFF_READY, a blocked reader sets
	 * WAIT_FOR_DATA, and BUFF_CLOSED stops all reads and writes until setup runs again.
	 */
	public enum eBuffState {BUFF_INIT,BUFF_READY,WAIT_FOR_DATA,BUFF_FULL,BUFF_CLOSED};
	
	/**
	 * Every index and state change happens under this lock. Readers wait on it and writers
	 * notifyAll on it.
	 */
	private Object BuffSyncObject = new Object();
	eBuffState m_buffState = eBuffState.BUFF_INIT;
	int m_buffsize;
	/**
	 * Both indices stay in [0, m_buffsize) through the modulo on each advance; readBuffer takes
	 * equal indices as empty.
	 */
	int m_readIdx;
	int m_writeIdx;
	short m_channelid;
	byte[] m_cirBuff;
	
	/**
	 * Nothing is allocated here; setup must run before any load or read.
	 */
	public CCircularBuffer(int buffsize,int channelid) {
		m_buffsize = buffsize;
		m_channelid = (short)channelid;
		
	}

	/**
	 * Resets both indices and the state, discarding unread data; this also reopens a closed
	 * buffer.
	 */
	public boolean setup() {
		boolean bRet = true;
		m_cirBuff = new byte[m_buffsize];
		m_readIdx = 0;
		m_writeIdx = 0;
		m_buffState =  eBuffState.BUFF_INIT;
		return bRet;
	}
	/**
	 * Function:loadBuffer
	 * 
	 * Description: To read data from external buffer
	 * 	There are 3 posibilities 
	 *  -	incoming data will fit only if there is a wrap around
	 *  - 	cirbuff is full & producet has to wait for consumer.
	 *  - 	incoming data will fit 
	 * @param link
	 * @param iLength
	 * return Success/Failure - Number of bytes read/-1
	 */
	
	public int loadBuffer(CLink link,int iLength)
	{
		// Reads iLength bytes from the link straight into the ring. When space is short it retries
		// up to 5 times, 100 ms apart, before returning -1. Any failed link read closes the
		// buffer.
		int iRet  = -1;
		// A request larger than the whole ring can never fit, so it fails at once instead of
		// retrying.
		if(iLength > m_buffsize)
		{
			Log.e(TAG, "Write size is bigger the circular buffer size channelID" + m_channelid);
			return iRet;
		}
		
		boolean bWrote = false;
		boolean bWaitForData = false;
		for(int i = 0; !bWrote && i < 5;i++){
		
			synchronized (BuffSyncObject) {
				Log.e(TAG, "writeToCirBuffer size " + iLength + " m_channelid " + m_channelid);
				if(eBuffState.BUFF_CLOSED == m_buffState) {
					return iRet;
				}
				if(m_writeIdx >= m_readIdx)
				{
					//Condition 1 : incoming data will fit only if there is a wrap around
					// wrap around condition 
					//zzz(read idx)    written data     (write idx)free space
					//zzzzzzzzzzzzzzzzzzxxxxxxxxxxxxxoooooooooooooooooooooooooo
					// a) Data will fit
					if((m_buffsize - m_writeIdx) > iLength || ((m_buffsize - m_writeIdx) == iLength && m_readIdx != 0))
					{
						// The link read runs while holding the lock, so readers stay blocked until
						// it completes. readFromPhyChannel advances m_writeIdx itself.
						iRet = readFromPhyChannel(link,iLength);
						if(iRet <= 0 )
						{
							Log.e(TAG, "Phy channel Read Failed channel id" + m_channelid);
							m_buffState = eBuffState.BUFF_CLOSED;
							return -1;
						}
						bWrote = true;
					}
					//		
					// b.) data will fit if we do wrap around
					//xxxxxxzzzzz(read index)ooooooooooooo(write index) zzzz zzzzzzzzzzzzzzzzz 
					else if(((m_buffsize - m_writeIdx) + m_readIdx) > iLength)
					{
						
						//read 1st set of data of size  m_buffsize - m_writeIdx
						int iLenOfData = m_buffsize - m_writeIdx;
						// Fills up to the array end; the modulo inside wraps m_writeIdx to 0 for
						// the second read. E.g. size 100, write 90, read 20, length 25: 10 bytes,
						// then 15 from 0, ending at 15.
						iRet = readFromPhyChannel(link,iLenOfData);
						if(iRet <= 0)
						{
							Log.e(TAG, "Phy channel Read Failed channel id" + m_channelid);
							m_buffState = eBuffState.BUFF_CLOSED;
							return -1;
						}
						
						
						iLenOfData = iLength-iLenOfData;
						
						iRet = readFromPhyChannel(link,iLenOfData);
						if(iRet <= 0)
						{
							Log.e(TAG, "Phy channel Read Failed channel id" + m_channelid);
							m_buffState = eBuffState.BUFF_CLOSED;
							return -1;
						}
						iRet = iLength;
						bWrote = true;
					}else
						bWaitForData = true;
					//Condition 1 ends here
				}else
				{
					// Condition 2 : --already wrapped around, and there is data in middle & free space in the end
					// --      oooooooooo(readindex) XXXXXX (write index)  oooooooooooooooooooooo
					// --a.) Data will fit 
					if((m_readIdx - m_writeIdx) > iLength)
					{
						// The strict > keeps at least one byte free, so the write index cannot
						// land on the read index, which would read as empty.
						iRet = readFromPhyChannel(link,iLength);
						if(iRet <= 0)
						{
							Log.e(TAG, "Phy channel Read Failed channel id " + m_channelid);
							m_buffState = eBuffState.BUFF_CLOSED;
							return -1;
						}
						bWrote = true;								
					}
					else bWaitForData = true;
				}
				
			}
			if(bWaitForData)
			{
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				bWaitForData = false;
				continue;
			}
		}
		// Only a successful write sets BUFF_READY. Readers are woken only when one had set
		// WAIT_FOR_DATA.
		synchronized (BuffSyncObject) {
			
			if(iRet >0 && eBuffState.BUFF_CLOSED != m_buffState)
			{
				if(eBuffState.WAIT_FOR_DATA == m_buffState)
				{
					m_buffState = eBuffState.BUFF_READY;
					BuffSyncObject.notifyAll();		
					Log.e(TAG, "writeToCirBuffer notify all got data " + "got data of len " + iRet + " m_channelid " + m_channelid);
				}else m_buffState = eBuffState.BUFF_READY;
				Log.e(TAG, "writeToCirBuffer buffstate " + m_buffState.toString() + " m_channelid " + m_channelid);
			}
			if(!bWrote)
			{
				Log.e(TAG, "loadBuffer() unsuccessful, buffer full");
				return -1;
			}
		}
		return iRet;
	}

	/**
	 * Loops because link.read may return fewer bytes than asked. The span from m_writeIdx must not
	 * cross the array end, so callers split it. On a failed read it returns -1, with m_writeIdx
	 * already advanced by the bytes read so far.
	 */
	private int readFromPhyChannel(CLink link,int iLength)
	{
		int iDataRead = 0;
		int iRemaining = iLength;
		int iRet = 0;
		do 
		{
			iRet = link.read( m_cirBuff,m_writeIdx,iRemaining);
			if(iRet <= 0)
			{
				return -1;
			}
			iDataRead = iDataRead + iRet;
			// The modulo wraps to 0 exactly when a read ends at the array end.
			m_writeIdx = (m_writeIdx + iRet) % m_buffsize;
			Log.e(TAG, "readFromPhyChannel channel id " + m_channelid + " got data of len " + iRet + " writeidx " + m_writeIdx + " readidx " + m_readIdx);
			iRemaining = iRemaining - iRet;
			
		} while (iDataRead != iLength);
		iRet = iDataRead;
		return iRet;
	}
	
	/**
	 * Function:loadBuffer
	 * 
	 * Description: To write data to internal buffer
	 * 	There are 3 posibilities 
	 *  -	incoming data will fit only if there is a wrap around
	 *  - 	cirbuff is full & producet has to wait for consumer.
	 *  - 	incoming data will fit 
	 * @param udata
	 * @param iLength
	 * return Success/Failure - Number of bytes written/-1
	 */
	
	public int loadBuffer(byte[] udata,int iLength)
	{
		// Same space rules as the link version, but copies from udata and retries up to 50 times,
		// about 5 seconds in all.
		int iRet  = -1;
		if(iLength > m_buffsize)
		{
			Log.e( TAG,"Write size is bigger the circular buffer size ");
			return iRet;
		}
		
		boolean bWrote = false;
		boolean bWaitForData = false;
		for(int i = 0; !bWrote && i < 50;i++){
		
			synchronized (BuffSyncObject) {
				if(eBuffState.BUFF_CLOSED == m_buffState) {
					return -1;
				}
				Log.d(TAG, "physical link circular buffer writeToCirBuffer writeidx "+m_writeIdx+" readidx "+m_readIdx+" size "+iLength);
					if(m_writeIdx >= m_readIdx)
					{
						//Condition 1 : incoming data will fit only if there is a wrap around
						// wrap around condition 
						//zzz(read idx)    written data     (write idx)free space
						//zzzzzzzzzzzzzzzzzzxxxxxxxxxxxxxoooooooooooooooooooooooooo
						// a) Data will fit
						if((m_buffsize - m_writeIdx) > iLength || ((m_buffsize - m_writeIdx) == iLength && m_readIdx != 0))
						{
							System.arraycopy(udata, 0, m_cirBuff, m_writeIdx, iLength);
							m_writeIdx = (m_writeIdx + iLength) % m_buffsize;
							iRet = iLength;
							bWrote = true;
						}
						//		
						// b.) data will fit if we do wrap around
						//xxxxxxzzzzz(read index)ooooooooooooo(write index) zzzz zzzzzzzzzzzzzzzzz 
						else if(((m_buffsize - m_writeIdx) + m_readIdx) > iLength)
						{
							
							//copy 1st set of data of size  m_buffsize - m_writeIdx from userdata starting at 0
							int iLenOfData = m_buffsize - m_writeIdx;
							// Split copy: with size 100, write 90, read 20 and length 25,
							// udata[0..10) goes to 90..99.
							System.arraycopy(udata, 0, m_cirBuff, m_writeIdx, iLenOfData);
							m_writeIdx = (m_writeIdx + iLenOfData) % m_buffsize;
							
							
							
							//data size - data written
							iLenOfData = iLength - iLenOfData;
							
							// The source offset equals the bytes already copied, so udata[10..25)
							// goes to 0..14 and write ends at 15.
							System.arraycopy(udata, iLength - iLenOfData, m_cirBuff, m_writeIdx, iLenOfData);
							m_writeIdx = (m_writeIdx + iLenOfData) % m_buffsize;
							
							
							iRet = iLength;
							bWrote = true;
						}else
							bWaitForData = true;
						//Condition 1 ends here
					}else
					{
						// Condition 2 : --already wrapped around, and there is data in middle & free space in the end
						// --      oooooooooo(readindex) XXXXXX (write index)  oooooooooooooooooooooo
						// --a.) Data will fit 
						if((m_readIdx - m_writeIdx) > iLength)
						{
							System.arraycopy(udata, 0, m_cirBuff, m_writeIdx, iLength);
							m_writeIdx = (m_writeIdx + iLength) % m_buffsize;
							
							// Set the return value to size read.
							iRet = iLength;
							bWrote = true;
						}
						else bWaitForData = true;
					}
				
			}
			
			if(bWaitForData)
			{
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				bWaitForData = false;
				continue;
			}
		}
		if(!bWrote)
		{
			Log.e( TAG,"loadBuffer() unsuccessful, buffer full");
			return -1;
		}
		else
		{
		// notifyAll before the state change is fine: woken readers cannot run until this block
		// releases the lock, and by then they see BUFF_READY.
		synchronized (BuffSyncObject) {
			
			if(eBuffState.WAIT_FOR_DATA == m_buffState)
				BuffSyncObject.notifyAll();		
			if(eBuffState.BUFF_CLOSED != m_buffState)
				m_buffState = eBuffState.BUFF_READY;
		}
	   return iRet;
		}
	}
	
	 /**
     * Method to read buffer from the circular buffer, blocking call.
     * param buff buffer to be read in 
     * param offset offset in bytes
     * param length number of bytes to be read.
     * @return number of bytes read, -1 -> buffer closed, -2 -> Timeout waiting for data.
     */
	public int readBuffer(byte[] buff, int offset, int length) {
		// Default timeout as '0'
		return readBuffer(buff, offset, length, 0);
	}

	/**
     * Method to read buffer from the circular buffer, blocking call.
     * param buff buffer to be read in 
     * param offset offset in bytes
     * param length number of bytes to be read.
     * param timeout timeout in milliseconds, 0 waits until data arrives or the buffer is closed.
     * @return number of bytes read, -1 -> buffer closed, -2 -> Timeout waiting for data.
     */
	public int readBuffer(byte[] buff, int offset, int length, long timeout) {
		
		// Returns at most length bytes, possibly fewer, and only waits when the buffer is empty.
		synchronized (BuffSyncObject) {
			int iRetBytes = -1;
			if(eBuffState.BUFF_CLOSED == m_buffState) {
				return iRetBytes;
			}
			if (m_readIdx != m_writeIdx) {
				// case 1 :
				// 1.a --> copy 'iLength' bytes OR write index - read index,
				// which is less
	if(m_writeIdx > m_readIdx)
			{
				//Min of WriteIdx-ReadIdx or buff Size
				iRetBytes = Math.min((m_writeIdx - m_readIdx), length);
				//Read Data from Buffer
				System.arraycopy(m_cirBuff, m_readIdx, buff, offset, iRetBytes);
				
				// Increment the read index
				m_readIdx = (m_readIdx + iRetBytes) % m_buffsize;
			}else {
//				--wraparound written data's format
//				--xxxxxxxxxxxxxx(read index) oooooooooooo (write index) xxxxxxxxxxxxxxxxxxx
//				--case - a:  wrap around read
//				--xxxxxxxxxxxxoooooooooooo(write index) xxxxxx(read index)xxxxxxxxxxxxxxxxxxx
//				--data  avaible 
				
				//Read Data from Buffer
				
				//Max Equal look at buffer size
				iRetBytes = Math.min((m_buffsize - m_readIdx), length);
				// Wrapped data is read in two parts: to the array end, then from 0. E.g. size 100,
				// read 90, write 15, length 50: 10 + 15 = 25 returned, and read ends at 15.
				System.arraycopy(m_cirBuff, m_readIdx, buff, offset, iRetBytes);
				

				// Increment the read index
				m_readIdx = (m_readIdx + iRetBytes) % m_buffsize;
																
				if (length > iRetBytes) {
					// The first part reached the array end, so m_readIdx is now 0 and m_writeIdx
					// is the byte count waiting at the front.
					int iTempBytesRead=Math.min(m_writeIdx,(length-iRetBytes));
					System.arraycopy(m_cirBuff, m_readIdx, buff, (offset + iRetBytes), iTempBytesRead);
					
					// Increment the read index
					m_readIdx = (m_readIdx + iTempBytesRead) % m_buffsize;
					
					// Adding up temp bytes read to return bytes.
					iRetBytes+=iTempBytesRead;
				}
			}
			
			} else {
				// case 2 : // --wait for data to be available
				boolean bTimedOut = false;
				// Tells writers that a reader is blocked and needs notifyAll.
				m_buffState = eBuffState.WAIT_FOR_DATA;
				try {
					Log.e(TAG, "readFromm_cirBuffer no data in circular buffer waiting " + "channel id " + m_channelid + " m_buffState " + m_buffState.toString());
					if(0 == timeout)
					{
						// Rechecks on every wake, so spurious wakeups keep waiting; only data or
						// cleanCirBuff ends the loop.
						while ((m_readIdx == m_writeIdx) && (eBuffState.BUFF_CLOSED != m_buffState)) {
							Log.e(TAG,"readindex and writeindex are equal.. waiting for data.. channel: " + m_channelid + " m_buffState: " +m_buffState.toString());
							BuffSyncObject.wait();
						}
					}
					else
					{
						// Any state but BUFF_READY, or no data, after the timed wait is reported as -2.
						BuffSyncObject.wait(timeout);
						if(eBuffState.BUFF_READY != m_buffState || m_readIdx == m_writeIdx)
							bTimedOut = true;
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.e(TAG, "readFromCirBuffer timeout " + "channel id " + m_channelid);
					// An interrupt returns -1, the same as closed, and leaves the state at
					// WAIT_FOR_DATA.
					return iRetBytes;
				}
				// Closing takes precedence over a timeout.
				if(eBuffState.BUFF_CLOSED == m_buffState) {
					return iRetBytes;
				}
				
				else if(bTimedOut)
				{
					iRetBytes = -2;
				}
				else if(eBuffState.BUFF_READY == m_buffState)
				{
				// check if data ---> case A
				if(m_writeIdx > m_readIdx)
				{
					//Min of WriteIdx-ReadIdx or buff Size
					iRetBytes = Math.min((m_writeIdx - m_readIdx), length);
					//Read Data from Buffer
					System.arraycopy(m_cirBuff, m_readIdx, buff, offset, iRetBytes);
					m_readIdx = (m_readIdx + iRetBytes) % m_buffsize;
				} else {
						// check if data ---> case B
	//				--wraparound written data's format
	//				--xxxxxxxxxxxxxx(read index) oooooooooooo (write index) xxxxxxxxxxxxxxxxxxx
	//				--case - a:  wrap around read
	//				--xxxxxxxxxxxxoooooooooooo(write index) xxxxxx(read index)xxxxxxxxxxxxxxxxxxx
	//				--data  avaible 
					
					//Read Data from Buffer
					// counting from read index
					iRetBytes = Math.min((m_buffsize - m_readIdx), length);
					System.arraycopy(m_cirBuff, m_readIdx, buff, offset, iRetBytes);
	
					// Increment the read index
					m_readIdx = (m_readIdx + iRetBytes) % m_buffsize;
																	
					if (length > iRetBytes) {
						int iTempBytesRead=Math.min(m_writeIdx,(length-iRetBytes));
						System.arraycopy(m_cirBuff, m_readIdx, buff, (offset + iRetBytes), iTempBytesRead);
						m_readIdx = (m_readIdx + iTempBytesRead) % m_buffsize;
						iRetBytes+=iTempBytesRead;
					}
				}
				Log.e(TAG, "readFromCirBuffer somebody signalled " + "channel id " + m_channelid + " got data of len " + iRetBytes);
				
				}
			}
			return iRetBytes;
		}
	}

	/**
	 * Marks the buffer closed and wakes every waiting reader. Readers and retrying writers then
	 * return -1. Indices and data are kept, and setup reopens the buffer.
	 */
	public int cleanCirBuff() {
		synchronized (BuffSyncObject) {
			m_buffState = eBuffState.BUFF_CLOSED;
			BuffSyncObject.notifyAll();
		}
		return 0;
	}

}
