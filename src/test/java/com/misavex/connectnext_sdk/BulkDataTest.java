/*
 * Checks bulk data in both directions: an upload through the connected SDK, whose per-name status
 * is true while it runs and false after an abort, and downloads through BulkDataAdapter, where
 * queryCounter gives each announced transfer its own counter and receiveBlock delivers data under
 * it.
 */
package com.misavex.connectnext_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnext_sdk.callback.BulkDataAdapter;
import com.misavex.connectnext_sdk.tpa.IGTPADataReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Bulk data through the ConnectNext app: an upload sent in chunks, its status, aborted; two downloads announced together kept apart. */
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
        // After the abort the status is false, and a second abort of the same name fails because
        // nothing is running.
        assertFalse(connected.cni.getTPABulkDataTransferStat("map-update"));
        assertFalse(connected.cni.abortTPABulkData("map-update"));
    }

    @Test
    public void twoTransfersAnnouncedInOneSecondArriveApart() {
        List<String> got = new ArrayList<>();
        BulkDataAdapter adapter = new BulkDataAdapter(new IGTPADataReceiver() {
            public void onReceivedTPAData(String packet) { }
            public void onReceivedBulkTPAData(String name, String intent, String type, byte[] data) { got.add(name + "=" + data.length); }
            public void onReceivedBulkDataTransferStatus(String name, int status, String message) { }
        });
        // Two transfers announced back to back get separate counters, so each final block reaches
        // its own name: a.bmp with 2 bytes and b.bmp with 3.
        long first = adapter.queryCounter("a.bmp", "tsr_albumart", "image/bmp", 2);
        long second = adapter.queryCounter("b.bmp", "tsr_albumart", "image/bmp", 3);
        adapter.receiveBlock(first, new byte[2], true);
        adapter.receiveBlock(second, new byte[3], true);
        assertEquals("[a.bmp=2, b.bmp=3]", got.toString());
    }
}
