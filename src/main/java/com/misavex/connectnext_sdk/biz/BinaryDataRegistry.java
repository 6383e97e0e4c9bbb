/*
 * Process-wide map from request id to binary transfer model, reached through a lazily created
 * singleton; callers add, look up and remove entries by id, and take new ids from the seconds
 * clock.
 */
package com.misavex.connectnext_sdk.biz;

import com.misavex.connectnext_sdk.biz.model.BinaryDataAIDLModel;

import java.util.HashMap;

/**
 * Registry holding the binary data transfer models
 * keyed by their request id
 */


public class BinaryDataRegistry {
    private static BinaryDataRegistry instance;
    /**
     * Keys are request ids chosen by callers; putModel replaces any entry under the same id and
     * returns the one it replaced.
     */
    HashMap<Long,BinaryDataAIDLModel> entries =  new HashMap<Long,BinaryDataAIDLModel>();

    private BinaryDataRegistry() {

    }

    /**
     * @return Initialize or return new instance on Registry object
     */
    public static BinaryDataRegistry getInstance() {
        if (instance == null) {
            instance = new BinaryDataRegistry();
        }
        return instance;
    }

    public BinaryDataAIDLModel getModel(long requestId){
        return entries.get(requestId);
    }

    public BinaryDataAIDLModel putModel(long requestId,BinaryDataAIDLModel binaryDataAIDLModel){
        return entries.put(requestId,binaryDataAIDLModel);
    }

    /**
     * Whole seconds since the epoch, truncated; used as the starting id for a new transfer.
     */
    public long currentTimeSeconds() {
        long time = System.currentTimeMillis();
        return time / 1000;
    }

    /**
     * True only when an entry existed under the id.
     */
    public boolean removeModel(long requestId){
        if(entries.remove(requestId) != null){
            return true;
        }
        return false;
    }

}
