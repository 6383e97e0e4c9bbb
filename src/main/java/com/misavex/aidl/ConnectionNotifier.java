/*
 * Binder interface with a single one-way call that reports a connection state and an API version
 * to another process. Stub is the receiving side: it registers itself under a descriptor string
 * and turns incoming transactions into notifyConnection calls. Proxy is the sending side and packs
 * the same arguments into a Parcel. asInterface returns the local object when the binder is in the
 * same process and a Proxy otherwise. Both sides must write and read the boolean and the int in
 * the same order.
 */
package com.misavex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectionNotifier extends IInterface {

    abstract class Stub extends Binder implements ConnectionNotifier {

        private static class Proxy implements ConnectionNotifier {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyConnection(boolean connected, int apiVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token lets the Stub check with enforceInterface that the parcel was
                    // meant for this interface, so it must match the string attached in the Stub
                    // constructor.
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.IConnectionNotifier");
                    // The boolean goes out as an int, 1 for true and 0 for false; the Stub reads
                    // any nonzero value as true.
                    data.writeInt(connected ? 1 : 0);
                    data.writeInt(apiVersion);
                    // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply
                    // parcel is passed. Any exception the receiver throws never reaches this
                    // caller.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        public static ConnectionNotifier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // A binder in the same process returns the implementing object itself, so calls skip
            // marshalling entirely.
            IInterface iin = obj.queryLocalInterface("com.misavex.connectnextapp.aidl.IConnectionNotifier");
            if (iin != null && iin instanceof ConnectionNotifier) {
                return (ConnectionNotifier) iin;
            }

            return new Stub.Proxy(obj);
        }

        public Stub() {
            attachInterface(this, "com.misavex.connectnextapp.aidl.IConnectionNotifier");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.misavex.connectnextapp.aidl.IConnectionNotifier");
                    return true;
                case 1:
                    data.enforceInterface("com.misavex.connectnextapp.aidl.IConnectionNotifier");
                    // Arguments are read in the order they were written: the connected flag first,
                    // then the version.
                    this.notifyConnection(data.readInt() != 0, data.readInt());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public void notifyConnection(boolean connected, int apiVersion) throws RemoteException;
}
