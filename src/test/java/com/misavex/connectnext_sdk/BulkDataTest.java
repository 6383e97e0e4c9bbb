package com.misavex.connectnext_sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bulk upload to the head unit through the ConnectNext app: sent in chunks, its status, aborted. */
@RunWith(RobolectricTestRunner.class)
public class BulkDataTest {

    @Test
    public void bulkDataIsSentThenAborted() {
        ConnectedSdk connected = new ConnectedSdk();
        assertFalse(connected.cni.getTPABulkDataTransferStat("map-update"));

        // two chunks: 512000 bytes, then the rest with the completed flag
        assertTrue(connected.cni.sendTPABulkData("map-update", "application/octet-stream", "map", new byte[600000]));
        assertTrue(connected.cni.getTPABulkDataTransferStat("map-update"));

        assertTrue(connected.cni.abortTPABulkData("map-update"));
        assertFalse(connected.cni.getTPABulkDataTransferStat("map-update"));
        assertFalse(connected.cni.abortTPABulkData("map-update"));
    }
}
