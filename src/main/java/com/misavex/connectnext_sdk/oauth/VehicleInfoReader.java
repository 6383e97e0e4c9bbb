/*
 * Reads the stored vehicle record from the content provider into a CNVehicleInfoModel. The lazily
 * created singleton holds no state. getVehicleInfo copies the first row of the vehicle-info URI by
 * column position and returns null when no cursor or no row comes back.
 */
package com.misavex.connectnext_sdk.oauth;

import android.content.Context;
import android.database.Cursor;

import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;
import com.misavex.connectnext_sdk.oauth.model.CNVehicleInfoModel;

public class VehicleInfoReader {
    private static final String TAG = VehicleInfoReader.class.getSimpleName();
    private static VehicleInfoReader instance;

    private VehicleInfoReader() { }

    public static VehicleInfoReader getInstance() {
        if (instance == null)
            instance = new VehicleInfoReader();
        return instance;
    }
    /**
     * Get the user's VehicleInfo from the local store.
     * @param context
     * @return CNVehicleInfoModel, null if not found
     */
    public CNVehicleInfoModel getVehicleInfo(final Context context) {
        CNVehicleInfoModel cnVehicleInfoModel = null;
        Cursor vehicleInfoCursor = context.getContentResolver().query(ConnectNextContract.getVehicleInfoUri(),
                null, null, null, null);
        if(vehicleInfoCursor != null) {
            if (vehicleInfoCursor.getCount() > 0 && vehicleInfoCursor.moveToNext()) {
                cnVehicleInfoModel = new CNVehicleInfoModel();
                // Columns are read by position: 1 through 5 as strings into VIN, VC, name,
                // last-connected time and variant, and 6 and 7 as ints, with column 0 skipped. The
                // provider's column order must therefore match this mapping.
                cnVehicleInfoModel.setVIN(vehicleInfoCursor.getString(1));
                cnVehicleInfoModel.setVC(vehicleInfoCursor.getString(2));
                cnVehicleInfoModel.setVehicleName(vehicleInfoCursor.getString(3));
                cnVehicleInfoModel.setLastConnectedTime(vehicleInfoCursor.getString(4));
                cnVehicleInfoModel.setVehicleVariant(vehicleInfoCursor.getString(5));
                cnVehicleInfoModel.setConnectedOrConfigured(vehicleInfoCursor.getInt(6));
                cnVehicleInfoModel.setIsLegacyInfotainmentVersion(vehicleInfoCursor.getInt(7));

            }
            // The cursor is closed whether or not a row was found.
            vehicleInfoCursor.close();
        }
       return cnVehicleInfoModel;
    }
}
