/*
 * Binder interface with four blocking calls: a JSON status string, a counter query that returns a
 * long, a byte block with an id and a success flag, and a named event with a counter and a
 * payload. Every Proxy call passes a reply parcel and flag 0, so the caller waits until the Stub
 * has run the method and written its reply. Each Stub reply begins with an exception status, and
 * the Proxy reads it with readException, which rethrows an exception recorded by the far side. The
 * result of queryCounter follows that status. Both sides share the transaction code constants, and
 * asInterface returns either a local object or a Proxy.
 */
package com.misavex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TpaDataReceiver extends IInterface {

    abstract class Stub extends Binder implements TpaDataReceiver {

        private static class Proxy implements TpaDataReceiver {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void receiveStatus(String jsonStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.ITPADataReceiver");
                    data.writeString(jsonStatus);
                    // Flag 0 makes the call synchronous: transact returns only after onTransact on
                    // the far side has filled reply.
                    remote.transact(TRANSACTION_receiveStatus, data, reply, 0);
                    // The status is the first thing in the reply, so readException must run before
                    // any result is read.
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long queryCounter(String collection, String uid, String sort, int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // If transact or readException throws, the exception propagates and this 0 is
                // never returned.
                long rv = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(collection);
                    data.writeString(uid);
                    data.writeString(sort);
                    // Arguments are written in the order onTransact reads them: collection, uid,
                    // sort, then count.
                    data.writeInt(count);
                    remote.transact(TRANSACTION_queryCounter, data, reply, 0);
                    reply.readException();
                    // The long is read only after a success status; it matches the writeLong in
                    // the Stub.
                    rv = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return rv;
            }

            @Override
            public void receiveBlock(long blockId, byte[] blockData, boolean success) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(blockId);
                    // writeByteArray records the length before the bytes, or a marker for null,
                    // and createByteArray on the Stub side uses it to rebuild the array.
                    data.writeByteArray(blockData);
                    data.writeInt(success ? 1 : 0);
                    remote.transact(TRANSACTION_receiveBlock, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void receiveEvent(String eventName, int eventCounter, String eventData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventName);
                    data.writeInt(eventCounter);
                    data.writeString(eventData);
                    remote.transact(TRANSACTION_receiveEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_receiveStatus:
                    data.enforceInterface(DESCRIPTOR);
                    // Each field is read in the order the Proxy wrote it, before the subclass
                    // method runs.
                    String status = data.readString();
                    receiveStatus(status);
                    // Writing the success status lets the Proxy's readException pass and return
                    // normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_queryCounter:
                    data.enforceInterface(DESCRIPTOR);
                    String colletion = data.readString();
                    String uid = data.readString();
                    String sort = data.readString();
                    int count = data.readInt();
                    long rv = queryCounter(colletion, uid, sort, count);
                    reply.writeNoException();
                    // The result must follow the status, matching the Proxy's order of
                    // readException then readLong.
                    reply.writeLong(rv);
                    return true;
                case TRANSACTION_receiveBlock:
                    data.enforceInterface(DESCRIPTOR);
                    long blockId = data.readLong();
                    // createByteArray returns a new array, or null when the sender passed null.
                    byte[] blockData = data.createByteArray();
                    boolean success = data.readInt() != 0;
                    this.receiveBlock(blockId, blockData, success);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_receiveEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so string, int and string are read
                    // in the order the Proxy wrote them.
                    receiveEvent(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query without enforceInterface, since this transaction
                    // carries no token.
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Codes not matched above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final String DESCRIPTOR = "com.misavex.connectnextapp.aidl.ITPADataReceiver";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. Inserting or reordering one shifts the
         * numbering, so both ends must be built from the same constants.
         */
        static final int TRANSACTION_receiveStatus = (FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_queryCounter = (FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_receiveBlock = (FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_receiveEvent = (FIRST_CALL_TRANSACTION + 3);

        /**
         * Returns null for a null binder. A local object found under DESCRIPTOR is returned
         * directly; otherwise a Proxy marshals the calls.
         */
        public static TpaDataReceiver asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof TpaDataReceiver))) {
                return ((TpaDataReceiver) iin);
            }
            return new TpaDataReceiver.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    public void receiveStatus(String jsonStatus) throws RemoteException;
    public long queryCounter(String collection, String uid, String sort, int count) throws RemoteException;
    public void receiveBlock(long id, byte[] blockData, boolean success) throws RemoteException;
    public void receiveEvent(String eventName, int eventCounter, String eventData) throws RemoteException;
}
