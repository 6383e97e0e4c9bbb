/*
 * Checks what UserInfoProvider reports depending on whether CApptalk has bound the transport app
 * installed by HtsInstalled.
 */
package com.quavorio.smartlink.apptalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoProviderTest extends HtsInstalled {

    @Test
    public void userInfoCarriesTheAuthDetailsOfTheTransportApp() throws Exception {
        CApptalk.getInstance(app);
        bind();
        // The details string comes from the transport app through the bound service.
        UserInfo info = new UserInfoProvider().getUserInfo();
        assertEquals(UserInfo.RESPONSE.SUCCESS, info.getResponse());
        assertEquals("EOP,DummyHU", info.getUserDetails());
    }

    @Test
    public void userInfoFailsWhileTheTransportAppIsNotBound() {
        CApptalk.getInstance(app);
        // Without bind, the provider reports FAILURE_HTS_NOT_BOUND and no details.
        UserInfo info = new UserInfoProvider().getUserInfo();
        assertEquals(UserInfo.RESPONSE.FAILURE_HTS_NOT_BOUND, info.getResponse());
        assertNull(info.getUserDetails());
    }
}
