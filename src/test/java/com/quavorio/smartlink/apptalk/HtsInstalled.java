package com.quavorio.smartlink.apptalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;

import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;
import com.quavorio.smartlink.hts.HtsService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The transport companion app installed with HtsService as its bound service; the SDK singletons reset around each test. */
public abstract class HtsInstalled {

    protected Application app;
    protected HtsService hts;

    @Before
    public void installHts() throws Exception {
        dropTransport();
        app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.quavorio.smartlink";
        shadowOf(app.getPackageManager()).installPackage(pkg);
        Intent intent = new Intent("org.android.service.htsService").setPackage("com.quavorio.smartlink");
        hts = Robolectric.buildService(HtsService.class, intent).create().get();
        IBinder binder = hts.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.quavorio.smartlink", HtsService.class.getName()), binder);
    }

    /**
     * CApptalk subscribes to the transport's async messages once per process (static flags that
     * cleanUp keeps): they are cleared too, so the next instance, in this test or another, subscribes.
     */
    @After
    public void dropTransport() throws Exception {
        if (CApptalk.getInstance() != null)
            CApptalk.getInstance().cleanUp();
        for (String flag : new String[]{"m_bIsSubscribedForService", "m_bIsSubscribedForDevice"}) {
            Field f = CApptalk.class.getDeclaredField(flag);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
    }

    /**
     * Binds the transport service: onServiceConnected runs on the main looper, then the app
     * registers its callback and its services from its own threads, which are given time to.
     */
    protected void bind() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A generic service of the app that answers a call with its bytes reversed and their count as result; records that it was connected. */
    static class Sal extends SALSrvc {
        final String name;
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        Sal(String name) { this.name = name; }
        public int callApi(short len, byte[] in, short[] outLen, ArrayHolder out) {
            out.mArray = new byte[len];
            for (int i = 0; i < len; i++) out.mArray[i] = in[len - 1 - i];
            outLen[0] = len;
            return len;
        }
        public String GetServiceClass() { return name; }
        public CConnInfo GetConnectionInfo() { CConnInfo info = new CConnInfo(); info.m_CountStdChannels = 1; return info; }
        public void notifyError(EnumError error) { }
        public void connected(CConnInfo info) { events.add("connected"); }
        public void disconnected(CConnInfo info) { }
        public void notifySrvcAvlblity(Boolean available) { }
        public void notifyDeviceAvlblity(Boolean available, String linkId, String devInfo) { }
        public void notifySecondaryScreenAvailability(CHeadUnitMeta meta) { }
        public void notifySecondaryScreenDisconnect() { }
        public void notifySecondaryScreenMotionEvent(MotionEvent ev) { }
    }
}
