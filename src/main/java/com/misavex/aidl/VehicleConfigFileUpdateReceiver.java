/*
 * Binder interface with a single one-way call, onConfigUpdated, that passes one int system state
 * to another process. The Proxy writes the descriptor and the int and sends code 1 without
 * waiting. Stub.onTransact checks the descriptor, reads the int and calls the subclass
 * implementation. asInterface returns the local object when queryLocalInterface finds one, and a
 * Proxy otherwise.
 */
package com.misavex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VehicleConfigFileUpdateReceiver extends IInterface {

    abstract class Stub extends Binder implements VehicleConfigFileUpdateReceiver {

        private static class Proxy implements VehicleConfigFileUpdateReceiver {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onConfigUpdated(int sysState) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver");
                    data.writeInt(sysState);
                    // Flag 1 is FLAG_ONEWAY, so no reply parcel is used, the call returns without
                    // waiting, and the receiver's exceptions do not reach this caller.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        public static VehicleConfigFileUpdateReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // The descriptor must equal the one attached in the Stub constructor, or a
            // same-process binder would be wrapped in a Proxy instead of returned directly.
            IInterface iin = obj.queryLocalInterface("com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver");
            if (iin != null && iin instanceof VehicleConfigFileUpdateReceiver) {
                return (VehicleConfigFileUpdateReceiver) iin;
            }

            return new VehicleConfigFileUpdateReceiver.Stub.Proxy(obj);
        }

        public Stub() {
            attachInterface(this, "com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // A descriptor query carries no token, so it is answered without
                    // enforceInterface.
                    reply.writeString("com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver");
                    return true;
                case 1:
                    // Rejects a parcel whose token differs before the state is read.
                    data.enforceInterface("com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver");
                    int sysState = data.readInt();
                    // No reply status is written because the call is one-way.
                    this.onConfigUpdated(sysState);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public void onConfigUpdated(int sysState) throws RemoteException;
}
