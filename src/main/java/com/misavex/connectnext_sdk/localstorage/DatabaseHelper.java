/*
 * Opens an SQLite database named "connectnext" at schema version 1 and creates the user-detail and
 * vehicle tables on first open. One helper instance per process is reused by getInstance.
 */
package com.misavex.connectnext_sdk.localstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "connectnext", null, 1);
    }

    /**
     * Not synchronized. The Context from the first call is kept by the helper, and Contexts passed
     * on later calls are ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "IF NOT EXISTS" makes a repeat run harmless. The "_id" column is the key that
        // SharedDBProvider filters on for item URIs. SQLite does not enforce the VARCHAR(255)
        // length.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "USER_DETAIL" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "authtoken" + " VARCHAR(255)," +
                "tokenexpiry" + " VARCHAR(255)," +
                "tokenmodel" + " VARCHAR(255)," +
                "imagename" + " VARCHAR(255)," +
                "imagesize" + " VARCHAR(255)," +
                "imagedata" + " BLOAB," +
                "usermodel" + " VARCHAR(255)" +
                ");");
        // The two flag columns are INTEGER, so callers store their values as numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "VEHICLE_INFO" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "vin" + " VARCHAR(255)," +
                "vc" + " VARCHAR(255)," +
                "vehicle_name" + " VARCHAR(255)," +
                "last_connected_time" + " VARCHAR(255)," +
                "vehicle_variant" + " VARCHAR(255)," +
                "vehicle_connected_or_configured" + " INTEGER," +
                "isLegacyConnected" + " INTEGER" +
                ");");
    }

    /**
     * SQLiteOpenHelper calls this only when the constructor's version exceeds the stored version,
     * which with the constant 1 does not happen.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
