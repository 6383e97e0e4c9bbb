/*
 * Reads facts about the host app from its Context and the Android PackageManager: the package
 * name, SHA-1 hex digests of the signing certificates, two manifest meta-data values, and whether
 * one fixed other package is installed. A lazily created singleton holds no state, so each result
 * depends only on the Context passed in. getSignatureHashes passes each certificate's bytes to
 * computeDigest, which hashes them and renders the digest with toHex. Lookup failures in the
 * instance methods are caught and become an empty string or false instead of propagating.
 */
package com.misavex.connectnext_sdk.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.misavex.connectnext_sdk.utils.log.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoProvider {
    private static final String TAG = "com.misavex.connectnext_sdk.c.a";
    private static AppInfoProvider instance = null;

    private AppInfoProvider() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time still end up sharing
     * one instance.
     */
    public static synchronized AppInfoProvider getInstance() {
        if (null == instance) {
            instance = new AppInfoProvider();
        }
        return instance;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first; for example 0xFF gives "FF"
     * and 0x0A gives "0A". Masking before the unsigned shift keeps each index in 0..15 even for
     * negative bytes. An empty array gives "".
     */
    public static String toHex(byte[] raw) {
        final String HEXES = "0123456789ABCDEF";
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (final byte b : raw) {
            hex.append(HEXES.charAt((b & 0xF0) >>> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    /**
     * The algorithm name goes straight to MessageDigest.getInstance, and an unknown name throws.
     * SHA-1 yields 20 bytes, which becomes 40 hex characters; SHA-256 yields 64 characters.
     */
    public static String computeDigest(byte[] p_msg, String p_alg) throws NoSuchAlgorithmException {
        MessageDigest m_digest = MessageDigest.getInstance(p_alg);
        m_digest.update(p_msg);
        return toHex(m_digest.digest());
    }

    public String getAppPackageName(Context applicationContext) {
        LogUtil.i("user", "package Name:" + (applicationContext.getPackageName()));
        return applicationContext.getPackageName();
    }

    /**
     * Returns the SHA-1 hex of every signing certificate, concatenated in array order with no
     * separator. One signer gives 40 characters and two signers give 80. If the package lookup
     * fails, the result is "".
     */
    public String getSignatureHashes(Context applicationContext) {
        String sha1 = "";
        int hash = 0;
        // Starting with an empty array means the loop below runs zero times when getPackageInfo
        // throws.
        Signature[] sigs = new Signature[0];
        try {
            PackageManager pm = applicationContext.getPackageManager();
            String packageName = applicationContext.getPackageName();
            // This flag is what makes PackageInfo.signatures hold the certificates.
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            sigs = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        for (Signature sig : sigs) {
            byte[] sigBytes = sig.toByteArray();
            try {
                sha1 += computeDigest(sigBytes, "SHA1");
                String sha256 = computeDigest(sigBytes, "SHA256");
                hash = sig.hashCode();
                String hex = toHex(sigBytes);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return sha1;
    }

    /**
     * Reads the "license_key" entry from the application's manifest meta-data. If the bundle
     * exists but lacks the key, String.valueOf(null) returns the text "null". If the bundle itself
     * is null, the NullPointerException is caught and "" is returned. A numeric entry comes back
     * as its decimal text.
     */
    public String getApiKey(Context applicationContext) {
        String apiKey = "";
        try {
            PackageManager pm = applicationContext.getPackageManager();
            ApplicationInfo info = null;
            info = pm.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData.get("license_key");
            apiKey = String.valueOf(value);
            LogUtil.i(TAG, "Parsed api key");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.i(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return apiKey;
    }

    /**
     * Reads the "build_type" meta-data entry into the local variable named apiKey. Missing-key and
     * missing-bundle cases behave as in getApiKey: "null" or "" respectively.
     */
    public String getBuildType(Context applicationContext) {
        String apiKey = "";
        try {
            PackageManager pm = applicationContext.getPackageManager();
            ApplicationInfo info = null;
            info = pm.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData.get("build_type");
            apiKey = String.valueOf(value);
            LogUtil.i(TAG, "Parsed api key_type:" + apiKey);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.i(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return apiKey;
    }
    /**
     * This method checks whether the ConnectNext app is installed or not
     * in the device.
     * @param context
     * @return boolean
     */
    public boolean isConnectNextAppInstalled(Context context){
        PackageManager mPackageManager = context.getPackageManager();
        try {
            // Only whether the lookup throws matters here; the returned PackageInfo is discarded.
            mPackageManager.getPackageInfo("com.misavex.connectnextappone", PackageManager.GET_ACTIVITIES);
            return  true;
        } catch (PackageManager.NameNotFoundException e) {
            return  false;
        }
    }
}
