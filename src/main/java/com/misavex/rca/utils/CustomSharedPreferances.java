/*
 * Stores one boolean flag, under the key "isAppStarted", in the app's default shared preferences;
 * it reads false until something sets it.
 */
package com.misavex.rca.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CustomSharedPreferances {

    private String PREF_Key = "isAppStarted";

    private final SharedPreferences mPrefs;

    public CustomSharedPreferances(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isAppStarted() {
        return mPrefs.getBoolean(PREF_Key, false);
    }

    public void setIsAppStarted(boolean value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(PREF_Key, value);
        // commit() writes to disk before returning, so a read made right after this call sees the
        // new value.
        editor.commit();
    }
}
