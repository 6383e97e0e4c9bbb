/*
 * Contract with two callbacks that push an AUX gain value and an input selection to a view.
 */
package com.misavex.rca.views.interfaces;

public interface AUXFragmentView {

    void changeAuxGain(int selectedGain);

    void changeAuxRadioGroupVisibility(int selectedInput);
}
