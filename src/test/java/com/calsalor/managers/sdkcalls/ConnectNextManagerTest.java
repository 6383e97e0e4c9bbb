/*
 * Checks ConnectNextManager's vendor detection with the ConnectNext service bound to a plain
 * Binder that answers two transactions by code and interface descriptor, as a generated AIDL stub
 * would. setUp clears the SDK singletons and routes the bind intent to that binder;
 * installConnectNext installs the package and provider and, if asked, a user row; startDetection
 * starts detection, idles the main looper, and collects each vendor or error code in results. The
 * connection tests set protocolVersion and then fire the first registered ConnectionNotifier, so
 * the binder's reply at that moment decides the outcome.
 */
package com.calsalor.managers.sdkcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.callbacks.ITSRVendorIdentify;
import com.calsalor.visteon.callbacks.ConnectionNotifierVisteon;
import com.misavex.aidl.ConnectionNotifier;
import com.misavex.connectnext_sdk.callback.ConnectionCallbackAdapter;
import com.misavex.connectnext_sdk.callback.TpaServiceManager;
import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;
import com.misavex.connectnext_sdk.localstorage.DatabaseHelper;
import com.misavex.connectnext_sdk.localstorage.SharedDBProvider;
import com.misavex.connectnext_sdk.tpa.ConnectNextSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Vendor detection through the ConnectNext SDK against a ConnectNext service binder that speaks
 * only the wire format (descriptor and transaction codes), as the other app's service would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectNextManagerTest {

    private static final String CN_PACKAGE = "com.misavex.connectnextappone";
    private static final String DESCRIPTOR = "com.misavex.connectnextapp.aidl.IConnectNext";
    /**
     * AIDL numbers methods from FIRST_CALL_TRANSACTION in declaration order, so +19 is the
     * twentieth method and +35 the thirty-sixth; these must match the SDK's proxy or the calls
     * fall through to the default handler.
     */
    private static final int REGISTER_CONNECTION_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 19;
    private static final int GET_PROTOCOL_VERSION = IBinder.FIRST_CALL_TRANSACTION + 35;

    private Application app;
    /**
     * Read when the transaction arrives, so a test can set it after startDetection as long as it
     * is before notifyConnection.
     */
    private int protocolVersion;
    /**
     * Every notifier the SDK registers, in the order registered; the tests count them to see
     * whether a second listener was added.
     */
    private final List<ConnectionNotifier> callbacks = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == REGISTER_CONNECTION_CALLBACK) {
                data.enforceInterface(DESCRIPTOR);
                callbacks.add(ConnectionNotifier.Stub.asInterface(data.readStrongBinder()));
                // The second argument of the registration must be the calling app's package name.
                assertEquals(RuntimeEnvironment.getApplication().getPackageName(), data.readString());
                reply.writeNoException();
                // Registration always reports 1 back to the caller.
                reply.writeInt(1);
                return true;
            }
            if (code == GET_PROTOCOL_VERSION) {
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(protocolVersion);
                return true;
            }
            // Other codes go to Binder's default handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK's singletons outlive a test in the sandbox.
        ReflectionHelpers.setStaticField(ConnectNextSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        ReflectionHelpers.setField(TpaServiceManager.getInstance(), "tpaService", null);
        // The action is the package name plus ".ConnectNextService", sent to that package
        // explicitly.
        Intent bind = new Intent(CN_PACKAGE + ".ConnectNextService").setPackage(CN_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(CN_PACKAGE, CN_PACKAGE + ".ConnectNextService"), service);
    }

    private void installConnectNext(boolean signedIn) {
        PackageInfo connectNext = new PackageInfo();
        connectNext.packageName = CN_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(connectNext);
        // The SDK reads the signed-in user through this provider authority, so it is set up even
        // when no user is inserted.
        Robolectric.setupContentProvider(SharedDBProvider.class, "com.misavex.connectnext.provider");
        if (signedIn) {
            ContentValues user = new ContentValues();
            user.put("usermodel", "{}");
            // A row with an empty JSON user model is enough for the user to count as signed in.
            app.getContentResolver().insert(ConnectNextContract.getUserDetailUri(), user);
        }
    }

    private void startDetection() {
        new ConnectNextManager(new ITSRVendorIdentify() {
            @Override
            public void onVendorIdentified(HUVendor vendor) {
                results.add(vendor);
            }

            @Override
            public void onConnectNextError(int errorCode) {
                results.add(errorCode);
            }
        }).initializeConnectNextIntance(app);
        // Runs the posted bind and connection work so results and callbacks are complete when the
        // test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingAppGivesStatus1() {
        startDetection();
        // With the app not installed, detection reports error 1 and never registers a callback.
        assertEquals(Collections.singletonList(1), results);
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void missingSignedInUserGivesStatus2() {
        installConnectNext(false);
        startDetection();
        // Installed but with no user row gives error 2, again before any registration.
        assertEquals(Collections.singletonList(2), results);
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void protocolVersion0IdentifiesHarman() throws RemoteException {
        installConnectNext(true);
        startDetection();
        protocolVersion = 0;
        // With version 0 the manager reports HARMAN and registers nothing further.
        callbacks.get(0).notifyConnection(true, 0);
        assertEquals(Collections.singletonList(HUVendor.HARMAN), results);
        assertEquals(1, callbacks.size());
    }

    @Test
    public void protocolVersion1HandsOnToVisteonListener() throws RemoteException {
        installConnectNext(true);
        startDetection();
        protocolVersion = 1;
        // With version 1 nothing is reported here; instead a second notifier is registered whose
        // listener is ConnectionNotifierVisteon.
        callbacks.get(0).notifyConnection(true, 0);
        assertTrue(results.isEmpty());
        assertEquals(2, callbacks.size());
        assertTrue(((ConnectionCallbackAdapter) callbacks.get(1)).listener instanceof ConnectionNotifierVisteon);
    }
}
