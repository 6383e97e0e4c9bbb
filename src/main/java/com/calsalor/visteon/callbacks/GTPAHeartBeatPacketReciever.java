package com.calsalor.visteon.callbacks;

import android.util.Log;

import com.misavex.connectnext_sdk.tpa.IGTPAHeartbeatPacketReceiver;
import com.calsalor.managers.eventbus.ReceivedTPAHeartBeatEvent;

import org.greenrobot.eventbus.EventBus;

public class GTPAHeartBeatPacketReciever implements IGTPAHeartbeatPacketReceiver{
    int waitRetry=0;
    @Override
    public void onReceivedTPAHeartBeat(boolean mStatus) {
        Log.d("onReceivedTPAHeartBeat", String.valueOf(mStatus));
        if(mStatus)
        {
            waitRetry=0;
            EventBus.getDefault().post(new ReceivedTPAHeartBeatEvent(mStatus));
        }
        else {
            // Only the fourth false status in a row is posted: the counter runs 0 to 3, posts on the
            // next false, then restarts. A true status resets the counter.
            if(waitRetry>2) {
                waitRetry=0;
                EventBus.getDefault().post(new ReceivedTPAHeartBeatEvent(mStatus));
            }
            else
                waitRetry++;
        }

    }

    @Override
    public void onReceivedTPAHeartBeatSubscriptionStatus(boolean b) {

    }
}
