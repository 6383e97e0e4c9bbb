/*
 * Runs string commands on a background AsyncTask. doInBackground switches on the first argument:
 * "connect" matches but does no work, and any other value prints a message. gradeStr is never
 * assigned, so the task returns String.valueOf of a null String, which is "null". onPostExecute
 * does nothing with it.
 */
package com.calsalor.managers.genericmodel;

import android.content.Context;
import android.os.AsyncTask;

import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.misavex.connectnext_sdk.tpa.ConnectNextSDK;

public class MyAsyncTask extends AsyncTask<String, Void, String> {


    private Context context;
    ConnectNextInterface connectnextInterface;
    ConnectNextSDK mConnectNextSDkInstance;

    public MyAsyncTask(Context context) {
        this.context = context;
    }


    @Override
    protected String doInBackground(String... grades) {
        String gradeStr = null;
        // Needs at least one argument, and the first must be non-null, because the switch on a
        // String reads grades[0] directly.
        switch (grades[0]) {
            case "connect": {

                break;


            }
            default:
                System.out.println("Invalid grade");
        }
        return String.valueOf(gradeStr);
    }


    @Override
    protected void onPostExecute(String result) {

    }

}
