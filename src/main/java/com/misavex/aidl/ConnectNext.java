/*
 * Client and service halves of one binder interface. A caller gets a ConnectNext from
 * Stub.asInterface. A Stub in the same process is returned directly; a remote binder is wrapped in
 * Proxy. Each Proxy method writes the interface token and its arguments into a parcel, sends it
 * under that method's transaction code and reads one typed result back. On the service side,
 * Stub.onTransact checks the code and token, reads the arguments in the same order, calls the
 * implementation and writes the result through writeResult. Both halves depend on the shared
 * DESCRIPTOR, the TRANSACTION_ codes and each method's argument order, so changing one side alone
 * breaks the pairing.
 */
package com.misavex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the ConnectNext service (the companion app's bound service). Every call is
 * synchronous: the proxy waits for the reply and rethrows any exception the service reports.
 * Callback arguments are the sibling interfaces, passed as their binders. The service must use
 * the same descriptor and the same transaction codes.
 */
public interface ConnectNext extends IInterface {

    /**
     * Base class for the service. It supplies the unmarshalling in onTransact, while the subclass
     * implements the 38 ConnectNext methods that onTransact dispatches to.
     */
    abstract class Stub extends Binder implements ConnectNext {

        private static class Proxy implements ConnectNext {

            /**
             * The service's binder. Every call is sent through it, and asBinder returns it, so a
             * Proxy passed on to another call is sent as the original binder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Starts every request with the interface token. onTransact's enforceInterface refuses
             * a parcel without the matching token, so each proxy method must build its parcel here
             * before it writes any arguments.
             */
            private Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends one call and checks the reply's exception header. The caller reads the return
             * value, if any, and recycles the reply.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The reply is obtained before transact because the service writes into it. If
                // transact or readException throws, the reply is recycled here, since the caller
                // never receives it. data is recycled in finally in every case, so no caller may
                // use its data parcel after call returns.
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make this a blocking two-way transaction, which the reply read below
                    // needs. With FLAG_ONEWAY the call would return without a reply to read.
                    remote.transact(code, data, reply, 0);
                    // Consumes the header the service wrote with writeNoException, or the
                    // exception it reported, and rethrows that exception in this thread. On
                    // success the parcel is left at the return value.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean sendData(String clientId, String json) throws RemoteException {
                // Writes clientId and then json. The sendData case in onTransact reads two strings
                // in that same order, so swapping the writes on one side would swap the arguments
                // without any error.
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(json);
                Parcel reply = call(TRANSACTION_sendData, data);
                // Booleans travel as ints. The service writes 1 or 0, and any non-zero int is read
                // as true.
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public long startBulkDataTransfer(String clientId, String serviceId, String contentType, String messageType, int totalBytes) throws RemoteException {
                // Writes four strings and then the byte count as an int, in the same order the
                // startBulkDataTransfer case reads them.
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(serviceId);
                data.writeString(contentType);
                data.writeString(messageType);
                data.writeInt(totalBytes);
                Parcel reply = call(TRANSACTION_startBulkDataTransfer, data);
                // The service answers through writeResult(long), so this must be readLong. A
                // narrower read would misalign the parcel and return a wrong value.
                long rv = reply.readLong();
                reply.recycle();
                return rv;
            }

            @Override
            public boolean sendBulkDataChunk(long transferId, byte[] chunk, boolean completed) throws RemoteException {
                // The transfer id travels as a long, and the chunk as a length followed by its
                // bytes.
                Parcel data = request();
                data.writeLong(transferId);
                // A null chunk is written as length -1, which createByteArray on the service side
                // turns back into null. An empty array stays empty.
                data.writeByteArray(chunk);
                // completed is encoded as 1 or 0 and decoded on the service side with != 0.
                data.writeInt(completed ? 1 : 0);
                Parcel reply = call(TRANSACTION_sendBulkDataChunk, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getBulkDataTransferStatus(String clientId, String transferId) throws RemoteException {
                // Here transferId is a String, unlike the long taken by sendBulkDataChunk, so it
                // crosses as text.
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(transferId);
                Parcel reply = call(TRANSACTION_getBulkDataTransferStatus, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean abortBulkData(String clientId, String transferId) throws RemoteException {
                // Same two-string layout as getBulkDataTransferStatus, sent under its own code.
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(transferId);
                Parcel reply = call(TRANSACTION_abortBulkData, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public String discoverTpa(String clientId, String tpaVersion) throws RemoteException {
                // Returns the service's string as read. readString yields null when the service
                // wrote null.
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(tpaVersion);
                Parcel reply = call(TRANSACTION_discoverTpa, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public boolean subscribeData(String clientId, TpaDataReceiver receiver) throws RemoteException {
                // Sends the client id first, then the receiver.
                Parcel data = request();
                data.writeString(clientId);
                // The receiver is sent as its binder so the service can call back into this
                // process. A null receiver is sent as a null binder instead of failing here.
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                Parcel reply = call(TRANSACTION_subscribeData, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean unsubscribeData(String clientId) throws RemoteException {
                // Only the client id follows the token.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_unsubscribeData, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getDataSubscriptionStatus(String clientId) throws RemoteException {
                // Same single-string layout as unsubscribeData, with a boolean reply.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getDataSubscriptionStatus, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean subscribeHeartbeat(String clientId, TpaHeartbeatPacketReceiver receiver) throws RemoteException {
                // Same layout as subscribeData: the client id, then the heartbeat receiver's
                // binder, or null.
                Parcel data = request();
                data.writeString(clientId);
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                Parcel reply = call(TRANSACTION_subscribeHeartbeat, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getHeartbeatSubscriptionStatus(String clientId) throws RemoteException {
                // Client id only; the reply is a boolean decoded with != 0.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getHeartbeatSubscriptionStatus, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean unsubscribeHeartbeat(String clientId) throws RemoteException {
                // Client id only; the service reports success as 1 or 0.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_unsubscribeHeartbeat, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getSignalData(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) throws RemoteException {
                // Here the receiver comes first and the client id last, the reverse of
                // subscribeData. The getSignalData case reads them in this order.
                Parcel data = request();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                // writeIntArray sends the length and then each id. A null array is sent as length
                // -1 and arrives as null through createIntArray.
                data.writeIntArray(signalIds);
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getSignalData, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean subscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) throws RemoteException {
                // Same parcel layout as getSignalData: receiver binder, id array, client id.
                Parcel data = request();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                data.writeIntArray(signalIds);
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_subscribePeriodicSignal, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getSubscriptionStatus(int[] signalIds, String clientId) throws RemoteException {
                // No receiver here, only the id array and the client id, in that order.
                Parcel data = request();
                data.writeIntArray(signalIds);
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getSubscriptionStatus, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean unsubscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) throws RemoteException {
                // Sends the receiver again along with the ids, using the same three-part layout as
                // subscribePeriodicSignal.
                Parcel data = request();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                data.writeIntArray(signalIds);
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_unsubscribePeriodicSignal, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public void initiateConfiguration() throws RemoteException {
                // The request holds only the token. The caller still blocks until the service
                // returns, so an exception it reports is rethrown here.
                Parcel data = request();
                // The reply holds only the no-exception header, so it is recycled as soon as call
                // returns.
                call(TRANSACTION_initiateConfiguration, data).recycle();
            }

            @Override
            public void notifyConnectNext(String message, String clientId) throws RemoteException {
                // Writes the message first and the client id second. The result is only the
                // exception header.
                Parcel data = request();
                data.writeString(message);
                data.writeString(clientId);
                call(TRANSACTION_notifyConnectNext, data).recycle();
            }

            @Override
            public boolean subscribeForInvoke(String clientId, String serviceId) throws RemoteException {
                // Writes two strings, clientId then serviceId, and reads back a boolean.
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(serviceId);
                Parcel reply = call(TRANSACTION_subscribeForInvoke, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean registerConnectionCallback(ConnectionNotifier notifier, String clientId) throws RemoteException {
                // The notifier's binder comes before the client id, which is the order the
                // registerConnectionCallback case reads.
                Parcel data = request();
                data.writeStrongBinder(notifier != null ? notifier.asBinder() : null);
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_registerConnectionCallback, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean unregisterConnectionCallback(String clientId) throws RemoteException {
                // Only the client id is sent, with no notifier binder.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_unregisterConnectionCallback, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean unsubscribeForInvoke(String clientId) throws RemoteException {
                // Only the client id is sent.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_unsubscribeForInvoke, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getInvokeSubscriptionStatus(String clientId) throws RemoteException {
                // Only the client id is sent; the reply is a boolean.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getInvokeSubscriptionStatus, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public int getConfigStatus() throws RemoteException {
                // No arguments, so the parcel holds only the token. The int comes back exactly as
                // the service wrote it.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getConfigStatus, data);
                int rv = reply.readInt();
                reply.recycle();
                return rv;
            }

            @Override
            public String getUserLoginDetails(String clientId) throws RemoteException {
                // The client id is the only argument; the reply is a string, or null.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getUserLoginDetails, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public String getVCInfo() throws RemoteException {
                // Token-only request with a string reply.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getVCInfo, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public String getVIN() throws RemoteException {
                // Token-only request; readString returns null when the service wrote null.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getVIN, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public String getVehicleInfoData(String type) throws RemoteException {
                // The type string is the only argument.
                Parcel data = request();
                data.writeString(type);
                Parcel reply = call(TRANSACTION_getVehicleInfoData, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public String getVehicleConfigData(String element, String clientId) throws RemoteException {
                // Writes element first and then clientId.
                Parcel data = request();
                data.writeString(element);
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_getVehicleConfigData, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public double getConfigFileVersion() throws RemoteException {
                // Token-only request. readDouble pairs with writeResult(double) on the service
                // side.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getConfigFileVersion, data);
                double rv = reply.readDouble();
                reply.recycle();
                return rv;
            }

            @Override
            public long getLastDataUpdateTime() throws RemoteException {
                // Token-only request. readLong pairs with writeResult(long).
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getLastDataUpdateTime, data);
                long rv = reply.readLong();
                reply.recycle();
                return rv;
            }

            @Override
            public int updateVehicleConfigFile(VehicleConfigFileUpdateReceiver receiver) throws RemoteException {
                // The receiver's binder, or null, is the only argument; the reply is an int.
                Parcel data = request();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                Parcel reply = call(TRANSACTION_updateVehicleConfigFile, data);
                int rv = reply.readInt();
                reply.recycle();
                return rv;
            }

            @Override
            public double getServiceVersion() throws RemoteException {
                // Token-only request with a double reply, like getConfigFileVersion.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getServiceVersion, data);
                double rv = reply.readDouble();
                reply.recycle();
                return rv;
            }

            @Override
            public String getPartNumber() throws RemoteException {
                // Token-only request with a string reply.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getPartNumber, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public String getConnectionStatus() throws RemoteException {
                // Token-only request with a string reply.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getConnectionStatus, data);
                String rv = reply.readString();
                reply.recycle();
                return rv;
            }

            @Override
            public int getProtocolVersion() throws RemoteException {
                // Token-only request with an int reply.
                Parcel data = request();
                Parcel reply = call(TRANSACTION_getProtocolVersion, data);
                int rv = reply.readInt();
                reply.recycle();
                return rv;
            }

            @Override
            public boolean getVehicleInfoTransferStatus(int requestCount) throws RemoteException {
                // requestCount travels as an int and comes back through data.readInt in
                // onTransact.
                Parcel data = request();
                data.writeInt(requestCount);
                Parcel reply = call(TRANSACTION_getVehicleInfoTransferStatus, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }

            @Override
            public boolean sendHeartbeat(String clientId) throws RemoteException {
                // Client id only; the reply is a boolean.
                Parcel data = request();
                data.writeString(clientId);
                Parcel reply = call(TRANSACTION_sendHeartbeat, data);
                boolean rv = reply.readInt() != 0;
                reply.recycle();
                return rv;
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR. That registration lets queryLocalInterface
            // in asInterface find it and skip the proxy for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Runs in the service's process for each incoming transaction. It answers the interface
         * query, hands unknown codes to Binder, checks the token, then reads the arguments and
         * writes one result for the code given.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the interface name. It is answered before the token
            // check because such a request carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // FIRST_CALL_TRANSACTION is 1, so this interface owns codes 1 to 38. Any other code
            // goes to Binder.onTransact, which handles the framework's own codes and returns false
            // for the rest.
            if (code < TRANSACTION_sendData || code > TRANSACTION_sendHeartbeat) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the parcel's token differs from DESCRIPTOR. A parcel
            // written for another interface is therefore refused even if its code falls in range.
            data.enforceInterface(DESCRIPTOR);
            // Arguments are read left to right, in the order the proxy wrote them. The call runs
            // before writeResult, so an exception it throws is reported instead of a result.
            switch (code) {
                case TRANSACTION_sendData:
                    writeResult(reply, sendData(data.readString(), data.readString()));
                    break;
                case TRANSACTION_startBulkDataTransfer:
                    writeResult(reply, startBulkDataTransfer(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt()));
                    break;
                case TRANSACTION_sendBulkDataChunk:
                    // createByteArray returns null for a chunk sent as null. The boolean is
                    // rebuilt from the int with != 0.
                    writeResult(reply, sendBulkDataChunk(data.readLong(), data.createByteArray(), data.readInt() != 0));
                    break;
                case TRANSACTION_getBulkDataTransferStatus:
                    writeResult(reply, getBulkDataTransferStatus(data.readString(), data.readString()));
                    break;
                case TRANSACTION_abortBulkData:
                    writeResult(reply, abortBulkData(data.readString(), data.readString()));
                    break;
                case TRANSACTION_discoverTpa:
                    writeResult(reply, discoverTpa(data.readString(), data.readString()));
                    break;
                case TRANSACTION_subscribeData:
                    // The incoming binder, possibly null, is passed to the receiver type's
                    // Stub.asInterface to get an object the implementation can call back.
                    writeResult(reply, subscribeData(data.readString(), TpaDataReceiver.Stub.asInterface(data.readStrongBinder())));
                    break;
                case TRANSACTION_unsubscribeData:
                    writeResult(reply, unsubscribeData(data.readString()));
                    break;
                case TRANSACTION_getDataSubscriptionStatus:
                    writeResult(reply, getDataSubscriptionStatus(data.readString()));
                    break;
                case TRANSACTION_subscribeHeartbeat:
                    writeResult(reply, subscribeHeartbeat(data.readString(), TpaHeartbeatPacketReceiver.Stub.asInterface(data.readStrongBinder())));
                    break;
                case TRANSACTION_getHeartbeatSubscriptionStatus:
                    writeResult(reply, getHeartbeatSubscriptionStatus(data.readString()));
                    break;
                case TRANSACTION_unsubscribeHeartbeat:
                    writeResult(reply, unsubscribeHeartbeat(data.readString()));
                    break;
                case TRANSACTION_getSignalData:
                    // The receiver binder is read before the id array and the client id, matching
                    // the proxy's write order for this method.
                    writeResult(reply, getSignalData(PeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder()), data.createIntArray(), data.readString()));
                    break;
                case TRANSACTION_subscribePeriodicSignal:
                    writeResult(reply, subscribePeriodicSignal(PeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder()), data.createIntArray(), data.readString()));
                    break;
                case TRANSACTION_getSubscriptionStatus:
                    writeResult(reply, getSubscriptionStatus(data.createIntArray(), data.readString()));
                    break;
                case TRANSACTION_unsubscribePeriodicSignal:
                    writeResult(reply, unsubscribePeriodicSignal(PeriodicPacketReceiver.Stub.asInterface(data.readStrongBinder()), data.createIntArray(), data.readString()));
                    break;
                case TRANSACTION_initiateConfiguration:
                    // No return value. Only the no-exception header is written, which is what the
                    // proxy's readException expects.
                    initiateConfiguration();
                    reply.writeNoException();
                    break;
                case TRANSACTION_notifyConnectNext:
                    // Reads the message first and the client id second, as the proxy wrote them.
                    notifyConnectNext(data.readString(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_subscribeForInvoke:
                    writeResult(reply, subscribeForInvoke(data.readString(), data.readString()));
                    break;
                case TRANSACTION_registerConnectionCallback:
                    // The notifier binder is read before the client id here.
                    writeResult(reply, registerConnectionCallback(ConnectionNotifier.Stub.asInterface(data.readStrongBinder()), data.readString()));
                    break;
                case TRANSACTION_unregisterConnectionCallback:
                    writeResult(reply, unregisterConnectionCallback(data.readString()));
                    break;
                case TRANSACTION_unsubscribeForInvoke:
                    writeResult(reply, unsubscribeForInvoke(data.readString()));
                    break;
                case TRANSACTION_getInvokeSubscriptionStatus:
                    writeResult(reply, getInvokeSubscriptionStatus(data.readString()));
                    break;
                case TRANSACTION_getConfigStatus:
                    // getConfigStatus takes no arguments, so nothing is read from data after the
                    // token.
                    writeResult(reply, getConfigStatus());
                    break;
                case TRANSACTION_getUserLoginDetails:
                    writeResult(reply, getUserLoginDetails(data.readString()));
                    break;
                case TRANSACTION_getVCInfo:
                    writeResult(reply, getVCInfo());
                    break;
                case TRANSACTION_getVIN:
                    writeResult(reply, getVIN());
                    break;
                case TRANSACTION_getVehicleInfoData:
                    writeResult(reply, getVehicleInfoData(data.readString()));
                    break;
                case TRANSACTION_getVehicleConfigData:
                    writeResult(reply, getVehicleConfigData(data.readString(), data.readString()));
                    break;
                case TRANSACTION_getConfigFileVersion:
                    writeResult(reply, getConfigFileVersion());
                    break;
                case TRANSACTION_getLastDataUpdateTime:
                    writeResult(reply, getLastDataUpdateTime());
                    break;
                case TRANSACTION_updateVehicleConfigFile:
                    // The only argument is a binder, converted through the receiver type's
                    // Stub.asInterface.
                    writeResult(reply, updateVehicleConfigFile(VehicleConfigFileUpdateReceiver.Stub.asInterface(data.readStrongBinder())));
                    break;
                case TRANSACTION_getServiceVersion:
                    writeResult(reply, getServiceVersion());
                    break;
                case TRANSACTION_getPartNumber:
                    writeResult(reply, getPartNumber());
                    break;
                case TRANSACTION_getConnectionStatus:
                    writeResult(reply, getConnectionStatus());
                    break;
                case TRANSACTION_getProtocolVersion:
                    writeResult(reply, getProtocolVersion());
                    break;
                case TRANSACTION_getVehicleInfoTransferStatus:
                    // The int argument is read with readInt, matching the proxy's writeInt.
                    writeResult(reply, getVehicleInfoTransferStatus(data.readInt()));
                    break;
                case TRANSACTION_sendHeartbeat:
                    writeResult(reply, sendHeartbeat(data.readString()));
                    break;
            }
            // Each in-range code has a case, and codes outside the range returned earlier, so true
            // here always means the call was handled.
            return true;
        }

        /**
         * The no-exception header must be written before the value, because the proxy's
         * readException consumes it first. true is written as 1 and false as 0, so
         * writeResult(reply, true) leaves a header and then 1.
         */
        private static void writeResult(Parcel reply, boolean value) {
            reply.writeNoException();
            reply.writeInt(value ? 1 : 0);
        }

        /**
         * Chosen when the implementation returns int, for example getConfigStatus or
         * getProtocolVersion. The proxy reads the value with readInt.
         */
        private static void writeResult(Parcel reply, int value) {
            reply.writeNoException();
            reply.writeInt(value);
        }

        /**
         * Chosen for the long results of startBulkDataTransfer and getLastDataUpdateTime, which
         * the proxy reads with readLong.
         */
        private static void writeResult(Parcel reply, long value) {
            reply.writeNoException();
            reply.writeLong(value);
        }

        /**
         * Chosen for getConfigFileVersion and getServiceVersion, which the proxy reads with
         * readDouble.
         */
        private static void writeResult(Parcel reply, double value) {
            reply.writeNoException();
            reply.writeDouble(value);
        }

        /**
         * Chosen for string results. A null return is written as a null string and read back as
         * null.
         */
        private static void writeResult(Parcel reply, String value) {
            reply.writeNoException();
            reply.writeString(value);
        }

        /**
         * Written as the interface token by every proxy request and checked by enforceInterface.
         * It is also the key used by attachInterface and queryLocalInterface, so both processes
         * must use this exact string.
         */
        private static final String DESCRIPTOR = "com.misavex.connectnextapp.aidl.IConnectNext";

        /**
         * One code per method, FIRST_CALL_TRANSACTION + 0 to + 37 in declaration order. Both sides
         * must keep the same numbering.
         */
        static final int TRANSACTION_sendData = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_startBulkDataTransfer = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendBulkDataChunk = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getBulkDataTransferStatus = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_abortBulkData = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_discoverTpa = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_subscribeData = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_unsubscribeData = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getDataSubscriptionStatus = (FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_subscribeHeartbeat = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getHeartbeatSubscriptionStatus = (FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_unsubscribeHeartbeat = (FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getSignalData = (FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_subscribePeriodicSignal = (FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getSubscriptionStatus = (FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_unsubscribePeriodicSignal = (FIRST_CALL_TRANSACTION + 15);
        /**
         * initiateConfiguration and notifyConnectNext, at +16 and +17, are the only void calls, so
         * their cases write the header with no value.
         */
        static final int TRANSACTION_initiateConfiguration = (FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_notifyConnectNext = (FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_subscribeForInvoke = (FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_registerConnectionCallback = (FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_unregisterConnectionCallback = (FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_unsubscribeForInvoke = (FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getInvokeSubscriptionStatus = (FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getConfigStatus = (FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getUserLoginDetails = (FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getVCInfo = (FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_getVIN = (FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getVehicleInfoData = (FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_getVehicleConfigData = (FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_getConfigFileVersion = (FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_getLastDataUpdateTime = (FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_updateVehicleConfigFile = (FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_getServiceVersion = (FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_getPartNumber = (FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getConnectionStatus = (FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_getProtocolVersion = (FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_getVehicleInfoTransferStatus = (FIRST_CALL_TRANSACTION + 36);
        /**
         * The highest code. onTransact's range check uses it as the upper bound, so a method added
         * after it must also move that bound.
         */
        static final int TRANSACTION_sendHeartbeat = (FIRST_CALL_TRANSACTION + 37);

        /**
         * Returns null for a null binder. A binder owned by a Stub in this process yields that
         * Stub; any other binder is wrapped in a new Proxy.
         */
        public static ConnectNext asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the object attached under DESCRIPTOR when the binder lives in this process,
            // and null otherwise.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process caller gets the Stub itself, so calls are plain Java calls with no
            // parcels, and arrays are passed by reference rather than copied.
            if (iin != null && iin instanceof ConnectNext) {
                return (ConnectNext) iin;
            }
            // Each remote lookup creates a new Proxy. A proxy holds only the binder, so several
            // proxies over one binder behave alike.
            return new ConnectNext.Stub.Proxy(obj);
        }

        /**
         * Returning this lets a Stub passed as an argument be sent with writeStrongBinder as a
         * binder the other side can call.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    boolean sendData(String clientId, String json) throws RemoteException;
    long startBulkDataTransfer(String clientId, String serviceId, String contentType, String messageType, int totalBytes) throws RemoteException;
    /**
     * chunk may be null; through a proxy it reaches the service as null.
     */
    boolean sendBulkDataChunk(long transferId, byte[] chunk, boolean completed) throws RemoteException;
    boolean getBulkDataTransferStatus(String clientId, String transferId) throws RemoteException;
    boolean abortBulkData(String clientId, String transferId) throws RemoteException;
    String discoverTpa(String clientId, String tpaVersion) throws RemoteException;
    boolean subscribeData(String clientId, TpaDataReceiver receiver) throws RemoteException;
    boolean unsubscribeData(String clientId) throws RemoteException;
    boolean getDataSubscriptionStatus(String clientId) throws RemoteException;
    boolean subscribeHeartbeat(String clientId, TpaHeartbeatPacketReceiver receiver) throws RemoteException;
    boolean getHeartbeatSubscriptionStatus(String clientId) throws RemoteException;
    boolean unsubscribeHeartbeat(String clientId) throws RemoteException;
    boolean getSignalData(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) throws RemoteException;
    boolean subscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) throws RemoteException;
    boolean getSubscriptionStatus(int[] signalIds, String clientId) throws RemoteException;
    boolean unsubscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) throws RemoteException;
    /**
     * Through a proxy the caller still waits until the service has run this method, even though it
     * returns nothing.
     */
    void initiateConfiguration() throws RemoteException;
    void notifyConnectNext(String message, String clientId) throws RemoteException;
    boolean subscribeForInvoke(String clientId, String serviceId) throws RemoteException;
    boolean registerConnectionCallback(ConnectionNotifier notifier, String clientId) throws RemoteException;
    boolean unregisterConnectionCallback(String clientId) throws RemoteException;
    boolean unsubscribeForInvoke(String clientId) throws RemoteException;
    boolean getInvokeSubscriptionStatus(String clientId) throws RemoteException;
    int getConfigStatus() throws RemoteException;
    String getUserLoginDetails(String clientId) throws RemoteException;
    String getVCInfo() throws RemoteException;
    String getVIN() throws RemoteException;
    String getVehicleInfoData(String type) throws RemoteException;
    String getVehicleConfigData(String element, String clientId) throws RemoteException;
    double getConfigFileVersion() throws RemoteException;
    long getLastDataUpdateTime() throws RemoteException;
    /**
     * The receiver may be null; through a proxy it crosses as a null binder.
     */
    int updateVehicleConfigFile(VehicleConfigFileUpdateReceiver receiver) throws RemoteException;
    double getServiceVersion() throws RemoteException;
    String getPartNumber() throws RemoteException;
    String getConnectionStatus() throws RemoteException;
    int getProtocolVersion() throws RemoteException;
    boolean getVehicleInfoTransferStatus(int requestCount) throws RemoteException;
    boolean sendHeartbeat(String clientId) throws RemoteException;
}
