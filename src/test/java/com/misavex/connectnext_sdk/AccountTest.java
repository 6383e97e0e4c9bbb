/*
 * Runs the SDK's account calls against an HttpServer on the loopback address, started once per
 * class on a free port and published through the connectnext.auth.url property. The server records
 * each request in requests and keeps the access tokens it issued in sessions: signOut removes the
 * token it receives and reports status 0 if it was present and 1 otherwise, and mobileSignIn
 * accepts only a refresh grant for refresh-1, issuing access-N where N is one more than the number
 * of sessions. Both lists are static, so each test clears them and then builds a new ConnectedSdk.
 */
package com.misavex.connectnext_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;
import com.misavex.connectnext_sdk.oauth.model.AuthServiceResponseCode;
import com.misavex.connectnext_sdk.oauth.model.CNTokenModel;
import com.misavex.connectnext_sdk.oauth.model.CNUserModel;
import com.misavex.connectnext_sdk.tpa.AuthServiceCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user: sign-out and token refresh go to an auth server on this machine (the SDK's
 * base URL set by the system property connectnext.auth.url); the user row is the ConnectNext app's.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static HttpServer server;
    /** The server's sessions: the access tokens it has issued and not yet signed out. */
    private static final List<String> sessions = new CopyOnWriteArrayList<>();
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    private ConnectedSdk connected;

    @BeforeClass
    public static void startAuthServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back when the URL property is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The Authorization header is used as the session key exactly as sent, prefix included.
        server.createContext("/api/user/signOut", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            requests.add("signOut " + token);
            answer(exchange, 200, "{\"status\":" + (sessions.remove(token) ? 0 : 1) + ",\"message\":\"signOut\"}");
        });
        server.createContext("/mobileSignIn", exchange -> {
            // The \A delimiter reads the whole body as one token, and decoding it lets the field
            // checks match.
            String form = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            requests.add("signIn " + form);
            // Any other grant or refresh token gets a 401 invalid_grant answer.
            if (!form.contains("grant_type=refresh_token") || !form.contains("refresh_token=refresh-1")) {
                answer(exchange, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"unknown refresh token\"}");
                return;
            }
            // With no sessions the first refresh issues access-1 and records "Bearer access-1",
            // the value the refresh test expects.
            String access = "access-" + (sessions.size() + 1);
            sessions.add("Bearer " + access);
            answer(exchange, 200, "{\"access_token\":\"" + access + "\",\"refresh_token\":\"refresh-1\",\"token_type\":\"bearer\",\"expires_in\":3600}");
        });
        server.start();
        // Set before any test builds a ConnectedSdk, so the SDK uses this server.
        System.setProperty("connectnext.auth.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The content length is the byte length of the UTF-8 body, and closing the body stream
        // completes the exchange.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopAuthServer() {
        server.stop(0);
    }

    @Before
    public void connect() {
        // The static lists would otherwise carry sessions and requests from an earlier test.
        sessions.clear();
        requests.clear();
        connected = new ConnectedSdk();
    }

    @Test
    public void loggedInUserDetailsComeFromTheConnectNextApp() {
        CNUserModel user = connected.cni.getLoggedInUserDetails();
        assertEquals("Driver", user.getFirstName());
        assertEquals("{\"FirstName\":\"Driver\"}", connected.cni.getUserLoginDetails());
    }

    @Test
    public void accessTokenIsKeptUntilItExpiresThenRefreshed() {
        // An unexpired token is served from the stored row without any request to the server.
        assertEquals("token", connected.cni.getAccessToken());
        assertTrue(requests.isEmpty());

        ContentValues expired = new ContentValues();
        // An expiry one millisecond in the past makes the next getAccessToken refresh.
        expired.put("tokenexpiry", String.valueOf(System.currentTimeMillis() - 1));
        expired.put("tokenmodel", "{\"access_token\":\"token\",\"refresh_token\":\"refresh-1\",\"expires_in\":3600}");
        connected.app.getContentResolver().update(ConnectNextContract.getUserDetailUri(), expired, null, null);

        // The refresh makes one signIn request, and the new token comes back with its Bearer
        // prefix.
        assertEquals("Bearer access-1", connected.cni.getAccessToken());
        assertEquals(1, requests.size());
        // the refreshed token is stored with its new expiry and served from there
        assertEquals("Bearer access-1", connected.cni.getAccessToken());
        assertEquals(1, requests.size());
    }

    @Test
    public void signOutEndsTheSessionAndRemovesTheUser() throws InterruptedException {
        // The stored token is sent as the Authorization header as it is, so the server finds
        // "token", removes it and answers status 0.
        sessions.add("token");
        AuthServiceResponseCode[] outcome = new AuthServiceResponseCode[1];
        assertTrue(connected.cni.cnMobileSignOut(connected.cni.getLoggedInUserDetails(), new AuthServiceCallBack() {
            @Override
            public void onSignOutResponse(AuthServiceResponseCode statusCode, String message) {
                outcome[0] = statusCode;
            }

            @Override
            public void onSignInResponse(AuthServiceResponseCode statusCode, CNUserModel cnUserModel, CNTokenModel cnTokenModel, String message) {
            }

            @Override
            public void onRefreshTokenResponse(AuthServiceResponseCode statusCode, CNTokenModel cnTokenModel, String message) {
            }

            @Override
            public void onUpdateProfileResponse(AuthServiceResponseCode statusCode, String message) {
            }
        }));
        // The sign-out answer arrives through the callback after cnMobileSignOut returns, so the
        // test waits for it.
        ConnectedSdk.await(() -> outcome[0] != null);
        assertEquals(AuthServiceResponseCode.SUCCESS, outcome[0]);
        assertEquals("[signOut token]", requests.toString());
        assertTrue(sessions.isEmpty());
        // After a successful sign-out no logged-in user remains.
        assertNull(connected.cni.getLoggedInUserDetails());
    }
}
