package com.misavex.connectnext_sdk.tpa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.misavex.connectnext_sdk.appinfo.AppInfoProvider;
import com.misavex.connectnext_sdk.oauth.OAuthManager;
import com.misavex.connectnext_sdk.tpa.impl.ConnectNextImpl;
import com.misavex.connectnext_sdk.utils.ConnectNextStatusModel;
import com.misavex.connectnext_sdk.utils.log.LogUtil;

/**
 * The class represents start point of the ConnectNextSDK.
 */
public final class ConnectNextSDK {
    /**
     * Set only by a getInstance call whose status check passes; stays null until then.
     */
    private static ConnectNextSDK instance = null;
    ConnectNextImpl connectNextService = null;
    private Context context;

    private ConnectNextSDK(Context context, ITPAServiceConnectionNotifier itpaSeviceConnection) {
        this.context = context;
        connectNextService = new ConnectNextImpl(context, itpaSeviceConnection);
    }

    /**
     * Status 0 means installed with user details, 1 means not installed, and 2 means installed but
     * not signed in. The install check runs first, so a missing app always gives 1.
     */
    private static boolean checkConnectNextStatus(Context context, ITPAServiceConnectionNotifier serviceConnectionNotifer) {
        ConnectNextStatusModel connectNextStatusModel = new ConnectNextStatusModel();
        boolean connectNextairpushUserSignedIn = false;
        if (AppInfoProvider.getInstance().isConnectNextAppInstalled(context)) {
            if (null != OAuthManager.getInstance().getUserDetails(context)) {
                LogUtil.d("Conectext SDK", " ConnectNext app is installed");
                connectNextairpushUserSignedIn = true;
                connectNextStatusModel.setStatus(0);
                connectNextStatusModel.setMsgHeader("ConnectNext Application successfully configured");
                connectNextStatusModel.setMsgBody("ConnectNext Application successfully configured");
            } else {
                LogUtil.d("Conectext SDK", " ConnectNext app vehicle is not signed in");
                connectNextairpushUserSignedIn = false;
                connectNextStatusModel.setStatus(2);
                connectNextStatusModel.setMsgHeader("User is not signed in yet");
                connectNextStatusModel.setMsgBody("Please launch connectnext application and sign to ConnectNext echo system");
            }
        } else {
            LogUtil.d("Conectext SDK", " ConnectNext app vehicle is not installed");
            connectNextairpushUserSignedIn = false;
            connectNextStatusModel.setStatus(1);
            connectNextStatusModel.setMsgHeader("ConnectNext Application is not install yet");
            connectNextStatusModel.setMsgBody("Please install connectnext application to communciate with Infotainment system");
        }

        // The notifier hears only failures. Success is reported by the return value alone.
        if(!connectNextairpushUserSignedIn)
        serviceConnectionNotifer.onServiceConnectionError(connectNextStatusModel);
        return connectNextairpushUserSignedIn;
    }

    /**
     * Get singleton of the ConnectNextSDK instance
     *
     * @param context       Application context
     * @param itpaSeviceConnection initiates the service connection
     * @return ConnectNextSDK singleton object
     */
    public synchronized static ConnectNextSDK getInstance(Context context, ITPAServiceConnectionNotifier itpaSeviceConnection) {
        if (null != context && null != itpaSeviceConnection) {
            // The check runs on every call. If it fails, an instance made by an earlier successful
            // call is still returned.
            if (checkConnectNextStatus(context, itpaSeviceConnection)) {
                LogUtil.d("ConnectNext SDK", "ConnectNext SDK getInstance called itpaSeviceConnection" + itpaSeviceConnection);
                // Only the first successful call's context and notifier reach the service; later
                // arguments are used only for the status check.
                if (instance == null) {
                    instance = new ConnectNextSDK(context, itpaSeviceConnection);
                }
            }
        }
        return instance;
    }


    /**
     * Gets the singleton instance of {@link ConnectNextSDK} an application context must be
     * attached with it in order to use it
     *
     * @return instance of ConnectNextSDK successfully attached
     * by the application context
     * @throws Exception application context is null
     */
    public synchronized static ConnectNextSDK getInstance() throws Exception {
        // Returns null until the two-argument getInstance has succeeded once.
        if (null != instance && instance.context == null) {
            throw new Exception("Please set the application context");
        }
        return instance;
    }

    /**
     * Launch ConnectNext Application if installed in the System,
     * otherwise open its store page.
     *
     * @param context Application context
     * @return boolean value indicating the success or failure of the operation
     */
    public static boolean launchConnectNextApplication(Context context) {
        boolean flag = false;
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.misavex.connectnextappone");

            // With no launch intent for the package, the store page is opened instead.
            if (launchIntent == null) {
                launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(Uri.parse("market://details?id=" + "com.misavex.connectnextappone"));
            }

            // Needed when starting an activity from a non-Activity context such as the application
            // context.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    /**
     * @return connectNextService object attached to the
     * singleton instance
     */
    public ConnectNextInterface getConnectNextInterface() {
        return connectNextService;
    }

    /**
     * Reinits the Connectnext SDK service
     */
    public void reinitConnectnextService() {
        // Reconnects the existing implementation; no new service object is created.
        if (connectNextService != null) {
            connectNextService.initServiceIfNeeded();
        }
    }

    /**
     * Disconnect Connectnext service
     */
    public void releaseConnectnextService() {
        if (connectNextService != null) {
            connectNextService.releaseServiceIfConnected();
        }
    }

}
