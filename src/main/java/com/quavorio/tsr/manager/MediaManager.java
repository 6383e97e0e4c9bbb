/*
 * Builds JSON parameter objects for media remote API requests and passes each one to
 * Utils.constructDataPacketWithInputParams. Each call also passes the ReceiverManager singleton,
 * the eApiCall packet-type ordinal, an EnumRemoteAPIRequests ordinal and the caller's response
 * receiver. Every public method creates its own JSONObject, fills a few keys and serializes it
 * with toString, so calls share no state apart from the singleton. Results are never returned from
 * these methods; the receiver object is only passed through with the packet. When a JSONException
 * is caught, its stack trace is printed and the packet is still sent with whatever keys were
 * already added.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request fields, so its public methods can be called in any order and each one
 * builds exactly one packet.
 */
public class MediaManager {

    private static final String TAG = MediaManager.class.getSimpleName();

    /**
     * Lazily created shared instance; getInstance assigns it on the first call and returns it on
     * every call after that.
     */
    private static MediaManager mMediaManager;

    private MediaManager(Context pContext) {
        //empty constructor
    }

    public static MediaManager getInstance(Context pContext) {
        // The null check runs only on the first call; after that the same object comes back no
        // matter which Context is passed.
        if (mMediaManager == null) {
            mMediaManager = new MediaManager(pContext);
        }
        return mMediaManager;
    }


    /**
     * @param keyCode media key code.
     * @param responseReceiver IRCAResponseReceiverInterface
     */
    public void sendMediaKeyCodePress(int keyCode, final IRCAResponseReceiverInterface responseReceiver){

        // The keyCode goes into the payload and also picks the request type through
        // getEnumOrdinal. For example, keyCode 100 sends NEXT.ordinal(), and keyCode 104 has no
        // case there, so it sends ordinal 0.
        final JSONObject param = new JSONObject();

        try {
            param.put("keySource",    7);
            param.put("keyCode",      keyCode);
        } catch (JSONException pJE) {
            // Nothing is rethrown here, so execution continues to the packet call with a possibly
            // incomplete payload; every method below handles JSONException this same way.
            pJE.printStackTrace();
        }
        // Prepare the packet values
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), getEnumOrdinal(keyCode), param.toString(), responseReceiver);
    }


    /**
     * The request type is RESUME for every input. The playlistId travels under the key "keyCode"
     * and fId travels under "id", next to the same keySource value 7 used by the key-press
     * methods.
     */
    public void sendMediaImageAndVideoPress(int playlistId, int fId, final IRCAResponseReceiverInterface responseReceiver){

        final JSONObject param = new JSONObject();
        try {
            param.put("keySource",    7);
            param.put("keyCode",      playlistId);
            param.put("id",           fId);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        // Prepare the packet values
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.RESUME.ordinal(), param.toString(), responseReceiver);
    }

    /**
     * Maps a key code to a request ordinal. Both sendMediaKeyCodePress and
     * sendFastForwardAndReverse use it. Codes 105 and 106 both give SETPROPERTIES, 102 gives
     * FASTFORWARD and 103 gives FASTREVERSE. Any code not listed leaves ordinal at 0, which is the
     * ordinal of the first declared EnumRemoteAPIRequests constant.
     */
    private int getEnumOrdinal(int playlistId){

        int ordinal = 0;

        switch (playlistId) {
            case 96:
                ordinal = EnumRemoteAPIRequests.NEXTFOLDER.ordinal();
                break;
            case 97:
                ordinal = EnumRemoteAPIRequests.PREVIOUSFOLDER.ordinal();
                break;
            case 100:
                ordinal = EnumRemoteAPIRequests.NEXT.ordinal();
                break;
            case 101:
                ordinal = EnumRemoteAPIRequests.PREVIOUS.ordinal();
                break;
            case 103:
                ordinal = EnumRemoteAPIRequests.FASTREVERSE.ordinal();
                break;
            case 102:
                ordinal = EnumRemoteAPIRequests.FASTFORWARD.ordinal();
                break;
            case 95:
                ordinal = EnumRemoteAPIRequests.RESUME.ordinal();
                break;
            case 105:
                ordinal = EnumRemoteAPIRequests.SETPROPERTIES.ordinal();
                break;
            case 106:
                ordinal = EnumRemoteAPIRequests.SETPROPERTIES.ordinal();
                break;
        }

        return ordinal;
    }


    /**
     * Asks for nine named properties in one GETPROPERTIES request. JSONArray keeps insertion
     * order, so the props array lists them in the order they are added below.
     */
    public void getMediaProperties(final IRCAResponseReceiverInterface responseReceiver){
        final JSONObject param = new JSONObject();
        final JSONArray props = new JSONArray();

        props.put("categoryPlay");
        props.put("nowPlaying");
        props.put("playState");
        props.put("playTime");
        props.put("random");
        props.put("repeat");
        props.put("trackState");
        props.put("readyToBrowse");
        props.put("avrcpInfo");



        try {
            // The array is nested as a value, so the payload has the shape {"props":[...]}.
            param.put("props", props);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETPROPERTIES.ordinal(), param.toString(), responseReceiver);
    }

    /**
     * The count and start values are copied into the payload unchanged; zero or negative values
     * are not checked and are sent as given.
     */
    public void getMediaCurrentTrackList(final int iCount, final int iStart, IRCAResponseReceiverInterface responseReceiver){
        // Prepare the params
        final JSONObject param = new JSONObject();

        try {
            param.put("count", iCount);
            param.put("start", iStart);
        } catch (JSONException e){
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETCURRENTTRACKLIST.ordinal(), param.toString(), responseReceiver);
    }

    public void getMediaRecentlyPlayedList(final IRCAResponseReceiverInterface responseReceiver){
        // Prepare the params
        final JSONObject param = new JSONObject();

        try {
            // Only the key carries meaning to the payload builder here; the request type comes
            // from GETRECENTLYPLAYEDLIST.
            param.put("recent", "");
        } catch (JSONException e){
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETRECENTLYPLAYEDLIST.ordinal(), param.toString(), responseReceiver);
    }


    /**
     * Uses the same GETPROPERTIES request ordinal as getMediaProperties and getMediaAVRCPVersion,
     * and differs only in its one-item props array.
     */
    public void getMediaFolderCount(final IRCAResponseReceiverInterface responseReceiver){
        final JSONObject param = new JSONObject();
        final JSONArray props = new JSONArray();

        props.put("folderCount");

        try {
            param.put("props", props);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETPROPERTIES.ordinal(), param.toString(), responseReceiver);
    }


    /**
     * Every call sends the same payload, with id as the JSON string "5". setMediaSelectItem
     * instead sends its id as a JSON number.
     */
    public void setSelectedPreviewItem(int parentPlaylistId, final IRCAResponseReceiverInterface responseReceiver){
        final JSONObject param = new JSONObject();

        try {
            // fixed sample values; parentPlaylistId is not used
            param.put("id", "5");
            param.put("type", "genres");
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SELECTPREVIEWITEM.ordinal(), param.toString(), responseReceiver);
    }


    /**
     * Sends the given id and type under SELECTITEM. Android's JSONObject.put with a null value
     * removes the key, so a null sType sends a payload with no "type".
     */
    public void setMediaSelectItem(final int id, final String sType, IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("id", id);
            param.put("type", sType);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SELECTITEM.ordinal(), param.toString(), responseReceiver);


    }


    /**
     * Builds the same id/type payload as setMediaSelectItem; only the request ordinal,
     * SELECTALLTOPLAY, differs.
     */
    public void setMediaPlayAll(final int id, final String sType, IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("id", id);
            param.put("type", sType);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SELECTALLTOPLAY.ordinal(), param.toString(), responseReceiver);
    }

    /**
     * goToRoot, goToAudios, getImageCount and goToVideos all send the single key "msid" and differ
     * only in the request ordinal they pass.
     */
    public void goToRoot(int msid, final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("msid", msid);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GOTOROOT.ordinal(), param.toString(), responseReceiver);

    }

    /**
     * Same msid-only payload as goToRoot, but sent as GOTOAUDIOS.
     */
    public void goToAudios(int msid, final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("msid", msid);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GOTOAUDIOS.ordinal(), param.toString(), responseReceiver);

    }

    /**
     * Same msid-only payload, but sent as GETIMAGECOUNT.
     */
    public void getImageCount(int msid, final IRCAResponseReceiverInterface responseReceiver) {

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("msid", msid);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETIMAGECOUNT.ordinal(), param.toString(), responseReceiver);

    }

    /**
     * Same msid-only payload, but sent as GOTOVIDEOS.
     */
    public void goToVideos(int msid, final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("msid", msid);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GOTOVIDEOS.ordinal(), param.toString(), responseReceiver);

    }

    public void goToPrev(final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            // The request type GOTOPREVIOUS decides the action, and the payload holds only this
            // single key.
            param.put("prev", "");
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GOTOPREVIOUS.ordinal(), param.toString(), responseReceiver);

    }

    /**
     * Parameters come in the order count, msid, start. getImageList takes the same three values in
     * a different order, so callers must match each signature by position.
     */
    public void getItems(int iCount, int iMsid, int iStart, final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();
        try {
            param.put("count", iCount);
            param.put("msid", iMsid);
            param.put("start", iStart);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETITEMS.ordinal(), param.toString(), responseReceiver);

    }


    /**
     * Takes msid, start, count in that order, although it writes the same three keys as getItems.
     */
    public void getImageList(int msid, int start, int count, final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            param.put("count", count);
            param.put("msid", msid);
            param.put("start", start);

        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETIMAGELIST.ordinal(), param.toString(), responseReceiver);

    }

    public void getAlbumArt(int fId, final IRCAResponseReceiverInterface responseReceiver){

        // Prepare the packet values
        final JSONObject param = new JSONObject();

        try {
            // The key is lowercase "fid". getMediaCurrentTrackList and the image methods use other
            // key names for their ids.
            param.put("fid", fId);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETALBUMART.ordinal(), param.toString(), responseReceiver);

    }

    /**
     * The request type is set directly to SEEKTOTIME and is not derived from a key code. The fixed
     * keyCode 104 has no case in getEnumOrdinal, so it would map to 0 there. The sec value is sent
     * unchecked.
     */
    public void sendMediaManualSeek(int sec, final IRCAResponseReceiverInterface responseReceiver) {
        final JSONObject param = new JSONObject();

        try {
            param.put("keySource", 7);
            param.put("keyCode", 104);
            param.put("sec", sec);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SEEKTOTIME.ordinal(), param.toString(),
                responseReceiver);
    }


    /**
     * @param keyCode FF/REW key code.
     * @param status key status sent with the key code
     * @param responseReceiver IRCAResponseReceiverInterface
     */
    public void sendFastForwardAndReverse(int keyCode, String status, final IRCAResponseReceiverInterface responseReceiver){

        // Works like sendMediaKeyCodePress with an extra status field. The request type comes from
        // getEnumOrdinal, so 102 sends FASTFORWARD.ordinal() and 103 sends FASTREVERSE.ordinal().
        final JSONObject param = new JSONObject();

        try {
            param.put("keySource",    7);
            param.put("keyCode",      keyCode);
            // If status is null, Android's JSONObject.put removes the key, so the packet goes out
            // without "status".
            param.put("status",      status);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }
        // Prepare the packet values
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), getEnumOrdinal(keyCode), param.toString(), responseReceiver);
    }

    /**
     * Requests only avrcpInfo, which is also one of the nine props sent by getMediaProperties.
     */
    public void getMediaAVRCPVersion(final IRCAResponseReceiverInterface responseReceiver){
        final JSONObject param = new JSONObject();
        final JSONArray props = new JSONArray();

        props.put("avrcpInfo");

        try {
            param.put("props", props);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.GETPROPERTIES.ordinal(), param.toString(), responseReceiver);
    }

    public void sendMediaPreviewOffset(int offset, final IRCAResponseReceiverInterface responseReceiver){

        final JSONObject param = new JSONObject();

        try {
            // The offset is sent as given under SETSELECTEDPREVIEWTRACK, with no range check.
            param.put("offset", offset);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }
        // Prepare the packet values
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SETSELECTEDPREVIEWTRACK.ordinal(), param.toString(), responseReceiver);
    }

    public void sendMediaSelectedRecentlyPlayedFid(int fid, final IRCAResponseReceiverInterface responseReceiver){

        final JSONObject param = new JSONObject();

        try {
            // Uses the same lowercase "fid" key as getAlbumArt, but sends it under the request
            // SELECTRECENTLYPLAYEDITEM.
            param.put("fid", fid);
        } catch (JSONException pJE) {
            pJE.printStackTrace();
        }
        // Prepare the packet values
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                EnumPacketType.eApiCall.ordinal(), EnumRemoteAPIRequests.SELECTRECENTLYPLAYEDITEM.ordinal(), param.toString(), responseReceiver);
    }
}
