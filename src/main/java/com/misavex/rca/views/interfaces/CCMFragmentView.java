/*
 * Climate view contract: AC and recirculation as booleans, auto mode, fan level and airflow
 * pattern as ints, and temperature as a double paired with its TempRange.
 */
package com.misavex.rca.views.interfaces;

import com.calsalor.models.harman.init.TempRange;

public interface CCMFragmentView {

    void changeACMode(boolean modeValue);

    void changeAutoMode(int automodeValue);

    void changeFanSpeed(int fanlevelValue, boolean modeOne, boolean modeTwo);

    void changeAirFlowDistPattern(int mode);

    void changeAirRecirculationMode(boolean aqsMode);

    void changeTemp(double tempValue, TempRange tempRange);

    void changeCCMPanel();

}
