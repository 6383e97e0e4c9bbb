/*
 * Connects the app to the SDK's service and works out the head-unit vendor once it links up.
 * initializeConnectNextIntance builds a service-connection callback and passes it to
 * ConnectNextSDK.getInstance. When the service connects, the callback fetches the SDK interface,
 * shares it through GenericModel and subscribes for connection changes. Each change that reports
 * connected reads the infotainment protocol version and sends it to setHUVendor. The callback
 * reads connectNextSDkInstance, so initializeConnectNextIntance must have assigned it before the
 * service connects.
 */
package com.calsalor.managers.sdkcalls;

import android.content.Context;
import android.util.Log;

import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.misavex.connectnext_sdk.tpa.ConnectNextSDK;
import com.misavex.connectnext_sdk.tpa.ITPAConnectionNotifier;
import com.misavex.connectnext_sdk.tpa.ITPAServiceConnectionNotifier;
import com.misavex.connectnext_sdk.utils.ConnectNextStatusModel;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.callbacks.ITSRVendorIdentify;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.visteon.callbacks.ConnectionNotifierVisteon;
import com.calsalor.visteon.callbacks.ServiceConnectionNotifier;

public class ConnectNextManager {
    /**
     * Assigned in initializeConnectNextIntance and read later inside the service callback to
     * obtain the interface.
     */
    private ConnectNextSDK connectNextSDkInstance;
    /**
     * Null until the service connects; onConnectionEvent and setHUVendor both read it.
     */
    private ConnectNextInterface connectnextInterface;
    private ITPAServiceConnectionNotifier serviceConnectionNotifier;
    /**
     * Receives vendor identification and the SDK's error status; it is supplied once, through the
     * constructor.
     */
    private ITSRVendorIdentify itsrVendorIdentify;

    public ConnectNextManager(ITSRVendorIdentify itsrVendorIdentify) {
        this.itsrVendorIdentify=itsrVendorIdentify;
    }

    public void initializeConnectNextIntance(Context mContext){
        // The notifier must exist first, because getInstance receives it on the next call.
        initITPAServiceConnectionNotifier();
        try {
            // Any exception from the SDK is printed and swallowed, which leaves
            // connectNextSDkInstance unchanged.
            connectNextSDkInstance= ConnectNextSDK.getInstance(mContext,serviceConnectionNotifier);
        }catch (Exception e){e.printStackTrace();}
    }

    public void launchConnectNextApplication(Context ctx){
        ConnectNextSDK.launchConnectNextApplication(ctx);

    }

    private void initITPAServiceConnectionNotifier(){
        try {
            serviceConnectionNotifier=new ServiceConnectionNotifier(){

                @Override
                public void onServiceConnectionEstablished() {
                    super.onServiceConnectionEstablished();
                    connectnextInterface = connectNextSDkInstance.getConnectNextInterface();
                    if (connectnextInterface != null) {
                        // The interface is shared through the GenericModel singleton only when it
                        // is non-null.
                        GenericModel.getInstance().setConnectNextInterface(connectnextInterface);
                    }
                    Utilities.systemOutPrint("onServiceConnectionEstablished *");
                    if (connectnextInterface == null) {
                        return;
                    }
                    // Every connection change is forwarded to onConnectionEvent with its boolean,
                    // and the int argument is ignored.
                    connectnextInterface.subscribeForConnectionNotification(new ITPAConnectionNotifier() {

                        @Override
                        public void onConnectionChanged(boolean isconnected, int i) {
                            onConnectionEvent(isconnected);
                        }
                    });
                }

                @Override
                public void onServiceConnectionDisconnect() {
                    super.onServiceConnectionDisconnect();
                    Utilities.systemOutPrint("onServiceConnectionDisconnect *");
                }

                @Override
                public void onServiceConnectionError(ConnectNextStatusModel statusModel) {
                    // Only the status value from the model is passed on to the listener.
                    itsrVendorIdentify.onConnectNextError(statusModel.getStatus());
                }
            };
        }catch (Exception e){
            Log.d("Exception", String.valueOf(e));
        }
    }


    /**
     * Maps the protocol version to a head-unit choice. A value of 0 reports a vendor to the
     * listener, 1 records a variant in GenericModel and subscribes an extra notifier, and any
     * other value does nothing. For example, a version of 1 from onConnectionEvent sets the
     * variant and adds the second subscription.
     */
    public void setHUVendor(int huVendorId) {
        Utilities.systemOutPrint("** getInfotainmentProtocolVersion ** >"+huVendorId);

        if( huVendorId == 0) {
            itsrVendorIdentify.onVendorIdentified(HUVendor.HARMAN);
         } else if(huVendorId == 1) {
            GenericModel.getInstance().setHuVariant(HUVariant.Q5_HIGH_MID_LOW);
            connectnextInterface.subscribeForConnectionNotification(new ConnectionNotifierVisteon());
         }
    }
    /**
     * Acts only on connect events and queries the protocol version on each one, so repeated
     * connects repeat the vendor selection. For version 1, each repeat calls
     * subscribeForConnectionNotification again with a new notifier.
     */
    private void onConnectionEvent(boolean isConnected) {

        if(isConnected) {
            int huVendorId = connectnextInterface.getInfotainmentProtocolVersion();
            setHUVendor(huVendorId);
        }
    }
}
