/*
 * Binder interface for two callbacks that carry message strings across processes: one with a
 * single string, and one with a request and a response string. Stub is the receiving side, which
 * unpacks a transaction and calls the matching method on the implementation. Proxy is the sending
 * side, which packs the arguments into a Parcel and sends them through the remote IBinder.
 * asInterface picks between the two.
 */
package com.quavorio.smartlink;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface htsCallbackInterface extends android.os.IInterface {
	
	public abstract static class Stub extends android.os.Binder implements htsCallbackInterface {
		
		private static final String DESCRIPTOR = "com.quavorio.smartlink.htsCallbackInterface";
		
		/**
		 * Both sides must use the same codes, and the same argument order per code, for a call to
		 * reach the right method.
		 */
		static final int TRANSACTION_asyncMsgCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
	    static final int TRANSACTION_syncMsgCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);	
		
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object when the binder belongs to this process, so calls skip
		 * marshalling; otherwise it wraps the binder in a Proxy. Returns null for a null binder.
		 */
		public static htsCallbackInterface asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof htsCallbackInterface))) {
				return ((htsCallbackInterface) iin);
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
	    		case INTERFACE_TRANSACTION: {
	 	   			reply.writeString(DESCRIPTOR);
	    			return true;
	    		}
	    		case TRANSACTION_asyncMsgCallback: {
	    			data.enforceInterface(DESCRIPTOR);
	    			
	    			asyncMsgCallback(data.readString());
	    			reply.writeNoException();
	    			return true;
	    		}
	    		case TRANSACTION_syncMsgCallback: {
	    			data.enforceInterface(DESCRIPTOR);
	    			
	    			// Java evaluates arguments left to right, so reqJson is read first, matching
	    			// the order Proxy writes them.
	    			syncMsgCallback(data.readString(), data.readString());
	    			reply.writeNoException();
	    			return true;
	    		}
    		}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements htsCallbackInterface {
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
			public void asyncMsgCallback(String jsonString) throws RemoteException {
				Parcel data = Parcel.obtain();
		        Parcel reply = Parcel.obtain();

		        try {
		        	data.writeInterfaceToken(DESCRIPTOR);
		        
		        	data.writeString(jsonString);
		        	// Flags 0 make the call wait for the remote side to return. readException
		        	// rethrows any exception the remote reported, and the finally block recycles
		        	// both Parcels on every path.
		        	mRemote.transact(Stub.TRANSACTION_asyncMsgCallback, data, reply, 0);
		        	reply.readException();
		        
		        } finally {
		        	reply.recycle();
		        	data.recycle();
		        }
			}

			@Override
			public void syncMsgCallback(String reqJson, String rspJson) throws RemoteException {
				Parcel data = Parcel.obtain();
		        Parcel reply = Parcel.obtain();

		        try {
		        	data.writeInterfaceToken(DESCRIPTOR);
		        
		        	data.writeString(reqJson);
		        	data.writeString(rspJson);
		        	mRemote.transact(Stub.TRANSACTION_syncMsgCallback, data, reply, 0);
		        	reply.readException();
		        
		        } finally {
		        	reply.recycle();
		        	data.recycle();
		        }
			}
		}
	}
	
	public void asyncMsgCallback(String jsonString) throws RemoteException;
	public void syncMsgCallback(String reqJson, String rspJson) throws RemoteException;
}
