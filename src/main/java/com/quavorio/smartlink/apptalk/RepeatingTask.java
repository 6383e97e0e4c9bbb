package com.quavorio.smartlink.apptalk;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs doRepeatingTask on its own named thread, first after delay ms and then every period ms,
 * from start() until stopTask().
 */
abstract class RepeatingTask {

    private final long mDelay;
    private final long mPeriod;
    private final String mName;
    private Timer mTimer;

    RepeatingTask(long delay, long period, String name) {
        mDelay = delay;
        mPeriod = period;
        mName = name;
    }

    abstract void doRepeatingTask();

    synchronized void start() {
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer(mName, true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                doRepeatingTask();
            }
        }, mDelay, mPeriod);
    }

    synchronized void stopTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
