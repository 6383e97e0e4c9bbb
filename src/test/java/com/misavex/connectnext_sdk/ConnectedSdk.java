package com.misavex.connectnext_sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.misavex.connectnext_sdk.callback.TpaServiceManager;
import com.misavex.connectnext_sdk.localstorage.DatabaseHelper;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.misavex.connectnext_sdk.tpa.ConnectNextSDK;
import com.misavex.connectnext_sdk.tpa.ITPAServiceConnectionNotifier;
import com.misavex.connectnext_sdk.utils.ConnectNextStatusModel;
import com.misavex.rca.start.StandIns;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * The SDK as a caller gets it behind the licence check: the ConnectNext app's stand-in installed
 * with the licence accepted, ConnectNextSDK.getInstance called with this notifier, and the service bound.
 */
final class ConnectedSdk implements ITPAServiceConnectionNotifier {

    final Application app = RuntimeEnvironment.getApplication();
    final ConnectNextSDK sdk;
    final ConnectNextInterface cni;
    int established;

    ConnectedSdk() {
        // the SDK's singletons outlive a test in the sandbox
        ReflectionHelpers.setStaticField(ConnectNextSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        ReflectionHelpers.setField(TpaServiceManager.getInstance(), "tpaService", null);
        StandIns.installLicensed(app);
        sdk = ConnectNextSDK.getInstance(app, this);
        cni = sdk.getConnectNextInterface();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from other threads), at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void onServiceConnectionEstablished() {
        established++;
    }

    @Override
    public void onServiceConnectionDisconnect() {
    }

    @Override
    public void onServiceConnectionError(ConnectNextStatusModel status) {
        throw new AssertionError(status.getMsgHeader());
    }
}
