/*
 * Translates media UI actions into JSON commands for the head unit, and turns the head unit's JSON
 * notifications back into data-builder updates and receiver callbacks. Each outgoing method fills
 * a CommandRequest with a category, the active source and a CmdWithPayload, serializes it with
 * Gson and passes it to Utilities.sendTPAData. Several interface methods have empty bodies or
 * answer locally without sending anything. Incoming text goes through onReceivedTPAData, which
 * dispatches on the category and the current state: it first fills a VisteonMediaDataBuilder load
 * method, then fires the matching ITSRMediaReceiver callback, so listeners read the builder after
 * it has been filled. Binary payloads arrive through onReceivedTPABulkData as album art; the seek
 * flag and GenericModel's album-art flag tie a request to the notification that answers it.
 */
package com.calsalor.visteon.sdkcalls;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.Constants;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.ListMediaCategory;
import com.calsalor.common.enums.TSRCategoryNotify;
import com.calsalor.managers.callbacks.ITSRMediaReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMedia;
import com.calsalor.models.visteon.request.CmdWithPayload;
import com.calsalor.models.visteon.request.CommandRequest;
import com.calsalor.models.visteon.request.PayloadObject;
import com.calsalor.models.visteon.response.BaseModel;
import com.calsalor.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurPictureviewerHmiState;
import com.calsalor.models.visteon.response.media.MediaOperationNotify;
import com.calsalor.models.visteon.response.media.TrackList;
import com.calsalor.visteon.databuilders.VisteonMediaDataBuilder;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Instance state is limited to the seek flag and the last album-art index; every other field is
 * set once in the constructor and then only read.
 */
public class VisteonMediaManager implements ITSRMedia {
    /**
     * Set true by dragProgressBar and cleared by the next "elapsed_time" notification in
     * onReceivedTPAData, which is then dropped instead of loaded; because it is a boolean, two
     * seeks before one update still skip only a single update.
     */
    private boolean isFromElapsedRequest = false;
    private ConnectNextInterface connectnextInterface;
    private Gson gson;
    private VisteonMediaDataBuilder visteonMediaDataBuilder;
    private ITSRMediaReceiver itsrMediaReceiver;
    /**
     * Index passed to the most recent getAlbumArt call; zero until the first call.
     */
    private int lastIndex = 0;

    public VisteonMediaManager() {
        // Both collaborators are read from the GenericModel singleton once, here, so they must
        // already be registered there before this manager is built; a receiver set later is not
        // picked up, and a null receiver makes each callback call throw NullPointerException.
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        // One Gson instance is reused for serializing every request and parsing every
        // notification.
        gson = new Gson();
        visteonMediaDataBuilder = new VisteonMediaDataBuilder();
        itsrMediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
    }

    @Override
    public void subscribe(ITSRMediaReceiver listener) {
        //No such call for Visteon.
    }

    @Override
    public void initialiseUSBConfig(String path) {
        //No such call for Visteon.
    }

    @Override
    public void getTabsItem(Context context, boolean fromDB, String curActvMedia) {
        String CurAcMed;
        // When FM radio is active the browse start is addressed to "usbaudio"; the test ignores
        // case, so "FMRadio" also maps, and any other value is sent unchanged. A null argument
        // throws NullPointerException before anything is sent.
        if (curActvMedia.equalsIgnoreCase("fmradio")) {
            CurAcMed = "usbaudio";
        } else {
            CurAcMed = curActvMedia;
        }

        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(CurAcMed);

        CmdWithPayload payload = new CmdWithPayload();
        // Opens a browse session; endBrowsing sends the matching "tsr_browse_end" on the same
        // category, and list replies are handled under TSR_MEDIABROWSE_RESP in onReceivedTPAData.
        payload.setCmd("tsr_browse_started");
        request.setBrowseOperationReq(payload);

        Utilities.systemOutPrint(" browse start >>" + gson.toJson(request));
        // The request is serialized twice, once for the log and once for sending; both give the
        // same text because the request is not changed in between.
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void endBrowsing(String curActvMedia) {
        // Unlike getTabsItem, the source is sent exactly as given, with no "fmradio" substitution.
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(curActvMedia);

        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("tsr_browse_end");
        request.setBrowseOperationReq(payload);

        Utilities.systemOutPrint(" browse start >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void onPictureViewerGotoNext(String curActvMedia) {
        // Picture viewer requests carry no active-media field; the step direction travels as the
        // payload object string inside control_pictureviewer_req.
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_pictureviewer_req");
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        payload.setPayloadObject("next_picture");
        request.setControlPictureviewerReq(payload);

        Utilities.systemOutPrint("** onPictureViewerGotoNext >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void onPictureViewerGotoPrev(String curActvMedia) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_pictureviewer_req");

        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        payload.setPayloadObject("prev_picture");
        request.setControlPictureviewerReq(payload);

        Utilities.systemOutPrint("** onPictureViewerGotoPrev >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void onPictureViewerClose(String curActvMedia) {
        // Close sends only the "picture_closed" command, with no payload object.
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_pictureviewer_req");
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("picture_closed");
        request.setControlPictureviewerReq(payload);
        Utilities.systemOutPrint("** onPictureViewerClose >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void getMediaConfiguration() {
        //No such call for Visteon.
    }

    @Override
    public void playPauseNowPlaying(String curActvMedia, String state) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        payload.setPayloadObject(state);

        request.setMediaOperationReq(payload);

        Utilities.systemOutPrint("** playPauseNowPlaying >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void fastForward(String curActvMedia, String state) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        // Only the exact string "start" selects the start command; any other value, such as "stop"
        // or "Start", sends "fast_forward_released", and a null state throws NullPointerException.
        // Progress while held is handled as "fast_frwd_in_progress" in onReceivedTPAData.
        payload.setPayloadObject((state.equals("start")) ? "fast_forward_start" : "fast_forward_released");

        request.setMediaOperationReq(payload);

        Utilities.systemOutPrint("** fastForward >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void fastReverse(String curActvMedia, String state) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        // Same rule as fastForward: "start" gives "fast_rewind_start", anything else gives
        // "fast_rewind_released".
        payload.setPayloadObject((state.equals("start")) ? "fast_rewind_start" : "fast_rewind_released");

        request.setMediaOperationReq(payload);

        Utilities.systemOutPrint("** fastReverseRequest >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void nextTrack(String curActvMedia) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");

        // A String switch compares with equals, so matching is case-sensitive and a null source
        // throws NullPointerException. All three audio sources share "next_song", and a source
        // matching no case leaves the payload object unset, so the command goes out without a
        // direction.
        switch (curActvMedia) {
            case "usbaudio":
            case "bt_audio":
            case "ipod":
                payload.setPayloadObject("next_song");
                break;
            case "usbvideo":
                payload.setPayloadObject("next_video");
                break;
            case "pictureviwer":
                payload.setPayloadObject("next_picture");
                break;
        }

        request.setMediaOperationReq(payload);
        Utilities.systemOutPrint("** nextTrack >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void prevTrack(String curActvMedia) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        // Mirrors nextTrack with "prev_" values, with the same case-sensitive matching and the
        // same unset payload for unmatched sources.
        switch (curActvMedia) {
            case "usbaudio":
            case "bt_audio":
            case "ipod":
                payload.setPayloadObject("prev_song");
                break;
            case "usbvideo":
                payload.setPayloadObject("prev_video");
                break;
            case "pictureviwer":
                payload.setPayloadObject("prev_picture");
                break;
        }

        request.setMediaOperationReq(payload);
        Utilities.systemOutPrint("** prevTrack >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void repeat(String curActvMedia, String repeatState) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("repeat");
        // Request the repeat mode that follows the current one
        switch (repeatState) {
            // Example: "off" sends "all", "all" sends "track", "track" sends "none"; any other
            // value leaves the payload object unset.
            case "off":
                payload.setPayloadObject("all");
                break;
            case "all":
                payload.setPayloadObject("track");
                break;
            case "track":
                payload.setPayloadObject("none");
                break;
        }

        request.setMediaOperationReq(payload);

        Utilities.systemOutPrint("** playPauseNowPlaying >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void shuffle(String curActvMedia, String suffleState) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("shuffle");
        // Unlike repeat, the shuffle state is sent as given rather than advanced, so the caller
        // passes the target state; the confirmation is handled as "shuffle_setting_changed".
        payload.setPayloadObject(suffleState);

        request.setMediaOperationReq(payload);

        Utilities.systemOutPrint("** playPauseNowPlaying >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void getCurrentPreviewList(String curActvSrc, int size, int startIndex) {
        // Only "usbaudio" or "ipod", compared ignoring case, produce a request; a null or any
        // other source sends nothing, so no list callback follows.
        if (curActvSrc != null && (curActvSrc.equalsIgnoreCase("usbaudio")
                || curActvSrc.equalsIgnoreCase("ipod"))) {
            CommandRequest request = new CommandRequest();
            request.setTsrCategory("tsr_nowplaying_req");
            request.setCurActvSrc(curActvSrc);
            CmdWithPayload payload = new CmdWithPayload();
            payload.setCmd("nowplaying_list_get");
            PayloadObject payloadObject = new PayloadObject();
            // The size argument goes out as the requested UI index, with the page size fixed at
            // 10.
            payloadObject.setRequestedUiIndex(size);
            payloadObject.setRequestedSize(10);
            payload.setPayloadObject(payloadObject);
            // Replies are handled under TSR_NOWPLAYING_NOTIFY, or as "nowplaying_list_update"
            // inside TSR_MEDIA_OPERATION; both feed loadGetCurrentPreviewListResponse when a
            // track_list is present.
            request.setTsrNowplayingReq(payload);

            Utilities.systemOutPrint("** get Now playing >>" + gson.toJson(request));
            Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
        }
    }

    @Override
    public void getAlbumArt(String trackSessionUpdated, int index) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_albumart_req");
        request.setCurActvMedia(trackSessionUpdated);
        // Type 0 is the only value this manager sends for album art.
        request.setTsrType(0);

        Utilities.systemOutPrint("** albumArtRequest >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
        // Recorded after sending. The flag set next stays true until onReceivedTPABulkData clears
        // it, so the following bulk payload is treated as the answer to this request.
        lastIndex = index;
        GenericModel.getInstance().setAlbumArtRequested(true);
    }

    @Override
    public void playAll(int type, int position) {
        //No such call for Visteon.
    }

    @Override
    public void browse(String curActvMedia, int nextFolderType, int nextAbsoluteId, int uiIdScreen, int uiListIconIndex, int uiDisplayId) {
        // Builds the same "browse_select" request as selectItem, so drilling into a folder and
        // choosing an item reach the head unit in the same form.
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(curActvMedia);

        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("browse_select");

        // Example: nextAbsoluteId 42, uiIdScreen 3, uiListIconIndex 1 and uiDisplayId 7 yield
        // requested UI index 3, list icon index 1, absolute id 42 and display id 7.
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(uiIdScreen);
        payloadObject.setRequestedUiListiconindex(uiListIconIndex);
        payloadObject.setRequestedUiAbsoluteid(nextAbsoluteId);
        payloadObject.setRequestedUiUiDisplayId(uiDisplayId);
        payload.setPayloadObject(payloadObject);
        request.setBrowseOperationReq(payload);

        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void selectItem(String curActvMedia, int uiIdScreen, int type, int uiAbsId, int uiListIconIndex, int uiDisplayId) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(curActvMedia);

        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("browse_select");

        // Same payload layout as browse; here uiAbsId supplies the absolute id.
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(uiIdScreen);
        payloadObject.setRequestedUiListiconindex(uiListIconIndex);
        payloadObject.setRequestedUiAbsoluteid(uiAbsId);
        payloadObject.setRequestedUiUiDisplayId(uiDisplayId);
        payload.setPayloadObject(payloadObject);
        request.setBrowseOperationReq(payload);

        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void selectRecentlyPlayedItem(String selectedItem, int position) {
        //No such call for Visteon.
    }

    @Override
    public void showImageOnHU(String curActvMedia, int uiIdScreen, int size, int uiAbsId, int type, int uiDisplayId) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(curActvMedia);

        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("browse_select");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(uiIdScreen);
        // The list icon index is fixed at 0 for an image; uiIdScreen, uiAbsId and uiDisplayId fill
        // the rest as in selectItem.
        payloadObject.setRequestedUiListiconindex(0);
        payloadObject.setRequestedUiAbsoluteid(uiAbsId);
        payloadObject.setRequestedUiUiDisplayId(uiDisplayId);
        payload.setPayloadObject(payloadObject);
        request.setBrowseOperationReq(payload);
        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void dragProgressBar(String curActvSrc, double progress, int actualProgress) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvSrc);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        PayloadObject payloadObject = new PayloadObject();
        // The integer actualProgress is the value sent as the new elapsed time.
        payloadObject.setChangeElapsedTime(actualProgress);
        payload.setPayloadObject(payloadObject);

        request.setMediaOperationReq(payload);

        Utilities.systemOutPrint("** dragProgressBar >>" + gson.toJson(request));
        // The flag is set before sending so it is already true when the next "elapsed_time"
        // notification reaches onReceivedTPAData, which then skips that one update.
        isFromElapsedRequest = true;
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void nextFolder(String curActvMedia) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        // Folder steps use the same playback_control command as track steps and differ only in the
        // payload string.
        payload.setPayloadObject("next_folder");

        request.setMediaOperationReq(payload);
        Utilities.systemOutPrint("** nextFolder >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void previousFolder(String curActvMedia) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        payload.setPayloadObject("prev_folder");

        request.setMediaOperationReq(payload);
        Utilities.systemOutPrint("** previousFolder >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void selectCurrentPreviewItem(String curActvSrc, int size, int uiIndex, int uiAbsId, int uiDisplayId) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_nowplaying_req");
        request.setCurActvSrc(curActvSrc);

        CmdWithPayload payload = new CmdWithPayload();
        // Selecting from the now-playing list uses the tsr_nowplaying_req category with
        // cur_actv_src, like getCurrentPreviewList, rather than the browse category; the list icon
        // index is fixed at 0.
        payload.setCmd("nowplaying_select");

        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(uiIndex);
        payloadObject.setRequestedUiListiconindex(0);
        payloadObject.setRequestedUiAbsoluteid(uiAbsId);
        payloadObject.setRequestedUiUiDisplayId(uiDisplayId);
        payload.setPayloadObject(payloadObject);
        request.setTsrNowplayingReq(payload);
        Utilities.systemOutPrint(" browse select item >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void goToAudios(int size) {
        // No request is sent; the receiver's onGoToAudiosResponse is called directly on the
        // caller's thread.
        itsrMediaReceiver.onGoToAudiosResponse();
    }

    @Override
    public void getItems(String fromWhere, int startIndex, int requestedSize, int thumbNailType) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(fromWhere);

        CmdWithPayload payload = new CmdWithPayload();
        // "browse_list_update" pages the current browse list; for example, startIndex 20 and
        // requestedSize 10 send requested UI index 20 and requested size 10.
        payload.setCmd("browse_list_update");
        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setRequestedUiIndex(startIndex);
        payloadObject.setRequestedSize(requestedSize);
        payload.setPayloadObject(payloadObject);
        request.setBrowseOperationReq(payload);

        Utilities.systemOutPrint("getItems >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void getHMIBrowseStatus() {
        //No such call for Visteon.
    }

    @Override
    public void getImageCount(int size) {
        //No such call for Visteon.
    }

    @Override
    public void getImageList(int size, int startIndex, int endIndex) {
        //No such call for Visteon.
    }

    @Override
    public void playVideo(int type, String curActvMedia, int catIconIndex, int uiListIconIndex) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvMedia);

        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("play_video");
        PayloadObject payloadObject = new PayloadObject();
        // Field mapping: type becomes the requested UI index, catIconIndex the absolute id, and
        // uiListIconIndex the list icon index.
        payloadObject.setRequestedUiIndex(type);
        payloadObject.setRequestedUiListiconindex(uiListIconIndex);
        payloadObject.setRequestedUiAbsoluteid(catIconIndex);
        payload.setPayloadObject(payloadObject);
        request.setBrowseOperationReq(payload);

        Utilities.systemOutPrint("Play Video >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void goToVideos(int size) {
        //No such call for Visteon.
    }

    @Override
    public void closeVideo(String curActvSource) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia(curActvSource);
        CmdWithPayload payload = new CmdWithPayload();
        payload.setCmd("playback_control");
        // Closing a video is sent as a plain "stop" playback command; a later "stopped" state is
        // routed to onVideoStopped in onReceivedTPAData.
        payload.setPayloadObject("stop");
        request.setMediaOperationReq(payload);
        Utilities.systemOutPrint("** closeVideo >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void goToPrev(String fromWhere) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_mediabrowse_req");
        request.setCurActvMedia(fromWhere);

        CmdWithPayload payload = new CmdWithPayload();
        // Moves the browse hierarchy up one level; the resulting list is handled by the same
        // TSR_MEDIABROWSE_RESP path as other browse requests.
        payload.setCmd("tsr_browse_back");
        request.setBrowseOperationReq(payload);

        Log.d("VisteonMediaManager", gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void onReceivedTPAData(String data) {
        try {
            // Parse failures, unknown categories and exceptions thrown by callbacks all end in the
            // catch below, which prints the stack trace and drops the message without notifying
            // the receiver.
            JSONObject jsonObject = new JSONObject(data);
            Log.d("VisteonMediaManager", data);
            // Feature availability is loaded before the category dispatch, whatever the category,
            // so the builder already holds it when any callback below runs.
            if (jsonObject.has("cur_actv_src_feature_availability")) {
                JSONObject jsonObjActvSrcAvailFeature = jsonObject.getJSONObject("cur_actv_src_feature_availability");
                CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(
                        jsonObjActvSrcAvailFeature.toString(), CurActvSrcFeatureAvailability.class);
                visteonMediaDataBuilder.loadFeatureAvailabilityData(curActvSrcFeatureAvailability);
            }

            // BaseModel exposes the category under two spellings; the first is used when it is
            // non-null, otherwise the second.
            BaseModel baseModel = gson.fromJson(data, BaseModel.class);
            TSRCategoryNotify tsrCategory;
            // The name is upper-cased with Locale.ROOT and then trimmed before valueOf, so "
            // tsr_media_operation" becomes TSR_MEDIA_OPERATION. A name matching no constant, or
            // both fields null, throws and is swallowed by the catch.
            if (baseModel.getTsrCategory() != null)
                tsrCategory = TSRCategoryNotify.valueOf(baseModel.getTsrCategory().toUpperCase(Locale.ROOT).trim());
            else
                tsrCategory = TSRCategoryNotify.valueOf(baseModel.getTsrcategory().toUpperCase(Locale.ROOT).trim());

            TrackList trackList;
            // Categories without a case here are parsed but produce no callback.
            switch (tsrCategory) {
                case TSR_MEDIA_OPERATION:
                    // A media-operation message without cur_actv_src_hmi_state is ignored.
                    if (jsonObject.has("cur_actv_src_hmi_state")) {
                        JSONObject jsonObjActvHMIState = jsonObject.getJSONObject("cur_actv_src_hmi_state");
                        MediaOperationNotify mediaOperationNotify = gson.fromJson(
                                jsonObjActvHMIState.toString(), MediaOperationNotify.class);
                        Log.w("Current Active State", mediaOperationNotify.getCurState());
                        // Each state picks a builder load method and then the callback that reads
                        // its result, so the load must run first. States not listed are ignored,
                        // and a null state throws from the switch into the catch.
                        switch (mediaOperationNotify.getCurState()) {
                            case "all":
                            case "playing":
                            case "paused":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                itsrMediaReceiver.onPlayStateUpdate();
                                break;
                            // "stopped" loads properties like the play states but notifies
                            // onVideoStopped instead of onPlayStateUpdate.
                            case "stopped":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                itsrMediaReceiver.onVideoStopped();
                                break;
                            // Both fast-seek progress states are treated as time updates, like
                            // "elapsed_time" but without the seek-skip check.
                            case "fast_frwd_in_progress":
                                visteonMediaDataBuilder.loadPlayTimeUpdate(data, mediaOperationNotify);
                                itsrMediaReceiver.onPlayTimeUpdate();
                                break;
                            case "fast_rewind_in_progress":
                                visteonMediaDataBuilder.loadPlayTimeUpdate(data, mediaOperationNotify);
                                itsrMediaReceiver.onPlayTimeUpdate();
                                break;
                            case "elapsed_time":
                                // Ignore the first elapsed-time update after a seek request
                                if (isFromElapsedRequest) {
                                    isFromElapsedRequest = false;
                                    break;
                                }
                                visteonMediaDataBuilder.loadPlayTimeUpdate(data, mediaOperationNotify);
                                itsrMediaReceiver.onPlayTimeUpdate();
                                break;
                            // "song_changed" and "video_changed" fire two callbacks, properties
                            // then now playing, in that order; "now_playing_changed" and
                            // "picture_changed" fire only the properties callback.
                            case "song_changed":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                itsrMediaReceiver.onMediaGetPropertiesResponse();
                                itsrMediaReceiver.onNowPlayingUpdate();
                                break;
                            case "hu_nowplaying_updated":
                                // The full message is loaded as track-session data here, while the
                                // index-only update below fires the callback without reloading, so
                                // the receiver reads the last loaded session.
                                visteonMediaDataBuilder.loadTrackSessionUpdate(data);
                                itsrMediaReceiver.onTrackSessionUpdate();
                                break;
                            case "hu_nowplaying_current_index_updated":
                                itsrMediaReceiver.onTrackSessionUpdate();
                                break;
                            case "now_playing_changed":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                itsrMediaReceiver.onMediaGetPropertiesResponse();
                                break;
                            case "video_changed":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                itsrMediaReceiver.onMediaGetPropertiesResponse();
                                itsrMediaReceiver.onNowPlayingUpdate();
                                break;
                            case "picture_changed":
                                visteonMediaDataBuilder.loadMediaGetPropertiesResponse(data, mediaOperationNotify);
                                itsrMediaReceiver.onMediaGetPropertiesResponse();
                                break;
                            case "shuffle_setting_changed":
                                visteonMediaDataBuilder.loadShuffleStateUpdate(data, mediaOperationNotify);
                                itsrMediaReceiver.onShuffleStateUpdate();
                                break;
                            case "repeat_setting_changed":
                                visteonMediaDataBuilder.loadRepeatStateUpdate(data, mediaOperationNotify);
                                itsrMediaReceiver.onRepeatStateUpdate();
                                break;
                            case "nowplaying_list_update":
                                if (jsonObject.has("track_list")) {
                                    visteonMediaDataBuilder.loadGetCurrentPreviewListResponse(data);
                                    // new Handler() binds to the current thread's Looper, so this
                                    // path needs a thread with a Looper; otherwise the constructor
                                    // throws into the catch. The list is loaded now, and the
                                    // callback runs on that thread after
                                    // Constants.TIME_TO_DELAY_PREVIEW_LIST milliseconds.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            itsrMediaReceiver.onGetCurrentPreviewListResponse();
                                        }
                                    }, Constants.TIME_TO_DELAY_PREVIEW_LIST);
                                } else {
                                    // Without a track_list, the track session is loaded from an
                                    // empty string and the receiver is told the session changed.
                                    visteonMediaDataBuilder.loadTrackSessionUpdate("");
                                    itsrMediaReceiver.onTrackSessionUpdate();
                                }
                                break;
                        }
                    }
                    break;
                case TSR_PICTUREVIEWER_NOTIFY:
                    if (jsonObject.has("cur_pictureviewer_hmi_state")) {
                        JSONObject jsonObjectCurHMIstate = jsonObject.getJSONObject("cur_pictureviewer_hmi_state");
                        CurPictureviewerHmiState curPictureviewerHmiState = gson.fromJson(jsonObjectCurHMIstate.toString(), CurPictureviewerHmiState.class);
                        // Picture viewer state is applied and reported only when
                        // cur_pictureviewer_hmi_state is present.
                        visteonMediaDataBuilder.loadPictureViewHmiState(curPictureviewerHmiState);
                        itsrMediaReceiver.onGetPictureViewResponse();
                    }
                    break;
                case TSR_MEDIABROWSE_NOTIFY:
                    // Browse state is built from the whole raw message.
                    visteonMediaDataBuilder.loadHMIBrowseState(data);
                    itsrMediaReceiver.onHMIBrowseState();
                    break;
                case TSR_NOWPLAYING_NOTIFY:
                    // Same split as "nowplaying_list_update", but the callback fires at once, with
                    // no Handler delay.
                    if (jsonObject.has("track_list")) {
                        visteonMediaDataBuilder.loadGetCurrentPreviewListResponse(data);
                        itsrMediaReceiver.onGetCurrentPreviewListResponse();
                    } else {
                        visteonMediaDataBuilder.loadTrackSessionUpdate("");
                        itsrMediaReceiver.onTrackSessionUpdate();
                    }
                    break;
                case TSR_NOWPLAYING_HU_NOTIFY:
                    // Only the callback fires; the builder is not updated here, so the receiver
                    // reads whatever track-session data was last loaded.
                    itsrMediaReceiver.onTrackSessionUpdate();
                    break;
                case TSR_MEDIABROWSE_RESP:
                    if (jsonObject.has("track_list")) {
                        JSONObject jsonObjectTrackList = jsonObject.getJSONObject("track_list");
                        trackList = gson.fromJson(jsonObjectTrackList.toString(), TrackList.class);
                        // The list category number is mapped to ListMediaCategory: the root record
                        // type fills the tabs, and every other category is treated as browse
                        // items. A response without track_list is ignored.
                        switch (ListMediaCategory.getListMediaCategoryFromValue(trackList.getListCategory())) {
                            case UI_MC_RECORD_TYPE_ROOT:
                                visteonMediaDataBuilder.loadTabsData(trackList);
                                itsrMediaReceiver.onTabsListUpdated();
                                break;
                            default:
                                visteonMediaDataBuilder.loadBrowseItems(trackList);
                                itsrMediaReceiver.onGetItemsResponse();
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceivedTPABulkData(byte[] data) {
        // The flag is cleared first, then the raw bytes are stored in the builder and passed to
        // the receiver. Every bulk payload is taken as album art, and with no try block here,
        // exceptions reach the caller.
        GenericModel.getInstance().setAlbumArtRequested(false);
        visteonMediaDataBuilder.loadAlbumArtData(data);
        itsrMediaReceiver.onGetAlbumArtResponse(data);
    }
}
