/*
 * Binder interface with two blocking calls that set an enabled flag and an active flag in another
 * process. The Proxy writes the descriptor and the flag as an int, then transacts with flag 0 and
 * waits. It then calls readException to surface any exception recorded on the far side.
 * Stub.onTransact checks the descriptor, decodes the int back to a boolean, calls the subclass
 * method and writes a success status. The codes come from FIRST_CALL_TRANSACTION so both sides
 * agree, and asInterface returns the local implementation within one process or a Proxy otherwise.
 */
package com.misavex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TpaHeartbeatPacketReceiver extends IInterface {

    abstract class Stub extends Binder implements TpaHeartbeatPacketReceiver {

        private static class Proxy implements TpaHeartbeatPacketReceiver {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setEnabledFlag(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver");
                    // true goes out as 1 and false as 0; the Stub reads any nonzero value as true.
                    data.writeInt(enable ? 1 : 0);
                    // Flag 0 blocks this thread until the receiver has run setEnabledFlag and
                    // replied.
                    remote.transact(TRANSACTION_setEnabledFlag, data, reply, 0);
                    // Even with no return value, readException is needed to consume the status
                    // written by writeNoException and to rethrow remote errors.
                    reply.readException();
                } finally {
                    // The parcels are recycled in finally, so they return to the pool even when
                    // the transaction fails.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setActiveFlag(boolean active) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver");
                    data.writeInt(active ? 1 : 0);
                    remote.transact(TRANSACTION_setActiveFlag, data, reply, 0);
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
                case TRANSACTION_setEnabledFlag:
                    // Rejects the parcel if its token does not equal DESCRIPTOR, before any flag
                    // is applied.
                    data.enforceInterface(DESCRIPTOR);
                    boolean enable = data.readInt() != 0;
                    setEnabledFlag(enable);
                    // This status is sent only after setEnabledFlag has returned, so the caller's
                    // blocked transact ends after the flag is applied.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setActiveFlag:
                    data.enforceInterface(DESCRIPTOR);
                    boolean active = data.readInt() != 0;
                    setActiveFlag(active);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // A descriptor query carries no token, so it is answered without
                    // enforceInterface.
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final String DESCRIPTOR = "com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver";

        /**
         * setEnabledFlag takes the first call code and setActiveFlag the next; the Proxy and the
         * Stub both use these constants.
         */
        static final int TRANSACTION_setEnabledFlag = (FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_setActiveFlag = (FIRST_CALL_TRANSACTION + 1);

        public static TpaHeartbeatPacketReceiver asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            // The instanceof check also guards against a local interface registered under the same
            // descriptor but of another type.
            if (((iin != null) && (iin instanceof TpaHeartbeatPacketReceiver))) {
                return ((TpaHeartbeatPacketReceiver) iin);
            }
            return new TpaHeartbeatPacketReceiver.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void setEnabledFlag(boolean enable) throws RemoteException;

    void setActiveFlag(boolean active) throws RemoteException;
}
