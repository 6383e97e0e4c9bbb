// Stand-in for the ConnectNext companion app's service (package com.misavex.connectnextappone,
// started and bound with action com.misavex.connectnextappone.ConnectNextService): the link from
// the app's ConnectNext SDK to a head unit that is always linked, a VisteonHeadUnit.
package com.misavex.connectnextappone;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The real app validates the binding app's licence (the tpa_info extra of its bind); this stand-in
 * always refuses the bind, whatever tpa_info holds: onBind hands out no binder, and no key, setting
 * or argument changes that. Only test code, which begins behind that check, reaches the binder
 * below, as an accepted bind would. It serves one client, the latest registration or subscription
 * wins: each connection callback registered gets notifyConnection(true, 0), a heartbeat subscriber
 * gets setEnabledFlag(true) every second on the main looper, and the data subscriber gets the head
 * unit's replies to sendData (receiveStatus, and queryCounter/receiveBlock for album art).
 * Callbacks and requests run on the main looper after the binder call has returned. The protocol
 * version follows the system property "rca.vendor" ("harman" 0, else 1 for Visteon); the head
 * unit's variant is the system property "rca.variant" (high, mid, low). Vehicle signals: a signal's
 * value is the number of times it has been read; a read on demand answers through receiveAlert, a
 * subscription gets receivePacket every second. Bulk uploads are kept by the caller's transfer key
 * until aborted; invoke subscriptions are what TPA discovery lists; notifyConnectNext shows the
 * message as a notification. The user, the VIN and the vehicle info come from this app's provider
 * (ConnectNextContract).
 */
public class ConnectNextService extends Service {

    private static final long HEARTBEAT_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TpaHeartbeatPacketReceiver heartbeatReceiver;
    private TpaDataReceiver dataReceiver;
    private long lastDataUpdateTime;
    private double configFileVersion = 1.0;

    private static final long SIGNAL_PERIOD_MS = 1000;
    private PeriodicPacketReceiver signalReceiver;
    private final Set<Integer> subscribedSignals = new TreeSet<>();
    private final Map<Integer, Integer> signalReads = new HashMap<>();   // signal id -> times read

    private final Map<Long, BulkTransfer> transfers = new HashMap<>();
    private long lastTransferId;
    private final Map<String, String> invokeSubscriptions = new TreeMap<>();   // client id -> service id

    private final VisteonHeadUnit headUnit = new VisteonHeadUnit(new VisteonHeadUnit.Output() {
        @Override
        public void status(String json) {
            lastDataUpdateTime = System.currentTimeMillis();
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

    private final Runnable signalPeriod = new Runnable() {
        @Override
        public void run() {
            try {
                if (signalReceiver != null)
                    signalReceiver.receivePacket(readSignals(subscribedSignals));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            main.postDelayed(this, SIGNAL_PERIOD_MS);
        }
    };

    /** What an accepted bind would hand on; this stand-in accepts none (see onBind). */
    protected final ConnectNext.Stub binder = new ConnectNext.Stub() {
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
            return configFileVersion;
        }

        // the vehicle info of that many vehicles has reached this app's store
        @Override
        public boolean getVehicleInfoTransferStatus(int requestCount) {
            Cursor vehicles = stored(ConnectNextContract.getVehicleInfoUri());
            try {
                return vehicles != null && vehicles.getCount() >= requestCount;
            } finally {
                if (vehicles != null)
                    vehicles.close();
            }
        }

        // fetches the next configuration file, then tells the receiver the configuration status
        @Override
        public int updateVehicleConfigFile(final VehicleConfigFileUpdateReceiver receiver) {
            configFileVersion += 1;
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        receiver.onConfigUpdated(getConfigStatus());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            return (int) configFileVersion;
        }

        // when the head unit last sent data, 0 before it has
        @Override
        public long getLastDataUpdateTime() {
            return lastDataUpdateTime;
        }

        @Override
        public double getServiceVersion() {
            return 1.0;
        }

        @Override
        public String getPartNumber() {
            return "16R-" + System.getProperty("rca.variant", "high").toUpperCase(Locale.ROOT);
        }

        @Override
        public String getVIN() {
            return storedValue(ConnectNextContract.getVehicleInfoUri(), "vin");
        }

        @Override
        public String getUserLoginDetails(String clientId) {
            return storedValue(ConnectNextContract.getUserDetailUri(), "usermodel");
        }

        // the apps that can be invoked: each client subscribed for invoke, with its service id
        @Override
        public String discoverTpa(String clientId, String tpaVersion) {
            JSONArray tpas = new JSONArray();
            try {
                for (Map.Entry<String, String> tpa : invokeSubscriptions.entrySet())
                    tpas.put(new JSONObject().put("TPAName", tpa.getKey()).put("ServiceId", tpa.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return tpas.toString();
        }

        @Override
        public void notifyConnectNext(String message, String clientId) {
            NotificationManager notifications = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notifications.createNotificationChannel(new NotificationChannel("connectnext", "ConnectNext",
                    NotificationManager.IMPORTANCE_DEFAULT));
            notifications.notify(clientId, 0, new Notification.Builder(ConnectNextService.this, "connectnext")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(clientId).setContentText(message).build());
        }

        // bulk upload to the head unit: the transfer is kept under the caller's key
        @Override
        public long startBulkDataTransfer(String clientId, String serviceId, String contentType, String messageType, int totalBytes) {
            transfers.put(++lastTransferId, new BulkTransfer(serviceId, totalBytes));
            return lastTransferId;
        }

        @Override
        public boolean sendBulkDataChunk(long transferId, byte[] chunk, boolean completed) {
            BulkTransfer transfer = transfers.get(transferId);
            if (transfer == null || transfer.complete || transfer.received + chunk.length > transfer.size)
                return false;
            transfer.received += chunk.length;
            transfer.complete = completed && transfer.received == transfer.size;
            return transfer.complete || !completed;
        }

        @Override
        public boolean getBulkDataTransferStatus(String clientId, String transferId) {
            for (BulkTransfer transfer : transfers.values())
                if (transfer.key.equals(transferId) && transfer.complete)
                    return true;
            return false;
        }

        @Override
        public boolean abortBulkData(String clientId, String transferId) {
            boolean aborted = false;
            for (Iterator<BulkTransfer> it = transfers.values().iterator(); it.hasNext(); ) {
                if (it.next().key.equals(transferId)) {
                    it.remove();
                    aborted = true;
                }
            }
            return aborted;
        }

        @Override
        public boolean getSignalData(final PeriodicPacketReceiver receiver, final int[] signalIds, String clientId) {
            final Set<Integer> ids = new TreeSet<>();
            for (int id : signalIds)
                ids.add(id);
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        receiver.receiveAlert(readSignals(ids));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            return !ids.isEmpty();
        }

        @Override
        public boolean subscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) {
            signalReceiver = receiver;
            for (int id : signalIds)
                subscribedSignals.add(id);
            main.removeCallbacks(signalPeriod);
            main.postDelayed(signalPeriod, SIGNAL_PERIOD_MS);
            return signalIds.length > 0;
        }

        // true when every signal is subscribed; the receiver also gets each one's status (1 subscribed, 0 not)
        @Override
        public boolean getSubscriptionStatus(int[] signalIds, String clientId) {
            Map<Integer, Integer> status = new HashMap<>();
            for (int id : signalIds)
                status.put(id, subscribedSignals.contains(id) ? 1 : 0);
            try {
                if (signalReceiver != null)
                    signalReceiver.receiveData(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return signalIds.length > 0 && !status.containsValue(0);
        }

        @Override
        public boolean unsubscribePeriodicSignal(PeriodicPacketReceiver receiver, int[] signalIds, String clientId) {
            boolean removed = false;
            for (int id : signalIds)
                removed |= subscribedSignals.remove(id);
            if (subscribedSignals.isEmpty())
                main.removeCallbacks(signalPeriod);
            return removed;
        }

        @Override
        public boolean subscribeForInvoke(String clientId, String serviceId) {
            invokeSubscriptions.put(clientId, serviceId);
            return true;
        }

        @Override
        public boolean unsubscribeForInvoke(String clientId) {
            return invokeSubscriptions.remove(clientId) != null;
        }

        @Override
        public boolean getInvokeSubscriptionStatus(String clientId) {
            return invokeSubscriptions.containsKey(clientId);
        }
    };

    /** A bulk upload: the caller's transfer key, its announced size and the bytes received so far. */
    private static final class BulkTransfer {
        final String key;
        final int size;
        int received;
        boolean complete;

        BulkTransfer(String key, int size) {
            this.key = key;
            this.size = size;
        }
    }

    /** Reads the signals once each: {"Signals":[{"Signal_ID","Value","MsgAvlbl","TimeStamp"}]}, the value being the read count. */
    private String readSignals(Set<Integer> ids) {
        JSONArray signals = new JSONArray();
        try {
            for (int id : ids) {
                Integer reads = signalReads.get(id);
                signalReads.put(id, reads = reads == null ? 1 : reads + 1);
                signals.put(new JSONObject().put("Signal_ID", String.valueOf(id)).put("Value", String.valueOf(reads))
                        .put("MsgAvlbl", "1").put("TimeStamp", String.valueOf(System.currentTimeMillis())));
            }
            return new JSONObject().put("Signals", signals).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table of this app's provider (the SDK's SharedDBProvider). */
    private Cursor stored(Uri table) {
        return getContentResolver().query(table, null, null, null, null);
    }

    /** A column of the table's first row, null when the table is empty. */
    private String storedValue(Uri table, String column) {
        Cursor rows = stored(table);
        try {
            return rows != null && rows.moveToFirst() ? rows.getString(rows.getColumnIndexOrThrow(column)) : null;
        } finally {
            if (rows != null)
                rows.close();
        }
    }

    /** A power or head-unit state change, pushed by the head unit (see VisteonHeadUnit.changeState). */
    public void changeHeadUnitState(String tsrState) {
        headUnit.changeState(tsrState);
    }

    /** The licence check on the app's bind (tpa_info): always refused, so no binder. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        main.removeCallbacks(heartbeat);
        main.removeCallbacks(signalPeriod);
        super.onDestroy();
    }
}
