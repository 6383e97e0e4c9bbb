// Stand-in for io.fabric.sdk.android.Kit of the Fabric SDK (crash-reporting service), which no
// registry serves: a kit that Fabric.with is given. It sends nothing anywhere.
package io.fabric.sdk.android;

public abstract class Kit {
}
