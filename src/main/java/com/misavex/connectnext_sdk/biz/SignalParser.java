/*
 * Turns JSON signal packets into Signals_Module objects through one shared Gson instance,
 * returning null instead of throwing when parsing fails.
 */
package com.misavex.connectnext_sdk.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.misavex.connectnext_sdk.biz.model.Signals_Module;
import com.misavex.connectnext_sdk.utils.log.LogUtil;

/**
 * Signal Parser helper class
 * it parses the signal packets received from the service
 * into Signals_Module objects using Gson.
 */

public class SignalParser {

    private static SignalParser instance;
    private String tag = SignalParser.class.getName();
    private Gson gson = null;

    private SignalParser() {
        // Only fields marked with Gson's Expose annotation are read, so unannotated fields of the
        // model keep their defaults after parsing.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    public static SignalParser getInstance() {
        if (instance == null) {
            instance = new SignalParser();
        }
        return instance;
    }

    /**
     * Any exception, malformed JSON or otherwise, is logged at info level and turned into a null
     * result, so callers must check for null.
     */
    public Signals_Module parseSignals(String sig) {
        String msg;
        try {
            return gson.fromJson(sig, Signals_Module.class);
        } catch (JsonParseException jpe) {
            msg = jpe.toString();
            LogUtil.i(tag, "JSONPARSEException :" + msg);
            return null;
        } catch (Exception e) {
            msg = e.toString();
            LogUtil.i(tag, "Exception :" + msg);
            return null;
        }
    }
}
