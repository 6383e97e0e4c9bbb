package com.misavex.connectnextappone;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.misavex.aidl.ConnectNext;
import com.misavex.aidl.ConnectionNotifier;
import com.misavex.aidl.PeriodicPacketReceiver;
import com.misavex.aidl.TpaDataReceiver;
import com.misavex.aidl.TpaHeartbeatPacketReceiver;
import com.misavex.aidl.VehicleConfigFileUpdateReceiver;

/**
 * Stand-in for the ConnectNext companion app's service (package com.misavex.connectnextappone,
 * started and bound with action com.misavex.connectnextappone.ConnectNextService): the link from
 * the app's ConnectNext SDK to a head unit that is always linked, a VisteonHeadUnit. It checks no
 * licence key (the tpa_info extra is ignored). It serves one client, the latest registration or
 * subscription wins: each connection callback registered gets notifyConnection(true, 0), a
 * heartbeat subscriber gets setEnabledFlag(true) every second on the main looper, and the data
 * subscriber gets the head unit's replies to sendData (receiveStatus, and queryCounter/
 * receiveBlock for album art). Callbacks and requests run on the main looper after the binder call
 * has returned. The protocol version follows the system property "rca.vendor" ("harman" 0, else
 * 1 for Visteon); the head unit's variant is the system property "rca.variant" (high, mid, low).
 * Vehicle signals, invoke and bulk upload are not offered.
 */
public class ConnectNextService extends Service {

    private static final long HEARTBEAT_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TpaHeartbeatPacketReceiver heartbeatReceiver;
    private TpaDataReceiver dataReceiver;

    private final VisteonHeadUnit headUnit = new VisteonHeadUnit(new VisteonHeadUnit.Output() {
        @Override
        public void status(String json) {
            try {
                if (dataReceiver != null)
                    dataReceiver.receiveStatus(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public long queryCounter(String name, String intent, String type, int size) {
            try {
                return dataReceiver != null ? dataReceiver.queryCounter(name, intent, type, size) : 0;
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public void receiveBlock(long id, byte[] block, boolean last) {
            try {
                if (dataReceiver != null)
                    dataReceiver.receiveBlock(id, block, last);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }, System.getProperty("rca.variant", "high"));

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            try {
                if (heartbeatReceiver != null)
                    heartbeatReceiver.setEnabledFlag(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            main.postDelayed(this, HEARTBEAT_MS);
        }
    };

    private final ConnectNext.Stub binder = new ConnectNext.Stub() {
        @Override
        public boolean registerConnectionCallback(final ConnectionNotifier notifier, String clientId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        notifier.notifyConnection(true, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }

        @Override
        public boolean unregisterConnectionCallback(String clientId) {
            return true;
        }

        @Override
        public int getProtocolVersion() {
            return "harman".equalsIgnoreCase(System.getProperty("rca.vendor")) ? 0 : 1;
        }

        @Override
        public String getConnectionStatus() {
            return "{\"Status\":\"True\"}";
        }

        @Override
        public boolean subscribeHeartbeat(String clientId, TpaHeartbeatPacketReceiver receiver) {
            heartbeatReceiver = receiver;
            main.removeCallbacks(heartbeat);
            main.post(heartbeat);
            return true;
        }

        @Override
        public boolean getHeartbeatSubscriptionStatus(String clientId) {
            return heartbeatReceiver != null;
        }

        @Override
        public boolean unsubscribeHeartbeat(String clientId) {
            heartbeatReceiver = null;
            main.removeCallbacks(heartbeat);
            return true;
        }

        @Override
        public boolean sendHeartbeat(String clientId) {
            return true;
        }

        @Override
        public boolean subscribeData(String clientId, TpaDataReceiver receiver) {
            dataReceiver = receiver;
            return true;
        }

        @Override
        public boolean getDataSubscriptionStatus(String clientId) {
            return dataReceiver != null;
        }

        @Override
        public boolean unsubscribeData(String clientId) {
            dataReceiver = null;
            return true;
        }

        @Override
        public boolean sendData(String clientId, final String json) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    headUnit.receive(json);
                }
            });
            return true;
        }

        // configured, with one vehicle configuration
        @Override
        public int getConfigStatus() {
            return 4;
        }

        @Override
        public void initiateConfiguration() {
        }

        @Override
        public String getVCInfo() {
            return "Q5";
        }

        @Override
        public String getVehicleConfigData(String element, String clientId) {
            return "{}";
        }

        @Override
        public String getVehicleInfoData(String type) {
            return "{}";
        }

        @Override
        public double getConfigFileVersion() {
            return 1.0;
        }

        @Override
        public boolean getVehicleInfoTransferStatus(int requestCount) {
            return true;
        }

        @Override
        public int updateVehicleConfigFile(VehicleConfigFileUpdateReceiver receiver) {
            return 0;
        }

        @Override
        public long getLastDataUpdateTime() {
            return System.currentTimeMillis();
        }

        @Override
        public double getServiceVersion() {
            return 1.0;
        }

        @Override
        public String getPartNumber() {
            return "";
        }

        @Override
        public String getVIN() {
            return "";
        }

        @Override
        public String getUserLoginDetails(String clientId) {
            return "{}";
        }

        @Override
        public String discoverTpa(String clientId, String tpaVersion) {
            return "";
        }

        @Override
        public void notifyConnectNext(String message, String clientId) {
        }

        // not offered: bulk upload to the head unit, vehicle signals, invoke
        @Override
        public long startBulkDataTransfer(String clientId, String serviceId, String contentType, String messageType, int totalBytes) {
            return 0;
        }

        @Override
        public boolean sendBulkDataChunk(long transferId, byte[] chunk, boolean completed) {
            return false;
        }

        @Override
        public boolean getBulkDataTransferStatus(String clientId, String transferId) {
            return false;
        }

        @Override
        public boolean abortBulkData(String clientId, String transferId) {
            return false;
        }

        @Override
        public boolean getSignalData(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) {
            return false;
        }

        @Override
        public boolean subscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) {
            return false;
        }

        @Override
        public boolean getSubscriptionStatus(int[] signalIds, String clientId) {
            return false;
        }

        @Override
        public boolean unsubscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) {
            return false;
        }

        @Override
        public boolean subscribeForInvoke(String clientId, String serviceId) {
            return false;
        }

        @Override
        public boolean unsubscribeForInvoke(String clientId) {
            return false;
        }

        @Override
        public boolean getInvokeSubscriptionStatus(String clientId) {
            return false;
        }
    };

    /** A power or head-unit state change, pushed by the head unit (see VisteonHeadUnit.changeState). */
    public void changeHeadUnitState(String tsrState) {
        headUnit.changeState(tsrState);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        main.removeCallbacks(heartbeat);
        super.onDestroy();
    }
}
