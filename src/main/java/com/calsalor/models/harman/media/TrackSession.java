/*
 * Carries one boolean flag, sessionChange, which stays false until setSessionChange(true) is
 * called.
 */
package com.calsalor.models.harman.media;

public class TrackSession {

    boolean sessionChange;

    public boolean isSessionChange() {
        return sessionChange;
    }

    public void setSessionChange(boolean sessionChange) {
        this.sessionChange = sessionChange;
    }
}
