package com.quavorio.smartlink.framework;

/**
 * A receiver of CMsgServer messages that runs its own queue on its own thread: the subclass
 * starts new Thread(this), and run() drains what enqueueMsg queued. CMsgServer calls
 * handleAsyncMsg from its async thread, and handleSyncMsg on the caller's thread for a reply.
 */
public abstract class CMsgRcvrThread implements Runnable {

    /** Queues the message for run() on the receiver's thread. */
    public abstract int enqueueMsg(String msg);

    /** Async messages are not handled on the posting thread, only queued. */
    public void handleAsyncMsg(String msg) {
        enqueueMsg(msg);
    }

    public abstract String handleSyncMsg(String msg);
}
