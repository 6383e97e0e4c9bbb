// Stand-in for io.fabric.sdk.android.Fabric of the Fabric SDK (crash-reporting service), which no
// registry serves. It takes the kits it is given and keeps none; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
