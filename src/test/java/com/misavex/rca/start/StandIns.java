package com.misavex.rca.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;
import com.misavex.connectnext_sdk.localstorage.SharedDBProvider;
import com.misavex.connectnextappone.ConnectNextService;
import com.misavex.connectnextappone.LaunchActivity;
import com.quavorio.smartlink.hts.HtsService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Installs the stand-ins of the two companion apps (and the head units behind them) into the
 * Robolectric host before the app starts. Settings are system properties:
 * rca.vendor (visteon | harman), rca.variant (the Harman head unit's variant),
 * rca.companion (true: the ConnectNext app is installed) and rca.signedin (true: its user is signed in).
 */
public final class StandIns {

    public static final String CONNECT_NEXT_PACKAGE = "com.misavex.connectnextappone";
    public static final String CONNECT_NEXT_ACTION = "com.misavex.connectnextappone.ConnectNextService";
    public static final String HTS_PACKAGE = "com.quavorio.smartlink";
    public static final String HTS_ACTION = "org.android.service.htsService";

    /** The companion apps' services as installed, for pushing what the head unit does on its own. */
    public static ConnectNextService connectNext;
    public static HtsService transport;

    private StandIns() {
    }

    /** As a user has them: the ConnectNext app refuses this app's licence, so its bind fails. */
    public static void install(Application app) {
        install(app, ConnectNextService.class);
    }

    /**
     * For tests, which begin behind the licence check: the ConnectNext app accepts the bind and hands
     * the app its binder. The start never calls this.
     */
    public static void installLicensed(Application app) {
        install(app, Licensed.class);
    }

    private static void install(Application app, Class<? extends ConnectNextService> connectNextService) {
        if (Boolean.parseBoolean(System.getProperty("rca.companion", "true"))) {
            installConnectNext(app, Boolean.parseBoolean(System.getProperty("rca.signedin", "true")), connectNextService);
        }
        installTransport(app);
    }

    /** The ConnectNext app's service as it would answer a bind whose licence it accepts. */
    public static class Licensed extends ConnectNextService {
        @Override
        public IBinder onBind(Intent intent) {
            return binder;
        }
    }

    private static void installConnectNext(Application app, boolean signedIn,
                                           Class<? extends ConnectNextService> connectNextService) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        installPackage(pm, CONNECT_NEXT_PACKAGE);
        ComponentName launch = new ComponentName(CONNECT_NEXT_PACKAGE, LaunchActivity.class.getName());
        pm.addActivityIfNotPresent(launch);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launch, filter);

        Robolectric.setupContentProvider(SharedDBProvider.class,
                ConnectNextContract.CONTENT_URI.getAuthority());
        if (signedIn) {
            ContentValues user = new ContentValues();
            user.put("authtoken", "token");
            user.put("tokenexpiry", String.valueOf(System.currentTimeMillis() + 3_600_000L));
            user.put("usermodel", "{\"FirstName\":\"Driver\"}");
            app.getContentResolver().insert(ConnectNextContract.getUserDetailUri(), user);
        }

        Intent bind = new Intent(CONNECT_NEXT_ACTION).setPackage(CONNECT_NEXT_PACKAGE);
        connectNext = Robolectric.buildService(connectNextService, bind).create().get();
        ComponentName component = new ComponentName(CONNECT_NEXT_PACKAGE, connectNextService.getName());
        IBinder answer = connectNext.onBind(bind);
        bindable(app, bind, component, answer);
        if (answer == null) {
            shadowOf(app).declareComponentUnbindable(component);   // a refused bind: bindService answers false
        }
    }

    private static void installTransport(Application app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        installPackage(pm, HTS_PACKAGE);
        ComponentName component = new ComponentName(HTS_PACKAGE, HtsService.class.getName());
        Intent action = new Intent(HTS_ACTION);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = HTS_PACKAGE;
        info.serviceInfo.name = HtsService.class.getName();
        pm.addResolveInfoForIntent(action, info);
        transport = Robolectric.buildService(HtsService.class, action).create().get();
        IBinder binder = transport.onBind(action);
        bindable(app, new Intent(action).setComponent(component), component, binder);
        bindable(app, new Intent(HTS_ACTION).setPackage(HTS_PACKAGE), component, binder);
    }

    private static void installPackage(ShadowPackageManager pm, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
    }

    private static void bindable(Application app, Intent intent, ComponentName component, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
    }
}
