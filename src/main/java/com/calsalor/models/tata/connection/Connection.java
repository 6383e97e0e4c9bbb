/*
 * Carries two connection flags that are stored separately; setting one leaves the other unchanged,
 * so callers keep them in step themselves.
 */
package com.calsalor.models.tata.connection;

public class Connection {
    private boolean isDisconnected;
    private boolean isConnected;


    public boolean isDisconnected() {
        return isDisconnected;
    }

    public void setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
