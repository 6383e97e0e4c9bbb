// Stand-in for the Harman head unit's remote control (RCA) service, the peer the app reaches over
// the SmartLink transport channel.
package com.quavorio.smartlink.hts;

import com.calsalor.common.enums.HUVariant;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * It keeps the state the app's requests change (audio sources,
 * volume, mute, EQ, tone, balance/fade, aux gain, tuner, media players with a small USB library and
 * its playlists, climate, mood light) and answers each request packet with its eApiResponse packet
 * (same command and unique id) followed by the eCallback packets the change causes.
 * Packet: 16-byte big-endian header (int size incl. header, int EnumPacketType ordinal, int command
 * = EnumRemoteAPIRequests or EnumRemoteCallBacks ordinal, int unique id), then UTF-8 JSON.
 * The variant answered to GETVARDETAIL is the system property "rca.variant" (a number 0..4 or an
 * HUVariant name). The default X451_HIGH (3) has every job: climate, aux gain and USB browse need
 * 2..4, mood light 1 or 3 (3 in its ambient form, without area and colour).
 * The variants with an SD card slot (0 and 1, as the app's configuration has it) have a card with
 * a small library of its own in it. changePowerMode gives the ONPOWERMODEINFOUPDATE callback a
 * change of power mode sends.
 */
public class HarmanHeadUnit {

    private static final String[][] SOURCES = {{"M", "usb"}, {"M", "btsa"}, {"M", "AUX"}, {"T", "tuner_FM"}, {"T", "tuner_AM"}, {"M", "sdcard"}};
    private static final String[] BANDS = {"FM", "AM"};
    private static final int[][] STATIONS = {{8810, 9150, 9350, 9830, 10040, 10450}, {558, 702, 909, 1089, 1215}};
    private static final String[][] STATION_NAMES = {{"Coast FM", "Metro", "Valley", "Drive", "News", "Hits"},
            {"Talk", "Sport", "Classic", "Gold", "Country"}};
    private static final int[][] RANGE = {{8750, 10800}, {531, 1602}};
    /** title, artist, album, genre, folder, seconds, kind; the id of a row is its index + 1. */
    private static final String[][] USB = {
            {"Highway Lights", "Nora Vale", "Night Miles", "Pop", "Drive", "214", "song"},
            {"Slow Rain", "Nora Vale", "Night Miles", "Pop", "Drive", "188", "song"},
            {"Copper Sky", "The Fieldnotes", "Open Country", "Folk", "Drive", "241", "song"},
            {"River Road", "The Fieldnotes", "Open Country", "Folk", "Weekend", "199", "song"},
            {"Static Hearts", "Kilo Echo", "Signal", "Rock", "Weekend", "226", "song"},
            {"Northbound", "Kilo Echo", "Signal", "Rock", "Weekend", "263", "song"},
            {"Harbour Trip", "", "", "", "Videos", "95", "video"},
            {"Snow Day", "", "", "", "Videos", "60", "video"},
            {"Paper Boats", "Mira Sol", "Tidewater", "Pop", "Coast", "203", "song"},
            {"Salt Air", "Mira Sol", "Tidewater", "Pop", "Coast", "177", "song"},
            {"Lighthouse", "Mira Sol", "Tidewater", "Pop", "Coast", "245", "song"},
            {"Gravel Lane", "The Fieldnotes", "Open Country", "Folk", "Weekend", "208", "song"},
            {"Afterglow", "Kilo Echo", "Signal", "Rock", "Drive", "219", "song"},
            {"Last Exit", "Nora Vale", "Night Miles", "Pop", "Coast", "196", "song"}};
    private static final String[][] PHONE = {
            {"Blue Hour", "Ada Lin", "Phone Mix", "Jazz", "", "201", "song"},
            {"Late Bus", "Tomo", "Commute", "Electronic", "", "232", "song"}};
    private static final String[][] SD = {
            {"Morning Tide", "Lena Moor", "Shoreline", "Jazz", "Travel", "187", "song"},
            {"Paper Boats", "Lena Moor", "Shoreline", "Jazz", "Travel", "205", "song"}};
    private static final String[] IMAGES = {"sunset.jpg", "harbour.jpg", "summit.jpg"};
    /** Browse categories: name, type; the column of USB they group by follows from the type (playlists: PLAYLISTS). */
    private static final String[][] CATEGORIES = {{"Songs", "songs"}, {"Artists", "artists"}, {"Albums", "albums"},
            {"Genres", "genres"}, {"Folders", "folders"}, {"Playlists", "playlists"}};
    /** Playlists on the stick and the ids of their songs in USB. */
    private static final String[] PLAYLISTS = {"Road Trip", "Quiet Evening", "Workout"};
    private static final int[][] PLAYLIST_SONGS = {{1, 4, 13}, {2, 10, 11}, {5, 6, 14}};

    /** One media device: its tracks, the queue playing and the position in it. */
    private static final class Player {
        final String[][] tracks;
        final int msid;
        int[] queue;
        int at, sec;
        long since;
        boolean playing, folder;
        String random = "off", repeat = "off";

        Player(String[][] tracks, int msid) {
            this.tracks = tracks;
            this.msid = msid;
            queue = kind(tracks, "song");
        }

        String[] track() { return tracks[queue[at] - 1]; }

        int time() {
            long played = playing ? (System.currentTimeMillis() - since) / 1000 : 0;
            return (int) Math.min(Integer.parseInt(track()[5]), sec + played);
        }
    }

    // audio
    private String active = "usb";
    private int powerMode = 3;
    private int volume = 12, auxGain = 2, bass = 10, mid = 10, treble = 10, balance = 5, fade = 5;
    private boolean mute;
    private String eq = "FLAT";
    // tuner
    private int band;
    private final int[] fq = {9830, 909};
    private final int[][] presets = new int[2][20];
    // media
    private final Player usb = new Player(USB, 1), bt = new Player(PHONE, 2), sd = new Player(SD, 3);
    private Player media = usb;
    private final LinkedList<Integer> recent = new LinkedList<>();
    private final List<JSONObject> browse = new ArrayList<>();
    private int shownImage;
    // climate
    private int ac = 1, auto, panel = 1, airFlow = 1, recirculation, fan = 3;
    private double temp = 22.0;
    // mood light
    private int mlMode, mlColour = 1, mlLevel = 3, allArea = 1, frontArea = 1, rearArea = 1;

    public HarmanHeadUnit() {
        System.arraycopy(new int[]{8810, 9350, 9830, 10450}, 0, presets[0], 0, 4);
        System.arraycopy(new int[]{558, 909}, 0, presets[1], 0, 2);
        usb.playing = true;
        usb.since = System.currentTimeMillis();
        recent.add(usb.queue[0]);
    }

    /** Answers one request packet: its response packet first, then the callback packets. */
    public synchronized List<byte[]> answer(byte[] request) {
        ByteBuffer header = ByteBuffer.wrap(request, 4, 12);
        int type = header.getInt(), cmd = header.getInt(), uid = header.getInt();
        List<byte[]> out = new ArrayList<>();
        if (type != EnumPacketType.eApiCall.ordinal())
            return out;
        try {
            String text = new String(request, 16, request.length - 16, StandardCharsets.UTF_8).trim();
            JSONObject in = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            List<byte[]> callbacks = new ArrayList<>();
            JSONObject response = cmd > 0 && cmd < EnumRemoteAPIRequests.values().length
                    ? handle(EnumRemoteAPIRequests.values()[cmd], in, callbacks) : new JSONObject();
            out.add(packet(EnumPacketType.eApiResponse, cmd, uid, response));
            out.addAll(callbacks);
        } catch (JSONException e) {
            out.add(packet(EnumPacketType.eApiResponse, cmd, uid, new JSONObject()));
        }
        return out;
    }

    private JSONObject handle(EnumRemoteAPIRequests req, JSONObject in, List<byte[]> cb) throws JSONException {
        Player p = media;
        switch (req) {
            case GETVARDETAIL:
                return o("variant", variant());
            case GETPOWERMODEINFO:
                return o(variant() == 0 ? "CurrentPowerMode" : "PowerMode", powerMode);
            // audio
            case GETSOURCELIST:
                JSONArray sources = new JSONArray();
                for (String[] s : SOURCES)
                    if (sdCard() || !s[1].equals("sdcard"))
                        sources.put(source(s).put("state", s[1].equals(active) ? "A" : "D"));
                return o("sources", sources);
            case GETINTERRUPTSOURCELIST:
                return o("sources", new JSONArray().put(o("type", "PDC", "state", "D", "mute", false, "volume", volume)));
            case GETBTSOURCELIST:
                return o("sources", new JSONArray().put(o("type", "bt_hfp", "state", "D")).put(o("type", "ringtone", "state", "D")));
            case AUDIOPROPERTIES:
                JSONObject props = new JSONObject();
                JSONArray asked = in.optJSONArray("props");
                for (int i = 0; asked != null && i < asked.length(); i++) {
                    String prop = asked.getString(i);
                    if (prop.equals("vol")) props.put(prop, volume);
                    else if (prop.equals("balanceFade")) props.put(prop, o("Balance", balance, "Fade", fade));
                    else if (prop.equals("tone")) props.put(prop, o("Bass", bass, "Mid", mid, "Treble", treble));
                    else if (prop.equals("eqpreset")) props.put(prop, eq);
                }
                return o("props", props);
            case GETVOLUME:
                return o("volume", volume);
            case GETAUXGAIN:
                return o("aux_level", auxGain);
            case SETVOLUME:
                volume = clamp(in.optInt("volKnob", volume), 0, 30);
                cb.add(callback(EnumRemoteCallBacks.ONVOLUMEUPDATE, o("volKnob", volume)));
                break;
            case SETMUTE:
                // The mute key toggles: the app always sends "mute":true (toggleMuteState).
                mute = !mute;
                cb.add(callback(EnumRemoteCallBacks.ONMUTESTATEUPDATE, o("Primary_Audio_Mute_Status", mute)));
                break;
            case SETFADE:
                balance = clamp(in.optInt("balIndex", balance), 0, 10);
                fade = clamp(in.optInt("faderIndex", fade), 0, 10);
                cb.add(callback(EnumRemoteCallBacks.ONFADERBALANCE, o("Balance", balance, "Fade", fade)));
                break;
            case SETEQUALIZERPRESET:
                eq = in.optString("preset", eq);
                cb.add(callback(EnumRemoteCallBacks.ONPRESET, o("preset", eq)));
                break;
            case SETTONE:
                bass = clamp(in.optInt("bassKnob", bass), 0, 20);
                mid = clamp(in.optInt("midKnob", mid), 0, 20);
                treble = clamp(in.optInt("trebleKnob", treble), 0, 20);
                cb.add(callback(EnumRemoteCallBacks.ONTONESETTING, o("Bass", bass, "Mid", mid, "Treble", treble)));
                break;
            case SETAUXGAIN:
                auxGain = clamp(in.optInt("AuxGain", auxGain), 1, 3);
                cb.add(callback(EnumRemoteCallBacks.ONAUXGAINUPDATE, o("AuxGain", auxGain)));
                break;
            case REQUESTSWITCHSOURCE:
                // 71: media category (last media device), 72: tuner category (current band)
                int key = in.optInt("keyCode");
                activate(key == 72 ? "tuner_" + BANDS[band] : key == 71 ? (media == bt ? "btsa" : media == sd ? "sdcard" : "usb") : active, cb);
                break;
            case REQUESTSWITCHSOURCEINCATEGORY:
                int k = Arrays.binarySearch(new int[]{75, 76, 107, 108, 110, 111}, in.optInt("keyCode"));
                if (k >= 0 && (k != 3 || sdCard()))
                    activate(new String[]{"tuner_FM", "tuner_AM", "usb", "sdcard", "btsa", "AUX"}[k], cb);
                break;
            case GETANDROIDAUTOSTATUS:
                return o("connectionStatus", false);
            case GETVOICERECOGNITIONSTATUS:
                return o("status", "off");
            // tuner
            case RCA_TUNER_GETTER:
                int b = "AM".equalsIgnoreCase(in.optString("band")) ? 1 : 0;
                JSONArray list = new JSONArray();
                for (int f : presets[b])
                    list.put(station(b, f));
                return station(b, fq[b]).put("PresetArray", list);
            case RCA_MANUAL_SEEK:
                int freq = in.optInt("freq", fq[band]);
                band = freq >= RANGE[0][0] ? 0 : 1;
                tune(clamp(freq, RANGE[band][0], RANGE[band][1]), cb);
                break;
            case RCA_AUTO_SEEK_UP_KEY:
            case RCA_AUTO_SEEK_DOWN_KEY:
                boolean up = req == EnumRemoteAPIRequests.RCA_AUTO_SEEK_UP_KEY;
                int[] st = STATIONS[band];
                int found = up ? st[0] : st[st.length - 1];
                for (int i = 0; i < st.length; i++) {
                    int s = up ? st[i] : st[st.length - 1 - i];
                    if (up ? s > fq[band] : s < fq[band]) {
                        found = s;
                        break;
                    }
                }
                cb.add(callback(EnumRemoteCallBacks.ONSEEKSTATUS, o("seekType", up ? "SEEK_UP_AUTO" : "SEEK_DN_AUTO")));
                tune(found, cb);
                cb.add(callback(EnumRemoteCallBacks.ONSEEKSTATUS, o("seekType", "SEEK_STOP")));
                break;
            case RCA_STOP_SEEK_KEY:
                cb.add(callback(EnumRemoteCallBacks.ONSEEKSTATUS, o("seekType", "SEEK_STOP")));
                break;
            case RCA_AUTOSTORE_KEY:
                Arrays.fill(presets[band], 0);
                System.arraycopy(STATIONS[band], 0, presets[band], 0, STATIONS[band].length);
                cb.add(callback(EnumRemoteCallBacks.ONSEEKSTATUS, o("seekType", "SEEK_AUTOSTORE")));
                cb.add(callback(EnumRemoteCallBacks.ONAUTOSTORECOMPLETE, o("presetList", presetList())));
                tune(presets[band][0], cb);
                cb.add(callback(EnumRemoteCallBacks.ONSEEKSTATUS, o("seekType", "SEEK_STOP")));
                break;
            case RCA_PRESET_STORE_KEY:
            case RCA_PRESET_SELECT_KEY:
                // PresetNo is 1-based
                int no = in.optInt("PresetNo");
                if (no < 1 || no > presets[band].length)
                    break;
                if (req == EnumRemoteAPIRequests.RCA_PRESET_STORE_KEY) {
                    presets[band][no - 1] = fq[band];
                    cb.add(callback(EnumRemoteCallBacks.ONMETHODSTOREDPRESET, station(band, fq[band]).put("pos", "" + no)));
                } else if (presets[band][no - 1] != 0) {
                    tune(presets[band][no - 1], cb);
                }
                break;
            // media playback
            case GETPROPERTIES:
                JSONObject properties = new JSONObject();
                JSONArray names = in.optJSONArray("props");
                for (int i = 0; names != null && i < names.length(); i++)
                    properties.putOpt(names.getString(i), property(p, names.getString(i)));
                return properties;
            case RESUME:
                int code = in.optInt("keyCode", 95);
                if (code == 306) {
                    play(usb, kind(USB, "video"), in.optInt("id"), false, cb);
                } else if (code == 307) {
                    shownImage = clamp(in.optInt("id"), 1, IMAGES.length);
                } else {
                    p.sec = p.time();
                    p.since = System.currentTimeMillis();
                    p.playing = !p.playing;
                    cb.add(callback(EnumRemoteCallBacks.ONPLAYSTATE, property(p, "playState")));
                    cb.add(callback(EnumRemoteCallBacks.ONPLAYTIME, property(p, "playTime")));
                }
                break;
            case NEXT:
            case PREVIOUS:
                p.at = (p.at + (req == EnumRemoteAPIRequests.NEXT ? 1 : p.queue.length - 1)) % p.queue.length;
                start(p, cb);
                break;
            case NEXTFOLDER:
            case PREVIOUSFOLDER:
                List<String> folders = new ArrayList<>(distinct(4));
                int f = folders.indexOf(usb.track()[4]) + (req == EnumRemoteAPIRequests.NEXTFOLDER ? 1 : -1);
                String folder = folders.get((f + folders.size()) % folders.size());
                int[] songs = songsWhere(4, folder);
                play(usb, songs, songs[0], true, cb);
                break;
            case FASTFORWARD:
            case FASTREVERSE:
                if ("longPress".equals(in.optString("status"))) {
                    p.sec = clamp(p.time() + (req == EnumRemoteAPIRequests.FASTFORWARD ? 10 : -10), 0, Integer.parseInt(p.track()[5]));
                    p.since = System.currentTimeMillis();
                }
                cb.add(callback(EnumRemoteCallBacks.ONPLAYTIME, property(p, "playTime")));
                break;
            case SEEKTOTIME:
                p.sec = clamp(in.optInt("sec"), 0, Integer.parseInt(p.track()[5]));
                p.since = System.currentTimeMillis();
                cb.add(callback(EnumRemoteCallBacks.ONPLAYTIME, property(p, "playTime")));
                break;
            case SETPROPERTIES:
                if (in.optInt("keyCode") == 105) {
                    p.random = p.random.equals("off") ? "all" : "off";
                    cb.add(callback(EnumRemoteCallBacks.ONRANDOM, o("mode", p.random)));
                } else {
                    List<String> modes = Arrays.asList("off", "all", "track", "folder");
                    p.repeat = modes.get((modes.indexOf(p.repeat) + 1) % modes.size());
                    cb.add(callback(EnumRemoteCallBacks.ONREPEAT, o("mode", p.repeat)));
                }
                break;
            case GETCURRENTTRACKLIST:
                JSONArray preview = new JSONArray();
                int from = Math.max(in.optInt("start", 1), 1) - 1;
                for (int i = from; i < p.queue.length && i < from + in.optInt("count", 10); i++)
                    preview.put(item(p.tracks, p.queue[i], 0, "song"));
                return o("items", preview);
            case SETSELECTEDPREVIEWTRACK:
                // offset is the 1-based row of the preview list
                p.at = clamp(in.optInt("offset", 1) - 1, 0, p.queue.length - 1);
                start(p, cb);
                break;
            case GETRECENTLYPLAYEDLIST:
                return o("items", recentItems());
            case SELECTRECENTLYPLAYEDITEM:
                play(usb, kind(USB, "song"), in.optInt("fid"), false, cb);
                break;
            case GETALBUMART:
                // The art of an album is a small picture in a colour of its own, as upper-case hex.
                int art = in.optInt("fid");
                return o("path", art < 1 || art > p.tracks.length ? "" : albumArt(p.tracks[art - 1][2]));
            case GETHMIBROWSESTATUS:
                return o("state", false);
            // media browse (USB)
            case GOTOROOT:
                browse.clear();
                return push(list("root", new JSONArray().put(o("id", 1, "name", "Audios", "type", "audios"))
                        .put(o("id", 2, "name", "Videos", "type", "videos"))));
            case GOTOAUDIOS:
                browse.clear();
                JSONArray categories = new JSONArray();
                for (int i = 0; i < CATEGORIES.length; i++)
                    categories.put(o("id", i + 1, "name", CATEGORIES[i][0], "type", CATEGORIES[i][1], "browsable", "true", "browselevel", "1"));
                return push(list("audios", categories));
            case GOTOVIDEOS:
                // The video list sits at browse level 1, where BrowsePresenter shows it for video tabs.
                browse.clear();
                return push(list("videos", items(kind(USB, "video"), 1, "videofile")));
            case SELECTITEM:
                String itemType = in.optString("type");
                int id = in.optInt("id");
                if (itemType.equals("songs"))
                    return push(list(itemType, items(kind(USB, "song"), 2, "song")));
                if (column(itemType) > 0 || itemType.equals("playlists")) {
                    JSONArray groups = new JSONArray();
                    String single = itemType.substring(0, itemType.length() - 1);
                    int n = 1;
                    for (String name : column(itemType) > 0 ? distinct(column(itemType)) : Arrays.asList(PLAYLISTS))
                        groups.put(o("id", n++, "name", name, "type", single, "browsable", "true", "browselevel", "2"));
                    return push(list(itemType, groups));
                }
                if (itemType.equals("playlist"))
                    return push(list(itemType, items(PLAYLIST_SONGS[clamp(id, 1, PLAYLISTS.length) - 1], 3, "song")));
                if (column(itemType + "s") > 0) {
                    List<String> group = new ArrayList<>(distinct(column(itemType + "s")));
                    String name = group.get(clamp(id, 1, group.size()) - 1);
                    return push(list(itemType, items(songsWhere(column(itemType + "s"), name), 3, itemType.equals("folder") ? "file" : "song")));
                }
                int[] queue = browsedTracks();
                play(usb, queue, id, "file".equals(itemType), cb);
                return o("count", queue.length, "type", itemType);
            case SELECTALLTOPLAY:
                int[] all = browsedTracks();
                play(usb, all, all[0], false, cb);
                return o("count", all.length, "type", in.optString("type"));
            case GOTOPREVIOUS:
                if (browse.size() > 1)
                    browse.remove(browse.size() - 1);
                return browse.isEmpty() ? o("count", 0) : counted(browse.get(browse.size() - 1));
            case GETITEMS:
                JSONArray page = new JSONArray();
                JSONArray current = browse.isEmpty() ? new JSONArray() : browse.get(browse.size() - 1).getJSONArray("items");
                int first = Math.max(in.optInt("start", 1), 1) - 1;
                for (int i = first; i < current.length() && i < first + in.optInt("count", 10); i++)
                    page.put(current.get(i));
                return o("items", page);
            case GETIMAGECOUNT:
                return o("count", IMAGES.length, "type", "images");
            case GETIMAGELIST:
                JSONArray images = new JSONArray();
                int firstImage = Math.max(in.optInt("start", 1), 1) - 1;
                for (int i = firstImage; i < IMAGES.length && i < firstImage + in.optInt("count", 10); i++)
                    images.put(o("filename", IMAGES[i], "index", i + 1));
                return o("images", images);
            // climate
            case GETHVACCONFIGURATION:
                return o("HighFanSpeedVal", 7, "LowFanSpeedVal", 1, "HighTempVal", 31.0, "LowTempVal", 15.5);
            case GETHVACENVIRONSETTINGS:
                return o("AirFlowDistrubPattern", airFlow, "AirReCirculation", recirculation, "FanSpeed", fan, "VehicleTemp", temp);
            case GETHVACMODESETTINGS:
                return o("ACOn", ac, "AutoModeSet", auto, "CntlPnlSet", panel);
            case GETSERVICESTATE:
                return o("Availability", true);
            case SWITCHAIRCONDITIONER:
                // A key press that toggles: the app always sends "enable":0 (CCMService).
                ac = 1 - ac;
                cb.add(callback(EnumRemoteCallBacks.ONAIRCONDITIONERSTATUSUPDATE, o("Enable", ac)));
                break;
            case SWITCHAUTOMODE:
                auto = clamp(in.optInt("enable"), 0, 1);
                cb.add(callback(EnumRemoteCallBacks.ONAUTOMODESTATUSUPDATE, o("Enable", auto)));
                break;
            case SETAIRFLOWDISTRUBPATTERN:
                airFlow = clamp(in.optInt("airFlow", airFlow), 1, 5);
                cb.add(callback(EnumRemoteCallBacks.ONAIRFLOWDISTRUBSTATUSUPDATE, o("DistrubutionPattern", airFlow)));
                break;
            case SETFANSPEED:
                fan = clamp(in.optInt("fanSpeed", fan), 1, 7);
                cb.add(callback(EnumRemoteCallBacks.ONFANSPEEDSTATUSUPDATE, o("Value", fan)));
                break;
            case SETVEHICLETEMPERATURE:
                temp = Math.max(15.5, Math.min(31.0, in.optDouble("temp", temp)));
                cb.add(callback(EnumRemoteCallBacks.ONVEHICLETEMPSTATUSUPDATE, o("CurTemp", temp)));
                break;
            case SETAIRRECIRCULATION:
                // A key press that toggles: the app always sends "value":0 (CCMService).
                recirculation = 1 - recirculation;
                cb.add(callback(EnumRemoteCallBacks.ONAIRRECIRCULATIONSTATUSUPDATE, o("Value", recirculation)));
                break;
            // mood light
            case GETUCSENABLELIST:
                return o("Enabled", 1, "SettingsList", new JSONArray(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)));
            case GETPARKLAMPSTATE:
                return o("ParkLampState", 1);
            case GETACTIVEAREALIST:
                return areas();
            case GETACTIVEMODE:
                return o("ActiveMode", mlMode);
            case GETACTIVECOLOUR:
                return o("ActiveColour", mlColour);
            case GETILLUMACTIVELEVEL:
                return o("ActiveLevel", mlLevel);
            case SETACTIVEMODE:
                mlMode = clamp(in.optInt("value"), 0, 2);
                cb.add(callback(EnumRemoteCallBacks.ONACTIVEMODE, o("ActiveMode", mlMode)));
                if (mlMode == 2) {   // a light coming on (2) reports its colour and level
                    cb.add(callback(EnumRemoteCallBacks.ONACTIVECOLOUR, o("ActiveColour", mlColour)));
                    cb.add(callback(EnumRemoteCallBacks.ONILLUMACTIVEVALUE, o("ActiveLevel", mlLevel)));
                }
                break;
            case SETACTIVECOLOUR:
                mlColour = in.optInt("colorValue", mlColour);
                cb.add(callback(EnumRemoteCallBacks.ONACTIVECOLOUR, o("ActiveColour", mlColour)));
                break;
            case SETILLUMVALUE:
                mlLevel = clamp(in.optInt("intensityValue", mlLevel), 1, 5);
                cb.add(callback(EnumRemoteCallBacks.ONILLUMACTIVEVALUE, o("ActiveLevel", mlLevel)));
                break;
            case SETACTIVEAREA:
                // areaType 0 all, 1 front, 2 rear
                int on = clamp(in.optInt("value"), 0, 1), area = in.optInt("areaType");
                if (area == 0 || area == 1) frontArea = on;
                if (area == 0 || area == 2) rearArea = on;
                allArea = frontArea & rearArea;
                cb.add(callback(EnumRemoteCallBacks.ONACTIVEAREALIST, areas()));
                break;
            default:
                break;
        }
        return new JSONObject();
    }

    /** The variant from the system property "rca.variant": a number or an HUVariant name. */
    static int variant() {
        String v = System.getProperty("rca.variant", "").trim();
        v = v.isEmpty() ? HUVariant.X451_HIGH.name() : v;
        return v.matches("\\d+") ? Integer.parseInt(v) : HUVariant.valueOf(v).ordinal();
    }

    private static boolean sdCard() {
        return variant() <= 1;
    }

    /** The power mode changes (1 media off, 2 and 5 climate and mood light off, 3 on): the callback telling it. */
    public synchronized byte[] changePowerMode(int mode) {
        powerMode = mode;
        try {
            return callback(EnumRemoteCallBacks.ONPOWERMODEINFOUPDATE, o(variant() == 0 ? "CurrentPowerMode" : "PowerMode", mode));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void activate(String type, List<byte[]> cb) throws JSONException {
        if (!type.equals(active))
            cb.add(callback(EnumRemoteCallBacks.ONSOURCEDEACTIVATED, source(sourceOf(active))));
        active = type;
        if (type.startsWith("tuner_"))
            band = type.equals("tuner_AM") ? 1 : 0;
        else if (!type.equals("AUX"))
            media = type.equals("btsa") ? bt : type.equals("sdcard") ? sd : usb;
        cb.add(callback(EnumRemoteCallBacks.ONSOURCEACTIVATED, source(sourceOf(type))));
        if (type.equals("usb") || type.equals("btsa")) {
            // The device taking over announces what it plays, in its own modes.
            cb.add(callback(EnumRemoteCallBacks.ONNOWPLAYING, property(media, "nowPlaying")));
            cb.add(callback(EnumRemoteCallBacks.ONPLAYSTATE, property(media, "playState")));
            cb.add(callback(EnumRemoteCallBacks.ONPLAYTIME, property(media, "playTime")));
            cb.add(callback(EnumRemoteCallBacks.ONRANDOM, property(media, "random")));
            cb.add(callback(EnumRemoteCallBacks.ONREPEAT, property(media, "repeat")));
        }
        if (type.startsWith("tuner_")) {
            // the tuner coming up reports its band's presets and the station it plays
            cb.add(callback(EnumRemoteCallBacks.ONPRESETLIST, o("presetList", presetList())));
            tune(fq[band], cb);
        }
    }

    private JSONArray presetList() throws JSONException {
        JSONArray list = new JSONArray();
        for (int f : presets[band])
            list.put(station(band, f));
        return list;
    }

    private static String[] sourceOf(String type) {
        for (String[] s : SOURCES)
            if (s[1].equals(type)) return s;
        return SOURCES[0];
    }

    private JSONObject source(String[] s) throws JSONException {
        return o("cat", s[0], "type", s[1], "mute", mute, "volume", volume);
    }

    private void tune(int freq, List<byte[]> cb) throws JSONException {
        fq[band] = freq;
        cb.add(callback(EnumRemoteCallBacks.ONSTATIONTUNED, station(band, freq)));
    }

    private static JSONObject station(int band, int freq) throws JSONException {
        int i = Arrays.binarySearch(STATIONS[band], freq);
        return o("fq", "" + freq, "band", BANDS[band], "sn", i >= 0 ? STATION_NAMES[band][i] : "");
    }

    /**
     * Plays queue from the track id (its first track when absent), on the device's source; a new
     * queue is announced as a new track session.
     */
    private void play(Player p, int[] queue, int id, boolean folder, List<byte[]> cb) throws JSONException {
        if (media != p || !active.equals(p == bt ? "btsa" : "usb"))
            activate(p == bt ? "btsa" : "usb", cb);
        boolean newQueue = !Arrays.equals(p.queue, queue);
        p.queue = queue;
        p.at = 0;
        for (int i = 0; i < queue.length; i++)
            if (queue[i] == id) p.at = i;
        p.folder = folder;
        start(p, cb);
        if (newQueue)
            cb.add(callback(EnumRemoteCallBacks.ONTRACKSESSIONCHANGE, o("sessionChange", true)));
    }

    private void start(Player p, List<byte[]> cb) throws JSONException {
        p.sec = 0;
        p.since = System.currentTimeMillis();
        p.playing = true;
        cb.add(callback(EnumRemoteCallBacks.ONNOWPLAYING, property(p, "nowPlaying")));
        cb.add(callback(EnumRemoteCallBacks.ONCATEGORYPLAY, o("categoryType", p.folder ? 1 : 0)));
        cb.add(callback(EnumRemoteCallBacks.ONPLAYSTATE, property(p, "playState")));
        cb.add(callback(EnumRemoteCallBacks.ONPLAYTIME, property(p, "playTime")));
        if (p == usb && p.track()[6].equals("song")) {
            recent.remove((Integer) p.queue[p.at]);
            recent.addFirst(p.queue[p.at]);
            cb.add(callback(EnumRemoteCallBacks.ONRECENTLYPLAYEDLIST, o("items", recentItems())));
        }
    }

    /** One media property as GETPROPERTIES names it, or null for one this head unit lacks. */
    private Object property(Player p, String name) throws JSONException {
        String[] t = p.track();
        switch (name) {
            case "categoryPlay": return o("categoryType", p.folder ? 1 : 0, "msid", p.msid);
            case "nowPlaying": return o("title", t[0], "filename", t[0] + (t[6].equals("song") ? ".mp3" : ".mp4"), "artist", t[1],
                    "album", t[2], "type", t[6], "fid", p.queue[p.at], "scope_type", p.folder ? "folder" : "all",
                    "curAlbumArt", t[2].isEmpty() ? "0" : "1");
            case "playState": return o("state", p.playing ? "playing" : "paused");
            case "playTime": return o("duration", Integer.parseInt(t[5]), "time", p.time(), "msid", p.msid);
            case "random": return o("mode", p.random);
            case "repeat": return o("mode", p.repeat);
            case "trackState": return o("totalTracks", p.queue.length, "fid", p.queue[p.at]);
            case "avrcpInfo": return p == bt ? o("msid", p.msid, "avrcpVersion", "1.4") : JSONObject.NULL;
            default: return null;
        }
    }

    private static String albumArt(String album) {
        if (album.isEmpty())
            return "";
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++)
            image.setRGB(i % 8, i / 8, album.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : png.toByteArray())
            hex.append(String.format("%02X", b));
        return hex.toString();
    }

    private JSONArray recentItems() throws JSONException {
        JSONArray items = new JSONArray();
        for (int id : recent)
            items.put(item(USB, id, 0, "song"));
        return items;
    }

    /** A track as the lists carry it; level 0 leaves out the browse fields. */
    private static JSONObject item(String[][] tracks, int id, int level, String type) throws JSONException {
        String[] t = tracks[id - 1];
        JSONObject item = o("id", id, "name", t[0], "artist", t[1], "album", t[2], "duration", t[5], "type", type);
        return level == 0 ? item : item.put("browsable", "false").put("browselevel", "" + level);
    }

    private static JSONArray items(int[] ids, int level, String type) throws JSONException {
        JSONArray items = new JSONArray();
        for (int id : ids)
            items.put(item(USB, id, level, type));
        return items;
    }

    /** Ids of the tracks in the list being browsed, or of every song when it holds none. */
    private int[] browsedTracks() throws JSONException {
        List<Integer> ids = new ArrayList<>();
        JSONArray current = browse.isEmpty() ? new JSONArray() : browse.get(browse.size() - 1).getJSONArray("items");
        for (int i = 0; i < current.length(); i++)
            if ("false".equals(current.getJSONObject(i).optString("browsable")))
                ids.add(current.getJSONObject(i).getInt("id"));
        return ids.isEmpty() ? kind(USB, "song") : toArray(ids);
    }

    private JSONObject push(JSONObject list) throws JSONException {
        browse.add(list);
        return counted(list);
    }

    private static JSONObject list(String type, JSONArray items) throws JSONException {
        return o("type", type, "items", items);
    }

    private static JSONObject counted(JSONObject list) throws JSONException {
        return o("count", list.getJSONArray("items").length(), "type", list.getString("type"));
    }

    /** The USB column a category groups by: artists 1, albums 2, genres 3, folders 4, else -1. */
    private static int column(String category) {
        int column = Arrays.asList("", "artists", "albums", "genres", "folders").indexOf(category);
        return column > 0 ? column : -1;
    }

    private static LinkedHashSet<String> distinct(int column) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (int id : kind(USB, "song"))
            values.add(USB[id - 1][column]);
        return values;
    }

    private static int[] songsWhere(int column, String value) {
        List<Integer> ids = new ArrayList<>();
        for (int id : kind(USB, "song"))
            if (USB[id - 1][column].equals(value)) ids.add(id);
        return toArray(ids);
    }

    private static int[] kind(String[][] tracks, String kind) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < tracks.length; i++)
            if (tracks[i][6].equals(kind)) ids.add(i + 1);
        return toArray(ids);
    }

    private static int[] toArray(List<Integer> ids) {
        int[] a = new int[ids.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = ids.get(i);
        return a;
    }

    private JSONObject areas() throws JSONException {
        return o("AllAreaActive", allArea, "FrontRHAreaActive", frontArea, "RearAreaActive", rearArea);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static JSONObject o(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static byte[] callback(EnumRemoteCallBacks cb, Object json) {
        return packet(EnumPacketType.eCallback, cb.ordinal(), 0, (JSONObject) json);
    }

    private static byte[] packet(EnumPacketType type, int cmd, int uid, JSONObject json) {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putInt(type.ordinal())
                .putInt(cmd).putInt(uid).put(body).array();
    }
}
