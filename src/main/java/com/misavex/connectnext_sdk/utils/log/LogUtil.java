package com.misavex.connectnext_sdk.utils.log;

import android.util.Log;

/**
 * SDK logging over android.util.Log. A null message (e.g. ex.getMessage()) is logged as "null".
 */
public final class LogUtil {

    private LogUtil() { }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
