/*
 * Binder interface with three one-way calls that deliver a text packet, a text alert or a map of
 * values to another process. Proxy packs each call into a Parcel tagged with the descriptor and
 * sends call code 1, 2 or 3. Stub.onTransact dispatches on that code, checks the descriptor and
 * passes the unpacked value to the matching method, which a subclass implements. asInterface
 * returns the local implementation when the binder is in the same process and wraps it in a Proxy
 * otherwise. No call waits for a reply or returns one.
 */
package com.misavex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface PeriodicPacketReceiver extends IInterface {

    abstract class Stub extends Binder implements PeriodicPacketReceiver {

        private static class Proxy implements PeriodicPacketReceiver {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void receivePacket(String packet) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The Stub checks this token with enforceInterface before reading any
                    // argument, so it must equal the string passed to attachInterface.
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    data.writeString(packet);
                    // Code 1 routes to receivePacket in onTransact. Flag 1 (FLAG_ONEWAY) makes the
                    // call asynchronous, so reply is null and nothing comes back.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void receiveAlert(String alert) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    data.writeString(alert);
                    // Code 2 must stay paired with receiveAlert on the Stub side; swapping the
                    // codes would deliver alerts to the packet handler.
                    this.remote.transact(2, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void receiveData(Map data) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    // writeMap writes each key and value together with its type. A value of a type
                    // Parcel cannot write makes this call throw before anything is sent.
                    dataParcel.writeMap(data);
                    this.remote.transact(3, dataParcel, null, 1);
                } finally {
                    dataParcel.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
        }

        public static PeriodicPacketReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // A same-process binder hands back the implementation itself, so calls skip the Parcel
            // round trip.
            IInterface iin = obj.queryLocalInterface("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
            if (iin != null && iin instanceof PeriodicPacketReceiver) {
                return (PeriodicPacketReceiver) iin;
            }

            return new PeriodicPacketReceiver.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    return true;
                case 1:
                    data.enforceInterface("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    // readString returns null when the sender wrote a null packet.
                    this.receivePacket(data.readString());
                    return true;
                case 2:
                    data.enforceInterface("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    this.receiveAlert(data.readString());
                    return true;
                case 3:
                    data.enforceInterface("com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver");
                    // readHashMap rebuilds the map written by writeMap. The class loader resolves
                    // any Parcelable or Serializable values, so their classes must be loadable
                    // from this class's loader.
                    this.receiveData(data.readHashMap(getClass().getClassLoader()));
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public void receivePacket(String packet) throws RemoteException;

    public void receiveAlert(String alert) throws RemoteException;

    public void receiveData(Map map) throws RemoteException;
}
