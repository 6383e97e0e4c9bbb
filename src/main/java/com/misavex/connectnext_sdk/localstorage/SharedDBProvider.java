/*
 * Exposes the two SQLite tables through a ContentProvider. A UriMatcher maps four path forms to
 * codes, and each operation switches on that code. A table URI acts on the whole table with the
 * caller's selection, while a "/#" item URI adds an "_id = n" condition. Every operation uses the
 * database handle opened in onCreate, which Android calls before the others. Any unmatched URI
 * throws UnsupportedOperationException.
 */
package com.misavex.connectnext_sdk.localstorage;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.misavex.connectnext_sdk.utils.log.LogUtil;

public class SharedDBProvider extends BaseContentProvider {

    private static final String TAG = SharedDBProvider.class.getSimpleName();

    /**
     * The root code is NO_MATCH, so unregistered URIs return -1 from match and reach the default
     * branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int USER_DETAIL_GROUP = 1;
    private static final int USER_DETAIL_ITEM = 2;
    private static final int VEHICLE_INFO_GROUP = 3;
    private static final int VEHICLE_INFO_ITEM = 4;

    private SQLiteDatabase database;

    static {
        // The authority is CONTENT_URI without its scheme. "#" matches only a numeric segment, so
        // ".../USER_DETAIL/5" gives code 2 and ".../USER_DETAIL/abc" matches nothing.
        URI_MATCHER.addURI(ConnectNextContract.CONTENT_URI.toString().replace("content://", "").trim(), "USER_DETAIL", USER_DETAIL_GROUP);
        URI_MATCHER.addURI(ConnectNextContract.CONTENT_URI.toString().replace("content://", "").trim(), "USER_DETAIL" + "/#", USER_DETAIL_ITEM);
        URI_MATCHER.addURI(ConnectNextContract.CONTENT_URI.toString().replace("content://", "").trim(), "VEHICLE_INFO", VEHICLE_INFO_GROUP);
        URI_MATCHER.addURI(ConnectNextContract.CONTENT_URI.toString().replace("content://", "").trim(), "VEHICLE_INFO" + "/#", VEHICLE_INFO_ITEM);
    }

    /**
     * Returns the number of rows removed. On a table URI, a null selection removes every row.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case USER_DETAIL_GROUP:
                return database.delete("USER_DETAIL", selection, selectionArgs);
            case USER_DETAIL_ITEM:
                String id = uri.getLastPathSegment();
                // For example, selection "vin = ?" with ".../USER_DETAIL/7" becomes "vin = ? and
                // _id = 7", and a null or empty selection becomes "_id = 7". The "#" pattern
                // guarantees the id is digits.
                selection = (selection == null || selection.isEmpty() ? "" : selection + " and ") + "_id = " + id;
                return database.delete("USER_DETAIL", selection, selectionArgs);
            case VEHICLE_INFO_GROUP:
                return database.delete("VEHICLE_INFO", selection, selectionArgs);
            case VEHICLE_INFO_ITEM:
                String vehicle_id = uri.getLastPathSegment();
                selection = (selection == null || selection.isEmpty() ? "" : selection + " and ") + "_id = " + vehicle_id;
                return database.delete("VEHICLE_INFO", selection, selectionArgs);
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }

    }

    /**
     * Both tables return the same MIME strings, so the type tells a list from a single row but not
     * one table from the other.
     */
    @Override
    public String getType(@NonNull Uri uri) {

        LogUtil.d(TAG, "getType :: " + uri);
        switch (URI_MATCHER.match(uri)) {
            case USER_DETAIL_GROUP:
                return "vnd.android.cursor.dir/vnd.cache.dir";
            case USER_DETAIL_ITEM:
                return "vnd.android.cursor.item/vnd.cache.item";
            case VEHICLE_INFO_GROUP:
                return "vnd.android.cursor.dir/vnd.cache.dir";
            case VEHICLE_INFO_ITEM:
                return "vnd.android.cursor.item/vnd.cache.item";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Only table URIs are accepted; an item URI falls to the default branch and throws. The result
     * appends the new row id, and since SQLiteDatabase.insert returns -1 on failure, the URI then
     * ends in "/-1".
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        switch (URI_MATCHER.match(uri)) {
            case USER_DETAIL_GROUP:

                long userDetailId = database.insert("USER_DETAIL", null, values);
                return Uri.parse(uri + "/" + userDetailId);

            case VEHICLE_INFO_GROUP:

                long vehicleInfoId = database.insert("VEHICLE_INFO", null, values);
                return Uri.parse(uri + "/" + vehicleInfoId);

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public boolean onCreate() {

        // The first getWritableDatabase call runs DatabaseHelper.onCreate, which creates both
        // tables.
        database = DatabaseHelper.getInstance(getContext()).getWritableDatabase();
        return true;
    }

    /**
     * groupBy and having are always null. The caller owns the returned Cursor and must close it.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        LogUtil.d(TAG, "Query URI :: " + uri);
        switch (URI_MATCHER.match(uri)) {
            case USER_DETAIL_GROUP:
                return database.query("USER_DETAIL", projection, selection, selectionArgs, null, null, sortOrder);
            case USER_DETAIL_ITEM:
                String user_id = uri.getLastPathSegment();
                // The id clause is built the same way as in delete, so an item URI narrows any
                // caller selection to a single row.
                selection = (selection == null || selection.isEmpty() ? "" : selection + " and ") + "_id = " + user_id;
                return database.query("USER_DETAIL", projection, selection, selectionArgs, null, null, sortOrder);
            case VEHICLE_INFO_GROUP:
                return database.query("VEHICLE_INFO", projection, selection, selectionArgs, null, null, sortOrder);
            case VEHICLE_INFO_ITEM:
                String vehicle_id = uri.getLastPathSegment();
                selection = (selection == null || selection.isEmpty() ? "" : selection + " and ") + "_id = " + vehicle_id;
                return database.query("VEHICLE_INFO", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Returns the number of rows changed. A table URI with a null selection updates every row.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        switch (URI_MATCHER.match(uri)) {
            case USER_DETAIL_GROUP:
                return database.update("USER_DETAIL", values, selection, selectionArgs);
            case USER_DETAIL_ITEM:
                String userId = uri.getLastPathSegment();
                // The same id narrowing as in delete and query is applied, so only the addressed
                // row can change.
                selection = (selection == null || selection.isEmpty() ? "" : selection + " and ") + "_id = " + userId;
                return database.update("USER_DETAIL", values, selection, selectionArgs);
            case VEHICLE_INFO_GROUP:
                return database.update("VEHICLE_INFO", values, selection, selectionArgs);
            case VEHICLE_INFO_ITEM:
                String vehicleId = uri.getLastPathSegment();
                selection = (selection == null || selection.isEmpty() ? "" : selection + " and ") + "_id = " + vehicleId;
                return database.update("VEHICLE_INFO", values, selection, selectionArgs);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);

        }
    }
}
