/*
 * Holds the shared string keys, key codes and preset tables that the service code uses to build
 * and read its messages: service identity, connection and source-group names, error fields and
 * codes, control key codes, and field names for tuner, audio, preset, climate, media, power mode
 * and mood light data. The String and int members are compile-time constants, so Java copies their
 * values into each class that reads them; after a value changes, those classes must be recompiled
 * too. The int arrays are not copied this way and are read at run time.
 */
package com.quavorio.tsr.utils;

/**
 * Declares only static constants and no methods, so callers reach every member through the class
 * name.
 */
public class RCASupportJarConstants {

    /**
     * HTS SERVICES CONSTANTS
     */
    public static final String RCA_SERVICE_NAME = "RCAService";

    /**
     * The int form of the service identity next to the name above; the packet builders in Utils
     * take an int service id and write it as the second header field.
     */
    public static final int RCA_SERVICE_ID = 1;

    public static final String CONNECTION_TYPE_BT = "BT";
    /**
     * Short source-group codes; only the string values take part in any comparison, so these must
     * stay distinct from one another and from the field keys below.
     */
    public static final String BT_SOURCE_GROUP = "btsg";
    public static final String OTHER_SOURCE_GROUP = "other";
    public static final String INTERRUPT_SOURCE_GROUP = "isg";
    public static final String ENTERTAINMENT_SOURCE_GROUP = "esg";
    public static final String SOURCE_GROUP_NAME = "sgn";
    public static final String OWNER__GROUP_NAME = "ogn";

    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_STRING = "errorString";
    public static final String KEY_CODE = "keyCode";
    public static final String KEY_VARIANT = "variant";
    public static final String KEY_SOURCE = "keySource";

    /**
     * The numeric error codes are not contiguous: they run 1 to 5 and then jump to 51 and 52, so a
     * range check such as code <= 5 would miss the last two.
     */
    public static final int ERROR_CODE_1 = 1;
    public static final int ERROR_CODE_2 = 2;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_CODE_4 = 4;
    public static final int ERROR_CODE_5 = 5;
    public static final int ERROR_CODE_51 = 51;
    public static final int ERROR_CODE_52 = 52;

    /**
     * The value is matched as the exact string "NOT_BINDED", whatever the constant is called.
     */
    public static final String CONNECTION_HTS_ERROR = "NOT_BINDED";

    public static final String CONNECTION_STATUS = "connection_status";
    public static final String IS_SERVICE_CONNECTED = "is_service_connected";
    public static final String IS_SERVICE_AVAILABLE = "is_service_available";
    /**
     * Two response strings that differ only in the "Not_" part, so a prefix match on "Resp_Con_"
     * cannot tell them apart.
     */
    public static final String CONNECTION_AVAILABLE = "Resp_Con_Available";
    public static final String CONNECTION_NOT_AVAILABLE = "Resp_Con_Not_Available";

    /**
     * "connectionStatus" and CONNECTION_STATUS's "connection_status" are separate keys; they
     * differ in case and underscore, and a reader using one will not find a value stored under the
     * other.
     */
    public static final String ANDROIDCONNSTATUS = "connectionStatus";
    /**
     * Unlike the short field keys around them, these are long dotted strings under one shared
     * prefix, and matching code has to compare the whole string.
     */
    public static final String APP_SWIPEOUT = "com.quavorio.smartlink.app_taskremoved";

    public static final String CONNECTION_ESTABLISHED = "com.quavorio.smartlink.BT.connection_established";
    public static final String CONNECTION_DESTROYED = "com.quavorio.smartlink.BT.connection_destroyed";
    public static final String SOURCE_INFO = "sourceInfo";
    public static final String SOURCES = "sources";
    public static final String PROPS = "props";
    public static final String KEY_CONN_STATUS = "connected";


    /*
     * Key AppoutCode used for navigation keys mapping
     */

    public static final int KEY_CODE_MEDIA = 0x47; // 71
    /**
     * Key codes are grouped by function, not sorted by value; the trailing decimal restates the
     * hex literal, for example 0x48 is 4*16+8 = 72, so any new code must be checked against every
     * block in the class for a clash.
     */
    public final static int KEY_CODE_RADIO = 0x48; // 72
    public final static int KEY_CODE_FATC = 0X4A; // 74
    public final static int KEY_CODE_IPOD = 0X6D; // 109
    public final static int KEY_CODE_AUDIO = 0X49; // 73
    public final static int KEY_CODE_SDCARD = 0X6C; // 108
    public final static int KEY_CODE_USB = 0X6B; // 107
    public final static int KEY_CODE_MEDIA_REPEAT = 0x6a; // 106
    public final static int KEY_CODE_MEDIA_SHUFFLE = 0x69; // 105
    public final static int KEY_CODE_MEDIA_SEEK_TO_TIME = 0x68; // 104
    public final static int KEY_CODE_MEDIA_FAST_REVERSE = 0x67; // 103
    public final static int KEY_CODE_MEDIA_FAST_FORWARD = 0x66; // 102
    public final static int KEY_CODE_MEDIA_PREVIOUS = 0x65; // 101
    /**
     * The media transport codes take the consecutive values 0x64 (100) to 0x6a (106), and USB,
     * SDCARD and IPOD follow straight after at 0x6B, 0x6C and 0x6D.
     */
    public final static int KEY_CODE_MEDIA_NEXT = 0x64; // 100
    public static final int KEY_CODE_MEDIA_PREVIOUS_FOLDER = 0x61; // 97
    public static final int KEY_CODE_MEDIA_NEXT_FOLDER = 0x60; // 96
    /**
     * Folder and play/pause codes sit at 0x5f to 0x61, below the transport block, with 0x62 and
     * 0x63 not assigned in this class.
     */
    public static final int KEY_CODE_MEDIA_PLAY_PAUSE_RESUME = 0x5f; // 95
    public static final int KEY_CODE_AUTO_SEEK_DOWN = 0x4f; // 79
    public static final int KEY_CODE_AUTO_SEEK_UP = 0x53; // 83
    public static final int KEY_CODE_AUTOSTORE = 0x54; // 84
    public static final int KEY_CODE_SET_MUTE = 0x55; // 85
    public static final int KEY_CODE_PRESET_UP = 0x52; // 82
    public static final int KEY_CODE_PRESET_DOWN = 0x50; // 80
    public static final int KEY_CODE_MANUAL_SEEK = 0x59; // 89
    public static final int KEY_CODE_PRESET_BROWSE_LIST = 0x51; // 81
    /**
     * Manual seek uses 0x4d for up and 0x4e for down, while auto seek uses 0x53 for up and 0x4f
     * for down, so up and down do not follow one pattern.
     */
    public static final int KEY_CODE_MANUAL_SEEK_DOWN = 0x4e; // 78
    public static final int KEY_CODE_MANUAL_SEEK_UP = 0x4d; // 77
    public static final int KEY_CODE_SET_VOLUME = 0x56; // 86
    public static final int KEY_CODE_A2DP = 0x6e; // 110
    public static final int KEY_CODE_AUX = 0x6f; // 111
    /**
     * 0x07 is 7, far below the 71 to 307 range of the KEY_CODE_ members, and its name does not
     * mark it as a key code.
     */
    public static final int KEY_SOURCE_VALUE = 0x07;
    public static final int KEY_CODE_PRESET_STORE = 0x58; // 88
    public static final int KEY_CODE_PRESET_SELECT = 0x57; // 87
    /**
     * This int key code is a different thing from the SEEK_STOP string "SEEK_STOP" declared with
     * the tuner keys.
     */
    public static final int KEY_CODE_SEEK_STOP = 0x5A; // 90
    public static final int KEY_CODE_FM = 0X4B; // 75
    public static final int KEY_CODE_AM = 0X4C; // 76
    public static final int KEY_CODE_EQUALIZER = 0x7B; // 123

    // Tone (Bass, Mid, Treble, Fade, Balance)
    public static final int KEY_CODE_SET_TONE = 0X78; // 120
    /**
     * The tone codes fill 0x78 to 0x7D; 0x7B is KEY_CODE_EQUALIZER above, and 0x7A is not assigned
     * in this class.
     */
    public static final int KEY_CODE_SET_FADE = 0X79; // 121
    public static final int KEY_CODE_SET_BMT = 0X7C; // 124
    public static final int KEY_CODE_SET_AUXGAIN = 0X7D; // 125
    /**
     * This and the codes from 0x12d (301) to 0x133 (307) are above 0xff (255), so they cannot be
     * held in one unsigned byte.
     */
    public static final int KEY_CODE_CLIMATE = 0X130; // 304

    // Video keys
    public static final int KEY_CODE_PLAY_VIDEO = 0X132; // 306
    /**
     * The video codes take 0x132 and 0x133, right after KEY_CODE_MOODLIGHT at 0x131.
     */
    public static final int KEY_CODE_DISPLAY_IMAGE = 0X133; // 307

    /*
     *  KeyCodes used for MoodLight(ambient lighting)
     */

    public static final int KEY_CODE_MOODLIGHT = 0X131; // 305
    /**
     * KEY_CODE_MOOD_LIGHT (0xc9, 201) and KEY_CODE_MOODLIGHT (0x131, 305) differ in name only by
     * an underscore but carry different values, so choose by value.
     */
    public static final int KEY_CODE_MOOD_LIGHT = 0xc9; // 201
    public static final int KEY_CODE_MOOD_INTENSITY = 0xca; // 202
    public static final int KEY_CODE_MOOD_ZONE = 0xcb; // 203
    public static final int KEY_CODE_MOOD_MODE = 0xcc; // 204
    /**
     * The mood light codes run 0xc9 to 0xcd (201 to 205), one apart.
     */
    public static final int KEY_CODE_MOOD_COLOR = 0xcd; // 205

    /*
     * Source Command type and Sub type information
     */

    public static final String PRIMARY_AUDIO_MUTE_STATUS = "Primary_Audio_Mute_Status";
    public static final String SOURCE_NONE = "src_none";
    public static final String SOURCE_CATEGORY_NONE = "none";
    /**
     * Categories are the single letters "T" and "M" or the word "none", while SOURCE_NONE and
     * SOURCE_CATEGORY_ANTI_THEFT share the "src_" form, so the string forms are not uniform.
     */
    public static final String SOURCE_CATEGORY_TUNER = "T";
    public static final String SOURCE_CATEGORY_MEDIA = "M";
    public static final String SOURCE_CATEGORY_ANTI_THEFT = "src_anti_theft";
    public static final String SOURCE_USB = "usb";
    public static final String SOURCE_SDCARD = "sdcard";
    /**
     * String matching is case sensitive, so "tuner_AM" and "tuner_FM" keep the upper-case band
     * letters also used by BAND_AM and BAND_FM.
     */
    public static final String SOURCE_TUNER_AM = "tuner_AM";
    public static final String SOURCE_AUX = "AUX";
    public static final String SOURCE_RVC = "RVC";
    public static final String SOURCE_PDC = "PDC";
    /**
     * The value "bt_hfp" has no word in common with the constant name, so search for the value
     * when tracing where it is matched.
     */
    public static final String SOURCE_INCOMING_CALL = "bt_hfp";
    public static final String SOURCE_BTSA = "btsa";
    public static final String SOURCE_TUNER_FM = "tuner_FM";
    public static final String SOURCE_IPOD = "ipod";
    public static final String SOURCE_NAV = "NAV";
    public static final String SOURCE_NAV_PROMPT = "NavPrompt";
    public static final String SOURCE_NAME = "name";
    public static final String SOURCE_TYPE = "type";
    /*
     * Keys used for tuner
     */

    public static final String VOLUME = "vol";
    /**
     * Two spellings of the volume key exist, "vol" and "volume"; a message uses one or the other,
     * and a lookup under the wrong one finds nothing.
     */
    public static final String VOLUME_104 = "volume";
    public static final String FADER_INDEX = "faderIndex";
    public static final String BALL_INDEX = "balIndex";
    /**
     * SEEK_TYPE is the key, and the five SEEK_ strings after it are the values that may be stored
     * under it.
     */
    public static final String SEEK_TYPE = "seekType";
    public static final String SEEK_STOP = "SEEK_STOP";
    public static final String SEEK_AUTOSTORE = "SEEK_AUTOSTORE";
    public static final String SEEK_UP_SCAN = "SEEK_UP_SCAN";
    public static final String SEEK_UP_AUTO = "SEEK_UP_AUTO";
    public static final String SEEK_DN_AUTO = "SEEK_DN_AUTO";
    public static final String PRESET = "preset";
    public static final String MANUAL_SEEK_FREQ = "freq";
    public static final String MUTE = "mute";
    public static final String BAND = "band";
    public static final String STATIONNAME = "sn";
    public static final String PSNAME = "psName";
    /**
     * "status" is also the value of MEDIA_STATUS, so the two constants name the same key in any
     * map they are used with.
     */
    public static final String STATUS = "status";
    public static final String SUCCESS = "SUCCESS";

    public static final String SOURCE_CATEGORY = "cat";
    public static final String SOURCE_STATE = "state";
    /**
     * Source states are "A", "D" and "SUS"; the codes differ in length, so compare them whole and
     * not by first letter.
     */
    public static final String SOURCE_STATE_ACTIVATED = "A";
    public static final String SOURCE_STATE_DEACTIVATED = "D";
    public static final String SOURCE_STATE_SUSPENDED = "SUS";

    /**
     * For audio
     */

    public static final String EQUALIZER = "eqpreset";
    public static final String TONE = "tone";
    /**
     * The tone names start with a capital letter, such as "Mid", while the knob keys are
     * camelCase, such as "midKnob"; each must be kept in its exact case.
     */
    public static final String MID = "Mid";
    public static final String MID_KNOB = "midKnob";
    public static final String BASS = "Bass";
    public static final String BASS_KNOB = "bassKnob";
    public static final String TREBLE = "Treble";
    public static final String TREBLE_KNOB = "trebleKnob";
    public static final String FADE = "Fade";
    public static final String BALANCE = "Balance";
    public static final String BALANCE_FADE = "balanceFade";
    public static final String AUXGAIN = "AuxGain";
    /**
     * "aux_level" uses an underscore, unlike the camelCase audio keys beside it.
     */
    public static final String AUXLEVEL = "aux_level";
    public static final String VOLUME_KNOB = "volKnob";
    public static final String ACTIVE_SOURCE = "active_source";

    /*
     * For Presets
     */
    public static final String PRESET_RES = "res";
    public static final String PRESET_FREQUENCY = "Freq_Channel";
    public static final String PRESETS_ARRAY = "PresetArray";
    public static final String PRESET_NO = "PresetNo";
    /**
     * Holds the six names of PRESET_FLAT to PRESET_SPEECH in the same order; PRESET_USER and
     * PRESET_NORMAL are not part of it.
     */
    public static final String PRESETS_LIST[] = new String[]{"FLAT", "ROCK", "POP", "JAZZ", "CLASSIC", "SPEECH"};
    public static final String PRESET_LIST = "presetList";
    /**
     * PRESET_ID "id" and PRESET_BAND "band" have the same values as MEDIA_ID and BAND, so in a
     * shared map these keys collide.
     */
    public static final String PRESET_ID = "id";
    public static final String PRESET_POSITION = "pos";
    public static final String PRESET_FREQ = "fq";
    public static final String PRESET_BAND = "band";
    public static final String PRESET_FLAT = "FLAT";
    public static final String PRESET_ROCK = "ROCK";
    public static final String PRESET_POP = "POP";
    public static final String PRESET_JAZZ = "JAZZ";
    public static final String PRESET_CLASSIC = "CLASSIC";
    public static final String PRESET_SPEECH = "SPEECH";
    public static final String PRESET_USER = "USER";
    public static final String PRESET_NORMAL = "NORMAL";
    public static final String BAND_FM = "FM";
    public static final String BAND_AM = "AM";
    public static final String AUTO_STORE_LIST = "autoStoreList";
    public static final String BOTH_BANDS = "bothBands";

    /**
     * Each table has six entries, the same count as PRESETS_LIST, so one index stays in bounds for
     * all of them; every value is between 0 and 20, and at index 0, which PRESETS_LIST names FLAT,
     * every table holds 10.
     */
    public static final int BASS_LIST[] = new int[]{10, 16, 10, 10, 13, 4};
    public static final int MID_LIST[] = new int[]{10, 10, 13, 13, 10, 13};
    public static final int TREBLE_LIST[] = new int[]{10, 16, 13, 16, 13, 4};
    /**
     * The suffixed triples give another set of the same six-entry shape; at index 1 the bass value
     * is 16 in BASS_LIST but 19 here.
     */
    public static final int BASS_LIST_X205[] = new int[]{10, 19, 5, 4, 16, 1};
    public static final int MID_LIST_X205[] = new int[]{10, 7, 15, 19, 19, 19};
    public static final int TREBLE_LIST_X205[] = new int[]{10, 19, 20, 19, 4, 1};
    public static final int BASS_LIST_X104H[] = new int[]{10, 19, 4, 1, 10, 1};
    public static final int MID_LIST_X104H[] = new int[]{10, 4, 10, 19, 19, 19};
    public static final int TREBLE_LIST_X104H[] = new int[]{10, 19, 7, 19, 4, 1};
    /**
     * BASS_LIST_X451H holds the same six numbers as BASS_LIST, while its mid and treble tables
     * differ from MID_LIST and TREBLE_LIST at indexes 2 and 4.
     */
    public static final int BASS_LIST_X451H[] = new int[]{10, 16, 10, 10, 13, 4};
    public static final int MID_LIST_X451H[] = new int[]{10, 10, 16, 13, 13, 13};
    public static final int TREBLE_LIST_X451H[] = new int[]{10, 16, 13, 16, 16, 4};
    /**
     * This set is the only one that uses 0 and 20, with bass at 0 for indexes 4 and 5 and 20 at
     * index 1.
     */
    public static final int BASS_LIST_X0_7INCH[] = new int[]{10, 20, 10, 10, 0, 0};
    public static final int MID_LIST_X0_7INCH[] = new int[]{10, 10, 20, 10, 16, 16};
    public static final int TREBLE_LIST_X0_7INCH[] = new int[]{10, 20, 16, 20, 20, 0};

    // For Climate

    public static final String CLIMATE_SUPPORTED = "Supported";
    public static final String CLIMATE_AVAILABILITY = "Availability";
    public static final String CLIMATE_STATE = "State";
    public static final String CLIMATE_AC_ON = "ACOn";
    public static final String CLIMATE_ECO_MODE_SET = "EcoModeSet";
    public static final String CLIMATE_AUTO_MODE_SET = "AutoModeSet";
    public static final String CLIMATE_AIR_RECIRCULATION = "AirReCirculation";
    public static final String CLIMATE_VEHICLE_TEMP = "VehicleTemp";
    /**
     * These two values are spelled "Distrubution" and "AirFlowDistrub" and are matched exactly as
     * written, so keep each byte even though the constant names spell the word differently.
     */
    public static final String CLIMATE_AIR_DISTRIBUTION_PATTERN = "DistrubutionPattern";
    public static final String CLIMATE_AIR_FLOW_DISTRIBUTION_PATTERN = "AirFlowDistrubPattern";
    public static final String CLIMATE_FAN_SPEED = "FanSpeed";
    public static final String CLIMATE_LOW_FAN_SPEED_VAL = "LowFanSpeedVal";
    public static final String CLIMATE_HIGH_FAN_SPEED_VAL = "HighFanSpeedVal";
    public static final String CLIMATE_CURRENT_TEMP = "CurTemp";
    public static final String CLIMATE_LOW_TEMP_VAL = "LowTempVal";
    public static final String CLIMATE_HIGH_TEMP_VAL = "HighTempVal";
    public static final String CLIMATE_VALUE = "Value";
    /**
     * "ErrValue" is separate from CLIMATE_VALUE "Value".
     */
    public static final String CLIMATE_ERROR_VALUE = "ErrValue";
    public static final String CLIMATE_CNTL_PNL_SET = "CntlPnlSet";
    public static final String CLIMATE_ENABLE = "Enable";
    public static final String CLIMATE_VARIANT_TYPE = "VariantType";

    /*
     * Climate Constants
     */
    public static final String HVAC_VALUE = "value";
    /**
     * The HVAC_ keys are lower camelCase and differ from the CLIMATE_ keys only by case, as with
     * "fanSpeed" and "FanSpeed"; these are two different keys.
     */
    public static final String HVAC_FAN_SPEED = "fanSpeed";
    public static final String HVAC_TEMP = "temp";
    public static final String HVAC_AIRFLOW = "airFlow";
    public static final String HVAC_ENABLE = "enable";

    /**
     * The HVAC codes take the consecutive values 0x8d to 0x92 (141 to 146).
     */
    public static final int KEY_CODE_HVAC_SWITCH_AIR_CONDITIONER = 0x8d; // 141
    public static final int KEY_CODE_HVAC_AUTO_MODE = 0x8e; // 142
    public static final int KEY_CODE_HVAC_AIR_FLOW_DISTRIBUTION = 0x8f; // 143
    public static final int KEY_CODE_HVAC_FAN_SPEED = 0x90; // 144
    public static final int KEY_CODE_HVAC_TEMPERATURE = 0x91; // 145
    public static final int KEY_CODE_HVAC_AIR_CIRCULATION = 0x92; // 146

    /**
     * The audio codes 0x12d to 0x12f sit just below KEY_CODE_CLIMATE at 0x130, which leaves no
     * free value between the two blocks.
     */
    public static final int KEY_CODE_AUDIO_BMT = 0x12d; // 301
    public static final int KEY_CODE_AUDIO_BF = 0x12e; // 302
    public static final int KEY_CODE_AUDIO_PRESET = 0x12f; // 303

    /**
     * Media Constants
     */
    public static final String MEDIA_FILE_NAME = "filename";
    public static final String MEDIA_TITLE = "title";
    public static final String MEDIA_PROPERTY_ACTIVE_DEVICE = "activeDevice";
    public static final String MEDIA_PROPERTY_PLAY_STATE = "playState";
    public static final String MEDIA_PROPERTY_TRACK_STATE = "trackState";
    public static final String MEDIA_TOTAL_TRACKS = "totalTracks";
    public static final String MEDIA_PROPERTY_PLAY_TIME = "playTime";
    public static final String MEDIA_PROPERTY_RANDOM = "random";
    public static final String MEDIA_PROPERTY_REPEAT = "repeat";
    public static final String MEDIA_PROPERTY_FOLDER_COUNT = "folderCount";
    public static final String MEDIA_PROPERTY_INDEX = "index";
    public static final String MEDIA_PROPERTY_CATEGORY_PLAY = "categoryPlay";
    public static final String MEDIA_PROPERTY_NOW_PLAYING = "nowPlaying";
    public static final String MEDIA_PROPERTY_AVRCP_VERSION = "avrcpVersion";
    public static final String MEDIA_PROPERTY_AVRCP_INFO = "avrcpInfo";
    public static final String MEDIA_PROPERTY_BROWSEREADY = "readyToBrowse";
    public static final String MEDIA_PROPERTY_MSID = "msid";
    public static final String MEDIA_SEC = "sec";
    /**
     * MEDIA_MODE is the key, and "off", "folder", "song" and "all" are the values stored under it.
     */
    public static final String MEDIA_MODE = "mode";
    public static final String MEDIA_MODE_OFF = "off";
    public static final String MEDIA_MODE_FOLDER = "folder";
    public static final String MEDIA_MODE_SONG = "song";
    public static final String MEDIA_MODE_ALL = "all";
    public static final String MEDIA_STATUS = "status";
    public static final String MEDIA_STATE = "state";
    /**
     * The play state values are "playing" and "paused"; the constant MEDIA_PAUSE holds "paused",
     * not "pause".
     */
    public static final String MEDIA_PLAYING = "playing";
    public static final String MEDIA_PAUSE = "paused";
    /**
     * "id" and "name" are also the values of PRESET_ID and SOURCE_NAME.
     */
    public static final String MEDIA_ID = "id";
    public static final String MEDIA_NAME = "name";
    public static final String MEDIA_KEY_RELEASE = "keyRelease";
    public static final String MEDIA_LONG_PRESS = "longPress";
    public static final String MEDIA_FASTFORWARD = "fastforward";
    public static final String MEDIA_FASTREVERSE = "fastreverse";
    public static final String MEDIA_PREVIEW_PLAY_OFFSET = "offset";

    public static final String MEDIA_TIME = "time";
    /**
     * Some media members carry a 104 or X104 suffix; it is part of the constant name only, and the
     * string values are plain words such as "album".
     */
    public static final String MEDIA_ALBUM_104 = "album";
    public static final String MEDIA_DURATION = "duration";
    public static final String MEDIA_SCOPE_TYPE_104 = "scope_type";
    public static final String MEDIA_ARTIST_104 = "artist";
    public static final String MEDIA_CURRENT_SONG_FID = "fid";
    /**
     * "start" and "count" are paired keys that mark a slice of a track list, read together with
     * the "items" key below.
     */
    public static final String MEDIA_CURRENT_TRACK_START_X104 = "start";
    public static final String MEDIA_CURRENT_TRACK_COUNT_X104 = "count";
    public static final String MEDIA_CURRENT_TRACK_LIST = "items";
    public static final String MEDIA_CURRENT_IMAGE_LIST = "images";
    public static final String MEDIA_RECENT_PLAYED_LIST = "recentlyplayed";
    public static final String MEDIA_CATEGORY_TYPE = "categoryType";
    public static final String MEDIA_PATH = "path";
    public static final String MEDIA_HMI_BROWSE_STATUS = "hmibrowsestatus";
    public static final String MEDIA_TRACK_SESSION_CHANGE = "tracksessionchange";
    public static final String MEDIA_USB_BROWSABLE = "browsable";
    public static final String MEDIA_USB_BROWSE_LEVEL = "browselevel";
    public static final String MEDIA_USB_BROWSE_LIST = "browselist";
    public static final String MEDIA_BROWSE_SUPPORT = "browsesupport";
    /**
     * Power mode constants
     */
    public static final String CURRENT_POWER_MODE = "PowerMode";
    public static final String POWERMODEINFO = "PowerModeInfo";
    /**
     * Two power mode keys exist, "PowerMode" and "CurrentPowerMode"; a reader that looks under one
     * does not see a value stored under the other.
     */
    public static final String CURRENT_POWER_MODE_X0 = "CurrentPowerMode";
    /**
     * Moodlight constants
     */
    public static final String MOOD_ACTIVE_MODE = "ActiveMode";
    /**
     * "value" is also the value of MOOD_ZONE_AREATYPE_VALUE and HVAC_VALUE, so these keys are not
     * distinct strings.
     */
    public static final String MOOD_ACTIVE_MODE_VALUE = "value";
    public static final String MOOD_STATUS = "moodlight_status";
    public static final String MOOD_ACTIVE_INTENSITY = "ActiveLevel";
    public static final String MOOD_ACTIVE_ILLUM_VALUE = "intensityValue";
    public static final String MOOD_ZONE_AREATYPE = "areaType";
    public static final String MOOD_ZONE_AREATYPE_VALUE = "value";
    /**
     * "ActiveColour" and "colorValue" use different spellings of the same word, and each has to be
     * matched as written.
     */
    public static final String MOOD_ACTIVE_COLOUR = "ActiveColour";
    public static final String MOOD_ACTIVE_COLOR_VALUE = "colorValue";
    /**
     * Written as final static instead of static final; Java treats the modifier order the same, so
     * these are ordinary constants like the rest.
     */
    public final static String MOOD_PARKLAMP_STATE = "ParkLampState";
    public final static String MOOD_RHAREA_ACTIVE = "FrontRHAreaActive";
    public final static String MOOD_ALLAREA_ACTIVE = "AllAreaActive";
    public final static String MOOD_REARAREA_ACTIVE = "RearAreaActive";

}
