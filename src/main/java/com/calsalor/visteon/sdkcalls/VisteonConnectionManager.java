/*
 * Sets up and tears down the link to the ConnectNext SDK, checks its configuration state and
 * routes incoming head-unit messages. If GenericModel already stores an interface, connect
 * subscribes at once. Otherwise it creates the SDK with a service notifier whose connection
 * callback performs the same subscriptions later, and any interface it obtains is stored back into
 * GenericModel. After subscribing, getConnectNextConfigStatus either reads the vehicle
 * configuration or starts configuration. onReceivedTPAData routes messages by category to a
 * VisteonHUConfigurationDataBuilder that only subscribeTPAHeartBeat creates, so the heartbeat
 * subscription must run before messages are handled.
 */
package com.calsalor.visteon.sdkcalls;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.misavex.connectnext_sdk.tpa.ConnectNextSDK;
import com.misavex.connectnext_sdk.tpa.ITPAServiceConnectionNotifier;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.TSRCategoryNotify;
import com.calsalor.managers.eventbus.ConnectionStateChangedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRConnection;
import com.calsalor.models.visteon.request.CommandRequest;
import com.calsalor.models.visteon.response.BaseModel;
import com.calsalor.models.visteon.response.HUAck;
import com.calsalor.visteon.callbacks.ConnectionNotifierVisteon;
import com.calsalor.visteon.callbacks.GTPAHeartBeatPacketReciever;
import com.calsalor.visteon.callbacks.GenericDataReceiverVisteon;
import com.calsalor.visteon.callbacks.ServiceConnectionNotifier;
import com.calsalor.visteon.databuilders.VisteonHUConfigurationDataBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Locale;

public class VisteonConnectionManager implements ITSRConnection {


    ConnectNextSDK connectNextSDkInstance;

    /**
     * Each method that uses this field either checks it for null or catches the exception a null
     * value causes.
     */
    ConnectNextInterface connectnextInterface;

    ITPAServiceConnectionNotifier serviceConnectionNotifier;
    private Context context;

    /**
     * Starts empty and is filled by getVCinfo. getVehicleConfigData and getVehicleInfoData pass it
     * to the SDK, so getVCinfo must run first.
     */
    String vcInfo = "";
    double version;

    private GenericDataReceiverVisteon genericDataReceiverVisteon;

    private VisteonHUConfigurationDataBuilder visteonHUConfigurationDataBuilder;


    @Override
    public boolean connect(Context context) {


        try {

            // With a stored interface, the subscriptions and the config check run immediately.
            // Otherwise they wait for the notifier's onServiceConnectionEstablished, and
            // setInterfaceStubs must run before ConnectNextSDK.getInstance so the notifier passed
            // in is not null. Every path returns false, so the result never signals success.
            connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
            if (connectnextInterface != null) {
                subscribe();
                subscribeTPAHeartBeat();
                subscribeToTpaData();
                getConnectNextConfigStatus();
            } else {
                this.context = context;

                setInterfaceStubs();
                connectNextSDkInstance = ConnectNextSDK.getInstance(this.context, serviceConnectionNotifier);
                getInstance();
                Log.d("VCM TSR", "Is Connect Next Installed " + false);
            }


        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }

        return false;
    }


    public void getInstance() {

        try {

            // When the instance is null, ConnectNextSDK is asked up to three more times, back to
            // back, and the interface is fetched on the first success before returning. An
            // existing instance goes straight to getConnectNextInterface.
            if (null == connectNextSDkInstance) {
                for (int i = 0; i < 3; i++) {
                    connectNextSDkInstance = ConnectNextSDK.getInstance(context, serviceConnectionNotifier);

                    if (connectNextSDkInstance != null) {
                        getConnectNextInterface();
                        break;
                    }
                }
                Log.d("VCM TSR", "ConnectNextSDK getInstance is null");
                return;
            }
            getConnectNextInterface();


        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }


    public void getConnectNextInterface() {

        try {
            if (null != connectNextSDkInstance) {

                // A null interface is retried up to three times without delay. Only a non-null
                // interface is written to GenericModel, so a failed fetch leaves GenericModel's
                // previous value in place while this field is null.
                connectnextInterface = connectNextSDkInstance.getConnectNextInterface();
                if (connectnextInterface == null) {
                    Log.d("VCM TSR", "ConnectnextInterface isnull");
                    for (int i = 0; i < 3; i++) {
                        connectnextInterface = connectNextSDkInstance.getConnectNextInterface();
                        if (connectnextInterface != null) {
                            GenericModel.getInstance().setConnectNextInterface(connectnextInterface);
                            break;
                        }
                    }
                } else {
                    GenericModel.getInstance().setConnectNextInterface(connectnextInterface);
                }
            }

        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }

    /**
     * Must run before ConnectNextSDK.getInstance, which receives the notifier built here.
     */
    private void setInterfaceStubs() {


        try {

            // Runs once the SDK service binds. This path subscribes to the same events as the
            // direct path in connect.
            serviceConnectionNotifier = new ServiceConnectionNotifier() {

                @Override
                public void onServiceConnectionEstablished() {
                    super.onServiceConnectionEstablished();
                    Utilities.systemOutPrint("VCM TSR > onServiceConnectionEstablished");

                    //registering services for CN events
                    subscribe();
                    subscribeTPAHeartBeat();
                    subscribeToTpaData();
                    getConnectNextConfigStatus();
                }

                @Override
                public void onServiceConnectionDisconnect() {
                    // Only logs; neither the field nor GenericModel's subscribed flag changes
                    // here.
                    super.onServiceConnectionDisconnect();
                    Utilities.systemOutPrint("onServiceConnectionDisconnect");
                }

            };


        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }

    /**
     * Set this before subscribeToTpaData runs, because subscribeTPAData receives the field as it
     * stands at that moment.
     */
    public void setGenericDataReceiverVisteon(GenericDataReceiverVisteon genericDataReceiverVisteon) {
        this.genericDataReceiverVisteon = genericDataReceiverVisteon;
    }

    public boolean subscribe() {

        try {

            // The GenericModel flag stops a repeated connect or service callback from registering
            // another ConnectionNotifierVisteon. The flag takes the SDK's result, so a failed
            // attempt leaves it false and the next call tries again. When already subscribed, the
            // method returns false, the same as a failure.
            if (!GenericModel.getInstance().isConnectionSubscribed()) {
                boolean connectionNotification =
                        connectnextInterface.subscribeForConnectionNotification(new ConnectionNotifierVisteon());
                Log.d("SubcribeConnNotif", String.valueOf(connectionNotification));

                GenericModel.getInstance().setConnectionSubscribed(connectionNotification);
                return connectionNotification;
            }
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }

        return false;
    }

    public boolean subscribeTPAHeartBeat() {
        Boolean isHeartbeatSubscribed = false;
        try {
            Log.d("subscribe HB", "Before attempt");

            // Each call replaces the builder before the SDK call, so the builder exists even if
            // subscribing throws; onReceivedTPAData depends on it.
            visteonHUConfigurationDataBuilder = new VisteonHUConfigurationDataBuilder();

            isHeartbeatSubscribed = connectnextInterface.subscribeTPAHeartbeat(new GTPAHeartBeatPacketReciever());

            Log.d("subscribeTPAHeartBeat ", String.valueOf(isHeartbeatSubscribed));
            Utilities.appendLog("subscribeTPAHeartBeat " + String.valueOf(isHeartbeatSubscribed), false);
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
        return isHeartbeatSubscribed;
    }

    private boolean subscribeToTpaData() {
        boolean isSubscribed = false;
        try {
            isSubscribed = connectnextInterface.subscribeTPAData(genericDataReceiverVisteon);

            Log.d("subscribe", String.valueOf(isSubscribed));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSubscribed;
    }


    // Gets the vehicle Configuration
    public void getVCinfo() {
        ConnectNextInterface connectNextInterface = connectnextInterface;
        if (connectNextInterface != null) {

            vcInfo = connectNextInterface.getVCInfo();

        }
    }

    @Override
    public void getHUConfiguration() {

        try {
            // Only the category "tsr_init" is set. The send result is logged but not returned.
            CommandRequest tsrinit = new CommandRequest();
            tsrinit.setTsrCategory("tsr_init");
            Gson gson = new Gson();
            Log.d("sendTPAData  initN ", gson.toJson(tsrinit));
            boolean sendAppPowerModeReq = Utilities.sendTPAData(connectnextInterface, gson.toJson(tsrinit));
            Log.d("VisteonConnection:", "Init request status: " + sendAppPowerModeReq);
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }

    public int getVariant() {

        try {
            // Returns the SDK's raw status, or 0 when the call throws, for example with no
            // interface; a thrown call and a real status 0 look the same.
            int configStatus = connectnextInterface.getConnectNextConfigStatus();
            Log.d("CN config status : ", String.valueOf(configStatus));
            return configStatus;
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }

        return 0;
    }


    @Override
    public boolean unSubscribe() {

        // Without an interface there is nothing to unsubscribe. The returned value reflects only
        // the connection notification unsubscribe; the heartbeat result is discarded.
        if (connectnextInterface == null) {
            return false;
        }
        // Unlike stop, this leaves the TPA data subscription in place and uses the field rather
        // than GenericModel's interface.
        connectnextInterface.unsubscribeTPAHeartbeat();

        boolean isConnectionsuccess = connectnextInterface.unsubscribeForConnectionNotification();
        if (isConnectionsuccess) {
            GenericModel.getInstance().setConnectionSubscribed(false);
        }
        return isConnectionsuccess;
    }

    @Override
    public boolean isConnected() {

        // Starts as false. A null interface, a missing "Status" key or an exception all report
        // not connected. "Status" is compared with "True" ignoring case.
        boolean isConnected = false;
        try {
            if (connectnextInterface != null) {
                    JSONObject connectionStatusJsonObj = new JSONObject(connectnextInterface.getConnectionStatus());
                    Log.d("getConnectionStatus CN:", connectionStatusJsonObj.toString());

                    if (connectionStatusJsonObj.has("Status")) {
                        String connectionStatusStr = connectionStatusJsonObj.getString("Status");
                        isConnected = connectionStatusStr.equalsIgnoreCase("True");

                        // When connected, ConnectionStateChangedEvent(true) is posted only if the
                        // heartbeat subscription is not active. Any other Status posts false on
                        // every call, so repeated polling repeats the event. JSON without "Status"
                        // posts nothing.
                        if (isConnected) {
                            if (!connectnextInterface.getTPAHeartbeatSubscriptionStatus())
                                EventBus.getDefault().post(new ConnectionStateChangedEvent(true));
                        } else
                            EventBus.getDefault().post(new ConnectionStateChangedEvent(false));
                    }

                Log.d("FlagConnectionStatus ", String.valueOf(isConnected));
            }
        } catch (Exception ex) {
            Log.d("ConnectionStatus Exp", String.valueOf(ex));
        }
        return isConnected;
    }

    public void init() {
        VisteonAudioManager visteonAudioManager = new VisteonAudioManager();
    }

    public void stop() {

        // Uses GenericModel's interface rather than the field and leaves the heartbeat
        // subscription alone. GenericModel keeps its interface, so a later connect takes the
        // direct path that reuses it.
        ConnectNextInterface storedInterface = GenericModel.getInstance().getConnectNextInterface();
        if (storedInterface != null) {
            if (storedInterface.unsubscribeForConnectionNotification()) {
                GenericModel.getInstance().setConnectionSubscribed(false);
            }
            storedInterface.unsubscribeTPAData();
        }
        connectNextSDkInstance = null;
    }

    public void sendData() {
        try {
            // Sends a hand-written tsr_init message straight through the interface, bypassing
            // Utilities.sendTPAData.
            connectnextInterface.sendTPAData(" {\r\n    \"tsr_type\" : 0,\r\n    \"tsr_category\" : \"tsr_init\"\r\n  }");
            Log.d("Send Data : ", String.valueOf(" {\\r\\n    \\\"tsr_type\\\" : 0,\\r\\n    \\\"tsr_category\\\" : \\\"tsr_init\\\"\\r\\n  }"));
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }

    public void sendAckToHU(String category) {


        try {
            // Only the category varies; type, source and status are fixed. Failures, including a
            // null interface, are logged and not reported to the caller.
            HUAck huAck = new HUAck();
            huAck.setTsrType(0);
            huAck.setTsrCategory(category);
            huAck.setSource("md");
            huAck.setStatus(0);

            Gson gson = new Gson();
            String data = gson.toJson(huAck);

            Log.d("Send Data : ", data);
            connectnextInterface.sendTPAData(data);

        } catch (Exception e) {
            Log.d("Send Ack Excep", String.valueOf(e));
        }


    }


    public boolean sendTPAHeartBeatToHU() {
        boolean isSuccess = false;

        try {
            isSuccess = connectnextInterface.sendTPAHeartbeat();
            Log.d("Send HB status", String.valueOf(isSuccess));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;

    }


    // Existing usage if TPA is already installed with Data
    public void getConnectNextConfigStatus() {
        ConnectNextInterface connectNextInterface = connectnextInterface;
        if (connectNextInterface != null) {
            // At status 4 the order matters: getVCinfo fills vcInfo before getVehicleConfigData
            // passes it on. Status 4 reads the version, VC info and config data; 0 or any other
            // value calls initiateConnectNextConfiguration. A null interface does nothing.
            int status = connectNextInterface.getConnectNextConfigStatus();

            if (status == 4)
            {
                // Get the verison of config Version
                getVehicleConfigFileVersion();
                // Get the Vehicle Config Information
                getVCinfo();
                // Get the Vehicle Cofiguration data
                getVehicleConfigData();
            } else {
                initiateConnectNextConfiguration();
            }
        }
    }


    /***
     * This method should be the starting point of connect next sdk interaction.
     * => During first ever launch after TPA application installation, you should call initiateConnectNextConfiguration
     * => On every app launch after TPA application installation, you should call getConnectNextConfigStatus
     **/

    // For Fresh installation

    public void initiateConnectNextConfiguration() {

        try {

            if (null != connectnextInterface) {
                connectnextInterface.initiateConnectNextConfiguration();
            }
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }

    public void getVehicleConfigFileVersion() {
        ConnectNextInterface connectNextInterface = connectnextInterface;
        if (connectNextInterface != null) {
            version = connectnextInterface.getVehicleConfigFileVersion();
        }
    }


    public void getVehicleConfigData() {

        try {

            if (null != connectnextInterface) {
                // Passes vcInfo as it stands, even when empty, whereas getVehicleInfoData skips
                // the call for an empty value.
                connectnextInterface.getVehicleConfigData(String.valueOf(vcInfo));
            }
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }
    }

    public void getVehicleInfoData() {
        // Get the Vehicle Config Information
        try {

            // Skips the call until getVCinfo has stored a non-empty value.
            if (null != connectnextInterface && !vcInfo.isEmpty()) {
                connectnextInterface.getVehicleInfoData(String.valueOf(vcInfo));
            }
        } catch (Exception e) {
            Log.d("Exception", String.valueOf(e));
        }

    }

    /**
     * The category comes from tsrCategory, or from tsrcategory when that is null, and is
     * upper-cased and trimmed. For example, " tsr_state_change_notify" becomes
     * TSR_STATE_CHANGE_NOTIFY. An unknown name, or both fields null, is logged and the message is
     * ignored.
     */
    @Override
    public void onReceivedTPAData(String json) {

        // Parsing runs outside the try. A null json gives a null model, whose NullPointerException
        // is caught below, but a malformed string throws from here to the caller.
        BaseModel baseModelobj = new Gson().fromJson(json, BaseModel.class);

        TSRCategoryNotify category;
        try {
            category = TSRCategoryNotify.valueOf(baseModelobj.getTsrCategory() != null ? baseModelobj.getTsrCategory().toUpperCase(Locale.ROOT).trim() : baseModelobj.getTsrcategory().toUpperCase(Locale.ROOT).trim());
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.d("Exception", String.valueOf(e));
            return;
        }

        // Uses the builder created by subscribeTPAHeartBeat. Every known category other than
        // TSR_STATE_CHANGE_NOTIFY goes, as raw JSON, to the general configuration loader.
        switch (category) {

            case TSR_STATE_CHANGE_NOTIFY:
                visteonHUConfigurationDataBuilder.handleTSRStateChange(json);
                break;

            default:
                visteonHUConfigurationDataBuilder.loadVisteonHUConfigurationResponse(json);
                break;

        }
    }

    @Override
    public void getPowerModeInfo() {

    }

    public void disconnect() {

    }


}
