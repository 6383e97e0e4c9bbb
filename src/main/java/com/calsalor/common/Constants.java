/*
 * Gathers the app's shared fixed values in one place. These are log tags, integer codes for tabs,
 * power modes, colours, zones and browse categories, and the string keys, categories, commands and
 * payload words used with the SDK layer, plus tuner band limits and error texts. There are no
 * methods. Apart from three non-final delay fields, every field is a compile-time constant, which
 * Java copies into each class that reads it, so a changed value only takes effect once those
 * classes are recompiled. Many groups reuse the same numbers or strings, so a value must be
 * compared against the constant of the group it came from.
 */
package com.calsalor.common;

/**
 * All values are read statically as Constants.NAME or Constants.ErrorMessages.NAME; no instance
 * state exists.
 */
public class Constants {

    public static final String LOG_TAG = "Get2ParkApp";

    public static final String API_TAG = "Get2ParkApp API";
    public static final String EVENT_LOG_TAG = "EventBus";
    public static final String TAG = "TSR";
    /**
     * Because this is a final boolean set to false, Java treats if (IS_DEBUG) as a constant
     * condition and can leave the guarded code out of the compiled class. Turning it on therefore
     * needs a rebuild of every class that tests it, not just this one.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * SDK and SDKHARMAN hold equal text, so SDK.equals(SDKHARMAN) is true with the values as they
     * stand.
     */
    public static final String SDK = "Harman";
    public static final String SDKHARMAN = "Harman";

    /**
     * Library tab positions run 0 to 4. They overlap with the source tabs declared just below:
     * TAB_ALL_TRACKS and TAB_BT_AUDIO are both 0, and TAB_GENRE and TAB_SDCARD are both 4. A tab
     * index therefore only has meaning together with the tab set it was taken from.
     */
    public static final int TAB_ALL_TRACKS = 0;
    public static final int TAB_ALBUMS =  1;
    public static final int TAB_ARTIST =  2;
    public static final int TAB_PLAYLIST =  3;
    public static final int TAB_GENRE =  4;
    /**
     * Source tab positions use each value from 0 to 7 once, but are declared out of numeric order.
     * The order is BT audio 0, USB 1, tuner 2, AUX 3, SD card 4, folders 5, videos 6, pictures 7.
     * Keep that mapping in mind when adding a tab so no number is taken twice.
     */
    public static final int TAB_BT_AUDIO =  0;
    public static final int TAB_USB =  1;
    public static final int TAB_SDCARD =  4;
    public static final int TAB_AUX =  3;
    public static final int TAB_TUNER =  2;
    public static final int TAB_FOLDERS =  5;
    public static final int TAB_VIDEOS =  6;
    public static final int TAB_PICTURES =  7;

    /**
     * Two button positions, 0 and 1, which share their numbers with many other groups here, so
     * only the names tell them apart.
     */
    public static final int BUTTON_CLIMATE_POSITION = 0;
    public static final int BUTTON_MOODLIGHT_POSITION = 1;

    public static final int REQUEST_SWITCH_SOURCE_TO_USB = 0;
    public static final int REQUEST_SWITCH_SOURCE_TO_TUNER = 1;
    public static final int REQUEST_SWITCH_SOURCE_TO_BT_MEDIA = 1;
    public static final int REQUEST_SWITCH_SOURCE_TO_SD_CARD = 2;
    public static final int REQUEST_SWITCH_SOURCE_TO_IPOD = 3;
    public static final int REQUEST_SWITCH_SOURCE_TO_AUX = 4;
    public static final int REQUEST_SWITCH_SOURCE_TO_FM = 5;
    public static final int REQUEST_SWITCH_SOURCE_TO_AM = 6;

    /**
     * Page size for lists. Combined with LIST_START_INDEX of 1, a page counted from zero begins at
     * 1 + page * 10: page 0 covers 1 to 10 and page 2 covers 21 to 30.
     */
    public static final int LIST_COUNT_PER_PAGE = 10;

    /**
     * This field is not final, unlike most here, so any class can reassign it at run time and
     * every later reader sees the new value. Because it is not a compile-time constant, readers
     * fetch it each time rather than holding a copied literal.
     */
    public static int TIME_TO_DELAY_PREVIEW_LIST = 1000;

    /**
     * Panel state words are upper case, and string comparison with equals is case-sensitive, so
     * "expanded" would not match.
     */
    public static final String PANEL_EXPANDED = "EXPANDED";
    public static final String PANEL_COLLAPSED = "COLLAPSED";

    /**
     * Lookup keys and mode words compared as exact strings. The two call mode words use snake case
     * while the key values use camel case such as "powerMode", so the spelling must match whatever
     * produces them.
     */
    public static final String VISTEON_ACTIVE_CALL_MODE = "active_call";
    public static final String ANDROID_AUTO_STATE_KEY = "androidAutoState";
    public static final String POWER_MODE_KEY = "powerMode";
    public static final String KEY_IS_IPOD_CONNECTED = "isIpod";
    public static final String GET_INTERRUPT_SOURCES_KEY = "sources";
    public static final String CALL_ACTIVE_KEY = "isCallActive";
    public static final String VISTEON_INCOMING_CALL_MODE = "incoming_call";

    /**
     * Power modes are numbered 1 to 5 with no 0. Only three of them have a matching string at
     * VISTEON_MEDIA_OFF_MODE, VISTEON_MEDIA_ONEHOUR_MODE and VISTEON_POWER_MODE_ACTIVE; reduced
     * CAN and crank have no string form here.
     */
    public static final int POWER_MODE_INFO_MEDIA_OFF_MODE = 1;
    public static final int POWER_MODE_INFO_REDUCED_CAN_MODE = 2;
    public static final int POWER_MODE_INFO_ACTIVE_MODE = 3;
    public static final int POWER_MODE_INFO_CRANK_MODE = 4;
    public static final int POWER_MODE_INFO_ONE_HOUR_MODE = 5;

    /**
     * Item types are numbered image 1, video 2, song 3, while BROWSE_TYPE_AUDIO, VIDEO and
     * PICTURES use audio 1, video 2, pictures 3. An item type cannot be passed where a browse type
     * is expected without converting, since image 1 would read as audio.
     */
    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_VIDEO = 2;
    public static final int ITEM_TYPE_SONG = 3;

    /**
     * "Play All" equals BROWSE_TYPE_PLAYALL but differs in case from
     * HARM_BROWSE_CATEGORY_TYPE_PLAY_ALL_NAME ("play All"). equals between the two is false and
     * only equalsIgnoreCase treats them as the same.
     */
    public static final String PLAY_ALL = "Play All";

    /**
     * List positions start at 1 rather than 0, so an index into a zero-based Java list needs one
     * subtracted first.
     */
    public static final int LIST_START_INDEX = 1;

    /**
     * Colour codes 1 to 8 are declared highest first. Reading upward from 1, they follow the same
     * order as the first eight colour payload strings from VIST_PAYLOAD_COOL_BLUE to
     * VIST_PAYLOAD_CYAN_BLUE. No table links a number to its string, so a caller converting 5 to
     * "fluroscent_green" must write that mapping itself.
     */
    public static final int CYAN_BLUE_COLOR = 8;
    public static final int TEAL_GREEN_COLOR = 7;
    public static final int RUBY_RED_COLOR = 6;
    public static final int FLOUR_OSCENT_GREEN_COLOR = 5;
    public static final int ORANGE_COLOR=4;
    public static final int COLOR_PURPLE_COLOR=3;
    public static final int COLOR_POLAR_WHITE_COLOR=2;
    public static final int COLOR_COOL_BLUE_COLOR=1;

    /**
     * Active source names matched as exact lower-case strings. Some reappear among the SDK source
     * types: "usbvideo" equals HARMAN_SRC_TYPE_VIDEO and "ipod" equals HARMAN_SRC_TYPE_IPOD, while
     * "aux" differs in case from HARMAN_SRC_TYPE_AUX ("AUX").
     */
    public static final String VIST_CUR_ACTV_SRC_TUNER = "tuner";
    public static final String VIST_CUR_ACTV_SRC_UMASS = "umass";
    public static final String VIST_CUR_ACTV_SRC_USB_AUDIO = "usbaudio";
    /**
     * "bt_audio" here and "btaudio" two lines below differ only by the underscore, so they are
     * distinct sources under equals. Mixing them up silently fails a comparison rather than
     * raising an error.
     */
    public static final String VIST_CUR_ACTV_SRC_BT_AUDIO = "bt_audio";
    public static final String VIST_CUR_ACTV_SRC_USB_VIDEO = "usbvideo";
    public static final String VIST_CUR_ACTV_SRC_BT_MEDIA = "btaudio";
    public static final String VIST_CUR_ACTV_SRC_AUX = "aux";
    public static final String VIST_CUR_ACTV_SRC_AM = "amradio";
    public static final String VIST_CUR_ACTV_SRC_FM = "fmradio";
    public static final String VIST_CUR_ACTV_SRC_DRM = "drmradio";
    public static final String VIST_CUR_ACTV_SRC_IPOD = "ipod";
    public static final String VIST_CUR_ACTV_SRC_AND_AUTO = "android_auto";
    public static final String VIST_CUR_ACTV_SRC_CARPLAY = "carplay";
    /**
     * Compared character for character, so this literal must stay exactly as written for matches
     * to succeed.
     */
    public static final String VIST_CUR_ACTV_SRC_PIC_VIEW = "pictureviwer";

    /**
     * Declared as an inner class without static, yet it may hold these fields because each is a
     * static final compile-time constant. Callers read them as Constants.ErrorMessages.NAME with
     * no instance of either class. Messages are tied to codes by field name only; a caller holding
     * code 9007 must pick ERROR_MSG_FOR_CODE_9007 itself. The codes run 9001 to 9012, then 9100,
     * then 9200 to 9204.
     */
    public class ErrorMessages {
        /**
         * These two messages carry no numeric code and serve as general texts.
         */
        public static final String SOMETHING_WENT_WRONG = "Something went wrong.";
        public static final String NO_DATA_FOUND = "No data found.";

        public static final String ERROR_MSG_FOR_CODE_9001 = "HU not ready";
        public static final String ERROR_MSG_FOR_CODE_9002 = "Feature not supported";
        public static final String ERROR_MSG_FOR_CODE_9003 = "Operation not supported";
        public static final String ERROR_MSG_FOR_CODE_9004 = "Operation is invalid";
        public static final String ERROR_MSG_FOR_CODE_9005 = "Operation is invalid";
        public static final String ERROR_MSG_FOR_CODE_9006 = "HU is performing higher priority task";
        public static final String ERROR_MSG_FOR_CODE_9007 = "HU is busy";
        public static final String ERROR_MSG_FOR_CODE_9008 = "Same operation already in progress";
        public static final String ERROR_MSG_FOR_CODE_9009 = "Current Source and Requested Source mismatch";
        public static final String ERROR_MSG_FOR_CODE_9010 = "Parameter is invalid/not supported";
        public static final String ERROR_MSG_FOR_CODE_9011 = "Parameter out of range";
        public static final String ERROR_MSG_FOR_CODE_9012 = "PictureViewer/VideoPlayback could not be started due to speed restriction";
        public static final String ERROR_MSG_FOR_CODE_9100 = "Preset ID not valid";
        public static final String ERROR_MSG_FOR_CODE_9200 = "Elapsed time not in range";
        public static final String ERROR_MSG_FOR_CODE_9201 = "Browse path is invalid";
        public static final String ERROR_MSG_FOR_CODE_9202 = "File id is invalid";
        public static final String ERROR_MSG_FOR_CODE_9203 = "Metadata syncing is going on";
        public static final String ERROR_MSG_FOR_CODE_9204 = "File is invalid / Error opening file";
    }

    /**
     * Like TIME_TO_DELAY_PREVIEW_LIST, both fields are mutable statics shared across the app. The
     * album art delay starts at three times this one, 3000 against 1000, but later assignments to
     * either do not keep that ratio.
     */
    public static int TIME_TO_DELAY = 1000;
    public static int TIME_TO_DELAY_ALBUM_ART = 3000;

    /**
     * Active is 1 and inactive is 0, so a nonzero test and an equality test against STATE_ACTIVE
     * agree only while values stay within these two.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_INACTIVE = 0;
    /**
     * Mood light modes are auto 0, on 1, off 2. A caller cannot treat 0 as off or use the values
     * as a boolean; off is 2.
     */
    public static final int ML_ON_MODE = 1;
    public static final int ML_OFF_MODE = 2;
    public static final int ML_AUTO_MODE = 0;
    public static final int ML_ILLUM_LEVEL_1 = 1;
    public static final int TSR_TYPE = 0;
    /**
     * Zones are front 1 and rear 2, with the all-zones value at 0 kept in its own constant.
     */
    public static final int AREA_ZONE_FRONT = 1;
    public static final int AREA_ZONE_REAR = 2;
    public static final int HARM_AREA_ZONE_ALL = 0;

    /**
     * Integer gains 1 to 3 and the strings "low", "mid" and "high" form parallel sets. Nothing
     * converts between them, so a caller mapping AUXGAIN_MID (2) to "mid" does so by hand.
     */
    public static final int AUXGAIN_LOW = 1;
    public static final int AUXGAIN_MID = 2;
    public static final int AUXGAIN_HIGH = 3;
    public static final String VIST_AUX_GAIN_SETT_LOW = "low";
    public static final String VIST_AUX_GAIN_SETT_MID = "mid";
    public static final String VIST_AUX_GAIN_SETT_HIGH = "high";

    /**
     * These three state strings equal MEDIA_STATE_PLAYING, PAUSED and STOPPED, so either set
     * matches the same incoming text.
     */
    public static final String VIST_CUR_STATE_PLAYING = "playing";
    public static final String VIST_CUR_STATE_STOPPED = "stopped";
    public static final String VIST_CUR_STATE_PAUSED = "paused";

    public static final String VIST_CUR_STATE_MEDIA_LEVEL = "media_level";
    public static final String VIST_CUR_STATE_BASS_LEVEL = "bass_level";
    public static final String VIST_CUR_STATE_MID_LEVEL = "mid_level";
    public static final String VIST_CUR_STATE_PICTURE_STARTED = "picture_started";
    public static final String VIST_CUR_STATE_TREBLE_LEVEL = "treble_level";
    public static final String VIST_CUR_STATE_FADER_LEVEL = "fader_level";
    /**
     * "Idle" is capitalised, unlike every other state word here, and equals will not match "idle".
     */
    public static final String VIST_CUR_STATE_IDLE = "Idle";
    public static final String VIST_CUR_STATE_AMBIENTLIGHT_ILLUMINATION_LEVEL = "ambientlight_illumination_level";
    public static final String VIST_CUR_STATE_AMBIENTLIGHT_MODE = "ambientlight_mode";

    public static final String VIST_CUR_STATE_TEMP = "temp";
    public static final String VIST_CUR_STATE_AUDIO_PRESET = "audio_preset";
    public static final String VIST_CUR_STATE_BALANCE_LEVEL = "balance_level";
    /**
     * State words and setting names received or sent as plain text. Each value is a separate
     * string, so a new state needs its own constant and a matching comparison wherever states are
     * dispatched.
     */
    public static final String VIST_CUR_STATE_UNAVAILABLE = "unavailable";
    public static final String VIST_CUR_STATE_MOODLIGHT_COLOR = "moodlight_color";
    public static final String VIST_CUR_STATE_MOODLIGHT_INTENSITY = "moodlight_intensity";
    public static final String VIST_CUR_STATE_MOODLIGHT_STATE = "moodlight_state";
    public static final String VIST_CUR_STATE_AC_ON_OFF = "ac_on_off";
    public static final String VIST_CUR_STATE_AIR_CIRCULATION_MODE = "air_circulation_mode";
    public static final String VIST_CUR_STATE_AIR_DISTRIBUTION_MODE = "air_distribution_mode";
    public static final String VIST_CUR_STATE_BLOWER_SPEED = "blower_speed";
    public static final String VIST_CUR_STATE_ECON_ON_OFF = "econ_on_off";
    public static final String VIST_CUR_STATE_AUTO_ON_OFF = "auto_on_off";
    public static final String VIST_CUR_STATE_CLIMATE_MODE = "climate_mode";
    /**
     * "all" in lower case; VIST_PAYLOAD_All and VIST_MOODLIGHT_ZONE_ALL use "All", which equals
     * does not treat as the same.
     */
    public static final String VIST_CUR_STATE_ALL = "all";
    public static final String VIST_CUR_STATE_MOODLIGHT_ZONE = "moodlight_zone";
    public static final String VIST_CUR_STATE_MUTE_UNMUTE = "mute_unmute";
    public static final String VIST_CUR_STATE_TUNER_UPDATE = "tuner_update";
    public static final String VIST_CUR_STATE_SONG_CHANGED = "song_changed";
    public static final String VIST_CUR_STATE_VIDEO_CHANGED = "video_changed";
    public static final String VIST_CUR_STATE_PICTURE_CHANGED = "picture_changed";
    public static final String VIST_CUR_STATE_PRESET_UPDATE = "preset_update";
    /**
     * Auto store and auto seek each report an in-progress word and an end word, so a listener that
     * tracks progress needs both strings to clear its state.
     */
    public static final String VIST_CUR_STATE_AUTO_STORE_PROGRESS = "autostore_in_progress";
    public static final String VIST_CUR_STATE_AUTO_STORE_END = "autostore_end";
    public static final String VIST_CUR_STATE_AUTO_SEEK_PROGRESS = "autoseek_in_progress";
    public static final String VIST_CUR_STATE_AUTO_SEEK_END = "autoseek_end";
    public static final String VIST_CUR_STATE_SHUFFLE_SETTING_CHANGED = "shuffle_setting_changed";
    public static final String VIST_CUR_STATE_ELAPSED_TIME = "elapsed_time";
    public static final String VIST_CUR_STATE_REPEAT_SETTING_CHANGED = "repeat_setting_changed";
    public static final String VIST_CUR_STATE_SCANNING_PLAY = "scanning_play";
    public static final String VIST_CUR_STATE_SCANNING_END = "scanning_end";
    public static final String VIST_CUR_STATE_FAST_FRWD_IN_PROGRESS = "fast_frwd_in_progress";
    public static final String VIST_CUR_STATE_FAST_REWIND_IN_PROGRESS = "fast_rewind_in_progress";
    public static final String VIST_CUR_STATE_PICTURE_STOPPED = "picture_stopped";
    /**
     * The constant named STOPPED carries the text "hu_browse_ended"; comparisons go by the string,
     * not the name.
     */
    public static final String VIST_CUR_STATE_HU_BROWSING_STARTED = "hu_browse_started";
    public static final String VIST_CUR_STATE_HU_BROWSING_STOPPED = "hu_browse_ended";
    public static final String VIST_CUR_STATE_NOW_PLAYING_CHANGED = "now_playing_changed";
    public static final String VIST_CUR_STATE_HU_NOWPLAYING_INDEX_UPDATED = "hu_nowplaying_current_index_updated";
    public static final String VIST_CUR_STATE_HU_NOWPLAYING_UPDATED = "hu_nowplaying_updated";
    public static final String VIST_CUR_STATE_NOWPLAYING_LIST_UPDATE = "nowplaying_list_update";

    /**
     * Payload words sent with commands. Several repeat elsewhere: "recirculation_on" also appears
     * at VIST_AIR_RECIR_RECIRCULATION_ON. By contrast "freshair_on" here and "fresh_air_on" at
     * VIST_AIR_RECIR_FRESH_AIR_ON differ by an underscore and never compare equal.
     */
    public static final String VIST_PAYLOAD_AC_ON = "ac_on";
    public static final String VIST_PAYLOAD_AC_OFF = "ac_off";
    public static final String VIST_PAYLOAD_FRESHAIR_ON = "freshair_on";
    public static final String VIST_PAYLOAD_RECIRCULATION_ON = "recirculation_on";
    public static final String VIST_PAYLOAD_ECON_ON = "econ_on";
    public static final String VIST_PAYLOAD_ECON_OFF = "econ_off";
    public static final String VIST_PAYLOAD_UP = "up";
    public static final String VIST_PAYLOAD_DOWN = "down";
    /**
     * These five air distribution words are equal strings to VIST_PAYLOAD_CHESTMODE through
     * VIST_PAYLOAD_LEGDEFROSTMODE further down, so either constant produces the same payload.
     */
    public static final String VIST_AIR_DIST_CHESTMODE = "chestmode";
    public static final String VIST_AIR_DIST_CHEST_LEGMODE = "chest_legmode";
    public static final String VIST_AIR_DIST_LEGMODE = "legmode";
    public static final String VIST_AIR_DIST_DEFROSTMODE = "defrostmode";
    public static final String VIST_AIR_DIST_LEGDEFROSTMODE = "legdefrostmode";
    public static final String VIST_AIR_RECIR_FRESH_AIR_ON = "fresh_air_on";
    public static final String VIST_AIR_RECIR_RECIRCULATION_ON = "recirculation_on";
    public static final String VIST_PAYLOAD_NONE = "none";
    public static final String VIST_PAYLOAD_ON = "on";
    public static final String VIST_PAYLOAD_OFF = "off";
    public static final String VIST_PAYLOAD_AUTO = "auto";
    public static final String VIST_PAYLOAD_COOL_BLUE = "cool_blue";
    public static final String VIST_PAYLOAD_POLAR_BRIGHT_WHITE = "polar_bright_white";
    public static final String VIST_PAYLOAD_PURPLE_TAUPE = "purple_taupe";
    public static final String VIST_PAYLOAD_FLUROSCENT_GREEN = "fluroscent_green";
    public static final String VIST_PAYLOAD_ORANGE = "orange";
    public static final String VIST_PAYLOAD_RUBY_RED = "ruby_red";
    public static final String VIST_PAYLOAD_TEAL_GREEN = "teal_green";
    public static final String VIST_PAYLOAD_CYAN_BLUE = "cyan_blue";
    /**
     * Colour words from here to ivory_off_white have no numeric colour code above; only the first
     * eight colours have one.
     */
    public static final String VIST_PAYLOAD_TUSCAN_RED = "tuscan_red";
    public static final String VIST_PAYLOAD_FRENCH_LIME = "french_lime";
    public static final String VIST_PAYLOAD_PURPLE = "purple";
    public static final String VIST_PAYLOAD_HOT_MAGENTA = "hot_magenta";
    public static final String VIST_PAYLOAD_GOLD_YELLOW = "gold_yellow";
    public static final String VIST_PAYLOAD_AERO_BLUE = "aero_blue";
    public static final String VIST_PAYLOAD_ICE_BLUE = "ice_blue";
    public static final String VIST_PAYLOAD_IVORY_OFF_WHITE = "ivory_off_white";
    /**
     * VIST_PAYLOAD_ALL is "all" but VIST_PAYLOAD_All and the zone constant VIST_MOODLIGHT_ZONE_ALL
     * are "All". Choose by the case the receiving side expects, since the two do not compare
     * equal.
     */
    public static final String VIST_PAYLOAD_ALL = "all";
    public static final String VIST_MOODLIGHT_ZONE_ALL = "All";
    public static final String VIST_MOODLIGHT_ZONE_FLOORCONSOLE = "FloorConsole";
    public static final String VIST_MOODLIGHT_ZONE_FRONTLH = "FrontLH";
    public static final String VIST_MOODLIGHT_ZONE_FRONTRH = "FrontRH";
    public static final String VIST_MOODLIGHT_ZONE_REARAREA = "RearArea";
    public static final String VIST_PAYLOAD_All = "All";
    /**
     * Band payloads are lower case, while TSR_AM_TAG and TSR_FM_TAG hold upper-case "AM" and "FM",
     * so a band word cannot be checked against those tags with equals.
     */
    public static final String VIST_PAYLOAD_AM = "am";
    public static final String VIST_PAYLOAD_FM = "fm";
    public static final String VIST_PAYLOAD_START = "start";
    public static final String VIST_PAYLOAD_STOP = "stop";
    public static final String VIST_PAYLOAD_PLAY = "play";
    public static final String VIST_PAYLOAD_PAUSE = "pause";
    public static final String VIST_PAYLOAD_TRACK = "track";
    public static final String VIST_PAYLOAD_PREV_FOLDER = "prev_folder";
    /**
     * Fast forward and fast rewind each come as a start word and a released word. A start is
     * expected to be followed by its released word to end the action.
     */
    public static final String VIST_PAYLOAD_FAST_FORWARD_RELEASED = "fast_forward_released";
    public static final String VIST_PAYLOAD_FAST_FORWARD_START = "fast_forward_start";
    public static final String VIST_PAYLOAD_FAST_REWIND_RELEASED = "fast_rewind_released";
    public static final String VIST_PAYLOAD_FAST_REWIND_START = "fast_rewind_start";
    public static final String VIST_PAYLOAD_NEXT_FOLDER = "next_folder";
    public static final String VIST_PAYLOAD_NEXT_PICTURE = "next_picture";
    public static final String VIST_PAYLOAD_PREV_PICTURE = "prev_picture";
    public static final String VIST_PAYLOAD_NEXT_SONG = "next_song";
    public static final String VIST_PAYLOAD_NEXT_VIDEO = "next_video";
    public static final String VIST_PAYLOAD_PREV_SONG = "prev_song";
    public static final String VIST_PAYLOAD_PREV_VIDEO = "prev_video";
    public static final String VIST_PAYLOAD_CANCEL = "cancel";
    public static final String VIST_PAYLOAD_MAXDEFROST_ON = "maxdefrost_on";
    public static final String VIST_PAYLOAD_MAXDEFROST_OFF = "maxdefrost_off";
    public static final String VIST_PAYLOAD_CHESTMODE = "chestmode";
    public static final String VIST_PAYLOAD_CHEST_LEGMODE = "chest_legmode";
    public static final String VIST_PAYLOAD_LEGMODE = "legmode";
    public static final String VIST_PAYLOAD_DEFROSTMODE = "defrostmode";
    public static final String VIST_PAYLOAD_LEGDEFROSTMODE = "legdefrostmode";

    /**
     * Key under which a TSR state value is carried, matched exactly.
     */
    public static final String VIST_TSR_STATE = "tsr_state";

    /**
     * Playing, paused and stopped match the lower-case state words above. The fast states are
     * camel case, "fastForward" and "fastReverse", unlike the snake case "fast_frwd_in_progress"
     * state words, so they need separate comparisons.
     */
    public static final String MEDIA_STATE_PLAYING = "playing";
    public static final String MEDIA_STATE_PAUSED = "paused";
    public static final String MEDIA_STATE_STOPPED = "stopped";
    public static final String MEDIA_STATE_FAST_FORWARD = "fastForward";
    public static final String MEDIA_STATE_FAST_REVERSE = "fastReverse";

    /**
     * Tag strings naming the blocks of state or lists exchanged. Each is a distinct lower-case
     * snake case word, and a misspelled tag finds nothing rather than failing loudly.
     */
    public static final String VIST_TAG_CUR_AMBIENTLIGHT_HMI_STATE = "cur_ambientlight_hmi_state";
    public static final String VIST_TAG_CUR_STATE = "cur_state";
    public static final String VIST_TAG_CUR_SRC_HMI_STATE = "cur_src_hmi_state";
    public static final String VIST_TAG_BROWSE_RES = "browse_res";
    public static final String VIST_TAG_CUR_MOODLIGHT_SETTING_HMI_STATE = "cur_moodlight_setting_hmi_state";
    public static final String VIST_TAG_CUR_MOODLIGHT_FEATURE_AVAILABILITY = "cur_moodlight_feature_availability";
    public static final String VIST_TAG_CUR_CCM_HMI_STATE = "cur_ccm_hmi_state";
    public static final String VIST_TAG_CUR_AUDIO_HMI_STATE = "cur_audiosetting_hmi_state";
    public static final String VIST_TAG_TRACK_LIST = "track_list";
    public static final String VIST_AVAILABLE_SETTING = "available_setting";
    /**
     * "cur_actv_src" is a prefix of the two tags that follow, so code testing with startsWith
     * instead of equals would match all three.
     */
    public static final String VISTEON_CUR_ACTV_SRC = "cur_actv_src";
    public static final String VIST_TAG_CUR_ACTV_SRC_HMI_STATE = "cur_actv_src_hmi_state";
    public static final String VIST_TAG_CUR_ACTV_SRC_FEATURE_AVAILABILITY = "cur_actv_src_feature_availability";
    public static final String VIST_AVAILABLE_MEDIA = "available_media";
    public static final String VIST_TAG_CUR_LIST_INFO = "cur_list_info";

    /**
     * Names of the settings the SDK layer may report as available, compared as exact strings.
     */
    public static final String VIST_SUPPORT_SETT_VOLUME = "volume";
    public static final String VIST_SUPPORT_SETT_AUDIOSETTING = "audiosetting";
    public static final String VIST_SUPPORT_SETT_CCM = "ccm";
    public static final String VIST_SUPPORT_SETT_MOODLIGHTING = "moodlighting";
    public static final String VIST_SUPPORT_SETT_AMBIENTLIGHTING = "ambientlighting";

    public static final String TSR_AM_TAG = "AM";
    public static final String TSR_FM_TAG = "FM";

    /**
     * Request categories all begin with "tsr_". Each is distinct, so one category string selects
     * exactly one kind of request.
     */
    public static final String VISTEON_TSR_CATEGORY_INIT = "tsr_init";
    public static final String VISTEON_TSR_CATEGORY_MED_OP_REQ = "tsr_media_operation_req";
    public static final String VISTEON_TSR_CATEGORY_TSR_MOODLIGHT_SETTING = "tsr_moodlight_setting";
    public static final String VISTEON_TSR_CATEGORY_TSR_ALBUMART_REQ = "tsr_albumart_req";
    public static final String VISTEON_TSR_CATEGORY_TSR_MEDIABROWSE_REQ = "tsr_mediabrowse_req";
    public static final String VISTEON_TSR_CATEGORY_TSR_NOWPLAYING_REQ = "tsr_nowplaying_req";
    public static final String VISTEON_TSR_CATEGORY_TSR_PICTUREVIEWER_REQ = "tsr_pictureviewer_req";
    public static final String VISTEON_TSR_CATEGORY_CHG_AUD_SRC_REQ = "tsr_chg_aud_src_req";
    public static final String VISTEON_TSR_CATEGORY_CONT_CCM = "tsr_control_ccm";
    public static final String VISTEON_TSR_CATEGORY_SET_AUDIO = "tsr_setting_audio";
    public static final String VISTEON_TSR_CATEGORY_TSR_AMBIENTLIGHT_SETTING = "tsr_ambientlight_setting";

    public static final String VISTEON_CMD_SET_MOODLIGHT_MODE = "set_moodlight_mode";
    public static final String VISTEON_CMD_SET_MOODLIGHT_ZONE = "set_moodlight_zone";
    public static final String VISTEON_CMD_SET_MOODLIGHT_COLOR = "set_moodlight_color";
    /**
     * Matched exactly as written, including the trailing s, so the literal must not be respelled.
     */
    public static final String VISTEON_CMD_SET_MOODLIGHT_INTENSITYS = "set_moodlight_intensitys";

    public static final String VISTEON_CMD_SET_AMBIENTLIGHT_MODE = "set_ambientlight_mode";
    public static final String VISTEON_CMD_SET_AMBIENTLIGHT_ILLUMINATION_LEVEL = "set_ambientlight_illumination_level";

    /**
     * Browse session commands. Started, back and end go together: a session opened with
     * tsr_browse_started is closed with tsr_browse_end.
     */
    public static final String VISTEON_CMD_BROWSE_SELECT = "browse_select";
    public static final String VISTEON_CMD_BROWSE_LIST_UPDATE = "browse_list_update";
    public static final String VISTEON_CMD_TSR_BROWSE_STARTED = "tsr_browse_started";
    public static final String VISTEON_CMD_TSR_BROWSE_BACK = "tsr_browse_back";
    public static final String VISTEON_CMD_TSR_BROWSE_END = "tsr_browse_end";

    /**
     * Command names for playback, audio levels, climate, tuner and media actions. Each value is
     * unique within this group, so one command string maps to one action.
     */
    public static final String VISTEON_CMD_PLAY_SONG = "play_song";
    public static final String VISTEON_CMD_PLAY_FREQ = "play_freq";
    public static final String VISTEON_CMD_PLAYBACK_CONTROL = "playback_control";
    public static final String VISTEON_CMD_SET_MEDIA_LEVEL = "set_media_level";
    public static final String VISTEON_CMD_SET_BASS_LEVEL = "set_bass_level";
    public static final String VISTEON_CMD_SET_MID_LEVEL = "set_mid_level";
    public static final String VISTEON_CMD_SET_TREBLE_LEVEL = "set_treble_level";
    public static final String VISTEON_CMD_SET_FADER_LEVEL = "set_fader_level";
    public static final String VISTEON_CMD_SET_BALANCE_LEVEL = "set_balance_level";
    public static final String VISTEON_CMD_SELECT_AUDIO_PRESET = "select_audio_preset";
    public static final String VISTEON_CMD_CHANGE_TEMP = "change_temp";
    public static final String VISTEON_CMD_CHANGE_AIR_DISTRIBUTION = "change_air_distribution";
    public static final String VISTEON_CMD_CHANGE_BLOWER_SPEED = "change_blower_speed";
    public static final String VISTEON_CMD_CHANGE_CIRCULATION_AIR = "change_circulation_air";
    public static final String VISTEON_CMD_STORE_PRESET = "store_preset";
    public static final String VISTEON_CMD_SET_MUTE = "set_mute";
    public static final String VISTEON_CMD_SELECT_BAND = "select_band";
    public static final String VISTEON_CMD_SCAN = "scan";
    public static final String VISTEON_CMD_AUTOSEEK = "autoseek";
    public static final String VISTEON_CMD_AUTOSTORE = "autostore";
    public static final String VISTEON_CMD_SELECT_PRESET = "select_preset";
    public static final String VISTEON_CMD_TOGGLE = "toggle";
    public static final String VISTEON_CMD_AUX_GAIN_SETTING = "aux_gain_setting";
    public static final String VISTEON_CMD_NOW_PLAYING_SELECT = "nowplaying_select";
    public static final String VISTEON_CMD_NOWPLAYING_LIST_GET = "nowplaying_list_get";
    public static final String VISTEON_CMD_REPEAT = "repeat";
    public static final String VISTEON_CMD_SHUFFLE = "shuffle";
    public static final String VISTEON_CMD_PLAY_VIDEO = "play_video";
    public static final String VISTEON_CMD_PICTURE_CLOSED = "picture_closed";
    public static final String VISTEON_CMD_PICTURE_OPEN = "picture_open";

    /**
     * Repeat modes include both "track" and "song" as distinct strings. "all" and "off" equal
     * VIST_CUR_STATE_ALL, HARMAN_MEDIA_SHUFFLE_ALL and VIST_PAYLOAD_OFF, HARMAN_MEDIA_SHUFFLE_OFF
     * respectively.
     */
    public static final String MEDIA_REPEAT_ALL = "all";
    public static final String MEDIA_REPEAT_TRACK = "track";
    public static final String MEDIA_REPEAT_SONG = "song";
    public static final String MEDIA_REPEAT_FOLDER = "folder";
    public static final String MEDIA_REPEAT_OFF = "off";

    /**
     * String forms for three of the five numeric power modes above.
     */
    public static final String VISTEON_MEDIA_OFF_MODE = "mediaoff_mode";
    public static final String VISTEON_MEDIA_ONEHOUR_MODE = "onehour_mode";
    public static final String VISTEON_POWER_MODE_ACTIVE = "active_mode";

    public static final String VISTEON_NATIVE_VOICE_RECOG_INACTIVE = "native_voice_recog_inactive";
    public static final String VISTEON_NATIVE_VOICE_RECOG_ACTIVE = "native_voice_recog_active";
    public static final String VOICE_RECOGNITION_KEY = "voiceRecognitionState";
    public static final String VISTEON_ANDROIDAUTO_SESSION_INACTIVE = "androidauto_session_inactive";
    public static final String VISTEON_ANDROIDAUTO_SESSION_ACTIVE = "androidauto_session_active";

    /**
     * VISTEON_PARKING_MODE and VISTEON_PARKASSIST_ON hold the same text, so a value equal to one
     * is equal to the other.
     */
    public static final String VISTEON_PARKING_MODE = "parkassist_on";
    public static final String VISTEON_PARKASSIST_ON = "parkassist_on";
    public static final String VISTEON_PARKASSIST_OFF = "parkassist_off";

    /**
     * The value equals the constant's own name, so the tag reads the same in logs and in code.
     */
    public static final String HAS_BAND_CHANGED_TAG = "HAS_BAND_CHANGED_TAG";

    /**
     * A response status equal to 0 counts as success; any other value does not.
     */
    public static final int SDK_RESPONSE_SUCCESS_STATUS = 0;

    /**
     * Browse types for media kind are integers 1 to 3, while those for content kind are strings.
     * BROWSE_TYPE_PLAYALL ("Play All") is the only one with a space and capitals.
     */
    public static final int BROWSE_TYPE_AUDIO = 1;
    public static final int BROWSE_TYPE_VIDEO = 2;
    public static final int BROWSE_TYPE_PICTURES = 3;
    public static final String BROWSE_TYPE_FOLDER = "folder";
    public static final String BROWSE_TYPE_ARTIST = "artist";
    public static final String BROWSE_TYPE_ALBUM = "album";
    public static final String BROWSE_TYPE_PLAYLIST = "playlist";
    public static final String BROWSE_TYPE_SONG = "song";
    public static final String BROWSE_TYPE_GENRE = "genre";
    public static final String BROWSE_TYPE_PODCAST = "podcast";
    public static final String BROWSE_TYPE_PLAYALL = "Play All";
    public static final String BROWSE_TYPE_AUDIOBOOK = "audiobook";
    public static final String BROWSE_TYPE_VIDEOFILE = "videofile";
    public static final String BROWSE_TYPE_FILE = "file";

    /**
     * Single-letter codes compared case-sensitively, so "t" would not match.
     */
    public static final String HARMAN_SRC_CATEGORY_T = "T";
    public static final String HARMAN_SRC_CATEGORY_M = "M";

    public static final String HARMAN_AUDIO_PRESET_FLAT = "FLAT";
    public static final String HARMAN_AUDIO_PRESET_NORMAL = "NORMAL";
    public static final String HARMAN_AUDIO_PRESET_USER = "USER";

    /**
     * Multiplying a raw integer by this scales it by one hundredth, so 10110 becomes about 101.1.
     * As a float, the product may not be exact and can print with a trailing fraction such as
     * 101.09999, so rounding is needed before display or comparison.
     */
    public static final float HARMAN_MHz_FREQ_MULTIPLIER = 0.01f;

    /**
     * Seek request words are upper case, unlike most strings here, and must be sent as written.
     */
    public static final String HARMAN_SEEK_TYPE_DN = "SEEK_DN_AUTO";
    public static final String HARMAN_SEEK_TYPE_UP = "SEEK_UP_AUTO";
    public static final String HARMAN_SEEK_TYPE_STOP = "SEEK_STOP";
    public static final String HARMAN_SEEK_TYPE_AUTO_STORE = "SEEK_AUTOSTORE";

    public static final String HARMAN_SRC_STATE_A = "A";
    public static final String HARMAN_SRC_STATE_D = "D";

    /**
     * SDK source type names. Case varies between entries, such as "tuner_AM", "AUX" and "usb", so
     * each must be compared exactly.
     */
    public static final String HARMAN_SRC_TYPE_TUNER_AM = "tuner_AM";
    public static final String HARMAN_SRC_TYPE_TUNER_FM = "tuner_FM";
    public static final String HARMAN_SRC_TYPE_RVC = "RVC";
    public static final String HARMAN_SRC_TYPE_VR = "vr";
    public static final String HARMAN_SRC_TYPE_PDC = "PDC";
    public static final String HARMAN_SRC_TYPE_BTSA = "btsa";
    public static final String HARMAN_SRC_TYPE_SDCARD = "sdcard";
    public static final String HARMAN_SRC_TYPE_USB = "usb";
    public static final String HARMAN_SRC_TYPE_VIDEO = "usbvideo";
    public static final String HARMAN_SRC_TYPE_IPOD = "ipod";
    public static final String HARMAN_SRC_TYPE_AUX = "AUX";
    public static final String HARMAN_SRC_TYPE_PDC_WAVE = "PDC_wave";

    /**
     * Shuffle words "off" and "all" equal the repeat words MEDIA_REPEAT_OFF and MEDIA_REPEAT_ALL.
     */
    public static final String HARMAN_MEDIA_SHUFFLE_OFF = "off";
    public static final String HARMAN_MEDIA_SHUFFLE_ALL = "all";
    public static final String HARMAN_MEDIA_START = "start";
    public static final String HARMAN_MEDIA_END = "end";

    /**
     * Browse menu indexes run 1 to 8 with no 0. HARM_BROWSE_SONGS_INDEX (3) equals
     * BROWSE_LEVEL_BROWSABLE and HARM_BROWSE_CATEGORY_TYPE_ARTISTS, so an index is only meaningful
     * next to its own group.
     */
    public static final int HARM_BROWSE_ARTIST_INDEX = 1;
    public static final int HARM_BROWSE_ALBUMS_INDEX = 2;
    public static final int HARM_BROWSE_SONGS_INDEX = 3;
    public static final int HARM_BROWSE_GENRES_INDEX = 4;
    public static final int HARM_BROWSE_FOLDERS_INDEX = 5;
    public static final int HARM_BROWSE_PLAYLIST_INDEX = 6;
    public static final int HARM_BROWSE_AUDIOBOOKS_INDEX = 7;
    public static final int HARM_BROWSE_PODCAST_INDEX = 8;

    public static final int BROWSE_LEVEL_BROWSABLE = 3;
    /**
     * Category type codes fall into two runs plus one outlier. The plural kinds (artists, albums,
     * songs, genres, audiobooks, podcasts) take 3 to 8. The singular kinds take 9 to 18, with
     * folders 19, playlists 20 and episode 21. A plural and its singular, such as 3 and 9 for
     * artists and artist, are different codes.
     */
    public static final int HARM_BROWSE_CATEGORY_TYPE_ARTIST = 9;
    public static final int HARM_BROWSE_CATEGORY_TYPE_ALBUM = 10;
    public static final int HARM_BROWSE_CATEGORY_TYPE_SONG = 11;
    public static final int HARM_BROWSE_CATEGORY_TYPE_GENRE = 12;
    public static final int HARM_BROWSE_CATEGORY_TYPE_FILE = 13;
    public static final int HARM_BROWSE_CATEGORY_TYPE_FOLDER = 14;
    public static final int HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOK = 15;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PLAYLIST = 16;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PODCAST = 17;
    public static final int HARM_BROWSE_CATEGORY_TYPE_VIDEOFILE = 18;
    public static final int HARM_BROWSE_CATEGORY_TYPE_FOLDERS = 19;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PLAYLISTS = 20;
    public static final int HARM_BROWSE_CATEGORY_TYPE_EPISODE = 21;
    public static final int HARM_BROWSE_CATEGORY_TYPE_ARTISTS = 3;
    public static final int HARM_BROWSE_CATEGORY_TYPE_ALBUMS = 4;
    public static final int HARM_BROWSE_CATEGORY_TYPE_SONGS = 5;
    public static final int HARM_BROWSE_CATEGORY_TYPE_GENRES = 6;
    public static final int HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOKS = 7;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PODCASTS = 8;
    /**
     * 101 sits outside both runs, so a range check over 3 to 21 would reject play-all.
     */
    public static final int HARM_BROWSE_CATEGORY_TYPE_PLAY_ALL = 101;


    /**
     * Names are tied to the numeric codes above only by matching field names. There is no lookup
     * between them, and "videofiles" has no numeric code here.
     */
    public static final String HARM_BROWSE_CATEGORY_TYPE_SONG_NAME = "song";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ALBUM_NAME = "album";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ARTIST_NAME = "artist";
    public static final String HARM_BROWSE_CATEGORY_TYPE_GENRE_NAME = "genre";
    public static final String HARM_BROWSE_CATEGORY_TYPE_FILE_NAME = "file";
    public static final String HARM_BROWSE_CATEGORY_TYPE_FOLDER_NAME = "folder";
    public static final String HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOK_NAME = "audiobook";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PLAYLIST_NAME = "playlist";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PODCAST_NAME = "podcast";
    public static final String HARM_BROWSE_CATEGORY_TYPE_VIDEOFILE_NAME = "videofile";
    public static final String HARM_BROWSE_CATEGORY_TYPE_VIDEOFILES_NAME = "videofiles";
    public static final String HARM_BROWSE_CATEGORY_TYPE_FOLDERS_NAME = "folders";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PLAYLISTS_NAME = "playlists";
    public static final String HARM_BROWSE_CATEGORY_TYPE_EPISODE_NAME = "episode";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ARTISTS_NAME = "artists";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ALBUMS_NAME = "albums";
    public static final String HARM_BROWSE_CATEGORY_TYPE_SONGS_NAME = "songs";
    public static final String HARM_BROWSE_CATEGORY_TYPE_GENRES_NAME = "genres";
    public static final String HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOKS_NAME = "audiobooks";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PODCASTS_NAME = "podcasts";
    /**
     * Lower-case "p" and capital "A" make this differ from PLAY_ALL and BROWSE_TYPE_PLAYALL under
     * equals.
     */
    public static final String HARM_BROWSE_CATEGORY_TYPE_PLAY_ALL_NAME = "play All";

    /**
     * Band limits are stored as strings and must be parsed, for example with Integer.parseInt,
     * before any arithmetic. Parsed, the AM span is 1611 - 531 = 1080, and 1080 / 9 = 120 steps,
     * giving 121 values from 531 to 1611 inclusive. Each band allows 20 presets.
     */
    public static final String AMTOTALPRESET = "20";
    public static final String AMMINRANGE = "531";
    public static final String AMMAXRANGE = "1611";
    public static final String AMSTEPSIZE = "9";

    /**
     * Parsed as stored, one step up from the minimum (88 + 100 = 188) already passes the maximum
     * of 108. Code stepping through this band must therefore bring the three values onto a common
     * scale first.
     */
    public static final String FMTOTALPRESET = "20";
    public static final String FMMINRANGE = "88";
    public static final String FMMAXRANGE = "108";
    public static final String FMSTEPSIZE = "100";

    /**
     * Parsed, the DRM span is 1602 - 531 = 1071, and 1071 / 9 = 119 steps, giving 120 values from
     * 531 to 1602 inclusive. The lower limit, step and preset count match AM, while the upper
     * limit is 9 lower.
     */
    public static final String DRMTOTALPRESET = "20";
    public static final String DRMMINRANGE = "531";
    public static final String DRMMAXRANGE = "1602";
    public static final String DRMSTEPSIZE = "9";
}
