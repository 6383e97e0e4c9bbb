/*
 * Wraps one InitTuner in a public field that also has a getter and setter.
 */
package com.calsalor.models.tata.Init;

public class Init {
    public InitTuner initTuner;

    public InitTuner getInitTuner() {
        return initTuner;
    }

    public void setInitTuner(InitTuner initTuner) {
        this.initTuner = initTuner;
    }
}
