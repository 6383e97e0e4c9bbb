/*
 * Process-wide client that binds to a remote service answering the org.android.service.htsService
 * action, then forwards messages and channel reads and writes to it over AIDL. The constructor
 * registers the client with the CMsgServer singleton and starts a bind. The ServiceConnection then
 * stores the remote interface, registers a callback through which the service posts async messages
 * back into CMsgServer, and notifies CApptalk. Two flags track progress: m_isConnectSuccess
 * records whether bindService accepted the request, and m_isBindSuccess records whether the
 * connection has arrived. A disconnect or any RemoteException clears both and rebinds, preferring
 * the package last connected.
 */
package com.quavorio.smartlink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.framework.CMsgServer;
import com.quavorio.smartlink.framework.CRPCInterface;

import java.util.List;

public class CRPCClient implements CRPCInterface {
    private final static String TAG = "CRPCClient";
    /**
     * Singleton instance. It is null before the first getInstance(Context) and again after
     * cleanUp.
     */
    private static CRPCClient self;
    static final String DEFAULT_HTS_PACKAGE = "com.quavorio.smartlink";

    private ServiceConnection m_connection;
    public boolean m_isConnectSuccess; // this flag helps to provide the error message corresponding to the service connection failure
    /**
     * Set only in onServiceConnected. Every remote call checks it first, so calls made before the
     * connection arrives return defaults instead of reaching a null m_rpc_server.
     */
    public boolean m_isBindSuccess;
    private htsInterface m_rpc_server;
    private Context m_ctx;
    private CMsgServer m_msgserver = CMsgServer.GetInstance();
    /**
     * Package of the connected service. It is set on connect and cleared right after a rebind is
     * requested, so it is null while no connection is live.
     */
    private String htsPackage;
    private LibLock libLock;

    /**
     * Handed to the service on connect. Async messages it delivers go to the message server, while
     * sync callbacks are accepted and dropped.
     */
    private htsCallbackInterface m_callback = new htsCallbackInterface.Stub()
    {

        @Override
        public void asyncMsgCallback(String msg) throws RemoteException {
            m_msgserver.postAsyncMsg(msg, 0);
        }

        @Override
        public void syncMsgCallback(String msg, String reply) throws RemoteException {

        }
    };

    String getHtsPackage() {
        return htsPackage;
    }

    /**
     * Creates the client on the first call only. Later calls ignore ctx and return the same
     * instance.
     */
    public static CRPCClient getInstance(Context ctx)
    {
        if(self ==null)
            self = new CRPCClient(ctx);
        return self;
    }

    /**
     * Never creates an instance, so it returns null until getInstance(Context) has run, or after
     * cleanUp.
     */
    public static CRPCClient getInstance()
    {
        return self;
    }

    private CRPCClient(Context ctx) {
        Log.v(TAG, "Binding to the HTS ");
        m_isConnectSuccess = false;
        m_isBindSuccess = false;
        m_msgserver.setRpc(this);
        // The application context is kept so the binding outlives any Activity that created the
        // client.
        m_ctx = ctx.getApplicationContext();
        bindToHTS(null);
        Log.v(TAG, "*******************bind HTS service " + m_isConnectSuccess);
    }

    /**
     * Picks the target in this order: an explicit packageName; else the single installed service
     * answering the action, bound by exact component; else the default package. With two or more
     * matching services and no package given, the default package is used. Any existing binding is
     * released first, so at most one connection is held. The connection itself arrives later
     * through the ServiceConnection.
     */
    void bindToHTS(String packageName) {

        Intent serviceIntent = new Intent();
        serviceIntent.setAction("org.android.service.htsService");
        List<ResolveInfo> services = m_ctx.getPackageManager().queryIntentServices(serviceIntent, 0);

        if (!TextUtils.isEmpty(packageName))
        {
            serviceIntent.setPackage(packageName);
            Log.d(TAG, "CRPCClient: Attempting to bind with pkg " + packageName);
        }
        else if (services != null && services.size() == 1) {
            serviceIntent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName,
                    services.get(0).serviceInfo.name));
            Log.d(TAG, "CRPCClient: Attempting to bind with " + services.get(0).serviceInfo.packageName);
        } else {
            serviceIntent.setPackage(DEFAULT_HTS_PACKAGE);
            Log.d(TAG, "CRPCClient: Binding with " + DEFAULT_HTS_PACKAGE);
        }

        unbindFromHTS();
        // Holds whether the system accepted the bind request, not whether the service is connected
        // yet.
        m_isConnectSuccess = m_ctx.bindService(serviceIntent, getNewServConnection(), Context.BIND_AUTO_CREATE);

        Log.v(TAG, "***bind HTS service " + m_isConnectSuccess);

    }

    @Override
    public void sendExternalAsyncMsg(String msg) {
        if (m_isBindSuccess) {
            try {
                m_rpc_server.postAsyncMsg(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                onBrokenConnection();
            }
        }
    }

    /**
     * Returns the service's reply. It returns "HTS_NOT_AVAILABLE" when the bind request was
     * refused, and "NOT_BINDED" when the request was accepted but no connection has arrived. If
     * the remote call throws, it returns an empty string and a rebind starts.
     */
    @Override
    public String sendExternalSyncMsg(String msg) {
        String str = "";
        if (m_isConnectSuccess) {
            if (m_isBindSuccess) {
                try {
                    Log.d(TAG,"sendExternalSyncMsg " + msg);
                    str = m_rpc_server.postSyncMsg(msg);
                    Log.d(TAG,"reply got is " + str);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    onBrokenConnection();
                }
            } else {
                str = "NOT_BINDED";
            }
        } else {
            str = "HTS_NOT_AVAILABLE"; // error message for service connection failure
        }
        return str;
    }

    /**
     * Returns the count from the service, or 0 when not connected or when the remote call fails. A
     * failure also triggers a rebind.
     */
    public int write(int channel, byte[] buffer, int off, int len) {
        if (m_isBindSuccess) {
            try {
                return m_rpc_server.write(channel, buffer, off, len);
            } catch (RemoteException e) {
                e.printStackTrace();
                onBrokenConnection();
            }
        }
        return 0;
    }


    public int read(int channel, byte[] buffer, int off, int len) {

        // A non-positive len returns 0 without calling the service.
        if (m_isBindSuccess && len > 0) {
            try {
                return m_rpc_server.read(channel, buffer, off, len);
            } catch (RemoteException e) {
                e.printStackTrace();
                onBrokenConnection();
            }
        }
        return 0;
    }

    /**
     * Clearing self lets the next getInstance(Context) build a fresh client that binds again.
     */
    public void cleanUp() {
        unbindFromHTS();
        m_isBindSuccess = false;
        self = null;
    }

    /**
     * An IllegalArgumentException from unbindService is logged and ignored. m_connection is
     * cleared either way.
     */
    private void unbindFromHTS() {
        if (m_connection != null) {
            try {
                m_ctx.unbindService(m_connection);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unbind HTS service: " + e.getMessage());
            }
            m_connection = null;
        }
    }

    private ServiceConnection getNewServConnection() {


        // Each bind uses a new connection object held in m_connection, so unbindFromHTS releases
        // the most recent one.
        m_connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "htsService Connected. pkg: " + name.getPackageName());

                htsPackage = name.getPackageName();

                m_rpc_server = htsInterface.Stub.asInterface(service);
                // A failed callback registration is only logged, and the client is still marked
                // bound.
                try {
                    m_rpc_server.registerCallback(m_callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                m_isBindSuccess = true;
                CApptalk.getInstance(m_ctx).onBinderConnect();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.d(TAG, "htsService Disconnected...");
                m_rpc_server = null;
                m_isBindSuccess = false;
                m_isConnectSuccess = false;

                // Broadcasts HTS_CLOSED with this app's package so listeners learn the service
                // went away. It then rebinds to the previously connected package before clearing
                // it. A later onServiceConnected sets htsPackage again.
                final Intent intent = new Intent("com.quavorio.smartlink.HTS_CLOSED");
                intent.putExtra("com.quavorio.smartlink.SOURCEAPP", m_ctx.getPackageName());
                Log.d(TAG, "sending broadcast..." + intent.getStringExtra("com.quavorio.smartlink.SOURCEAPP"));
                m_ctx.sendBroadcast(intent);
                bindToHTS(htsPackage);
                htsPackage = null;
            }
        };
        return m_connection;
    }

    /**
     * Same reset and rebind as a disconnect, but without the broadcast. Every remote call that
     * throws RemoteException lands here.
     */
    private void onBrokenConnection() {
        m_rpc_server = null;
        m_isBindSuccess = false;
        m_isConnectSuccess = false;

        bindToHTS(htsPackage);
        htsPackage = null;
    }

    /**
     * The first lock stored is kept. Later calls change nothing while the field is non-null.
     */
    public void holdLibLock(LibLock libLock) {
        if (this.libLock == null) {
            this.libLock = libLock;
        }
    }

    LibLock getLibLock() {
        return libLock;
    }
}
