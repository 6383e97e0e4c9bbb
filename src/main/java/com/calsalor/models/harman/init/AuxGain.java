/*
 * Holds whether aux gain is supported and the available gain values as strings.
 */
package com.calsalor.models.harman.init;

public class AuxGain{
	private boolean auxGainSupport;

    private String[] auxGainValues;

    public String[] getAuxGainValues ()
    {
        return auxGainValues;
    }

    /**
     * Stores the caller's array reference itself, so later edits to that array show through the
     * getter.
     */
    public void setAuxGainValues (String[] auxGainValues)
    {
        this.auxGainValues = auxGainValues;
    }

    public boolean isAuxGainSupport() {
        return auxGainSupport;
    }

    public void setAuxGainSupport(boolean auxGainSupport) {
        this.auxGainSupport = auxGainSupport;
    }
}
