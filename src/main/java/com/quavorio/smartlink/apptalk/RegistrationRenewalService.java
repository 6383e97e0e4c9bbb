/*
 * Runs a background Android service whose repeating task calls RenewRegistration on the shared
 * CApptalk instance, skipping a tick whenever getInstance() returns null. The task is created by
 * the first start command only and is stopped when the service is destroyed.
 */
package com.quavorio.smartlink.apptalk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class RegistrationRenewalService extends Service {

    public static final String TAG = RegistrationRenewalService.class.getSimpleName();

    private RepeatingTask mRegRenewalRepTask = null;


    public RegistrationRenewalService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands reuse the running task, so repeated startService calls do not add
        // more timers.
        if (mRegRenewalRepTask == null ) {
            // create a new repeating timer task that renews the registration periodically.
            mRegRenewalRepTask = new RepeatingTask(1000, 2000, "RegRenewal"){
                @Override
                void doRepeatingTask(){
                    if(CApptalk.getInstance() != null){
                        CApptalk.getInstance().RenewRegistration();
                    }
                }
            };
            mRegRenewalRepTask.start();

        }
        return START_STICKY; // restart the service if it gets killed.
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: called");
        mRegRenewalRepTask.stopTask();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }
}
