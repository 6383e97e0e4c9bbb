/*
 * Bridges a media control and browsing API to a remote head unit connection. Each request method
 * checks a stored "connected" flag, and many also require a stored "variant" of 2, 3 or 4. It then
 * forwards the request to MediaManager or ModeManager with this object as the receiver and returns
 * a status code at once. Results arrive later, either as replies on onApiCallResponseReceived or
 * as unsolicited events on onCallBackReceived. There the incoming JSON is reshaped, with keys such
 * as id renamed to index, and passed as a string to the single subscribed IMediaNotifier. All
 * shared state is static, and setAppContext must succeed before any request method runs, since
 * every one of them reads prefs first.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IMediaNotifier;
import com.quavorio.tsr.interfaces.IMediaService;
import com.quavorio.tsr.manager.MediaManager;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.RCASupportJarConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the outgoing request API and the receiver of replies and callbacks. The
 * constructor registers the instance with ReceiverManager so that replies to its own requests come
 * back to it.
 */
public class MediaService implements IRCAResponseReceiverInterface, IRCAInterface, IMediaService {

    private static final String TAG = "MediaService";
    /**
     * Built only by getInstance, because the constructor is private; once set it is never cleared.
     */
    private static MediaService mMediaService;
    /**
     * The one listener that receives every reshaped reply and callback. Each dispatch checks it
     * for null, so before subscribeForMediaCallbacks is called, or after it is given null, results
     * are still built and then dropped.
     */
    private static IMediaNotifier mMediaNotifier;
    /**
     * Context stored by setAppContext and handed to every MediaManager and ModeManager getInstance
     * call made by the request methods.
     */
    private static Context mAppContext;
    private static final String MyPREFERENCES = "MyPrefs";
    /**
     * Holds the "connected" boolean and the "variant" int that gate every request and shape
     * now-playing data. This class only reads them, so whatever writes them decides when requests
     * are allowed. It stays null until setAppContext succeeds, and every request method
     * dereferences it first.
     */
    private static SharedPreferences prefs;
    /**
     * Registration happens here, so it occurs once for each object built; getInstance builds one
     * only while the static field is still null.
     */
    private MediaService() {
        ReceiverManager.getInstance().setMediaCallBackReceiverInterface(this);
    }
    /**
     * Package-private, so only code in this package can reach the instance. The first call creates
     * it and registers it with ReceiverManager; later calls return that same object.
     */
    static MediaService getInstance() {
        if (mMediaService == null) {
            mMediaService = new MediaService();
        }
        return mMediaService;
    }

    /**
     * Stores the context and opens the private "MyPrefs" preferences from it, returning true. A
     * null context changes nothing and returns false, so values from an earlier successful call
     * stay in effect. Calling it again with a new context replaces both fields.
     */
    public static boolean setAppContext(Context context) throws RemoteException {
        if (context != null) {
            mAppContext = context;
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Replaces any earlier listener rather than adding one, since only a single notifier field
     * exists. It returns 0 in every case, and passing null silences all later dispatches.
     */
    @Override
    public int subscribeForMediaCallbacks(IMediaNotifier iMediaNotifier) {
        mMediaNotifier = iMediaNotifier;
        return 0;
    }
    // Return codes: 0 = success, -1 = not connected, -2 = unsupported request or variant
    @Override
    public int getMediaProperties() {
        // The flag defaults to false when the key is absent, so an unset preference reads as not
        // connected and returns -1 without contacting MediaManager. This request has no variant
        // check, and its reply is handled in the GETPROPERTIES case.
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).getMediaProperties(this);
            return 0;
        }else{
            return -1;
        }

    }
    /**
     * Needs both the connected flag and a variant of 2, 3 or 4. A missing variant reads as -1 and
     * yields -2. The image comes back later through the GETALBUMART reply, which writes it to a
     * file and reports that file's path.
     */
    @Override
    public int getAlbumArt(int itemIndex) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if(device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).getAlbumArt(itemIndex, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * Goes through ModeManager rather than MediaManager and passes GETHMIBROWSESTATUS.ordinal() as
     * the request id. onApiCallResponseReceived indexes EnumRemoteAPIRequests.values() with the
     * reply's id, so this ordinal leads to the case that forwards the raw JSON.
     */
    @Override
    public int getHMIBrowseStatus() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                ModeManager.getInstance(mAppContext).getHMIBrowseStatus(EnumRemoteAPIRequests.GETHMIBROWSESTATUS.ordinal(), this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * A single key code covers play, pause and resume. The resulting play state is reported
     * separately, through the ONPLAYSTATE callback.
     */
    @Override
    public int playPause() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_PLAY_PAUSE_RESUME, this);
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * Maps the case-insensitive command "start" to a long press of the fast-forward key and "end"
     * to its key release, so seeking runs between the two calls. Any other string, for example
     * "stop", returns -2 and sends nothing. The connection check comes first, so a disconnected
     * call returns -1 whatever the string.
     */
    @Override
    public int fastForward(String s) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            if(s.equalsIgnoreCase("start")){
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse(RCASupportJarConstants.KEY_CODE_MEDIA_FAST_FORWARD, "longPress", this);
            }else if(s.equalsIgnoreCase("end")){
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse(RCASupportJarConstants.KEY_CODE_MEDIA_FAST_FORWARD,"keyRelease",this);
            }else{
                return  -2;
            }
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * Same start/end mapping as fastForward, applied to the fast-reverse key code.
     */
    @Override
    public int fastReverse(String s) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            if(s.equalsIgnoreCase("start")){
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse(RCASupportJarConstants.KEY_CODE_MEDIA_FAST_REVERSE, "longPress", this);
            }else if(s.equalsIgnoreCase("end")){
                MediaManager.getInstance(mAppContext).sendFastForwardAndReverse(RCASupportJarConstants.KEY_CODE_MEDIA_FAST_REVERSE,"keyRelease",this);
            }else{
                return -2;
            }
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * A plain key press with no variant check, like prevTrack, shuffle, repeat and the two folder
     * keys. These work on any variant as long as the connected flag is set.
     */
    @Override
    public int nextTrack() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_NEXT,this);
            return 0;
        }else{
            return -1;
        }
    }
    @Override
    public int prevTrack() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_PREVIOUS,this);
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * The shuffle mode that results is reported through the ONRANDOM callback as a "mode" string.
     */
    @Override
    public int shuffle() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_SHUFFLE,this);
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * The repeat mode that results is reported through the ONREPEAT callback as a "mode" string.
     */
    @Override
    public int repeat() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_REPEAT,this);
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * The target time is forwarded as given, with no range check in this class. Position updates
     * arrive through ONPLAYTIME callbacks.
     */
    @Override
    public int seekToTime(int i) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).sendMediaManualSeek(i,this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * Folder navigation, like track navigation, skips the variant check.
     */
    @Override
    public int nextFolder() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_NEXT_FOLDER, this);
            return 0;
        }else{
            return -1;
        }
    }
    @Override
    public int prevFolder() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            MediaManager.getInstance(mAppContext).sendMediaKeyCodePress(RCASupportJarConstants.KEY_CODE_MEDIA_PREVIOUS_FOLDER, this);
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * MediaManager takes range before startIndex, the reverse of this method's parameters. A
     * request for startIndex 10 and range 20 is therefore forwarded as (20, 10). The list comes
     * back in the GETCURRENTTRACKLIST reply.
     */
    @Override
    public int getCurrentPreviewList(int startIndex, int range) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).getMediaCurrentTrackList(range, startIndex, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * The int is forwarded unchanged as a preview offset. The preview list reply exposes each
     * entry's id under the key "index".
     */
    @Override
    public int selectCurrentPreviewItem(int i) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).sendMediaPreviewOffset(i, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * The reply arrives in the GETRECENTLYPLAYEDLIST case. A list of the same shape can also
     * arrive unprompted through ONRECENTLYPLAYEDLIST, which goes to a different notifier method.
     */
    @Override
    public int getRecentlyPlayedList() {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).getMediaRecentlyPlayedList(this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * Forwards the int unchanged; the recently played list replies carry each entry's id under
     * "index".
     */
    @Override
    public int selectRecentlyPlayedItem(int i) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).sendMediaSelectedRecentlyPlayedFid(i, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * goToRoot, goToAudios and goToVideos pass the caller's id straight through and differ only in
     * the MediaManager method called. Each reply carries an optional count and type and goes to
     * its own notifier method.
     */
    @Override
    public int goToRoot(int id)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).goToRoot(id, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    @Override
    public int goToAudios(int id)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).goToAudios(id, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    @Override
    public int goToVideos(int id)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).goToVideos(id, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * MediaManager takes requestId first, then start and range. Items in this reply gain browsable
     * and browseLevel fields that the preview lists do not have.
     */
    @Override
    public int getItems(int start, int range, int requestId)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).getItems(requestId, start, range, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * Only types 1 to 21 are accepted, so type 0, which convertTypeToString maps to "categories",
     * is refused. For example, type 10 becomes "album" and is sent along with the id. A bad type
     * and an unsupported variant both return -2, so a caller cannot tell them apart.
     */
    @Override
    public int selectItem(int id, int type)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                // Because the range stays within the mapped values, convertTypeToString never
                // returns null on this path.
                if (type >= 1 && type <= 21) {
                    String s = convertTypeToString(type);
                    MediaManager.getInstance(mAppContext).setMediaSelectItem(id, s, this);
                    return 0;
                } else {
                    return -2;
                }
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * Uses the same type range and string mapping as selectItem, but calls setMediaPlayAll instead
     * of setMediaSelectItem.
     */
    @Override
    public int playAll(int id, int type)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                if(type>=1 && type <=21){
                    String s = convertTypeToString(type);
                    MediaManager.getInstance(mAppContext).setMediaPlayAll(id, s, this);
                    return 0;
                }else{
                    return -2;
                }
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * Takes no argument. Its reply, in the GOTOPREVIOUS case, has the same count and type shape as
     * the goTo replies.
     */
    @Override
    public int goToPrev()  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).goToPrev(this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    @Override
    public int playVideo(int index)  {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected) {
            int device = prefs.getInt("variant",-1);
            if( device == 2 || device == 3 || device == 4) {
                // Videos and images share one press request and are told apart only by the code
                // passed here, KEY_CODE_PLAY_VIDEO here against KEY_CODE_DISPLAY_IMAGE in showImageOnHU.
                MediaManager.getInstance(mAppContext).sendMediaImageAndVideoPress(RCASupportJarConstants.KEY_CODE_PLAY_VIDEO, index, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    /**
     * The requestId is forwarded to MediaManager. The count arrives in the GETIMAGECOUNT case as
     * optional count and type strings.
     */
    @Override
    public int getImageCount(int requestId) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if(device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).getImageCount(requestId, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }

    /**
     * Parameters are forwarded in the order received. The GETIMAGELIST reply renames filename to
     * fileName and keeps index as an int, unlike the string indexes in the media lists.
     */
    @Override
    public int getImageList(int startIndex, int range, int requestId) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if(device == 2 || device == 3 || device == 4) {
                MediaManager.getInstance(mAppContext).getImageList(startIndex, range, requestId, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }
    @Override
    public int showImageOnHU(int index) {
        boolean isConnected = prefs.getBoolean("connected",false);
        if(isConnected){
            int device = prefs.getInt("variant",-1);
            if(device == 2 || device == 3 || device == 4) {
                // Same request as playVideo, with KEY_CODE_DISPLAY_IMAGE in place of KEY_CODE_PLAY_VIDEO.
                MediaManager.getInstance(mAppContext).sendMediaImageAndVideoPress(RCASupportJarConstants.KEY_CODE_DISPLAY_IMAGE, index, this);
                return 0;
            }else{
                return -2;
            }
        }else{
            return -1;
        }
    }

    /**
     * Maps the numeric browse type used by selectItem and playAll to the string that MediaManager
     * sends. Each value from 0 to 21 has its own string; for example, 5 gives "songs" and 11 gives
     * "song". Any other value matches no case and returns null.
     */
    private String convertTypeToString(int type) {
        String s = null;
        switch (type){
            case 0:
                s = "categories";
                break;
            case 1:
                s = "audios";
                break;
            case 2:
                s = "videos";
                break;
            case 3:
                s = "artists";
                break;
            case 4:
                s = "albums";
                break;
            case 5:
                s = "songs";
                break;
            case 6:
                s = "genres";
                break;
            case 7:
                s = "audiobooks";
                break;
            case 8:
                s = "podcasts";
                break;
            case 9:
                s = "artist";
                break;
            case 10:
                s = "album";
                break;
            case 11:
                s = "song";
                break;
            case 12:
                s = "genre";
                break;
            case 13:
                s = "file";
                break;
            case 14:
                s = "folder";
                break;
            case 15:
                s = "audiobook";
                break;
            case 16:
                s = "playlist";
                break;
            case 17:
                s = "podcast";
                break;
            case 18:
                s = "videofiles";
                break;
            case 19:
                s = "folders";
                break;
            case 20:
                s = "playlists";
                break;
            case 21:
                s = "episode";
                break;
        }

        return s;
    }

    /**
     * Handles unsolicited events. callbackId indexes EnumRemoteCallBacks.values(), so it must be a
     * valid ordinal of that enum. Each handled case builds a fresh JSON object from the fields it
     * needs and passes its string to one notifier method. A JSONException inside a case is printed
     * and that event is not delivered. Callbacks with no case here are ignored.
     */
    @Override
    public void onCallBackReceived(int callbackId, JSONObject data) throws RemoteException {
        Log.d(TAG, "onCallBackReceived" + data);
        switch (EnumRemoteCallBacks.values()[callbackId]){
            case ONRECENTLYPLAYEDLIST:
                try {
                    // Items are rebuilt key by key, keeping album, artist, duration, name and type
                    // and renaming id to index; absent keys are omitted per item. Without an items
                    // key nothing is sent at all, while an empty array sends {"items":[]}.
                    JSONObject jsonObject = new JSONObject();
                    JSONArray items = new JSONArray();
                    if(data.has("items")){
                        JSONArray itemsArray = data.getJSONArray("items");
                        for(int i=0;i<itemsArray.length();i++){
                            JSONObject itemObject = new JSONObject();
                            JSONObject jsonObject1 = itemsArray.getJSONObject(i);
                            if(jsonObject1.has("album")){
                                itemObject.put("album",jsonObject1.getString("album"));
                            }
                            if(jsonObject1.has("artist")){
                                itemObject.put("artist",jsonObject1.getString("artist"));
                            }
                            if(jsonObject1.has("duration")){
                                itemObject.put("duration",jsonObject1.getString("duration"));
                            }
                            if(jsonObject1.has("id")){
                                itemObject.put("index",jsonObject1.getString("id"));
                            }
                            if(jsonObject1.has("name")){
                                itemObject.put("name",jsonObject1.getString("name"));
                            }
                            if(jsonObject1.has("type")){
                                itemObject.put("type",jsonObject1.getString("type"));
                            }
                            items.put(itemObject);
                        }
                        jsonObject.put("items",items);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onRecentlyPlayedListUpdate(jsonObject.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONCATEGORYPLAY:
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Only events that carry categoryType produce an update. The literal "null"
                    // string is checked before getInt, so a null value gives false instead of
                    // failing the integer read. A value of 1 gives {"playingFromFolder":true}, and
                    // any other number gives false.
                    if(data.has("categoryType")){
                        if(!data.getString("categoryType").equalsIgnoreCase("null")){
                            if(data.getInt("categoryType") == 1){
                                jsonObject.put("playingFromFolder",true);
                            }else{
                                jsonObject.put("playingFromFolder",false);
                            }
                        }else{
                            jsonObject.put("playingFromFolder",false);
                        }
                        if(mMediaNotifier != null){
                            mMediaNotifier.onPlayingFromFolderUpdate(jsonObject.toString());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONPLAYTIME:
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Both duration and time are required, because getString throws on a missing
                    // key and skips the update. Values are passed on as strings even when numeric.
                    jsonObject.put("duration",data.getString("duration"));
                    jsonObject.put("time",data.getString("time"));
                    if(mMediaNotifier != null){
                        mMediaNotifier.onPlayTimeUpdate(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONPLAYSTATE:
                try {
                    JSONObject jsonObject = new JSONObject();
                    // state is required here; without it the JSONException skips the update.
                    jsonObject.put("state",data.getString("state"));
                    if(mMediaNotifier != null){
                        mMediaNotifier.onPlayStateUpdate(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONNOWPLAYING:
                try {
                    JSONObject jsonObject = new JSONObject();
                    if(data.has("album")){
                        jsonObject.put("album",data.getString("album"));
                    }
                    if(data.has("artist")){
                        jsonObject.put("artist",data.getString("artist"));
                    }
                    // A blank or absent title falls back to the filename, and a blank filename
                    // leaves title out entirely. For example, title "  " with filename
                    // "track01.mp3" sends title "track01.mp3".
                    if(data.has("title")){
                        if(data.getString("title").trim().isEmpty()){
                            if(data.has("filename")){
                                String songName = data.getString("filename");
                                if(!songName.trim().isEmpty()) jsonObject.put("title",songName);
                            }
                        }else {
                            jsonObject.put("title", data.getString("title"));
                        }
                    }else{
                        if(data.has("filename")){
                            String songName = data.getString("filename");
                            if(!songName.trim().isEmpty()) jsonObject.put("title",songName);
                        }
                    }
                    if(data.has("type")){
                        jsonObject.put("type",data.getString("type"));
                    }
                    if(data.has("curAlbumArt")){
                        jsonObject.put("curAlbumArt",data.getString("curAlbumArt"));
                    }
                    // index is taken from fid, then overwritten by trackState.fid when present.
                    // For example, fid 3 with trackState.fid 7 sends index "7".
                    if(data.has("fid")){
                        jsonObject.put("index",data.getString("fid"));
                    }
                    if(data.has("trackState")){
                        JSONObject jsonObject1 = data.getJSONObject("trackState");
                        if(jsonObject1.has("fid")){
                            jsonObject.put("index",jsonObject1.getString("fid"));
                        }
                    }
                    // The default here is -2 rather than -1, but a missing variant fails the check
                    // either way. playingFromFolder is therefore included only for variants 2, 3
                    // or 4, and it is true only when scope_type equals "folder", ignoring case.
                    int variant = prefs.getInt("variant",-2);
                    if( variant == 2 ||  variant == 3 ||  variant == 4){
                        if(data.has("scope_type")){
                            if(data.getString("scope_type").equalsIgnoreCase("folder")){
                                jsonObject.put("playingFromFolder",true);
                            }else{
                                jsonObject.put("playingFromFolder",false);
                            }
                        }else{
                            jsonObject.put("playingFromFolder",false);
                        }
                    }
                    if(mMediaNotifier != null){
                        mMediaNotifier.onNowPlayingUpdate(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case ONRANDOM:
                try {
                    JSONObject jsonObject = new JSONObject();
                    // mode is required. ONREPEAT below has the same shape apart from the notifier
                    // method.
                    jsonObject.put("mode",data.getString("mode"));
                    if(mMediaNotifier != null){
                        mMediaNotifier.onShuffleStateUpdate(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONREPEAT:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mode",data.getString("mode"));
                    if(mMediaNotifier != null){
                        mMediaNotifier.onRepeatStateUpdate(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ONTRACKSESSIONCHANGE:
                // Track session and HMI browse events forward the whole incoming JSON unchanged,
                // so their keys are exactly what the remote side sent.
                if(mMediaNotifier != null){
                    mMediaNotifier.onTrackSessionUpdate(data.toString());
                }
                break;
            case ONHMIBROWSESTATUS:
                if(mMediaNotifier != null){
                    mMediaNotifier.onHMIBrowseState(data.toString());
                }
                break;
        }
    }

    @Override
    public void onApiCallResponseReceived(int requestId, JSONObject data) throws RemoteException, JSONException {
        Log.d(TAG, "onApiCallResponseReceived");
        switch (EnumRemoteAPIRequests.values()[requestId]) {
            case GETPROPERTIES://Get Media Properties

                // Declared in the first case without braces, so its scope is the whole switch
                // block. The later cases reuse this variable by assignment, and moving the
                // declaration into braces would stop those cases from compiling.
                JSONObject jsonObject = new JSONObject();
                try {
                    // msid is copied from avrcpInfo, then categoryPlay, then playTime, each
                    // overwriting the last. For example, avrcpInfo msid "a" and playTime msid "b"
                    // yield "b". The "null" string checks let the first two hold a JSON null
                    // without getJSONObject failing.
                    if(data.has("avrcpInfo")){
                        if(!data.getString("avrcpInfo").equalsIgnoreCase("null")){
                            JSONObject jsonObject1 = data.getJSONObject("avrcpInfo");
                            if(jsonObject1.has("msid")){
                                jsonObject.put("msid",jsonObject1.getString("msid"));
                            }
                        }
                    }
                    if(data.has("categoryPlay")){
                        if(!data.getString("categoryPlay").equalsIgnoreCase("null")){
                            JSONObject jsonObject1 = data.getJSONObject("categoryPlay");
                            if(jsonObject1.has("msid")){
                                jsonObject.put("msid",jsonObject1.getString("msid"));
                            }
                        }
                    }
                    if(data.has("playTime")){
                        JSONObject jsonObject1 = data.getJSONObject("playTime");
                        if(jsonObject1.has("msid")){
                            jsonObject.put("msid",jsonObject1.getString("msid"));
                        }
                    }
                    // Keeps selected nowPlaying fields and renames fid to index, with
                    // trackState.fid overriding it as in the ONNOWPLAYING callback. Unlike that
                    // callback, a blank title here has no filename fallback.
                    if (data.has("nowPlaying")) {
                        JSONObject jsonObject1 = data.getJSONObject("nowPlaying");
                        JSONObject jsonObject2 = new JSONObject();
                        if (jsonObject1.has("album")) {
                            jsonObject2.put("album", jsonObject1.getString("album"));
                        }
                        if (jsonObject1.has("artist")) {
                            jsonObject2.put("artist", jsonObject1.getString("artist"));
                        }
                        if (jsonObject1.has("title")) {
                            jsonObject2.put("title", jsonObject1.getString("title"));
                        }
                        if (jsonObject1.has("type")) {
                            jsonObject2.put("type", jsonObject1.getString("type"));
                        }
                        if (jsonObject1.has("curAlbumArt")) {
                            jsonObject2.put("curAlbumArt", jsonObject1.getString("curAlbumArt"));
                        }
                        if(jsonObject1.has("fid")){
                            jsonObject2.put("index",jsonObject1.getString("fid"));
                        }
                        if(data.has("trackState")){
                            JSONObject jsonObject3 = data.getJSONObject("trackState");
                            if(jsonObject3.has("fid")){
                                jsonObject2.put("index",jsonObject3.getString("fid"));
                            }
                        }
                        int variant = prefs.getInt("variant",-2);
                        if( variant == 2 ||  variant == 3 ||  variant == 4){
                            if(jsonObject1.has("scope_type")){
                                if(jsonObject1.getString("scope_type").equalsIgnoreCase("folder")){
                                    jsonObject2.put("playingFromFolder",true);
                                }else{
                                    jsonObject2.put("playingFromFolder",false);
                                }
                            }else{
                                jsonObject2.put("playingFromFolder",false);
                            }
                        }else{
                            // For variants other than 2, 3 and 4, playingFromFolder comes from
                            // categoryPlay.categoryType and is true only for 1. It is false when
                            // categoryPlay is the "null" string, and left out when categoryPlay is
                            // absent or lacks categoryType.
                            if (data.has("categoryPlay")) {
                                if (!data.getString("categoryPlay").equalsIgnoreCase("null")) {
                                    JSONObject jsonObject3 = data.getJSONObject("categoryPlay");
                                    if (jsonObject3.has("categoryType")) {
                                        if (jsonObject3.getInt("categoryType") == 1) {
                                            jsonObject2.put("playingFromFolder", true);
                                        } else {
                                            jsonObject2.put("playingFromFolder", false);
                                        }
                                    }
                                }else{
                                    jsonObject2.put("playingFromFolder",false);
                                }
                            }
                        }
                        jsonObject.put("nowPlaying", jsonObject2);
                    }
                    // playTime needs both duration and time. A missing one throws, and the catch
                    // then drops the whole properties reply, not just this part. msid from
                    // playTime is copied again here with the same value as above.
                    if (data.has("playTime")) {
                        JSONObject jsonObject1 = data.getJSONObject("playTime");
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("duration", jsonObject1.getString("duration"));
                        jsonObject2.put("time", jsonObject1.getString("time"));
                        jsonObject.put("playTime", jsonObject2);
                        if(jsonObject1.has("msid")){
                            jsonObject.put("msid",jsonObject1.getString("msid"));
                        }
                    }
                    // random and repeat objects are passed through whole. trackState, by contrast,
                    // is cut down to totalTracks and playState to state, and each of those fields
                    // is required in the same way as playTime's.
                    if (data.has("random")) {
                        JSONObject jsonObject1 = data.getJSONObject("random");
                        jsonObject.put("random", jsonObject1);
                    }
                    if (data.has("repeat")) {
                        JSONObject jsonObject1 = data.getJSONObject("repeat");
                        jsonObject.put("repeat", jsonObject1);
                    }
                    if (data.has("trackState")) {
                        JSONObject jsonObject1 = data.getJSONObject("trackState");
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("totalTracks", jsonObject1.getString("totalTracks"));
                        jsonObject.put("trackState", jsonObject2);
                    }
                    if (data.has("playState")) {
                        JSONObject jsonObject1 = data.getJSONObject("playState");
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("state", jsonObject1.getString("state"));
                        jsonObject.put("playState", jsonObject2);
                    }

                    if(mMediaNotifier != null){
                        mMediaNotifier.onMediaGetPropertiesResponse(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETALBUMART://Get Album Art
                try{
                    // A missing path key throws and lands in the broad catch below. That catch,
                    // like an empty or "null" path, reports {"path":null}, so the listener gets an
                    // album art reply on every path through this case.
                    String albumart = data.getString("path");
                    if (albumart != null && !albumart.isEmpty() && !"null".equalsIgnoreCase(albumart)) {
                        String songpath;
                        // Two hex characters make one byte, so len is half the string length, and
                        // an odd length leaves the last character unread. For example, "FF3C"
                        // gives a len of 2.
                        int len = albumart.length() / 2;
                        byte[] buf = new byte[len];
                        int high;
                        int charIndex;
                        int byteIndex;

                        // The decoded bytes go to test.jpg in the external storage root, opened
                        // with append set to false. Each album art reply therefore overwrites the
                        // previous image, and the listener receives that fixed path rather than
                        // the bytes.
                        String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File file = new File(extStorageDirectory, "test.jpg");

                        songpath = extStorageDirectory + "/" + "test.jpg";
                        Log.d(TAG, "Song path is : " + songpath);
                        // Decode the hex string, two characters per byte
                        for (charIndex = 0, byteIndex = 0; byteIndex < len; byteIndex++, charIndex++) {
                            high = albumart.charAt(charIndex);
                            // Characters above code 64 are treated as letters by subtracting 55,
                            // so 'A' (65) becomes 10 and 'C' (67) becomes 12. Other characters
                            // subtract 48, so '3' (51) becomes 3. For example, "3C" gives 3*16 +
                            // 12 = 60.
                            if (high > 64)
                                high = high - 55;
                            else
                                high = high - 48;
                            charIndex++;
                            int low = albumart.charAt(charIndex);
                            if (low > 64)
                                low = low - 55;
                            else
                                low = low - 48;
                            buf[byteIndex] = (byte) (high * 16 + low);
                        }

                        FileOutputStream fos = new FileOutputStream(file, false);

                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        // Closing in finally flushes the buffer and releases the file even when
                        // write throws. Any such exception falls to the catch below, which reports
                        // a null path.
                        try {
                            bos.write(buf);
                        } finally {
                            bos.close();
                        }
                        jsonObject = new JSONObject();
                        jsonObject.put("path",songpath);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetAlbumArtResponse(jsonObject.toString());
                        }
                    } else {
                        jsonObject = new JSONObject();
                        jsonObject.put("path",JSONObject.NULL);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetAlbumArtResponse(jsonObject.toString());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    jsonObject = new JSONObject();
                    jsonObject.put("path",JSONObject.NULL);
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGetAlbumArtResponse(jsonObject.toString());
                    }
                }
                break;
            case GETCURRENTTRACKLIST://Get Current Preview List
                try {
                    jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    // Items are shaped the same way as in ONRECENTLYPLAYEDLIST, with id renamed to
                    // index. Without an items key no reply is sent.
                    if(data.has("items")){
                        JSONArray jsonArray1 = data.getJSONArray("items");
                        for(int ii=0; ii<jsonArray1.length();ii++){
                            JSONObject itemObject = new JSONObject();
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(ii);
                            if(jsonObject1.has("album")){
                                itemObject.put("album",jsonObject1.getString("album"));
                            }
                            if(jsonObject1.has("artist")){
                                itemObject.put("artist",jsonObject1.getString("artist"));
                            }
                            if(jsonObject1.has("duration")){
                                itemObject.put("duration",jsonObject1.getString("duration"));
                            }
                            if(jsonObject1.has("id")){
                                itemObject.put("index",jsonObject1.getString("id"));
                            }
                            if(jsonObject1.has("name")){
                                itemObject.put("name",jsonObject1.getString("name"));
                            }
                            if(jsonObject1.has("type")){
                                itemObject.put("type",jsonObject1.getString("type"));
                            }
                            jsonArray.put(itemObject);
                        }
                        jsonObject.put("items",jsonArray);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetCurrentPreviewListResponse(jsonObject.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GOTOROOT://go to root
                try {
                    jsonObject = new JSONObject();
                    // count and type are each copied only when present, so an empty object is
                    // still delivered when neither exists. GOTOAUDIOS, GOTOVIDEOS, SELECTITEM,
                    // GOTOPREVIOUS and GETIMAGECOUNT follow the same pattern.
                    if(data.has("count")){
                        jsonObject.put("count",data.getString("count"));
                    }
                    if(data.has("type")){
                        jsonObject.put("type",data.getString("type"));
                    }
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGoToRootResponse(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GOTOAUDIOS://go to audios
                try {
                    jsonObject = new JSONObject();
                    if(data.has("count")){
                        jsonObject.put("count",data.getString("count"));
                    }
                    if(data.has("type")){
                        jsonObject.put("type",data.getString("type"));
                    }
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGoToAudiosResponse(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GOTOVIDEOS://go to videos
                try {
                    jsonObject = new JSONObject();
                    if(data.has("count")){
                        jsonObject.put("count",data.getString("count"));
                    }
                    if(data.has("type")){
                        jsonObject.put("type",data.getString("type"));
                    }
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGoToVideosResponse(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETITEMS:
                try {
                    jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    if(data.has("items")){
                        JSONArray jsonArray1 = data.getJSONArray("items");
                        for(int ii=0; ii<jsonArray1.length();ii++){
                            JSONObject itemObject = new JSONObject();
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(ii);
                            if(jsonObject1.has("album")){
                                itemObject.put("album",jsonObject1.getString("album"));
                            }
                            if(jsonObject1.has("artist")){
                                itemObject.put("artist",jsonObject1.getString("artist"));
                            }
                            if(jsonObject1.has("name")){
                                itemObject.put("name",jsonObject1.getString("name"));
                            }
                            if(jsonObject1.has("browsable")){
                                itemObject.put("browsable",jsonObject1.getString("browsable"));
                            }
                            if(jsonObject1.has("browselevel")){
                                // browselevel is renamed to browseLevel, and id to index, before
                                // the item reaches the listener.
                                itemObject.put("browseLevel",jsonObject1.getString("browselevel"));
                            }
                            if(jsonObject1.has("id")){
                                itemObject.put("index",jsonObject1.getString("id"));
                            }
                            if(jsonObject1.has("type")){
                                itemObject.put("type",jsonObject1.getString("type"));
                            }
                            jsonArray.put(itemObject);
                        }
                        jsonObject.put("items",jsonArray);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetItemsResponse(jsonObject.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SELECTITEM:
                try {
                    jsonObject = new JSONObject();
                    if(data.has("count")){
                        jsonObject.put("count",data.getString("count"));
                    }
                    if(data.has("type")){
                        jsonObject.put("type",data.getString("type"));
                    }
                    if(mMediaNotifier != null){
                        mMediaNotifier.onSelectItemResponse(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Builds the same item shape as the ONRECENTLYPLAYEDLIST callback but delivers it
            // through onGetRecentlyPlayedListResponse. This lets the listener tell a requested
            // list from a pushed one.
            case GETRECENTLYPLAYEDLIST:
                try {
                    jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    if(data.has("items")){
                        JSONArray jsonArray1 = data.getJSONArray("items");
                        for(int ii=0; ii<jsonArray1.length();ii++){
                            JSONObject itemObject = new JSONObject();
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(ii);
                            if(jsonObject1.has("album")){
                                itemObject.put("album",jsonObject1.getString("album"));
                            }
                            if(jsonObject1.has("artist")){
                                itemObject.put("artist",jsonObject1.getString("artist"));
                            }
                            if(jsonObject1.has("duration")){
                                itemObject.put("duration",jsonObject1.getString("duration"));
                            }
                            if(jsonObject1.has("id")){
                                itemObject.put("index",jsonObject1.getString("id"));
                            }
                            if(jsonObject1.has("name")){
                                itemObject.put("name",jsonObject1.getString("name"));
                            }
                            if(jsonObject1.has("type")){
                                itemObject.put("type",jsonObject1.getString("type"));
                            }
                            jsonArray.put(itemObject);
                        }
                        jsonObject.put("items",jsonArray);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetRecentlyPlayedListResponse(jsonObject.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETHMIBROWSESTATUS:
                // Passed through raw; nothing here reads a key, so no try block is needed.
                if (mMediaNotifier != null) {
                    mMediaNotifier.onGetHMIBrowseStateResponse(data.toString());
                }
                break;
            case GOTOPREVIOUS://go to previous
                try {
                    jsonObject = new JSONObject();
                    if(data.has("count")){
                        jsonObject.put("count",data.getString("count"));
                    }
                    if(data.has("type")){
                        jsonObject.put("type",data.getString("type"));
                    }
                    if(mMediaNotifier != null){
                        mMediaNotifier.onGoToPrevResponse(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETIMAGECOUNT://getImage Count
                try{
                    jsonObject = new JSONObject();
                    // Reply to getImageCount; both fields are optional strings.
                    if(data.has("count"))jsonObject.put("count",data.getString("count"));
                    if(data.has("type"))jsonObject.put("type",data.getString("type"));
                    if(mMediaNotifier != null) mMediaNotifier.onGetImageCountResponse(jsonObject.toString());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case GETIMAGELIST://getImage List
                try{
                    jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    // Reads "images" rather than "items". getInt keeps index numeric, so a
                    // non-numeric index throws and drops the whole list.
                    if(data.has("images")){
                        JSONArray jsonArray1 = data.getJSONArray("images");
                        for(int ii=0; ii<jsonArray1.length();ii++){
                            JSONObject itemObject = new JSONObject();
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(ii);
                            if(jsonObject1.has("filename")){
                                itemObject.put("fileName",jsonObject1.getString("filename"));
                            }
                            if(jsonObject1.has("index")){
                                itemObject.put("index",jsonObject1.getInt("index"));
                            }
                            jsonArray.put(itemObject);
                        }
                        jsonObject.put("images",jsonArray);
                        if(mMediaNotifier != null){
                            mMediaNotifier.onGetImageListResponse(jsonObject.toString());
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            // Any other request id is ignored and produces no notification.
            default:
                break;
        }
    }
}
