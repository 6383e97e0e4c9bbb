package com.misavex.connectnext_sdk.tpa;

import com.misavex.connectnext_sdk.oauth.model.CNUserModel;
import com.misavex.connectnext_sdk.oauth.model.CNVehicleInfoModel;

/**
 * Interface for  ConnectNext
 */

public interface ConnectNextInterface {

    /**
     * Takes a string payload; byte payloads go through sendTPABulkData along with partInfo.
     */
    boolean sendTPAData(String in);


    /**
     * transferId is the same key that is later passed to getTPABulkDataTransferStat and
     * abortTPABulkData.
     */
    boolean sendTPABulkData(String transferId, String version, String partInfo, byte[] data);

    boolean getTPABulkDataTransferStat(String transferId);

    boolean abortTPABulkData(String transferId);


    String tpaDiscovery(String tpaVersion);

    /**
     * tpaDataListener
     *
     * @return boolean Acknowledgment
     */
    boolean subscribeTPAData(IGTPADataReceiver listener);

    /**
     * unSubscriben tpa data listener
     *
     * @return boolean Acknowledgment
     */
    boolean unsubscribeTPAData();

    boolean getTPADataSubscriptionStatus();

    /**
     * tpaHearBeatListener
     *
     * @return boolean Acknowledgment
     */
    boolean subscribeTPAHeartbeat(IGTPAHeartbeatPacketReceiver listener);


    boolean getTPAHeartbeatSubscriptionStatus();

    /**
     * unSubscribe tpa Heart Beat listener *
     *
     * @return boolean Acknowledgment
     */
    boolean unsubscribeTPAHeartbeat();


    /**
     * gets signal status
     *
     * @param signalIds index of the signal
     * @return boolean Acknowledgment
     */
    boolean getSignalData(ITPAPeriodicPacketReceiver listener, int[] signalIds);

    /**
     * subscribe for periodic signal status
     *
     * @param signalIds index of the signal
     * @return return boolean value with acknoledgment
     */

    boolean subscribeForPeriodicSignal(ITPAPeriodicPacketReceiver listener, int[] signalIds);

    /**
     * gets subscription status
     *
     * @param signalIds index of the signal
     * @return boolean value with acknoledgment
     */
    boolean getSubscriptionStatus(int[] signalIds);

    /**
     * Takes the same listener and signal ids as subscribeForPeriodicSignal.
     */
    boolean unSubscribeForPeriodicSignal(ITPAPeriodicPacketReceiver listener, int[] signalIds);

    void initiateConnectNextConfiguration();

    void notifyConnectNext(String message);

    boolean subscribeForInvoke(String s);

    boolean subscribeForConnectionNotification(ITPAConnectionNotifier listener);

    /**
     * Takes no listener argument, unlike subscribeForConnectionNotification.
     */
    boolean unsubscribeForConnectionNotification();


    boolean unSubscribeForInvoke();


    boolean getSubscriptionStatusForInvoke();

    int getConnectNextConfigStatus();

    CNUserModel getLoggedInUserDetails();

    String getUserLoginDetails();

    /**
     * The outcome is reported through AuthServiceCallBack.onSignOutResponse; the boolean returned
     * here is a separate value from that result.
     */
    boolean cnMobileSignOut(CNUserModel cnUserModel, AuthServiceCallBack cnAuthServiceCallBack);


    CNVehicleInfoModel getLastConnectedVehicle();


    String getVCInfo();

    String getVINNumber();

    String getVehicleInfoData(String type);

    String getVehicleConfigData(String element);

    double getVehicleConfigFileVersion();

    long getLastHUDataUpdateTime();


    /**
     * The receiver's onVehicleConfigFileupdate carries the update status; the int returned here is
     * a separate value.
     */
    int updateVehicleConfigfile(ITPAVehicleConfigUpdateReceiver iTPAVehicleConfigUpdateReceiver);

    /**
     * Return the version of the ConnectNext service which is running
     *
     * @return double  version
     */
    double getConnectNextServiceVersion();


    String get16RPartNumber();

    String getAccessToken();

    String getConnectionStatus();


    int getInfotainmentProtocolVersion();

    boolean getVehicleInfoTransferStatus(int serviceId);

    boolean sendTPAHeartbeat();


}
