/*
 * Marshals the transport service's calls across processes. A client passes the service's binder to
 * Stub.asInterface and gets either the service object itself or a Proxy. Each Proxy method writes
 * the interface token and its arguments into a Parcel, transacts under one of the fixed codes,
 * rethrows any exception the service reported and then reads the result. Stub.onTransact checks
 * the token, reads the arguments in the same order, calls the implementation and writes back
 * no-exception followed by the result, so both ends must agree on codes and argument order.
 */
package com.quavorio.smartlink;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the transport service (HTS). Control messages travel as comma-separated
 * strings; packets travel per channel through write and read. Stub is the service side; Proxy
 * marshals calls to a remote binder.
 */
public interface htsInterface extends android.os.IInterface {

	public abstract static class Stub extends android.os.Binder implements htsInterface {

		/**
		 * Written as the token of every call and checked by enforceInterface, so a parcel carrying
		 * another descriptor is rejected before any argument is read.
		 */
		private static final String DESCRIPTOR = "com.quavorio.smartlink.htsInterface";

		/**
		 * Proxy and Stub share these codes, so changing an offset changes the protocol for any
		 * separately built peer.
		 */
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_postAsyncMsg = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_postSyncMsg = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_write = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_read = (IBinder.FIRST_CALL_TRANSACTION + 4);

		public Stub() {
			// Registers this object under DESCRIPTOR, which is what lets queryLocalInterface find
			// it for callers in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null rather than a Proxy.
		 */
		public static htsInterface asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A binder from the same process returns its own object, so calls skip parceling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof htsInterface))) {
				return ((htsInterface) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers the binder framework's query for this interface's descriptor.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_registerCallback: {
					data.enforceInterface(DESCRIPTOR);
					registerCallback(htsCallbackInterface.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_postAsyncMsg: {
					data.enforceInterface(DESCRIPTOR);
					postAsyncMsg(data.readString());
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_postSyncMsg: {
					data.enforceInterface(DESCRIPTOR);
					String result = postSyncMsg(data.readString());
					reply.writeNoException();
					reply.writeString(result);
					return true;
				}
				case TRANSACTION_write: {
					data.enforceInterface(DESCRIPTOR);
					// Read in the order Proxy writes them: channel, buffer, offset, length.
					int channel = data.readInt();
					// A null array written by the Proxy arrives here as null.
					byte[] buf = data.createByteArray();
					int off = data.readInt();
					int len = data.readInt();
					int result = write(channel, buf, off, len);
					reply.writeNoException();
					reply.writeInt(result);
					return true;
				}
				case TRANSACTION_read: {
					data.enforceInterface(DESCRIPTOR);
					// The caller's buffer is not sent, only its size; the filled copy goes back
					// in the reply after the result.
					int channel = data.readInt();
					int size = data.readInt();
					// A size of -1 means the caller passed no buffer, so the implementation also
					// gets null.
					byte[] buf = (size < 0) ? null : new byte[size];
					int off = data.readInt();
					int len = data.readInt();
					int result = read(channel, buf, off, len);
					reply.writeNoException();
					reply.writeInt(result);
					// The buffer goes back whatever the result, so the Proxy always finds an array
					// to read after the int.
					reply.writeByteArray(buf);
					return true;
				}
			}
			// Codes not listed here fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements htsInterface {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void registerCallback(htsCallbackInterface callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null callback travels as a null binder.
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
					// Rethrows an exception the service wrote in place of writeNoException, before
					// any result is read.
					reply.readException();
				} finally {
					// Runs even when transact throws, so both parcels always return to the pool.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void postAsyncMsg(String msg) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(msg);
					mRemote.transact(Stub.TRANSACTION_postAsyncMsg, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String postSyncMsg(String msg) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(msg);
					mRemote.transact(Stub.TRANSACTION_postSyncMsg, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public int write(int channel, byte[] buf, int off, int len) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(channel);
					data.writeByteArray(buf);
					data.writeInt(off);
					data.writeInt(len);
					mRemote.transact(Stub.TRANSACTION_write, data, reply, 0);
					reply.readException();
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public int read(int channel, byte[] buf, int off, int len) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(channel);
					// Only the length crosses over: for a 4096-byte buf the Stub allocates 4096
					// bytes, the service fills from off, and all 4096 bytes come back in the
					// reply.
					data.writeInt(buf != null ? buf.length : -1);
					data.writeInt(off);
					data.writeInt(len);
					mRemote.transact(Stub.TRANSACTION_read, data, reply, 0);
					reply.readException();
					// The result precedes the array in the reply, matching the order the Stub
					// writes them.
					int result = reply.readInt();
					// Copies the remote side's bytes into the caller's buffer.
					reply.readByteArray(buf);
					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	public void registerCallback(htsCallbackInterface callback) throws RemoteException;
	public void postAsyncMsg(String msg) throws RemoteException;
	public String postSyncMsg(String msg) throws RemoteException;
	/**
	 * Returns the int the service's write produced, unchanged by the Proxy.
	 */
	public int write(int channel, byte[] buf, int off, int len) throws RemoteException;
	/** Blocks until bytes arrive on the channel; fills buf from off and returns the count, or <= 0 once the channel is closed. */
	public int read(int channel, byte[] buf, int off, int len) throws RemoteException;
}
