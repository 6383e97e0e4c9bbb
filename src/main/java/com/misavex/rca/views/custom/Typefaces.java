/*
 * Loads font assets into Typeface objects once per asset path and serves later requests from a
 * static, process-wide cache.
 */
package com.misavex.rca.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

/*
 * Helper class providing "singleton" like functionality to handle custom typefaces.
 */
public final class Typefaces {

    private static final String TAG = "Typefaces";

    private static final Hashtable<String, Typeface> CACHE = new Hashtable<>();

    private Typefaces() {
    }

    public static Typeface get(Context c, String assetPath) {
        // Locking the cache makes check-then-load one step, so concurrent callers for one path
        // create a single Typeface. A failed load is logged and not cached, so this call returns
        // null and the next call tries again.
        synchronized (CACHE) {
            if (!CACHE.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    CACHE.put(assetPath, t);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + assetPath + "' because "
                            + e.getMessage());
                }
            }
            return CACHE.get(assetPath);
        }
    }

}
