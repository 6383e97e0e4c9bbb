/*
 * Connection contract: connect, unSubscribe and isConnected report booleans, alongside info
 * requests and a string-data hook.
 */
package com.calsalor.managers.interfaces;

import android.content.Context;

public interface ITSRConnection {

    boolean connect(Context context);

    boolean unSubscribe();

    boolean isConnected();
    void getPowerModeInfo();

    void getHUConfiguration();

    void onReceivedTPAData(String result) ;

}
