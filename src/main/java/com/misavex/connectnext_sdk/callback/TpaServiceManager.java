/*
 * Keeps the application's single connection to the external ConnectNext service. When no proxy is
 * held, init starts the service and binds to it with an intent carrying JSON built from the app's
 * details. The connection callbacks set or clear the binder proxy and inform the notifier.
 * releaseService2 unbinds and clears the proxy so that a later init binds again.
 */
package com.misavex.connectnext_sdk.callback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.misavex.aidl.ConnectNext;
import com.misavex.connectnext_sdk.appinfo.AppInfoProvider;
import com.misavex.connectnext_sdk.tpa.ITPAServiceConnectionNotifier;
import com.misavex.connectnext_sdk.utils.log.LogUtil;

/**
 * Singleton that starts and binds the ConnectNext service in the com.misavex.connectnextappone package
 * and keeps its binder proxy for callers.
 */
public class TpaServiceManager {
    private static final String TAG = TpaServiceManager.class.getName();
    private static TpaServiceManager instance = new TpaServiceManager();
    private ConnectNext tpaService = null;
    private Context context = null;
    private ITPAServiceConnectionNotifier notifier = null;
    private AppInfoProvider appInfo;

    private TpaServiceManager() {}

    public static TpaServiceManager getInstance() {
        return instance;
    }

    /**
     * Null until the service connects, and null again after it disconnects or is released.
     */
    public ConnectNext getTpaService() {
        return tpaService;
    }


    public void init(Context context, ITPAServiceConnectionNotifier notifier) {
        this.context = context;
        this.notifier = notifier;
        appInfo =  AppInfoProvider.getInstance();
        // A held proxy means a binding already exists, so a repeat init only replaces the context
        // and notifier.
        if (tpaService == null) {
            initService2();
        }
    }

    TpaServiceConnection serviceConnection;
    class TpaServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected(): Connected");
            // Wraps the raw binder in the generated AIDL proxy that getTpaService hands to
            // callers.
            tpaService = ConnectNext.Stub.asInterface(service);

            try{
                if(notifier != null) {
                    notifier.onServiceConnectionEstablished();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * The proxy is cleared before notifying, so code run by the notifier sees no service;
         * exceptions from the notifier are caught and printed.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected(): Disconnected");
            tpaService = null;

            try{

                notifier.onServiceConnectionDisconnect();
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * init must have set the context and app info first, since the JSON built here reads both.
     */
    public void initService2() {
        try {
            LogUtil.i(TAG, "ConnctNext initService()");
            serviceConnection = new TpaServiceConnection();
            String tpaInfoString = createValidateKeyJson();
            Intent intent = new Intent("com.misavex.connectnextappone.ConnectNextService");
            intent.setPackage("com.misavex.connectnextappone");
            context.startService(intent);
            // startService has already used the intent, so only the bind request carries the
            // tpa_info extra.
            intent.putExtra("tpa_info", tpaInfoString);

            boolean bound = false;
            if(context !=null) {
                // BIND_AUTO_CREATE lets the system create the service for this binding if it is
                // not running.
                bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                LogUtil.i(TAG, "initService() bound value: " + bound);
            }else{
                LogUtil.i(TAG, "mContext is NULL when initService() bound value called");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Any exception, such as one from unbinding a connection that is not bound, is swallowed.
     */
    public void releaseService2() {
        try {
            if(context !=null) {
                context.unbindService(serviceConnection);
            }
            // Android calls no onServiceDisconnected on unbind: drop the proxy so a reinit binds again
            tpaService = null;
            serviceConnection = null;
            LogUtil.i(TAG, "releaseService(): unbound.");
        } catch (Exception e) {

        }
    }


    /**
     * Falls back to a JSON object with the same keys and empty values when any app info lookup
     * throws.
     */
    public String createValidateKeyJson() {
        String tpaInfo = "{\"type\":\"\",\"key\":\"\",\"email\":\"\",\"package\":\"\",\"signature_hash\":\"\"}";
        try {

            JsonObject jsonObject = new JsonObject();
            // A build type of exactly dev is sent as DEV and anything else as PROD; email is
            // always sent empty.
            jsonObject.addProperty("type",    ( appInfo.getBuildType(context).equals("dev") ? "DEV" : "PROD"));
            jsonObject.addProperty("key",     appInfo.getApiKey(context));
            jsonObject.addProperty("email",   "");
            jsonObject.addProperty("package", appInfo.getAppPackageName(context));
            jsonObject.addProperty("signature_hash", appInfo.getSignatureHashes(context));
            tpaInfo = jsonObject.toString();

        } catch (Exception e) {
            LogUtil.i(TAG,"Exception in createValidateKeyJSON ::" + e.getMessage());
        }
        return tpaInfo;
    }

}
