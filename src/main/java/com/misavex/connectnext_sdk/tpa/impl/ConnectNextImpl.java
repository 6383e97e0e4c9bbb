/*
 * Wraps a bound remote TPA service, reached through the TpaServiceManager singleton, behind the
 * ConnectNextInterface methods, and serves a few calls from OAuthManager and VehicleInfoReader
 * instead. Nearly every remote method follows one pattern: if the manager currently holds a
 * service binder, it makes one remote call, usually tagged with this app's client id from
 * ClientIdentity, and returns the result; otherwise it requests a bind through initServiceIfNeeded
 * and returns a fixed default. A RemoteException is printed and the default returned, so callers
 * see false, null, 0 or a similar value instead of an exception. App callbacks are wrapped in
 * adapter objects, or routed through the shared SignalPacketDispatcher, before they reach the
 * service.
 */
package com.misavex.connectnext_sdk.tpa.impl;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.JsonParseException;
import com.misavex.connectnext_sdk.ConnectNextException;
import com.misavex.connectnext_sdk.callback.BulkDataAdapter;
import com.misavex.connectnext_sdk.callback.ConnectionCallbackAdapter;
import com.misavex.connectnext_sdk.callback.HeartbeatAdapter;
import com.misavex.connectnext_sdk.callback.SignalPacketDispatcher;
import com.misavex.connectnext_sdk.callback.TpaServiceManager;
import com.misavex.connectnext_sdk.callback.VehicleConfigAdapter;
import com.misavex.connectnext_sdk.client.ClientIdentity;
import com.misavex.connectnext_sdk.oauth.OAuthManager;
import com.misavex.connectnext_sdk.oauth.VehicleInfoReader;
import com.misavex.connectnext_sdk.oauth.model.CNUserModel;
import com.misavex.connectnext_sdk.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnext_sdk.tpa.AuthServiceCallBack;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.misavex.connectnext_sdk.tpa.IGTPADataReceiver;
import com.misavex.connectnext_sdk.tpa.IGTPAHeartbeatPacketReceiver;
import com.misavex.connectnext_sdk.tpa.ITPAConnectionNotifier;
import com.misavex.connectnext_sdk.tpa.ITPAPeriodicPacketReceiver;
import com.misavex.connectnext_sdk.tpa.ITPAServiceConnectionNotifier;
import com.misavex.connectnext_sdk.tpa.ITPAVehicleConfigUpdateReceiver;
import com.misavex.connectnext_sdk.utils.SignalIdentifierMapping;
import com.misavex.connectnext_sdk.utils.log.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implementation of the ConnectNextInterface functionality.
 */

public class ConnectNextImpl implements ConnectNextInterface {

    // Log tag
    private static final String TAG = TpaServiceManager.class.getName();

    // Instance variables
    private TpaServiceManager serviceManager;
    /**
     * Context from the constructor. Every client id lookup and every OAuth and vehicle info read
     * takes it again on each call.
     */
    private Context context;
    /**
     * Singleton that supplies the client id sent with most remote calls, so the service can tie a
     * subscription, transfer or message to this app.
     */
    private ClientIdentity clientIdentity;
    ArrayList<SignalPacketDispatcher> pendingSignals = new ArrayList<SignalPacketDispatcher>();


    /**
     * Constructor for class variables initialisation
     *
     * @param context  {@link android.content.Context} object value
     * @param notifier TPA service connection notifier instance to be stored
     */
    public ConnectNextImpl(Context context, ITPAServiceConnectionNotifier notifier) {
        this.context = context;
        serviceManager = TpaServiceManager.getInstance();
        // The manager is initialised with the context and notifier before anything else, because
        // every method later reads getTpaService from it. The identifier mapping below is also
        // rebuilt each time an instance is constructed.
        serviceManager.init(context, notifier);
        clientIdentity = ClientIdentity.getInstance();
        //initialise the identifier mapping
        SignalIdentifierMapping.getInstance().initializeIdentifierMap();
    }

    /**
     * Requests a bind only when a manager exists and holds no service yet, so calling it while
     * bound does nothing. Every remote method calls it on its no-service branch. That call still
     * returns its default, and the request is not retried once a service appears.
     */
    public void initServiceIfNeeded() {
        if (serviceManager != null && serviceManager.getTpaService() == null) {
            serviceManager.initService2();
        }
    }

    @Override
    public boolean abortTPABulkData(String transferID) {
        // Stays false when no service is bound, when the call throws, or when the service itself
        // reports failure.
        boolean abortStatus = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // The service receives both this client's id and the transfer id that the caller
                // supplied.
                abortStatus = serviceManager.getTpaService().abortBulkData(clientIdentity.getClientId(context),
                        transferID);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return abortStatus;
    }

    /**
     * Counterpart of initServiceIfNeeded: it releases the binding only while a service is held, so
     * a second call, or a call before any bind, does nothing.
     */
    public void releaseServiceIfConnected() {
        if (serviceManager != null && serviceManager.getTpaService()!=null) {
            serviceManager.releaseService2();
        }
    }

    @Override
    public boolean cnMobileSignOut(CNUserModel loggedInModel, AuthServiceCallBack serviceCallBack) {
        // Sign-out goes to OAuthManager with the stored context and does not touch the remote
        // service, so it runs the same whether or not a service is bound.
        return OAuthManager.getInstance().signOut(loggedInModel, context, serviceCallBack);
    }

    @Override
    public String get16RPartNumber() {
        // null stands both for no bound service and for a failed call, and the return value cannot
        // tell the two apart.
        String partNum = null;

        try {
            if (serviceManager.getTpaService() != null) {
                partNum = serviceManager.getTpaService().getPartNumber();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return partNum;
    }

    @Override
    public String getAccessToken() {
        // Starts as the empty string, so a ConnectNextException from OAuthManager yields "" and
        // not null. A null returned by getAuthToken itself would still pass through unchanged.
        String token = "";
        try {
            token = OAuthManager.getInstance().getAuthToken(context);
        } catch (ConnectNextException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return token;
    }

    @Override
    public int getConnectNextConfigStatus() {
        // 0 is returned on failure and when unbound, so a real status of 0 looks the same as no
        // answer.
        int configStatus = 0;

        try {
            if (serviceManager.getTpaService() != null) {
                configStatus = serviceManager.getTpaService().getConfigStatus();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return configStatus;
    }

    @Override
    public double getConnectNextServiceVersion() {
        // 0.0 means no answer, whether the service was unbound or the call failed.
        double serviceApiVersion = 0.0;

        try {
            if (serviceManager.getTpaService() != null) {
                serviceApiVersion = serviceManager.getTpaService().getServiceVersion();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return serviceApiVersion;
    }

    @Override
    public String getConnectionStatus() {
        // null when unbound or failed, otherwise the string exactly as the service returns it.
        String serviceConnectionStatus = null;

        try {
            if (serviceManager.getTpaService() != null) {
                serviceConnectionStatus = serviceManager.getTpaService().getConnectionStatus();
            } else {
                initServiceIfNeeded();
            }

        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return serviceConnectionStatus;
    }

    @Override
    public int getInfotainmentProtocolVersion() {

        // Unlike the other int getters, this one defaults to -1, so callers can tell an unbound or
        // failed call from a protocol version of 0.
        int protocolVersion = -1;

        try {
            if (serviceManager.getTpaService() != null) {
                protocolVersion = serviceManager.getTpaService().getProtocolVersion();
            } else {
                initServiceIfNeeded();
            }

        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return protocolVersion;

    }

    @Override
    public CNVehicleInfoModel getLastConnectedVehicle() {
        // Read locally through VehicleInfoReader with the context. No remote call is made, so this
        // answers even while the service is unbound.
        return VehicleInfoReader.getInstance().getVehicleInfo(context);
    }

    @Override
    public long getLastHUDataUpdateTime() {
        // A result of 0 means the service was not bound or the call failed.
        long lastDataUpdateTime = 0l;

        /**
         * The updated time stamp is retrieved from the ipc service by the serviceManager
         */
        try {
            if (serviceManager.getTpaService() != null) {
                lastDataUpdateTime = serviceManager.getTpaService().getLastDataUpdateTime();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return lastDataUpdateTime;
    }

    @Override
    public CNUserModel getLoggedInUserDetails() {
        // Like sign-out, this is served by OAuthManager from the context, without the remote
        // service.
        return OAuthManager.getInstance().getUserDetails(context);
    }

    @Override
    public boolean getSignalData(ITPAPeriodicPacketReceiver receiver, int[] signals) {
        boolean dataReceived = false;
        try {
            if (serviceManager.getTpaService() != null) {
                SignalPacketDispatcher packetDispatcher = SignalPacketDispatcher.getInstance();
                // The app's receiver is set on the shared dispatcher singleton, and the service
                // gets the dispatcher, not the receiver. If setReceiver returns false, no request
                // is made and false is returned.
                if (SignalPacketDispatcher.getInstance().setReceiver(receiver)) {
                    // subscribeForPeriodicSignal and unSubscribeForPeriodicSignal pass the same
                    // dispatcher instance to the service.
                    dataReceived = serviceManager.getTpaService().getSignalData(packetDispatcher, signals,
                            clientIdentity.getClientId(context));
                }
            } else {
                initServiceIfNeeded();
            }

        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            LogUtil.i(TAG, "JSONPARSEException :" + e.toString());
        } catch (Exception e) {
            LogUtil.i(TAG, "Exception :" + e.toString());
        }

        return dataReceived;
    }


    @Override
    public boolean getSubscriptionStatus(int[] signals) {
        // The whole signal id array goes with the client id, and one boolean comes back for all of
        // them.
        boolean status = false;

        try {
            if (serviceManager.getTpaService() != null) {
                status = serviceManager.getTpaService()
                        .getSubscriptionStatus(signals, clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }

        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return status;
    }

    @Override
    public boolean getSubscriptionStatusForInvoke() {
        boolean status = false;
        try {
            if (serviceManager.getTpaService() != null) {
                // Only the client id is sent. false means unbound, failed, or a negative answer
                // from the service.
                status = serviceManager.getTpaService().getInvokeSubscriptionStatus(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return status;
    }

    @Override
    public boolean getTPABulkDataTransferStat(String transferId) {
        boolean status = false;
        try {
            if (serviceManager.getTpaService() != null) {
                // Arguments are client id first, then transfer id, the same order abortBulkData
                // uses.
                status = serviceManager.getTpaService()
                        .getBulkDataTransferStatus(clientIdentity.getClientId(context), transferId);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return status;
    }

    @Override
    public boolean getTPADataSubscriptionStatus() {
        // Uses the same client id that subscribeTPAData registers with. false when unbound or
        // failed.
        boolean subscriptionStatus = false;
        try {
            if (serviceManager.getTpaService() != null) {
                subscriptionStatus = serviceManager.getTpaService()
                        .getDataSubscriptionStatus(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return subscriptionStatus;
    }

    @Override
    public boolean getTPAHeartbeatSubscriptionStatus() {
        // Uses the client id under which subscribeTPAHeartbeat registers its adapter.
        boolean hbSubscriptionStatus = false;

        try {
            if (serviceManager.getTpaService() != null) {
                hbSubscriptionStatus = serviceManager.getTpaService()
                        .getHeartbeatSubscriptionStatus(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return hbSubscriptionStatus;
    }

    @Override
    public String getUserLoginDetails() {
        // The details come back as a string keyed to this client id, or null when unbound or
        // failed.
        String userLoginDetails = null;
        try {
            if (serviceManager.getTpaService() != null) {
                userLoginDetails = serviceManager.getTpaService()
                        .getUserLoginDetails(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return userLoginDetails;
    }

    @Override
    public String getVCInfo() {
        String vcInfo = null;

        try {
            if (serviceManager.getTpaService() != null) {
                // Unlike most calls here, this request carries no client id.
                vcInfo = serviceManager.getTpaService().getVCInfo();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return vcInfo;
    }

    @Override
    public String getVINNumber() {
        String vin = null;

        try {
            if (serviceManager.getTpaService() != null) {
                // Also sent without a client id. null when unbound or failed.
                vin = serviceManager.getTpaService().getVIN();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return vin;
    }

    @Override
    public String getVehicleConfigData(String VIN) {
        String vehicleConfigDetails = null;

        try {
            if (serviceManager.getTpaService() != null) {
                // The VIN argument is forwarded as given, together with this client id.
                vehicleConfigDetails = serviceManager.getTpaService()
                        .getVehicleConfigData(VIN, clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return vehicleConfigDetails;
    }

    @Override
    public double getVehicleConfigFileVersion() {
        // 0.0 marks no answer, the same default getConnectNextServiceVersion uses.
        double vcFileApiVersion = 0.0;

        try {
            if (serviceManager.getTpaService() != null) {
                vcFileApiVersion = serviceManager.getTpaService().getConfigFileVersion();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return vcFileApiVersion;
    }

    @Override
    public String getVehicleInfoData(String VCInfo) {
        String savedVehicleInfo = null;

        try {
            if (serviceManager.getTpaService() != null) {
                // The VCInfo string is forwarded as given, with no client id.
                savedVehicleInfo = serviceManager.getTpaService().getVehicleInfoData(VCInfo);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return savedVehicleInfo;
    }

    @Override
    public boolean getVehicleInfoTransferStatus(int vehicleRequestCount) {
        boolean TransferStat = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // The request count is forwarded unchanged, and the service's boolean is returned.
                TransferStat = serviceManager.getTpaService().getVehicleInfoTransferStatus(vehicleRequestCount);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return TransferStat;
    }

    @Override
    public void initiateConnectNextConfiguration() {
        try {
            if (serviceManager.getTpaService() != null) {
                // Nothing is returned, so a caller cannot tell whether configuration started, the
                // service was unbound, or the call failed. getConnectNextConfigStatus reads a
                // status back.
                serviceManager.getTpaService().initiateConfiguration();
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyConnectNext(String message) {
        try {
            if (serviceManager.getTpaService() != null) {
                // The message goes with this client id, and no result comes back to the caller.
                serviceManager.getTpaService().notifyConnectNext(message, clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean sendTPABulkData(String serviceId, String tpaServiceContentType, String
            tpaServiceMessageType, byte[] payload) {
        boolean sendStatus = false;
        try {
            if (serviceManager.getTpaService() != null) {
                // The service opens a transfer sized to the whole payload and returns an id that
                // every chunk below is sent under. A null payload throws here, at payload.length,
                // and the generic handler below catches it, so the method returns false.
                long transferId = serviceManager.getTpaService().startBulkDataTransfer(clientIdentity.getClientId(context),
                        serviceId, tpaServiceContentType, tpaServiceMessageType, payload.length);
                // Filling data into buffer
                ByteBuffer buffer = ByteBuffer.allocate(payload.length);
                // ByteBuffer.allocate creates a heap buffer of exactly the payload length, so
                // buffer.array().length below equals payload.length and holds a copy of its bytes.
                buffer.put(payload);
                // Payload is sent in chunks of at most this many bytes
                int size = 512000;
                int packetsCount = 0;
                // Rounds up. For 1,100,000 bytes, 1,100,000 / 512,000 = 2 with a remainder, so 3
                // chunks. Exactly 1,024,000 bytes gives 2, and an empty payload gives 0.
                packetsCount = (payload.length % size == 0 ? (payload.length / size) : ((payload
                        .length / size) + 1));
                int start, end;
                boolean completed;
                // For 1,100,000 bytes, i=1 sends bytes 0 to 512,000, i=2 sends 512,000 to
                // 1,024,000, and i=3 sends 1,024,000 to 1,100,000, with end clamped to the array
                // length, and flags it complete. With packetsCount 0, completed is already true on
                // the first pass, so one empty chunk is sent marked complete.
                for (int i = 1; ; i++) {
                    start = (i - 1) * size;
                    end = buffer.array().length > i * size ? i * size : buffer.array().length;
                    completed = (packetsCount <= i ? true : false);
                    // For every i up to packetsCount, start stays between 0 and end, so each pass
                    // sends. The guard keeps copyOfRange from getting an inverted range.
                    if (start >= 0 && start <= end) {
                        // Each chunk's result is combined into sendStatus, so the value returned
                        // is false if any chunk was rejected. A false from an earlier chunk does not stop the loop.
                        sendStatus = serviceManager.getTpaService().sendBulkDataChunk(transferId, Arrays
                                        .copyOfRange
                                                (buffer
                                                                .array(),
                                                        start,
                                                        end),
                                completed) && (i == 1 || sendStatus);
                    }
                    // The loop stops right after the chunk sent with completed true, so exactly
                    // packetsCount chunks go out, or one for an empty payload.
                    if (completed)
                        break;
                }
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return sendStatus;
    }

    @Override
    public boolean sendTPAData(String serviceId) {
        boolean sendStatus = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // Only the client id and the service id are sent, and no payload travels with this
                // call.
                sendStatus = serviceManager.getTpaService()
                        .sendData(clientIdentity.getClientId(context), serviceId);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return sendStatus;
    }

    @Override
    public boolean sendTPAHeartbeat() {
        boolean hbStatus = false;
        try {
            if (serviceManager.getTpaService() != null) {
                // The heartbeat carries just this client id, and the service's boolean is
                // returned.
                hbStatus =
                        serviceManager.getTpaService().sendHeartbeat(clientIdentity.getClientId
                                (context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return hbStatus;
    }

    @Override
    public boolean subscribeForConnectionNotification(ITPAConnectionNotifier notifier) {
        // A new ConnectionCallbackAdapter is built on every call, even when no service is bound
        // and the adapter is never handed over.
        ConnectionCallbackAdapter callbackAdapter = new ConnectionCallbackAdapter(notifier);
        boolean connnRegStat = false;
        try {
            if (serviceManager.getTpaService() != null) {
                // Registration passes the adapter with the client id.
                // unsubscribeForConnectionNotification later passes only the client id.
                connnRegStat = serviceManager.getTpaService()
                        .registerConnectionCallback(callbackAdapter, clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return connnRegStat;
    }

    @Override
    public boolean subscribeForInvoke(String serviceId) {
        boolean subscriptionStatus = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // The service id goes with this client id. unSubscribeForInvoke later sends only
                // the client id.
                subscriptionStatus = serviceManager.getTpaService()
                        .subscribeForInvoke(clientIdentity.getClientId(context), serviceId);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return subscriptionStatus;
    }

    @Override
    public boolean subscribeForPeriodicSignal(ITPAPeriodicPacketReceiver receiver, int[] signals) {
        boolean subscriptionStatus = false;
        try {
            if (serviceManager.getTpaService() != null) {
                SignalPacketDispatcher packetDispatcher = SignalPacketDispatcher.getInstance();
                // Uses the same dispatcher pattern as getSignalData, but only RemoteException is
                // caught here, so an unchecked exception from setReceiver or the remote call
                // reaches the caller.
                if (SignalPacketDispatcher.getInstance().setReceiver(receiver)) {
                    subscriptionStatus = serviceManager.getTpaService()
                            .subscribePeriodicSignal(packetDispatcher, signals, clientIdentity.getClientId(context));
                }
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return subscriptionStatus;
    }

    @Override
    public boolean subscribeTPAData(IGTPADataReceiver receiver) {
        // The receiver is wrapped in a fresh BulkDataAdapter, which is passed after the client id.
        // Unsubscribing later needs only the client id.
        BulkDataAdapter dataAdapter = new BulkDataAdapter(receiver);
        boolean dataSubscribed = false;

        try {
            if (serviceManager.getTpaService() != null) {
                dataSubscribed = serviceManager.getTpaService()
                        .subscribeData(clientIdentity.getClientId(context), dataAdapter);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return dataSubscribed;
    }

    @Override
    public boolean subscribeTPAHeartbeat(IGTPAHeartbeatPacketReceiver notifier) {
        // The heartbeat receiver is wrapped in a new HeartbeatAdapter, which is registered under
        // the client id. unsubscribeTPAHeartbeat sends only that id.
        HeartbeatAdapter hbAdapter = new HeartbeatAdapter(notifier);
        boolean otaHbSubscribed = false;

        try {
            if (serviceManager.getTpaService() != null) {
                otaHbSubscribed = serviceManager.getTpaService().subscribeHeartbeat(clientIdentity.getClientId(context),
                        hbAdapter);
            } else {
                initServiceIfNeeded();
            }

        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }


        return otaHbSubscribed;
    }

    @Override
    public String tpaDiscovery(String serviceId) {
        // Defaults to the empty string and not null, so an unbound or failed call yields "" unless
        // the service itself returns null.
        String tpaList = "";

        try {
            if (serviceManager.getTpaService() != null) {
                tpaList = serviceManager.getTpaService()
                        .discoverTpa(clientIdentity.getClientId(context), serviceId);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return tpaList;
    }

    @Override
    public boolean unSubscribeForInvoke() {
        boolean unSubscribeForDestination = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // Only the client id is sent, so the service id given to subscribeForInvoke is not
                // repeated here.
                unSubscribeForDestination = serviceManager.getTpaService()
                        .unsubscribeForInvoke(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return unSubscribeForDestination;
    }

    @Override
    public boolean unSubscribeForPeriodicSignal(ITPAPeriodicPacketReceiver receiver, int[] signals) {
        boolean subRemovalStatus = false;

        try {
            if (serviceManager.getTpaService() != null) {
                SignalPacketDispatcher packetDispatcher = SignalPacketDispatcher.getInstance();
                if (packetDispatcher == null) {
                    return false;
                }
                // Passes the same dispatcher singleton that subscribeForPeriodicSignal registered,
                // together with the signal ids and client id. If getInstance had returned null,
                // the method has already returned false without contacting the service.
                subRemovalStatus = serviceManager.getTpaService()
                        .unsubscribePeriodicSignal(packetDispatcher, signals, clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return subRemovalStatus;
    }

    @Override
    public boolean unsubscribeForConnectionNotification() {
        boolean connRemStat = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // Unregisters by client id alone, with no adapter reference.
                connRemStat = serviceManager.getTpaService().unregisterConnectionCallback(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return connRemStat;
    }

    @Override
    public boolean unsubscribeTPAData() {
        boolean dataUnsubscribed = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // Ends the data subscription by client id, the key subscribeTPAData registered
                // under.
                dataUnsubscribed = serviceManager.getTpaService()
                        .unsubscribeData(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return dataUnsubscribed;
    }

    @Override
    public boolean unsubscribeTPAHeartbeat() {
        boolean otaHbUnsubscribed = false;

        try {
            if (serviceManager.getTpaService() != null) {
                // Ends the heartbeat subscription by client id alone.
                otaHbUnsubscribed = serviceManager.getTpaService()
                        .unsubscribeHeartbeat(clientIdentity.getClientId(context));
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return otaHbUnsubscribed;
    }

    @Override
    public int updateVehicleConfigfile(ITPAVehicleConfigUpdateReceiver receiver) {
        // The receiver is wrapped in a VehicleConfigAdapter. Unlike the subscriptions above, no
        // client id is sent with this request.
        VehicleConfigAdapter configAdapter = new VehicleConfigAdapter(receiver);
        int configFileUpdateStatus = 0;

        try {
            if (serviceManager.getTpaService() != null) {
                configFileUpdateStatus = serviceManager.getTpaService().updateVehicleConfigFile(configAdapter);
            } else {
                initServiceIfNeeded();
            }
        } catch (RemoteException e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        // 0 is returned when unbound or failed, otherwise the int status from the service.
        return configFileUpdateStatus;
    }
}
