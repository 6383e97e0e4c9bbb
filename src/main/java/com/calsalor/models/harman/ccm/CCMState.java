/*
 * Wraps a single int climate state, which is 0 until set.
 */
package com.calsalor.models.harman.ccm;

public class CCMState {
	private int ccmState;

    public int getCcmState() {
        return ccmState;
    }

    public void setCcmState(int ccmState) {
        this.ccmState = ccmState;
    }
}
