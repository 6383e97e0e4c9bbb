/*
 * Static helpers used across the library: checking and requesting the permission to draw over
 * other apps, formatting bytes as hex, appending lines to a log file in the app's external files
 * directory, detecting a locked or dark screen, and pulling H.264 codec-specific data out of a
 * MediaFormat. The methods keep no state between calls. The log writer gets its Context through
 * the CApptalk singleton, so it writes nothing until that singleton holds a context.
 */
package com.quavorio.smartlink;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.quavorio.smartlink.apptalk.CApptalk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.sql.Timestamp;
import java.util.Date;

public class ApptalkUtils {

    public static final boolean DEBUG = true;
    private static final String TAG = ApptalkUtils.class.getSimpleName();

    /**
     * The result depends on the API level. Below Lollipop the permission counts as granted, from
     * Marshmallow on the platform check is used, and levels in between go through the app-ops
     * reflection check. On Marshmallow and later, a false result also opens the system overlay
     * settings screen, so the returned value does not reflect what the user picks there.
     */
    public static boolean canDrawOverlayViews(Context ctx) {
        boolean canDraw = false;
        Log.d(TAG, "canDrawOverlayViews: version: " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.d(TAG, "canDrawOverlayViews: Auto granted");
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d(TAG, "canDrawOverlayViews: calling new api ");

            canDraw = Settings.canDrawOverlays(ctx);

            Log.d(TAG, "canDrawOverlayViews: canDraw: " + canDraw);

            if (canDraw == false) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // NEW_TASK is required because ctx may be a non-Activity context, such as the
                    // application or a service.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Log.d(TAG, "canDrawOverlayViews: Permission activity not found");
                    Toast.makeText(ctx, "Please provide permission to draw over other apps", Toast.LENGTH_LONG)
                            .show();
                }
            }
            return canDraw;
        }
        Log.d(TAG, "canDrawOverlayViews: using reflection ");
        return canDrawOverlaysUsingReflection(ctx);
    }

    @TargetApi(19)
    private static boolean canDrawOverlaysUsingReflection(Context context) {
        // The caller only reaches this for levels from Lollipop up to, but not including,
        // Marshmallow. The guard returns false below KitKat, where AppOpsManager does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Log.e(TAG, "canDrawOverlaysUsingReflection - wrong usage");
            return false;
        }

        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp(int, int, String) is looked up at run time. A missing method, a failed
            // invoke or a null service all land in the catch and give false.
            Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", int.class, int.class , String.class);
            // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
            int mode = (int) dispatchMethod.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());

            // Only MODE_ALLOWED counts. Any other mode reports no permission.
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            Log.e(TAG, "canDrawOverlaysUsingReflection caught exception");
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Inputs of 2048 bytes or more return a fixed notice instead of hex. Each byte is masked to
     * 0..255, printed upper-case in base 16 and padded to two digits. For {10, -1} this gives "a"
     * then "0A", and "ff" then "FF", so the result is "0A FF " with a trailing space.
     */
    public static String hexString(byte[] buffer) {

        if (buffer.length >= 2048) {
            return "Buffer too long to be printed!!";
        } else {
            String result = "";
            for (int count = 0; count < buffer.length; ++count) {
                String temp = Integer.toString(buffer[count] & 0xFF, 16).toUpperCase();
                if (temp.length() % 2 != 0)
                    temp = "0" + temp;

                result = result + temp + " ";
            }

            return result;
        }
    }

    /**
     * Appends a newline, then a timestamp and the message, to HtsSdkLog.txt in the application's
     * external files directory. createNewFile creates the file only if it is absent, and append
     * mode keeps earlier entries. Any exception, including a null external directory, is logged
     * and dropped, so callers never see a failure.
     */
    public static void writeToMirrorLogFile(String mLogMessage) {
        try {
            if (CApptalk.getInstance().getContext() == null)
            {
                Log.d(TAG, "writeToMirrorLogFile: Failed due to null context");
                return;
            }
            File sd = new File(CApptalk.getInstance().getContext().getApplicationContext().getExternalFilesDir(null).getPath());
            File dest = new File(sd + "/HtsSdkLog.txt");
            dest.createNewFile();
            // Set to true for append mode
            try (BufferedWriter mBufferedWriter = new BufferedWriter(new FileWriter(dest, true))) {
                mBufferedWriter.write("\n");
                mBufferedWriter.write(new Timestamp(new Date().getTime()) + " " + mLogMessage);
            }
        } catch (Exception e) {
            Log.d("failed to save file", e.toString());
        }
    }

    /**
     * The device counts as locked when the keyguard restricts input. If it does not, the method
     * still reports true when the screen is not interactive, so a dark but unlocked screen also
     * returns true. A missing system service leaves that check false.
     */
    public static boolean isScreenLocked(Context context) {
        boolean screenLocked = false;

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            screenLocked = km.inKeyguardRestrictedInputMode();
        }

        if( screenLocked == false ) {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if( pm != null )
                screenLocked = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH ? !pm.isScreenOn() : !pm.isInteractive();
        }

        Log.e(TAG, "isScreenLocked: " + screenLocked);
        return screenLocked;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static byte[] getCodecSpecificData(MediaFormat mediaFormat) {
        if (mediaFormat == null) {
            return null;
        }

        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        if (mime == null) {
            return null;
        }

        if (mime.equals("video/avc")) {
            return getAVCCodecSpecificData(mediaFormat);
        } else {
            Log.w(TAG, "Retrieving codec-specific data for " + mime + " is not supported");
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static byte[] getAVCCodecSpecificData(MediaFormat mediaFormat) {

        // Both parameter sets must be present, or the result is null. The array holds the
        // remaining bytes of csd-0 followed by those of csd-1. With 25 and 8 bytes remaining, the
        // result is 33 bytes, with csd-1 starting at index 25.
        if (mediaFormat.containsKey("csd-0") && mediaFormat.containsKey("csd-1")) {
            ByteBuffer csd0ByteBuffer = mediaFormat.getByteBuffer("csd-0");
            int csd0Size = csd0ByteBuffer.remaining();

            ByteBuffer csd1ByteBuffer = mediaFormat.getByteBuffer("csd-1");
            int csd1Size = csd1ByteBuffer.remaining();

            // csd-0 followed directly by csd-1
            byte[] bArray = new byte[csd0Size + csd1Size];

            try {
                // duplicate() gives each copy its own position, so reading here leaves the
                // format's buffers unchanged for later readers.
                csd0ByteBuffer.duplicate().get(bArray, 0, csd0Size);
                csd1ByteBuffer.duplicate().get(bArray, csd0Size, csd1Size);
            } catch (Exception e) {
                Log.w(TAG, "Error while copying H264 codec specific data: " + e);
                return null;
            }

            return bArray;
        } else {
            Log.w(TAG, "H264 codec specific data not found");
            return null;
        }
    }

}
