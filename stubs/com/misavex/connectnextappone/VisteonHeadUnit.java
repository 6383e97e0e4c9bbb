// Stand-in for the Visteon head unit that sits behind the ConnectNext companion app's service
// (ConnectNextService).
package com.misavex.connectnextappone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Each request is the JSON the app hands to ConnectNext.sendData
 * ({"tsr_type":0,"tsr_category":...} with at most one {cmd,payload} object). It is answered with
 * an acknowledgement {"tsr_type":1,"tsr_category":<the request's>,"status":0 or 9002..9010} and
 * then the notifies (tsr_type 2) the app's parsers read, built from the state the request
 * changed: source, audio settings, tuner, media players with a small USB library (folders,
 * tracks, videos, pictures), climate, mood light and ambient light. tsr_init gets the
 * configuration notify; changeState pushes a tsr_state_change_notify. All of it reaches the app
 * through Output. FM frequencies carry one extra trailing digit (98300 is 98.3 MHz).
 * The variant is a trim of the one Visteon variant the app knows: "high" has climate and mood
 * light, "mid" climate and ambient light, "low" neither.
 */
public class VisteonHeadUnit {

    /**
     * How replies reach the app: the TpaDataReceiver the app subscribed with subscribeData, whose
     * receiveStatus the SDK forwards to the Visteon parsers (onReceivedTPAData), and whose
     * queryCounter/receiveBlock carry a block transfer (album art) to onReceivedBulkTPAData.
     */
    public interface Output {
        void status(String json);

        long queryCounter(String name, String intent, String type, int size);

        void receiveBlock(long id, byte[] block, boolean last);
    }

    private static final String MEDIA = "fmradio,amradio,umass,btaudio,aux";
    private static final int[][] STATIONS = {{88300, 91900, 94700, 98300, 101200, 105600}, {576, 693, 882, 1053, 1233}};
    private static final String[][] STATION_NAMES = {{"Harbour FM", "Lakeside", "Pulse", "City Drive", "Newsline", "Sunset"},
            {"Talkback", "Matchday", "Heritage", "Gold AM", "Prairie"}};
    /** title, artist, album, folder, seconds; the absolute id of a row is its index + 1. */
    private static final String[][] USB = {
            {"Open Road", "Mara Quill", "Mileposts", "0", "212"},
            {"Dust and Chrome", "Mara Quill", "Mileposts", "0", "187"},
            {"Overpass", "The Lanterns", "Night Shift", "0", "240"},
            {"Fuel Stop", "The Lanterns", "Night Shift", "0", "175"},
            {"Tailwind", "Otto Brisk", "Crosswinds", "0", "203"},
            {"County Line", "Otto Brisk", "Crosswinds", "0", "228"},
            {"Last Exit", "Mara Quill", "Mileposts", "0", "196"},
            {"Slow Tide", "Ines Varga", "Low Light", "1", "251"},
            {"Porch Lamp", "Ines Varga", "Low Light", "1", "219"},
            {"Quiet Hours", "Felix Amory", "Afterglow", "1", "233"},
            {"Ember", "Felix Amory", "Afterglow", "1", "207"},
            {"Goodnight Harbour", "Ines Varga", "Low Light", "1", "264"}};
    private static final String[] FOLDERS = {"Road Trip", "Evening"};          // ids 301..
    private static final String[][] VIDEOS = {{"Coastline.mp4", "", "", "", "95"}, {"Snowfall.mp4", "", "", "", "62"}};   // ids 101..
    private static final String[] PICTURES = {"beach.jpg", "bridge.jpg", "summit.jpg"};  // ids 201..
    private static final String[][] PHONE = {{"Morning Commute", "Lena Holt", "Phone Mix", "", "198"},
            {"Static", "Nico Ray", "Phone Mix", "", "224"}, {"Window Seat", "Lena Holt", "Phone Mix", "", "181"}};
    /** Browse root: tab names, their list icons and media categories; their ids are 401.. */
    private static final String[] TABS = {"Folders", "Songs", "Videos", "Pictures"};
    private static final int[] TAB_ICONS = {0, 1, 7, 8}, TAB_CATEGORIES = {0, 6, 7, 11};
    private static final String PRESETS = "Flat,Rock,Pop,Jazz,Classical";
    private static final String ZONES = "All,FrontLH,RearArea";
    private static final String COLOURS = "ice_blue,cool_blue,polar_bright_white,ivory_off_white,purple,orange,"
            + "fluroscent_green,ruby_red,purple_taupe,hot_magenta,aero_blue,tuscan_red,gold_yellow,french_lime,teal_green,cyan_blue";

    /** One media player: its rows, the row indexes playing in order and the place in them. */
    private static final class Player {
        final String[][] rows;
        int[] queue;
        int at, sec, repeat;   // repeat_state: 0 off, 1 track, 2 all
        boolean playing = true, shuffle;

        Player(String[][] rows, int[] queue) {
            this.rows = rows;
            this.queue = queue;
        }

        String[] row() { return rows[queue[at]]; }

        int length() { return Integer.parseInt(row()[4]); }
    }

    private final Output out;
    private final String variant;
    private String tsrState = "active_mode", source = "fmradio";
    // audio
    private int volume = 12, bass, mid, treble, balance, fader;
    private boolean mute;
    private String eq = "Flat", auxGain = "mid";
    // tuner: index 0 FM, 1 AM
    private final int[] fq = {98300, 882};
    private final int[][] presets = {{88300, 94700, 98300, 0, 0, 0}, {576, 882, 0, 0, 0, 0}};
    // media
    private final Player usb = new Player(USB, folder(0)), bt = new Player(PHONE, all(PHONE.length)),
            video = new Player(VIDEOS, all(VIDEOS.length));
    private final Deque<Integer> browse = new ArrayDeque<>();   // open browse nodes, 0 the root
    private int picture = -1;
    private byte[] albumArt;
    // climate
    private int fan = 3, ac = 1, auto, econ;
    private double temp = 22.0;
    private String circulation = "fresh_air_on", distribution = "chestmode";
    // mood light, ambient light
    private String mlMode = "on", mlColour = "ice_blue", mlZone = "All", ambientMode = "on";
    private int mlLevel = 3, ambientLevel = 3;

    /** variant: "high", "mid" or "low"; anything else is taken as "high". */
    public VisteonHeadUnit(Output out, String variant) {
        this.out = out;
        this.variant = "mid".equals(variant) || "low".equals(variant) ? variant : "high";
    }

    /** Answers one request: its acknowledgement, then its notifies, then any block transfer. */
    public void receive(String requestJson) {
        String category = "";
        List<JSONObject> notifies = new ArrayList<>();
        int status;
        albumArt = null;
        try {
            JSONObject req = new JSONObject(requestJson);
            category = req.optString("tsr_category");
            status = handle(category, req, notifies);
        } catch (JSONException | RuntimeException e) {
            status = 9010;   // parameter invalid
            notifies.clear();
            albumArt = null;
        }
        out.status("{\"tsr_type\":1,\"tsr_category\":" + JSONObject.quote(category) + ",\"status\":" + status + "}");
        if (status != 0)
            return;
        for (JSONObject notify : notifies)
            out.status(notify.toString());
        if (albumArt != null)
            out.receiveBlock(out.queryCounter("albumart.bmp", "tsr_albumart", "image/bmp", albumArt.length), albumArt, true);
    }

    /** A power or head-unit state change (active_mode, mediaoff_mode, onehour_mode, parkassist_on, ...). */
    public void changeState(String tsrState) {
        this.tsrState = tsrState;
        try {
            out.status(configuration("tsr_state_change_notify").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private int handle(String category, JSONObject req, List<JSONObject> n) throws JSONException {
        JSONObject op = null;
        for (Iterator<String> keys = req.keys(); keys.hasNext(); ) {
            Object value = req.get(keys.next());
            if (value instanceof JSONObject)
                op = (JSONObject) value;
        }
        String cmd = op == null ? "" : op.optString("cmd");
        Object payload = op == null ? null : op.opt("payload");
        String text = String.valueOf(payload);
        String media = req.optString("cur_actv_media", req.optString("cur_actv_src", source));
        Player p = player(media);
        int b = band(media);
        // one dispatch on "<tsr_category> <cmd>"; climate and the lights by category further down
        switch ((category + " " + cmd).trim()) {
            case "tsr_init":
                n.add(configuration("tsr_init"));
                if (variant.equals("mid"))   // the park lamps, which ambient light also needs, come apart from its configuration
                    n.add(notify("tsr_ambientlight_setting_notify", null, "cur_moodlight_feature_availability", o("park_lamp", "on")));
                return 0;
            case "tsr_chg_aud_src_req":
                switchTo(oneOf(req.getString("requested_src"), "fmradio,amradio,usbaudio,ipod,bt_audio,aux"), n);
                return 0;
            // audio settings; levels are signed, as the app sends them
            case "tsr_setting_audio set_media_level":
                volume = ((Number) payload).intValue();
                n.add(audio("media_level", "cur_media_level"));
                return 0;
            case "tsr_setting_audio set_mute":
                mute = oneOf(text, "on,off").equals("on");
                n.add(audio("mute_unmute", "cur_mute_unmute_state"));
                return 0;
            case "tsr_setting_audio select_audio_preset":
                eq = oneOf(text, PRESETS);
                n.add(audio("audio_preset", "cur_audio_preset"));
                return 0;
            case "tsr_setting_audio set_bass_level":
                bass = ((Number) payload).intValue();
                n.add(audio("bass_level", "cur_bass_level"));
                return 0;
            case "tsr_setting_audio set_mid_level":
                mid = ((Number) payload).intValue();
                n.add(audio("mid_level", "cur_mid_level"));
                return 0;
            case "tsr_setting_audio set_treble_level":
                treble = ((Number) payload).intValue();
                n.add(audio("treble_level", "cur_treble_level"));
                return 0;
            case "tsr_setting_audio set_balance_level":
                balance = ((Number) payload).intValue();
                n.add(audio("balance_level", "cur_balance_level"));
                return 0;
            case "tsr_setting_audio set_fader_level":
                fader = ((Number) payload).intValue();
                n.add(audio("fader_level", "cur_fader_level"));
                return 0;
            case "tsr_media_operation_req aux_gain_setting":
                auxGain = oneOf(text, "low,mid,high");
                n.add(mediaNotify("aux", "aux_gain"));
                return 0;
            // tuner
            case "tsr_media_operation_req play_freq":
                fq[b] = Integer.parseInt(((JSONObject) payload).getString("frequency"));
                n.add(mediaNotify(media, "tuner_update"));
                return 0;
            case "tsr_media_operation_req autoseek":
                if (!oneOf(text, "up,down,cancel").equals("cancel")) {
                    n.add(mediaNotify(media, "autoseek_in_progress"));
                    fq[b] = seek(b, text.equals("up"));
                }
                n.add(mediaNotify(media, "autoseek_end"));
                return 0;
            case "tsr_media_operation_req autostore":
                if (oneOf(text, "start,cancel").equals("start")) {
                    n.add(mediaNotify(media, "autostore_in_progress"));
                    Arrays.fill(presets[b], 0);
                    System.arraycopy(STATIONS[b], 0, presets[b], 0, Math.min(STATIONS[b].length, presets[b].length));
                    fq[b] = presets[b][0];
                }
                n.add(mediaNotify(media, "autostore_end"));
                return 0;
            case "tsr_media_operation_req store_preset":
            case "tsr_media_operation_req select_preset":
                JSONObject preset = (JSONObject) payload;
                int slot = Integer.parseInt(preset.getString("preset_id")) - 1;
                if (cmd.equals("store_preset")) {
                    presets[b][slot] = fq[b] = Integer.parseInt(preset.optString("frequency", "" + fq[b]));
                    n.add(mediaNotify(media, "preset_update"));
                } else {
                    if (presets[b][slot] == 0)
                        return 9004;
                    fq[b] = presets[b][slot];
                    n.add(mediaNotify(media, "tuner_update"));
                }
                return 0;
            // media players
            case "tsr_media_operation_req playback_control":
                if (payload instanceof JSONObject) {
                    p.sec = Math.max(0, Math.min(p.length(), ((JSONObject) payload).getInt("change_elapsed_time")));
                    n.add(mediaNotify(media, "elapsed_time"));
                    return 0;
                }
                switch (text) {
                    case "play":
                    case "pause":
                        p.playing = text.equals("play");
                        n.add(mediaNotify(media, playState(p)));
                        return 0;
                    case "next_song":
                    case "prev_song":
                    case "next_video":
                    case "prev_video":
                        start(p, (p.at + (text.startsWith("next") ? 1 : p.queue.length - 1)) % p.queue.length);
                        n.add(mediaNotify(media, p == video ? "video_changed" : "song_changed"));
                        return 0;
                    case "next_folder":
                    case "prev_folder":
                        int f = Integer.parseInt(usb.row()[3]) + (text.startsWith("next") ? 1 : FOLDERS.length - 1);
                        usb.queue = folder(f % FOLDERS.length);
                        start(usb, 0);
                        n.add(mediaNotify(media, "song_changed"));
                        n.add(mediaNotify(media, "hu_nowplaying_updated"));   // the queue changed: the app asks for it again
                        return 0;
                    case "fast_forward_start":
                    case "fast_rewind_start":
                        boolean forward = text.startsWith("fast_forward");
                        p.sec = Math.max(0, Math.min(p.length(), p.sec + (forward ? 10 : -10)));
                        n.add(mediaNotify(media, forward ? "fast_frwd_in_progress" : "fast_rewind_in_progress"));
                        return 0;
                    case "fast_forward_released":
                    case "fast_rewind_released":
                        n.add(mediaNotify(media, playState(p)));
                        return 0;
                    case "stop":
                        if (p != video)
                            return 9004;
                        video.playing = false;
                        n.add(mediaNotify("usbvideo", "stopped"));
                        switchTo("usbaudio", n);
                        return 0;
                }
                return 9010;
            case "tsr_media_operation_req repeat":
                p.repeat = Arrays.asList("none", "track", "all").indexOf(oneOf(text, "none,track,all"));
                n.add(mediaNotify(media, "repeat_setting_changed"));
                return 0;
            case "tsr_media_operation_req shuffle":
                p.shuffle = oneOf(text, "on,off").equals("on");
                n.add(mediaNotify(media, "shuffle_setting_changed"));
                return 0;
            case "tsr_albumart_req":
                albumArt = bmp(p.row()[2].hashCode() & 0xFFFFFF);
                return 0;
            // now-playing list: the USB queue
            case "tsr_nowplaying_req nowplaying_list_get":
                JSONObject range = (JSONObject) payload;
                n.add(nowPlayingList(media, range.optInt("requested_ui_index", 1), range.optInt("requested_size", 10)));
                return 0;
            case "tsr_nowplaying_req nowplaying_select":
                int track = ((JSONObject) payload).getInt("requested_ui_absoluteid") - 1;
                int position = indexOf(usb.queue, track);
                if (position < 0)
                    return 9010;
                start(usb, position);
                n.add(mediaNotify(media, "song_changed"));
                return 0;
            // browsing the USB library
            case "tsr_mediabrowse_req tsr_browse_started":
                browse.clear();
                browse.push(0);
                n.add(browseList(1, 10));
                return 0;
            case "tsr_mediabrowse_req tsr_browse_end":
                browse.clear();
                return 0;
            case "tsr_mediabrowse_req tsr_browse_back":
                if (browse.size() > 1)
                    browse.pop();
                n.add(browseList(1, 10));
                return 0;
            case "tsr_mediabrowse_req browse_list_update":
                JSONObject more = (JSONObject) payload;
                n.add(browseList(more.optInt("requested_ui_index", 1), more.optInt("requested_size", 10)));
                return 0;
            case "tsr_mediabrowse_req browse_select":
                int id = ((JSONObject) payload).getInt("requested_ui_absoluteid");
                if (id > 300) {
                    if (rows(id) == null)
                        return 9010;
                    browse.push(id);
                    n.add(browseList(1, 10));
                } else if (id > 200) {
                    if (id - 201 >= PICTURES.length)
                        return 9010;
                    picture = id - 201;
                    n.add(pictureNotify("picture_started"));
                } else if (id > 100) {
                    if (id - 101 >= VIDEOS.length)
                        return 9010;
                    start(video, id - 101);
                    switchTo("usbvideo", n);
                } else {
                    if (id < 1 || id > USB.length)
                        return 9010;
                    int[] queue = folder(Integer.parseInt(USB[id - 1][3]));
                    boolean newQueue = !Arrays.equals(queue, usb.queue);
                    usb.queue = queue;
                    start(usb, indexOf(queue, id - 1));
                    if (!source.equals("usbaudio") && !source.equals("ipod"))
                        switchTo("usbaudio", n);
                    else
                        n.add(mediaNotify(source, "song_changed"));
                    if (newQueue)
                        n.add(mediaNotify(source, "hu_nowplaying_updated"));
                }
                return 0;
            // picture viewer
            case "tsr_pictureviewer_req playback_control":
            case "tsr_pictureviewer_req picture_closed":
                if (picture < 0)
                    return 9004;
                if (cmd.equals("picture_closed")) {
                    n.add(pictureNotify("picture_stopped"));
                    picture = -1;
                } else {
                    picture = Math.max(0, Math.min(PICTURES.length - 1, picture + (oneOf(text, "next_picture,prev_picture").equals("next_picture") ? 1 : -1)));
                    n.add(pictureNotify("picture_changed"));
                }
                return 0;
        }
        if (category.equals("tsr_control_ccm"))
            return variant.equals("low") ? 9002 : climate(cmd, payload, text, n);
        if (category.equals("tsr_moodlight_setting"))
            return variant.equals("high") ? moodLight(cmd, text, n) : 9002;
        if (category.equals("tsr_ambientlight_setting"))
            return variant.equals("mid") ? ambientLight(cmd, text, n) : 9002;
        return 9003;   // operation not supported
    }

    private int climate(String cmd, Object payload, String text, List<JSONObject> n) throws JSONException {
        switch (cmd) {
            case "cur_state":
                n.add(ccm("all", null));
                return 0;
            case "change_blower_speed":
                fan = ((Number) payload).intValue();
                n.add(ccm("blower_speed", "cur_blower_speed"));
                return 0;
            case "toggle":
                if (oneOf(text, "ac_on,ac_off,econ_on,econ_off").startsWith("ac_")) {
                    ac = text.equals("ac_on") ? 1 : 0;
                    n.add(ccm("ac_on_off", "cur_ac_on_off"));
                } else {
                    econ = text.equals("econ_on") ? 1 : 0;
                    n.add(ccm("econ_on_off", "cur_econ_on_off"));
                }
                return 0;
            case "change_circulation_air":
                // the app asks for "freshair_on" and reads "fresh_air_on"
                circulation = oneOf(text, "recirculation_on,freshair_on").equals("recirculation_on") ? text : "fresh_air_on";
                n.add(ccm("air_circulation_mode", "cur_air_circulation"));
                return 0;
            case "change_air_distribution":
                distribution = oneOf(text, "chestmode,chest_legmode,legmode,legdefrostmode,defrostmode");
                n.add(ccm("air_distribution_mode", "cur_air_distribution"));
                return 0;
            case "change_temp":
                temp = ((Number) payload).doubleValue();
                n.add(ccm("temp", "cur_temp"));
                return 0;
        }
        return 9003;
    }

    private int moodLight(String cmd, String text, List<JSONObject> n) throws JSONException {
        switch (cmd) {
            case "set_moodlight_mode":
                mlMode = oneOf(text, "auto,on,off");
                n.add(mood("moodlight_state", "cur_moodlight_mode"));
                if (mlMode.equals("on")) {   // a light coming on reports its colour and level
                    n.add(mood("moodlight_color", "cur_moodlight_color"));
                    n.add(mood("moodlight_intensity", "cur_moodlight_intensity"));
                }
                return 0;
            case "set_moodlight_color":
                mlColour = oneOf(text, COLOURS);
                n.add(mood("moodlight_color", "cur_moodlight_color"));
                return 0;
            case "set_moodlight_intensity":
            case "set_moodlight_intensitys":   // the app's spelling
                mlLevel = Integer.parseInt(text);
                n.add(mood("moodlight_intensity", "cur_moodlight_intensity"));
                return 0;
            case "set_moodlight_zone":
                if (!text.equals("null"))   // no payload: an area deselected, the zone stays
                    mlZone = oneOf(text, ZONES);
                n.add(mood("moodlight_zone", "cur_moodlight_zone"));
                return 0;
        }
        return 9003;
    }

    private int ambientLight(String cmd, String text, List<JSONObject> n) throws JSONException {
        switch (cmd) {
            case "set_ambientlight_mode":
                ambientMode = oneOf(text, "on,off");
                n.add(ambient("ambientlight_mode", "cur_ambientlight_mode"));
                return 0;
            case "set_ambientlight_illumination_level":
                ambientLevel = Integer.parseInt(text);
                n.add(ambient("ambientlight_illumination_level", "cur_ambientlight_illumination_level"));
                return 0;
        }
        return 9003;
    }

    /** The source change notify, then, for a player, what it now plays. */
    private void switchTo(String src, List<JSONObject> n) throws JSONException {
        source = src;
        boolean player = band(src) < 0 && !src.equals("aux");
        if (player)
            player(src).playing = true;
        n.add(notify("tsr_chg_aud_src", src, "cur_actv_src_hmi_state", hmi(src, band(src) >= 0 ? "Idle" : player ? playState(player(src)) : "all"),
                "cur_actv_src_feature_availability", features(src)));
        if (player)
            n.add(mediaNotify(src, src.equals("usbvideo") ? "video_changed" : "song_changed"));
    }

    private JSONObject configuration(String category) throws JSONException {
        boolean mood = variant.equals("high"), ambient = variant.equals("mid");
        String settings = variant.equals("low") ? "" : mood ? "ccm,moodlighting" : "ccm,ambientlighting";
        int b = band(source);
        JSONObject c = notify(category, source, "tsr_state", tsrState, "supported_media", MEDIA, "available_media", MEDIA,
                "supported_settings", settings, "available_settings", settings,
                "cur_actv_src_hmi_state", hmi(source, b >= 0 || source.equals("aux") ? "all" : playState(player(source))),
                "cur_actv_src_feature_availability", features(source),
                "cur_audiosetting_feature_availability", o("audio_preset_list", PRESETS, "media_volume_min", 0, "media_volume_max", 30,
                        "bass_volume_min", -6, "bass_volume_max", 6, "mid_volume_min", -6, "mid_volume_max", 6,
                        "treble_volume_min", -6, "treble_volume_max", 6, "balance_volume_min", -5, "balance_volume_max", 5,
                        "fader_volume_min", -5, "fader_volume_max", 5),
                "cur_audiosetting_hmi_state", audioState().put("cur_state", "all"),
                // sent on every trim: the app reads the climate button state on active_mode
                "cur_ccm_feature_availability", o("blower_speed_min", 0, "blower_speed_max", 7, "temp_min", 18.0, "temp_max", 28.0,
                        "temp_resolution", 0.5, "climate_mode_btn_state", 1),
                "cur_ccm_hmi_state", ccmState().put("cur_state", "all"));
        if (mood)
            c.put("cur_moodlight_feature_availability", o("moodlight_intensity_min", 1, "moodlight_intensity_max", 5,
                    "moodlight_zone_options", ZONES, "moodlight_color_options", COLOURS, "park_lamp", "on"))
                    .put("cur_moodlight_hmi_state", moodState().put("cur_state", "all"));
        if (ambient)
            c.put("cur_ambientlight_feature_availability", o("ambientlight_illumination_level_min", 1, "ambientlight_illumination_level_max", 5))
                    .put("cur_ambientlight_hmi_state", ambientState().put("cur_state", "all"));
        return c;
    }

    /** What the source plays now: tuner station and presets, aux gain, or the player's item. */
    private JSONObject hmi(String src, String state) throws JSONException {
        int b = band(src);
        if (b >= 0) {
            StringBuilder list = new StringBuilder();
            for (int f : presets[b])
                list.append(list.length() == 0 ? "" : ",").append(f);
            return o("cur_state", state, "cur_frequency", "" + fq[b], "cur_stationname", stationName(b),
                    "preset_id", "" + (indexOf(presets[b], fq[b]) + 1), "preset_list", list.toString());
        }
        if (src.equals("aux"))
            return o("cur_state", state, "aux_gain_setting", auxGain);
        Player p = player(src);
        String[] row = p.row();
        JSONObject h = o("cur_state", state, "track_length", p.length(), "elapsed_time", p.sec,
                "shuffle_state", p.shuffle ? 0 : 1, "repeat_state", p.repeat, "browse_btn_state", 1);
        if (p == video)
            return h.put("cur_screen_filename", row[0]).put("cur_album_name", "").put("cur_artist_name", "")
                    .put("next_video_icon", 1).put("previous_video_icon", 1);
        int folderIcon = p == usb ? 2 : 0;   // 2: playing from a folder
        return h.put("cur_song_name", row[0]).put("cur_artist_name", row[1]).put("cur_album_name", row[2])
                .put("cur_album_art", "1").put("now_playing_track_id", p.at + 1)
                .put("next_folder_icon", folderIcon).put("previous_folder_icon", folderIcon);
    }

    private JSONObject features(String src) throws JSONException {
        int b = band(src);
        if (b >= 0)
            return o("cur_frequency", fq[b], "cur_stationname", stationName(b), "totalpresetcount", presets[b].length,
                    "numberofpresetpergroup", presets[b].length);
        return src.equals("aux") ? o("aux_gain_setting", 1) : o("browse_icon", 1, "progress_bar", 1);
    }

    private JSONObject mediaNotify(String src, String state) throws JSONException {
        return notify("tsr_media_operation", src, "cur_actv_src_hmi_state", hmi(src, state),
                "cur_actv_src_feature_availability", features(src));
    }

    /** The USB queue from a 1-based position. */
    private JSONObject nowPlayingList(String src, int from, int size) throws JSONException {
        return notify("tsr_nowplaying_notify", src, "track_list", page(trackRows(usb.queue), from, size, 6));
    }

    private JSONObject pictureNotify(String state) throws JSONException {
        return notify("tsr_pictureviewer_notify", "pictureviwer", "cur_pictureviewer_hmi_state", o("cur_state", state,
                "cur_screen_filename", PICTURES[picture], "previous_picture_icon", picture > 0 ? 1 : 0,
                "next_picture_icon", picture < PICTURES.length - 1 ? 1 : 0));
    }

    private JSONObject audioState() throws JSONException {
        return o("cur_media_level", volume, "cur_mute_unmute_state", mute ? "muted" : "unmuted", "cur_audio_preset", eq,
                "cur_bass_level", bass, "cur_mid_level", mid, "cur_treble_level", treble,
                "cur_balance_level", balance, "cur_fader_level", fader);
    }

    private JSONObject ccmState() throws JSONException {
        return o("cur_blower_speed", fan, "cur_ac_on_off", ac, "cur_auto_on_off", auto, "cur_econ_on_off", econ,
                "cur_air_circulation", circulation, "cur_air_distribution", distribution, "cur_temp", temp);
    }

    private JSONObject moodState() throws JSONException {
        return o("cur_moodlight_zone", mlZone, "cur_moodlight_mode", mlMode, "cur_moodlight_color", mlColour,
                "cur_moodlight_intensity", mlLevel);
    }

    private JSONObject ambientState() throws JSONException {
        return o("cur_ambientlight_mode", ambientMode, "cur_ambientlight_illumination_level", ambientLevel);
    }

    // A change notify carries cur_state and only the value that changed; "all" carries every value.
    private JSONObject audio(String state, String key) throws JSONException {
        return notify("tsr_setting_audio_notify", null, "cur_audiosetting_hmi_state", only(audioState(), state, key));
    }

    private JSONObject ccm(String state, String key) throws JSONException {
        return notify("tsr_control_ccm_notify", null, "cur_ccm_hmi_state", only(ccmState(), state, key));
    }

    private JSONObject mood(String state, String key) throws JSONException {
        return notify("tsr_moodlight_setting_notify", null, "cur_moodlight_setting_hmi_state", only(moodState(), state, key));
    }

    private JSONObject ambient(String state, String key) throws JSONException {
        return notify("tsr_ambientlight_setting_notify", null, "cur_ambientlight_hmi_state", only(ambientState(), state, key));
    }

    private static JSONObject only(JSONObject all, String state, String key) throws JSONException {
        return key == null ? all.put("cur_state", state) : o("cur_state", state, key, all.get(key));
    }

    /** The list at the open browse node, from a 1-based position. */
    private JSONObject browseList(int from, int size) throws JSONException {
        int node = browse.isEmpty() ? 0 : browse.peek();
        int category = node == 0 ? 14 : node > 400 ? TAB_CATEGORIES[node - 401] : 9;
        return notify("tsr_mediabrowse_resp", null, "track_list", page(rows(node), from, size, category));
    }

    /** Rows of a browse node: 0 the root tabs, 401.. a tab, 301.. a folder; null for no node. */
    private List<JSONObject> rows(int node) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        if (node == 0) {
            for (int i = 0; i < TABS.length; i++)
                rows.add(row(TAB_ICONS[i], 401 + i, TABS[i], null));
        } else if (node == 401) {
            for (int i = 0; i < FOLDERS.length; i++)
                rows.add(row(0, 301 + i, FOLDERS[i], null));
        } else if (node == 402) {
            return trackRows(all(USB.length));
        } else if (node == 403) {
            for (int i = 0; i < VIDEOS.length; i++)
                rows.add(row(7, 101 + i, VIDEOS[i][0], null));
        } else if (node == 404) {
            for (int i = 0; i < PICTURES.length; i++)
                rows.add(row(8, 201 + i, PICTURES[i], null));
        } else if (node > 300 && node <= 300 + FOLDERS.length) {
            return trackRows(folder(node - 301));
        } else {
            return null;
        }
        return number(rows);
    }

    private List<JSONObject> trackRows(int[] tracks) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (int t : tracks)
            rows.add(row(2, t + 1, USB[t][0], USB[t]));
        return number(rows);
    }

    private static JSONObject row(int icon, int id, String name, String[] track) throws JSONException {
        return o("UiListIconIdx", icon, "uiAbsoluteId", id, "UiRecordName", name, "uiTrackValidity", 0,
                "UiArtistName", track == null ? null : track[1], "UiAlbumName", track == null ? null : track[2]);
    }

    private static List<JSONObject> number(List<JSONObject> rows) throws JSONException {
        for (int i = 0; i < rows.size(); i++)
            rows.get(i).put("uiIndex", i + 1).put("uiDisplayId", i + 1);
        return rows;
    }

    private static JSONObject page(List<JSONObject> rows, int from, int size, int category) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 1) - 1; i < rows.size() && list.length() < size; i++)
            list.put(rows.get(i));
        return o("list_size", list.length(), "total_list_size", rows.size(), "listcategory", category,
                "cur_list_info_usb_ipod", list);
    }

    private Player player(String src) {
        return src.equals("bt_audio") ? bt : src.equals("usbvideo") ? video : usb;
    }

    private static int band(String src) {
        return src.equals("fmradio") ? 0 : src.equals("amradio") ? 1 : -1;
    }

    private static void start(Player p, int at) {
        p.at = at;
        p.sec = 0;
        p.playing = true;
    }

    private static String playState(Player p) {
        return p.playing ? "playing" : "paused";
    }

    private String stationName(int b) {
        int i = indexOf(STATIONS[b], fq[b]);
        return i < 0 ? "None" : STATION_NAMES[b][i];
    }

    /** The next station up or down from the current frequency, wrapping round the band. */
    private int seek(int b, boolean up) {
        int[] st = STATIONS[b];
        for (int i = 0; i < st.length; i++) {
            int s = up ? st[i] : st[st.length - 1 - i];
            if (up ? s > fq[b] : s < fq[b])
                return s;
        }
        return up ? st[0] : st[st.length - 1];
    }

    private static int[] folder(int f) {
        int[] tracks = new int[USB.length];
        int n = 0;
        for (int i = 0; i < USB.length; i++)
            if (Integer.parseInt(USB[i][3]) == f)
                tracks[n++] = i;
        return Arrays.copyOf(tracks, n);
    }

    /** The value if it is one of the comma-separated choices; otherwise the request is invalid. */
    private static String oneOf(String value, String choices) {
        if (!Arrays.asList(choices.split(",")).contains(value))
            throw new IllegalArgumentException(value);
        return value;
    }

    private static int[] all(int n) {
        int[] indexes = new int[n];
        for (int i = 0; i < n; i++)
            indexes[i] = i;
        return indexes;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == value)
                return i;
        return -1;
    }

    private static JSONObject notify(String category, String src, Object... kv) throws JSONException {
        return o(kv).put("tsr_type", 2).put("tsr_category", category).put("cur_actv_src", src);
    }

    /** A JSON object from key, value pairs; a null value leaves its key out. */
    private static JSONObject o(Object... kv) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < kv.length; i += 2)
            json.put((String) kv[i], kv[i + 1]);
        return json;
    }

    /** Album art: a 2x2 24-bit BMP in one colour. */
    private static byte[] bmp(int rgb) {
        ByteBuffer b = ByteBuffer.allocate(70).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(70).putInt(0).putInt(54)
                .putInt(40).putInt(2).putInt(2).putShort((short) 1).putShort((short) 24)
                .putInt(0).putInt(16).putInt(2835).putInt(2835).putInt(0).putInt(0);
        for (int px = 0; px < 4; px++) {
            b.put((byte) rgb).put((byte) (rgb >> 8)).put((byte) (rgb >> 16));
            if (px % 2 == 1)
                b.putShort((short) 0);
        }
        return b.array();
    }
}
