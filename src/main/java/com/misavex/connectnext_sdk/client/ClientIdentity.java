package com.misavex.connectnext_sdk.client;

import android.content.Context;

/**
 * Identifies this app to the ConnectNext service in every client-scoped call.
 */
public class ClientIdentity {
    private static ClientIdentity instance = new ClientIdentity();

    private ClientIdentity() { }

    public static ClientIdentity getInstance() {
        return instance;
    }

    /**
     * The package name: stable per app and the same one sent in tpa_info when binding.
     */
    public String getClientId(Context context) {
        return context.getPackageName();
    }
}
