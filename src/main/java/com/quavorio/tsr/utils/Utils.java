/*
 * Builds a binary request packet and passes it to the ReceiverManager: four big-endian ints (total
 * size, service id, command id, an id from getUniqueId), then an optional string payload.
 */
package com.quavorio.tsr.utils;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.manager.ReceiverManager;

import java.nio.ByteBuffer;

public class Utils
{
    /**
     * Constructs the packet structure for the API 
     * 
     * @param receiverManager
     * @param serviceId
     * @param cmdId
     * @param commandParams
     * @param responseListener
     */
	public static void constructDataPacketWithInputParams(ReceiverManager receiverManager, int serviceId, int cmdId, String commandParams, IRCAResponseReceiverInterface responseListener)
	{
		CApptalkListener mApptalkListener = new CApptalkListener();
		// The size counts the 16-byte header as well; with commandParams "{}" the payload is 2
		// bytes, so size is 18, and both getBytes calls use the default charset, so the two
		// lengths agree.
		int size = 16 + commandParams.getBytes().length;
		byte buffer[] = mApptalkListener.allocateSendBuff(size);

		int id = CApptalkListener.getUniqueId();
		try
		{
			ByteBuffer buf = ByteBuffer.wrap(buffer);
			buf.putInt(size);
			buf.putInt(serviceId);
			buf.putInt(cmdId);
			buf.putInt(id);
			buf.put(commandParams.getBytes());
		}
		catch (Exception excp)
		{
			excp.printStackTrace();
		}		
		// Runs even if writing threw above; the trace is printed, and the buffer is sent as it
		// stands with the same id written into the header.
		receiverManager.doAPICall(id, buffer, size, responseListener);
	}
	
	/**
     * Constructs the packet structure for the API 
     * @param receiverManager
     * @param serviceId
     * @param cmdId
     * @param responseListener
     */
	public static void constructDataPacketWithOutInputParams(ReceiverManager receiverManager, int serviceId, int cmdId, IRCAResponseReceiverInterface responseListener)
	{
		CApptalkListener mApptalkListener = new CApptalkListener();
		int size = 16;
		byte buffer[] = mApptalkListener.allocateSendBuff(size);

		int id = CApptalkListener.getUniqueId();
		try
		{
			ByteBuffer buf = ByteBuffer.wrap(buffer);
			buf.putInt(size);
			buf.putInt(serviceId);
			buf.putInt(cmdId);
			buf.putInt(id);
		}
		catch (Exception excp)
		{
			excp.printStackTrace();
		}		
		// Same call as in the method above, with size fixed at the 16-byte header and nothing
		// after it.
		receiverManager.doAPICall(id, buffer, size, responseListener);
	}
}
