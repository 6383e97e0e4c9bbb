/*
 * Assigns each bindable property name a fixed int id. DataBinderMapperImpl's InnerBrLookup maps
 * the same ids back to these names, so the two tables must agree entry for entry.
 */
package com.misavex.rca;

public class BR {
  /**
   * Id 0 stands for every property at once rather than for one named property.
   */
  public static final int _all = 0;

  public static final int volumeViewSelected = 1;

  public static final int fmFragmentVM = 2;

  public static final int volumeMaxRange = 3;

  public static final int trebleMaxRange = 4;

  public static final int maxRange = 5;

  public static final int presetListVM = 6;

  public static final int bassMaxRange = 7;

  public static final int audioViewModel = 8;

  public static final int audioPresetViewSelected = 9;

  public static final int seekBarMax = 10;

  public static final int currentFrequency = 11;

  public static final int muteStatus = 12;

  public static final int spinAdapter = 13;

  public static final int stationName = 14;

  public static final int middleMaxRange = 15;

  public static final int presetSelectedPosition = 16;

  public static final int minRange = 17;
}
