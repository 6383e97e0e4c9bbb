/*
 * The test class is itself the SDK's packet receiver. On-demand answers go into onDemand, periodic
 * signals into a blocking queue filled from the SDK's dispatch thread, and status maps into
 * status. Each test gets a freshly connected SDK, and the assertions compare "id=value" strings
 * built by the callbacks.
 */
package com.misavex.connectnext_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnext_sdk.biz.model.Signal;
import com.misavex.connectnext_sdk.biz.model.Signals_Module;
import com.misavex.connectnext_sdk.tpa.ITPAPeriodicPacketReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Vehicle signals through the ConnectNext app: read on demand, subscribed, their status, unsubscribed. */
@RunWith(RobolectricTestRunner.class)
public class SignalTest implements ITPAPeriodicPacketReceiver {

    private ConnectedSdk connected;
    private final List<String> onDemand = new ArrayList<>();
    private final BlockingQueue<String> periodic = new LinkedBlockingQueue<>();   // from the SDK's dispatch thread
    /**
     * Replaced, not merged, by each onSignalSubscriptionStatusReceived call.
     */
    private Map<Integer, Integer> status;

    @Override
    public void onDemandSignalReceived(Signals_Module signals) {
        // The answer's order decides the list: signals asked for as {5, 2} are expected back as
        // "[2=1, 5=1]".
        for (Signal signal : signals.getSignals())
            onDemand.add(signal.getSignalID() + "=" + signal.getValue());
    }

    @Override
    public void onSignalReceived(Signal signal) {
        periodic.add(signal.getSignalID() + "=" + signal.getValue());
    }

    @Override
    public void onSignalSubscriptionStatusReceived(Map<Integer, Integer> subscription) {
        status = subscription;
    }

    @Before
    public void connect() {
        connected = new ConnectedSdk();
    }

    @Test
    public void signalDataIsReadOnDemand() {
        // The call only reports that the request was accepted; the answer reaches the receiver
        // after the main looper is idled.
        assertTrue(connected.cni.getSignalData(this, new int[]{5, 2}));
        ConnectedSdk.idle();
        assertEquals("[2=1, 5=1]", onDemand.toString());
    }

    @Test
    public void subscribedSignalsArriveEverySecondUntilUnsubscribed() throws InterruptedException {
        assertTrue(connected.cni.subscribeForPeriodicSignal(this, new int[]{3, 7}));
        // Two seconds on the main looper's clock give two periodic rounds, with values counting up
        // per round: 3=1, 7=1, then 3=2, 7=2. Each poll waits up to 5 s of real time for the
        // dispatch thread.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("3=1", periodic.poll(5, TimeUnit.SECONDS));
        assertEquals("7=1", periodic.poll(5, TimeUnit.SECONDS));
        assertEquals("3=2", periodic.poll(5, TimeUnit.SECONDS));
        assertEquals("7=2", periodic.poll(5, TimeUnit.SECONDS));

        assertTrue(connected.cni.getSubscriptionStatus(new int[]{3, 7}));
        assertEquals("{3=1, 7=1}", status.toString());

        assertTrue(connected.cni.unSubscribeForPeriodicSignal(this, new int[]{3}));
        // With signal 3 unsubscribed the call returns false, and the map reports 0 for 3 and 1 for
        // 7.
        assertFalse(connected.cni.getSubscriptionStatus(new int[]{3, 7}));
        assertEquals("{3=0, 7=1}", status.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The value keeps counting for the remaining signal, so its third round reads 3.
        assertEquals("7=3", periodic.poll(5, TimeUnit.SECONDS));   // 3 would come first
    }
}
