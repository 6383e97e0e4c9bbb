/*
 * Builds the content URIs for the two tables by appending a table name to one base URI, for
 * example ".../USER_DETAIL". SharedDBProvider takes its matcher authority from CONTENT_URI.
 */
package com.misavex.connectnext_sdk.localstorage;

import android.net.Uri;
import android.provider.BaseColumns;

public class ConnectNextContract implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://com.misavex.connectnext.provider");

    public static Uri getUserDetailUri() {
        return Uri.parse(CONTENT_URI + "/" + "USER_DETAIL");
    }

    public static Uri getVehicleInfoUri() {
        return Uri.parse(CONTENT_URI + "/" + "VEHICLE_INFO");
    }
}
