/*
 * Receives periodic signal packets from the service and parses them into Signals_Module objects. A
 * background thread then calls the client receiver once per contained signal. The receiver must be
 * set through setReceiver; packets parsed before that are still queued, but the thread drops them.
 * Alerts are parsed and delivered on the calling thread, and subscription status maps are
 * forwarded unchanged.
 */
package com.misavex.connectnext_sdk.callback;

import android.os.Process;

import com.misavex.aidl.PeriodicPacketReceiver;
import com.misavex.connectnext_sdk.biz.SignalParser;
import com.misavex.connectnext_sdk.biz.model.Signal;
import com.misavex.connectnext_sdk.biz.model.Signals_Module;
import com.misavex.connectnext_sdk.tpa.ITPAPeriodicPacketReceiver;

import java.util.List;
import java.util.Map;

/**
 * Signal attach class to map signal on the particular channel
 * it has a nested class that hosts the thread dispatching the parsed signals
 * to the registered client.
 */

public class SignalPacketDispatcher extends PeriodicPacketReceiver.Stub {
    private ITPAPeriodicPacketReceiver receiver;
    private static SignalPacketDispatcher instance;
    private SignalParser signalParser;
    private final SignalDispatchThread dispatchThread;

  /**
   * Building the dispatcher creates and starts the shared dispatch thread.
   */
  private SignalPacketDispatcher() {
      dispatchThread = SignalDispatchThread.getInstance();
      signalParser = SignalParser.getInstance();
    }

    public static SignalPacketDispatcher getInstance() {
        if (instance == null) {
            instance = new SignalPacketDispatcher();
        }
        return instance;
    }

    @Override
    public void receivePacket(String signalPacket) {
        // Packets that fail to parse come back null and are not queued.
        if (dispatchThread != null) {
            Signals_Module signals_module = SignalParser.getInstance().parseSignals(signalPacket);
            if (signals_module != null) {
                dispatchThread.enqueue(receiver, signals_module);
            }
        }

    }

    @Override
    public void receiveData(Map data) {
        if (receiver != null){
            receiver.onSignalSubscriptionStatusReceived(data);}
    }

    /**
     * A null receiver is rejected and leaves the current one in place; the result says whether it
     * was stored.
     */
    public boolean setReceiver(ITPAPeriodicPacketReceiver receiver) {
        boolean retval = false;
        if (receiver != null) {
            this.receiver = receiver;
            retval = true;
        }
        return retval;
    }

    /**
     * Unlike receivePacket, the parsed module is passed on even when parsing failed, so the
     * receiver may get null.
     */
    @Override
    public void receiveAlert(String alertMessage) {
       if (signalParser != null) {
           Signals_Module signalModel = signalParser.parseSignals(alertMessage);
           if (receiver != null) {
               receiver.onDemandSignalReceived(signalModel);
           }
       }
    }


    /**
     * One process-wide consumer thread shared by all dispatchers; it holds a single receiver, the
     * one given with the most recent enqueue.
     */
    private static class SignalDispatchThread extends BlockingWorkerThread {
        private static SignalDispatchThread instance;
        private ITPAPeriodicPacketReceiver receiver;

        private SignalDispatchThread() {
            this.start();
        }

        public synchronized static SignalDispatchThread getInstance() {
            if (instance == null) {
                instance = new SignalDispatchThread();
            }
            return instance;
        }

        /**
         * The receiver is replaced on every call, so modules already queued go to whichever
         * receiver was set last.
         */
        public void enqueue(ITPAPeriodicPacketReceiver receiver,Signals_Module signals_module) {
            try {
                this.receiver = receiver;
                queue.put(signals_module);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (running) {
                try {
                    // Blocks until a module is available; an interrupt is printed and the loop
                    // carries on while running is true.
                    Signals_Module signals_module = queue.take();
                    if (signals_module != null && receiver != null) {
                        List<Signal> mySignals = signals_module.getSignals();
                        for (Signal sig : mySignals) {
                            // Call the application registered callback for this signal
                            receiver.onSignalReceived(sig);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
