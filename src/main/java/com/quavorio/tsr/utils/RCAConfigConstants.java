package com.quavorio.tsr.utils;

/**
 * Value lists that ConnectionService puts into the head unit configuration. The UI sends the list
 * position back, so each list keeps the order of the codes the services send: the EQ presets
 * follow AudioService.setAudioPreset (0 FLAT .. 6 USER), aux gain is 1..3, air flow 1..5, areas
 * 0..2 and colours 1..8.
 */
public class RCAConfigConstants {

    /** Variants 0 and 1 have the six presets of the tone tables, without USER. */
    public static final String presets_before_X104H[] = RCASupportJarConstants.PRESETS_LIST;
    public static final String presets_X104H[] = new String[]{"FLAT", "ROCK", "POP", "JAZZ", "CLASSIC", "SPEECH", "USER"};
    public static final String presets_after_X104H[] = presets_X104H;

    public static final String auxGainValues[] = new String[]{"low", "mid", "high"};

    public static final String airFlowCirculation[] = new String[]{"chestmode", "chest_legmode", "legmode", "legdefrostmode", "defrostmode"};

    public static final String areas[] = new String[]{"all", "front", "rear"};

    public static final String colors[] = new String[]{"Cool Blue", "White", "Purple", "Orange", "Green", "Ruby Red", "Teal Green", "Cyan"};
}
