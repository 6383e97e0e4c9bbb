/*
 * Wraps the JSON array under the key "Signals" as a list of Signal objects. The list stays null
 * when the key is absent.
 */
package com.misavex.connectnext_sdk.biz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Signals_Module {

    @SerializedName("Signals")
    @Expose
    private List<Signal> signals = null;

    public List<Signal> getSignals() {
        return signals;
    }

    public void setSignals(List<Signal> signals) {
        this.signals = signals;
    }

}
