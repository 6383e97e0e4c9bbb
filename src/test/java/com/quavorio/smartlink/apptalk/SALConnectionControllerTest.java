/*
 * Registers Sal as "SalSrvc" through the SALConnectionController singleton, then lets HtsService
 * act as the head unit's client. The tests check three things: calls from the head unit reach Sal,
 * data posted by the app reaches the head unit in order, and the registration is renewed until
 * close. The @After method closes any registration, because the controller and its connection
 * server persist across tests.
 */
package com.quavorio.smartlink.apptalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** The app's generic service (SALConnectionController, GenericApptalkListener) registered with the transport app and used by a head-unit client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SALConnectionControllerTest extends HtsInstalled {

    private final Sal sal = new Sal("SalSrvc");
    /**
     * A singleton, shared by every test in this class.
     */
    private final SALConnectionController controller = SALConnectionController.getInstance();

    /** A registered service's connection server outlives the test unless closed. */
    @After
    public void close() {
        // Closes only when a service is set, so a test that stopped before init does not close an
        // idle controller.
        if (controller.mSALSrvc != null)
            controller.close();
    }

    /** Registers the service and lets the head unit's client connect to it. */
    private void initAndConnect() throws Exception {
        // init succeeds before the transport is bound. The registration happens during bind.
        assertEquals(0, controller.init(sal, app));
        bind();
        // A positive result means the head unit's client was accepted. Sal then records
        // "connected".
        assertTrue(hts.connectClient("SalSrvc") > 0);
        assertEquals("connected", sal.events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void headUnitCallsTheRegisteredService() throws Exception {
        initAndConnect();
        ArrayHolder out = new ArrayHolder();
        // Sal reverses the bytes and returns their count, so "abc" becomes "cba" with result 3.
        assertEquals(3, hts.callApi("SalSrvc", "abc".getBytes(), out));
        assertEquals("cba", new String(out.mArray));
        // A single byte is returned unchanged, with a count of 1.
        assertEquals(1, hts.callApi("SalSrvc", new byte[]{7}, out));
        assertEquals(7, out.mArray[0]);
    }

    @Test
    public void postedDataReachesTheHeadUnit() throws Exception {
        initAndConnect();
        // The lengths match the data: 5 for "hello" and 4 for "bulk".
        controller.postData((short) 5, "hello".getBytes());
        controller.postBulkData(4, "bulk".getBytes());
        // takePosted returns posts in the order they were sent, plain data first.
        assertEquals("hello", new String(hts.takePosted("SalSrvc")));
        assertEquals("bulk", new String(hts.takePosted("SalSrvc")));
    }

    @Test
    public void renewalServiceKeepsTheRegistrationUntilClose() throws Exception {
        initAndConnect();
        Intent renew = new Intent(app, RegistrationRenewalService.class);
        // init must have started RegistrationRenewalService. The check matches by intent only.
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(renew::filterEquals));
        // Robolectric records started services without running them, so the test builds the
        // service itself and delivers one start command.
        ServiceController<RegistrationRenewalService> renewal =
                Robolectric.buildService(RegistrationRenewalService.class, renew).create().startCommand(0, 1);
        // Waits at most 40 × 100 ms, that is 4 seconds, for the first renewal to reach the
        // transport.
        for (int i = 0; i < 40 && hts.renewals("SalSrvc") < 1; i++)
            Thread.sleep(100);
        assertTrue(hts.renewals("SalSrvc") >= 1);

        assertEquals(0, controller.close());
        // After close, renewals returns -1, meaning the service is no longer registered.
        assertEquals(-1, hts.renewals("SalSrvc"));
        // close must also stop the renewal service it started.
        assertTrue(renew.filterEquals(shadowOf(app).getNextStoppedService()));
        renewal.destroy();
    }
}
