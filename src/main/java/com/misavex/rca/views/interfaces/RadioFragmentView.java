/*
 * Single-callback contract that reports a band change as a string.
 */
package com.misavex.rca.views.interfaces;

public interface RadioFragmentView {

    void onBandChanged(String band);

}
