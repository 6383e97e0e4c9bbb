/*
 * Static helpers for runtime permissions. checkForPermission answers true on API levels below 23,
 * where permissions are granted at install. On newer levels it asks the platform.
 * checkAndHandlePermissions shows a toast when a rationale is due and then always sends the
 * request. The result comes back to the Activity with one of the request codes below.
 */
package com.misavex.rca.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calsalor.common.Utilities;

/**
 * PermissionHandler - Provides functional methods for permission handling.
 */
public class PermissionHandler {

    /**
     * Request codes passed to requestPermissions; the host Activity receives the same code in its
     * permission result callback.
     */
    public static final int PERMISSION_REQ_CONTACTS = 21;
    public static final int PERMISSION_REQ_CAMERA = 22;
    public static final int PERMISSION_REQ_SMS = 23;
    public static final int PERMISSION_REQ_PHONE = 24;
    public static final int PERMISSION_REQ_STORAGE = 25;
    public static final int PERMISSION_REQ_STORAGE_TO_SEND_MEME = 26;
    public static final int PERMISSION_REQ_LOCATION = 27;

    public static boolean isRunningMarshmallowOrAbove() {
        // SDK_INT greater than 22 means API 23 or later, the first level with runtime permission
        // prompts.
        return Build.VERSION.SDK_INT > 22;
    }

    public static boolean checkForPermission(Context context, String permissionHeader) {
        if (isRunningMarshmallowOrAbove()) {
            if (ContextCompat.checkSelfPermission(context, permissionHeader) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void askForPermissions(Context context, String[] permission, int permissionRequestedFor) {
        // The context is cast to Activity, so passing an application or service context throws
        // ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permission, permissionRequestedFor);
    }

    public static boolean hasPermissionAskedBefore(Context context, String permission) {
        // The platform returns true when the user has denied this permission before without
        // choosing not to be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    /**
     * Only permission[0] decides whether the toast appears, so an empty array throws
     * ArrayIndexOutOfBoundsException. The request is sent whether or not the toast was shown.
     */
    public static void checkAndHandlePermissions(Context context, String[] permission, int permissionRequestedFor) {
        if (PermissionHandler.hasPermissionAskedBefore(context, permission[0])) {
            showExplanationMsgForParticularPermission(context, permissionRequestedFor);
        }
        PermissionHandler.askForPermissions(context, permission, permissionRequestedFor);
    }

    private static void showExplanationMsgForParticularPermission(Context context, int permissionRequestedFor) {
        // Shows the same generic message whatever request code is passed.
        Utilities.displayToastMsg(context, "Please provide required permissions!");
    }
}
