/*
 * The tests read vehicle facts through the SDK, which takes them from the ConnectNext app's
 * content provider. Rows are inserted straight through the content resolver. The
 * configuration-file test collects the update callback's codes and compares the version before and
 * after the update.
 */
package com.misavex.connectnext_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;
import com.misavex.connectnext_sdk.oauth.model.CNVehicleInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The vehicle the ConnectNext app knows: its provider's VEHICLE_INFO table and its configuration file. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    private ConnectedSdk connected;

    @Before
    public void connect() {
        connected = new ConnectedSdk();
    }

    @Test
    public void lastConnectedVehicleAndVinComeFromTheProvider() {
        // While the provider's table is empty, the last vehicle and the VIN are null and the
        // transfer status for 1 is false.
        assertNull(connected.cni.getLastConnectedVehicle());
        assertNull(connected.cni.getVINNumber());
        assertFalse(connected.cni.getVehicleInfoTransferStatus(1));

        ContentValues vehicle = new ContentValues();
        vehicle.put("vin", "MAT123456789");
        vehicle.put("vc", "Q5");
        vehicle.put("vehicle_name", "Family car");
        vehicle.put("last_connected_time", "1700000000000");
        vehicle.put("vehicle_variant", "high");
        vehicle.put("vehicle_connected_or_configured", 1);
        vehicle.put("isLegacyConnected", 0);
        // The insert goes through the app's content resolver at the contract's vehicle-info URI,
        // where getLastConnectedVehicle reads it; the keys are the table's column names.
        connected.app.getContentResolver().insert(ConnectNextContract.getVehicleInfoUri(), vehicle);

        CNVehicleInfoModel last = connected.cni.getLastConnectedVehicle();
        assertEquals("MAT123456789", last.getVIN());
        assertEquals("Q5", last.getVC());
        assertEquals("Family car", last.getVehicleName());
        assertEquals("1700000000000", last.getLastConnectedTime());
        assertEquals("high", last.getVehicleVariant());
        assertEquals(1, last.getConnectedOrConfigured());
        assertEquals(0, last.getIsLegacyInfotainmentVersion());
        assertEquals("MAT123456789", connected.cni.getVINNumber());
        // With the row's vehicle_connected_or_configured set to 1, status 1 reads true and status
        // 2 false.
        assertTrue(connected.cni.getVehicleInfoTransferStatus(1));
        assertFalse(connected.cni.getVehicleInfoTransferStatus(2));
    }

    @Test
    public void vehicleConfigFileUpdateBringsTheNextVersion() {
        double before = connected.cni.getVehicleConfigFileVersion();
        List<Integer> updates = new ArrayList<>();

        // The callback receives status codes, collected into updates, and the return value is the
        // new version as an int.
        int update = connected.cni.updateVehicleConfigfile(updates::add);
        ConnectedSdk.idle();

        // For example, a version of 1.0 before the update reads 2.0 after idling, and update is
        // then 2.
        assertEquals(before + 1, connected.cni.getVehicleConfigFileVersion(), 0);
        assertEquals((int) before + 1, update);
        assertEquals("[4]", updates.toString());   // configured
    }
}
