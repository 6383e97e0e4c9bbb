// Stand-in for com.crashlytics.android.Crashlytics (crash-reporting service), which no registry
// serves: a Fabric kit that reports nothing anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
