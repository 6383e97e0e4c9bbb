/*
 * Holds no state or behaviour beyond a no-argument constructor.
 */
package com.misavex.rca;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
