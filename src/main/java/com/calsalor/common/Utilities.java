/*
 * Static helpers used across the app. They cover debug output (toasts and standard output),
 * showing and hiding the soft keyboard, formatting tuner frequencies, converting dp to pixels,
 * sending data through a ConnectNextInterface while logging it to a file on external storage, and
 * turning numeric error codes into readable text. The only shared state is the showLogs switch,
 * which the toast and print helpers read. sendTPAData calls appendLog before it passes the data
 * on.
 */
package com.calsalor.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.enums.CurrentActSrc;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Class which contains utility functions.
 */
public class Utilities {

    /**
     * Global, mutable switch read by both displayToastMsg overloads and by systemOutPrint; setting
     * it false silences all three.
     */
    public static boolean showLogs = true;

    /**
     * Short-toast shortcut; the three-argument overload checks showLogs again, so the flag is
     * honoured whichever entry point is used.
     */
    public static void displayToastMsg(Context p_context, String p_message) {
        if (showLogs) displayToastMsg(p_context, p_message,
                Toast.LENGTH_SHORT);
    }

    public static void displayToastMsg(Context p_context, String p_message,
                                       int p_toastLen) {

        if (showLogs) Toast.makeText(p_context, p_message, p_toastLen).show();
    }

    public static void systemOutPrint(String message) {
        if (showLogs) System.out.println(message);
    }

    /**
     * method to hide soft keyboard
     *
     * @param activity
     */
    public static boolean hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //Without a focused view there is no window token to hide the keyboard from
        if (view == null) {
            return false;
        }
        // Returns whatever the input method manager reports. With HIDE_NOT_ALWAYS, a keyboard that
        // was opened with SHOW_FORCED, as showKeyboard does, is left open.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * method to show soft keyboard
     *
     * @param activity
     */
    public static void showKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up can close it rather than open it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Only FMRADIO values are rescaled: the text is read as an integer count of hundredths and
     * printed with one decimal, so "9830" gives 98.3 and then "98.3". For other sources the input
     * comes back as-is.
     */
    public static String getFormatedFrequency(String frequency, CurrentActSrc currentActSrc) {

        // Concatenating with "" turns a null frequency into the text "null", which is what non-FM
        // sources return for null; the FM branch replaces null with "".
        String convertedFrequency = "" + frequency;

        if (currentActSrc == CurrentActSrc.FMRADIO) {
            try {
                if (frequency != null) {
                    // Text that is not a plain integer, such as "98.3", throws
                    // NumberFormatException, and the unformatted string is returned. String.format
                    // uses the default locale, so the decimal separator may be a comma.
                    Float flt_frequency = Integer.parseInt(convertedFrequency) * 0.01f;
                    convertedFrequency = String.format("%.1f", flt_frequency);
                } else {
                    convertedFrequency = "";
                }
            } catch (NumberFormatException e) {
                // not a number: the frequency is returned unformatted
            }
        }
        return convertedFrequency;
    }

    public static float convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is Android's baseline density, so densityDpi / 160 is the scale factor; for
        // example 480 dpi gives 3.0, turning 10 dp into 30 px. The float divisor keeps 240 / 160
        // at 1.5 instead of integer 1.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * The data is logged as a request before sending, so the log line exists even when the send
     * returns false; the interface's boolean result is returned unchanged.
     */
    public static boolean sendTPAData(ConnectNextInterface connectNextInterface, String data) {

        appendLog(data, true);
        return connectNextInterface.sendTPAData(data);
    }

    /**
     * Appends one line, "<millis> Request >> text" or "<millis> Response >> text", to logcat.txt
     * in TSR_APP_LOGS under external storage. The Runnable is invoked with run(), so the file work
     * happens on the calling thread. IOExceptions are printed and not rethrown, so callers never
     * see logging failures.
     */
    public static void appendLog(String text, boolean isRequest) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                File logDir = new File(Environment.getExternalStorageDirectory() + "/TSR_APP_LOGS");
                File logFile = new File(logDir, "logcat.txt");
                if (!logDir.exists()) {
                    // mkdir creates only this single directory and its result is not checked; if
                    // it fails, the FileWriter below throws an IOException, which is caught.
                    logDir.mkdir();
                }
                //BufferedWriter for performance, true to set append to file flag
                try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }
                    String textTemp = text;
                    if (isRequest) {
                        textTemp = "Request >> " + text;
                        textTemp = (System.currentTimeMillis() + " " + textTemp) + "";
                    } else {
                        textTemp = "Response >> " + text;
                        textTemp = (System.currentTimeMillis() + " " + textTemp) + "";
                    }

                    buf.append(textTemp);
                    buf.newLine();

                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        r.run();
    }

    /**
     * Fixed lookup from host error codes in the 9001–9012, 9100 and 9200–9204 groups to messages;
     * any other value, including 0 or a negative number, yields "Something went wrong.".
     */
    public static String getErrorMessageFromErrorCode(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 9001:
                errorMessage = "HU not ready";
                break;
            case 9002:
                errorMessage = "Feature not supported";
                break;
            case 9003:
                errorMessage = "Operation not supported";
                break;
            case 9004:
                errorMessage = "Operation is invalid";
                break;
            case 9005:
                errorMessage = "Operation is invalid";
                break;
            case 9006:
                errorMessage = "HU is performing higher priority task";
                break;
            case 9007:
                errorMessage = "HU is busy";
                break;
            case 9008:
                errorMessage = "Same operation already in progress";
                break;
            case 9009:
                errorMessage = "Current Source and Requested Source mismatch";
                break;
            case 9010:
                errorMessage = "Parameter is invalid/not supported";
                break;
            case 9011:
                errorMessage = "Parameter out of range";
                break;
            case 9012:
                errorMessage =
                        "PictureViewer/VideoPlayback could not be started due to speed restriction";
                break;
            case 9100:
                errorMessage = "Preset ID not valid";
                break;
            case 9200:
                errorMessage = "Elapsed time not in range";
                break;
            case 9201:
                errorMessage = "Browse path is invalid";
                break;
            case 9202:
                errorMessage = "File id is invalid";
                break;
            case 9203:
                errorMessage = "Metadata syncing is going on";
                break;
            case 9204:
                errorMessage = "File is invalid / Error opening file";
                break;
            default:
                errorMessage = "Something went wrong.";
                break;
        }
        return errorMessage;
    }
}
