/*
 * Base for a background consumer whose run, supplied by subclasses, takes items from the shared
 * deque while running is true.
 */
package com.misavex.connectnext_sdk.callback;

import com.misavex.connectnext_sdk.biz.model.Signals_Module;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Worker thread base that processes queued signal modules
 * in the background.
 */
public abstract class BlockingWorkerThread implements Runnable {
    protected Thread worker;
    protected final LinkedBlockingDeque<Signals_Module> queue = new LinkedBlockingDeque<Signals_Module>();
    protected Boolean running = true;

    /**
     * Repeat calls are ignored once a worker thread exists.
     */
    public synchronized void start() {
        if (worker != null)
            return;
        running = true;
        worker = new Thread(this);
        worker.start();
    }

}
