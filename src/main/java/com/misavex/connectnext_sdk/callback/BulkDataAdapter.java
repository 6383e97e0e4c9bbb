/*
 * Receives chunked binary transfers from the service and forwards completed files to the client
 * receiver. queryCounter opens a transfer in the registry and returns its id. receiveBlock appends
 * chunks under that id, and on the last chunk it delivers the assembled bytes and drops the
 * registry entry. Status and event calls are passed straight through.
 */
package com.misavex.connectnext_sdk.callback;

import com.misavex.aidl.TpaDataReceiver;
import com.misavex.connectnext_sdk.biz.BinaryDataRegistry;
import com.misavex.connectnext_sdk.biz.model.BinaryDataAIDLModel;
import com.misavex.connectnext_sdk.tpa.IGTPADataReceiver;

public class BulkDataAdapter extends TpaDataReceiver.Stub {
   public IGTPADataReceiver dataReceiver;
    /**
     * Constructor
     */
    public BulkDataAdapter(IGTPADataReceiver dataReceiver) {
        this.dataReceiver = dataReceiver;
    }

    /**
     * The id starts at the current second and is chosen and stored while holding the registry's
     * lock, so transfers opened concurrently through this method get distinct ids.
     */
    @Override
    public long queryCounter(String name, String intent, String type, int size) {
        //create a BinaryData object
        BinaryDataAIDLModel binaryDataAIDLModel = new BinaryDataAIDLModel(intent,type,size,name);
        // generate an id
        long requestId = BinaryDataRegistry.getInstance().currentTimeSeconds();
        //put entry it in the Registry
        synchronized (BinaryDataRegistry.getInstance()) {
            // Step past ids already in use: if the clock gives 100 and both 100 and 101 are taken,
            // the transfer gets 102.
            while (BinaryDataRegistry.getInstance().getModel(requestId) != null) {
                requestId++;
            }
            BinaryDataRegistry.getInstance().putModel(requestId,binaryDataAIDLModel);
        }
        return requestId;
    }

    /**
     * Blocks for an id with no registry entry are discarded.
     */
    @Override
    public void receiveBlock(long requestId, byte[] block, boolean last) {
        //get data from the intiator of this requestId
        if(null != BinaryDataRegistry.getInstance().getModel(requestId)){
            //add single block to the Byte Buffer
            BinaryDataRegistry.getInstance().getModel(requestId).addDataToFileDataBuffer(block);

        }
        // The entry is removed on the last block even when no receiver is set, so later blocks
        // under that id are discarded.
        if(last){
          if (dataReceiver != null && BinaryDataRegistry.getInstance().getModel(requestId) != null) {
              dataReceiver.onReceivedBulkTPAData(
                      BinaryDataRegistry.getInstance().getModel(requestId).getFileName(),
                      BinaryDataRegistry.getInstance().getModel(requestId).getIntent(),
                      BinaryDataRegistry.getInstance().getModel(requestId).getFileType(),
                      BinaryDataRegistry.getInstance().getModel(requestId).getFileDataBuffer().array());
          }
            // Remove this entry
            BinaryDataRegistry.getInstance().removeModel(requestId);
        }
    }

    @Override
    public void receiveStatus(String str) {
        dataReceiver.onReceivedTPAData(str);
    }

    /**
     * Function to receive the bulk data transfer status
     * @param transferId
     * @param status
     * @param description
     */
    @Override
    public void receiveEvent(String transferId, int status, String description) {
        if(dataReceiver != null){
            dataReceiver.onReceivedBulkDataTransferStatus(transferId, status, description);
        }
    }
}
