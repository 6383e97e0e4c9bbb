/*
 * Climate control contract: subscribe and unSubscribe around a set of void requests for
 * configuration and state, change and toggle commands, and a hook that receives string data.
 */
package com.calsalor.managers.interfaces;

public interface ITSRCCM {

    void subscribe();
    void unSubscribe();

    void getCCMConfiguration() ;

    void getCCMState() ;

    void changeTemperature(double mediaSliceType, double sliceId, double sourceId);

    void changeAirCirculationMode(int airCirculationType) ;

    void changeAirDistributionMode(int valueSetting) ;

    void toggleACState(int state);

    void toggleEconState(int econState);

    void changeFanSpeed(int valueSetting);

    void toggleClimateState(int climateState) ;

    void onReceivedTPAData(String result) ;
}
