/*
 * Connects the app's media interface to the RCA service's media channel in both directions.
 * Command methods pass user actions to the media service, usually with only some of their
 * arguments. For a few commands, a nonzero return posts a GenericErrorEvent on the default
 * EventBus. Replies and state changes come back as raw strings through the notifier registered in
 * subscribe. Each handler logs the string, usually hands it to the data builder to parse and
 * store, and then tells the receiver taken from GenericModel that new data is ready. subscribe
 * must run before the other methods, because it sets the service reference and the data builder
 * that they rely on.
 */
package com.calsalor.harman.sdkcalls;

import android.content.Context;
import android.util.Log;

import com.quavorio.tsr.interfaces.IMediaNotifier;
import com.quavorio.tsr.interfaces.IMediaService;
import com.quavorio.tsr.service.RCAService;
import com.calsalor.R;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.harman.databuilders.HarmanMediaDataBuilder;
import com.calsalor.managers.callbacks.ITSRMediaReceiver;
import com.calsalor.managers.eventbus.GenericErrorEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMedia;

import org.greenrobot.eventbus.EventBus;

public class HarmanMediaManager implements ITSRMedia {

    /**
     * Both service references stay null until subscribe runs, and every command except browse
     * calls iMediaService without a check, so calling one earlier throws NullPointerException.
     */
    private IMediaService iMediaService = null;
    private RCAService mRcaService = null;
    /**
     * Receiver that every callback handler notifies, captured from GenericModel when this object
     * is built.
     */
    private ITSRMediaReceiver itsrMediaReceiver;
    /**
     * A new builder is created on each subscribe call; callbacks load parsed data into it, and
     * getTabsItem writes to it too.
     */
    private HarmanMediaDataBuilder harmanMediaDataBuilder;

    /**
     * Only captures the receiver; no service work happens until subscribe.
     */
    public HarmanMediaManager() {
        itsrMediaReceiver = GenericModel.getInstance().getItsrMediaReceiver();
    }

    @Override
    public void subscribe(ITSRMediaReceiver receiver) {
        // The service is looked up at subscribe time, so each subscribe call uses whatever
        // RCAService GenericModel holds at that moment.
        mRcaService = GenericModel.getInstance().getRCAService();
        iMediaService = mRcaService.getMediaCallbackInterface();
        // A new builder replaces any earlier one, so data loaded before a repeated subscribe is no
        // longer reachable from here.
        harmanMediaDataBuilder = new HarmanMediaDataBuilder();

        // Most handlers log, then load, then notify; loading before notifying means the builder
        // already holds the parsed data when the receiver is told.
        iMediaService.subscribeForMediaCallbacks(new IMediaNotifier() {

            @Override
            public void onMediaGetPropertiesResponse(String data) {
                Utilities.appendLog("onMediaPropertyResponse >" + data , false);
                Log.w("onMediaPropertyResponse", String.valueOf(data));
                // The receiver is told only when the builder reports a successful load, so a reply
                // the builder rejects produces no notification.
                if (harmanMediaDataBuilder.loadMediaGetPropertiesResponse(data)) {
                    itsrMediaReceiver.onMediaGetPropertiesResponse();
                }
            }

            @Override
            public void onGetHMIBrowseStateResponse(String data) {
                Utilities.appendLog("onHMIBrowseResponse >" + data , false);
                Log.w("onHMIBrowseResponse", String.valueOf(data));
                harmanMediaDataBuilder.loadGetHMIBrowseStateResponse(data);
                // Unlike the properties reply, the browse-state reply is followed by a
                // notification with no success check.
                itsrMediaReceiver.onGetHMIBrowseStateResponse();
            }

            @Override
            public void onGetAlbumArtResponse(String data) {
                Utilities.appendLog("onGetAlbumArtResponse >" + data , false);
                Log.w("onGetAlbumArtResponse", String.valueOf(data));
                harmanMediaDataBuilder.loadGetAlbumArtResponse(data);
                // Album art is parsed into the builder, and the receiver is passed null rather
                // than the image itself.
                itsrMediaReceiver.onGetAlbumArtResponse(null);
            }

            @Override
            public void onGetCurrentPreviewListResponse(String data) {
                Utilities.appendLog("onGetCurPreviewResponse >" + data , false);
                Log.w("onGetCurPreviewResponse", String.valueOf(data));
                harmanMediaDataBuilder.loadPreviewListUpdate(data);
                itsrMediaReceiver.onGetCurrentPreviewListResponse();
            }

            @Override
            public void onGetRecentlyPlayedListResponse(String data) {
                Utilities.appendLog("onGetRecPlayedResponse >" + data, false);
                Log.w("onGetRecPlayedResponse", String.valueOf(data));
                // The requested recently played list and the later onRecentlyPlayedListUpdate push
                // are both parsed by loadRecentlyPlayedListUpdate.
                harmanMediaDataBuilder.loadRecentlyPlayedListUpdate(data);
                itsrMediaReceiver.onGetRecentlyPlayedListResponse();
            }

            @Override
            public void onGoToRootResponse(String data) {
                Utilities.appendLog("onGoToRootResponse >" + data, false);
                Log.w("onGoToRootResponse", String.valueOf(data));
                // Nothing is loaded for this reply, only the notification goes out; the videos,
                // previous-level and image-count replies behave the same way.
                itsrMediaReceiver.onGoToRootResponse();
            }

            @Override
            public void onGoToAudiosResponse(String data) {
                Utilities.appendLog("onGoToAudiosResponse >" + data, false);
                Log.w("onGoToAudiosResponse", String.valueOf(data));
                harmanMediaDataBuilder.loadGoToAudiosResponse(data);
                itsrMediaReceiver.onGoToAudiosResponse();
            }

            @Override
            public void onGoToVideosResponse(String data) {
                Utilities.appendLog("onGoToVideosResponse >" + data, false);
                Log.w("onGoToVideosResponse", String.valueOf(data));
                itsrMediaReceiver.onGoToVideosResponse();
            }

            @Override
            public void onGetItemsResponse(String data) {
                Log.w("onGetItemsResponse", String.valueOf(data));
                Utilities.appendLog("onGetItemsResponse >" + data, false);
                // Pages requested through getItems are parsed here.
                harmanMediaDataBuilder.loadBrowseItems(data);
                itsrMediaReceiver.onGetItemsResponse();
            }

            @Override
            public void onSelectItemResponse(String data) {
                Utilities.appendLog("onSelectItemResponse >" + data, false);
                Log.w("onSelectItemResponse", String.valueOf(data));
                harmanMediaDataBuilder.loadOnSelectItemResponse(data);
                itsrMediaReceiver.onSelectItemResponse();
            }

            @Override
            public void onGoToPrevResponse(String data) {
                Utilities.appendLog("onGoToPrevResponse >" + data, false);
                Log.w("onGoToPrevResponse", String.valueOf(data));
                itsrMediaReceiver.onGoToPrevResponse();
            }

            @Override
            public void onGetImageCountResponse(String data) {
                Utilities.appendLog("onGetImageCountResponse >" + data, false);
                Log.w("onGetImageCountResponse", String.valueOf(data));
                itsrMediaReceiver.onGetImageCountResponse();
            }

            @Override
            public void onGetImageListResponse(String data) {
                Utilities.appendLog("onGetImageListResponse >" + data , false);
                Log.w("onGetImageListResponse", String.valueOf(data));
                // Image lists use the same browse-item loader as getItems replies.
                harmanMediaDataBuilder.loadBrowseItems(data);
                itsrMediaReceiver.onGetImageListResponse();
            }

            @Override
            public void onRepeatStateUpdate(String data) {
                Utilities.appendLog("onRepeatStateUpdate >" + data , false);
                Log.w("onRepeatStateUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadRepeatStateUpdate(data);
                itsrMediaReceiver.onRepeatStateUpdate();
            }

            @Override
            public void onShuffleStateUpdate(String data) {
                Utilities.appendLog("onShuffleStateUpdate >" + data , false);
                Log.w("onShuffleStateUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadShuffleStateUpdate(data);
                itsrMediaReceiver.onShuffleStateUpdate();
            }

            @Override
            public void onNowPlayingUpdate(String data) {
                Utilities.appendLog("onNowPlayingUpdate >" + data , false);
                Log.w("onNowPlayingUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadNowPlayingUpdate(data);
                itsrMediaReceiver.onNowPlayingUpdate();
            }

            @Override
            public void onPlayStateUpdate(String data) {
                Utilities.appendLog("onPlayStateUpdate >" + data , false);
                Log.w("onPlayStateUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadPlayStateUpdate(data);
                itsrMediaReceiver.onPlayStateUpdate();
            }

            @Override
            public void onPlayTimeUpdate(String data) {
                // Play-time updates are written only to logcat and skip the appendLog call that
                // the other handlers make.
                Log.w("onPlayTimeUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadPlayTimeUpdate(data);
                itsrMediaReceiver.onPlayTimeUpdate();
            }

            @Override
            public void onTrackSessionUpdate(String data) {
                Utilities.appendLog("onTrackSessionUpdate >" + data , false);
                Log.w("onTrackSessionUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadTrackSessionUpdate(data);
                itsrMediaReceiver.onTrackSessionUpdate();
            }

            @Override
            public void onRecentlyPlayedListUpdate(String data) {
                Utilities.appendLog("onRecentlyPlayedUpdate >" + data , false);
                Log.w("onRecentlyPlayedUpdate", String.valueOf(data));
                harmanMediaDataBuilder.loadRecentlyPlayedListUpdate(data);
                itsrMediaReceiver.onRecentlyPlayedListUpdate();
            }

            @Override
            public void onHMIBrowseState(String data) {
                Utilities.appendLog("onHMIBrowseState >" + data , false);
                Log.w("onHMIBrowseState", String.valueOf(data));
                harmanMediaDataBuilder.loadHMIBrowseState(data);
                itsrMediaReceiver.onHMIBrowseState();
            }

            @Override
            public void onPlayingFromFolderUpdate(String data) {
                Utilities.appendLog("onPlayingFromFoldeU >" + data , false);
                Log.w("onPlayingFromFoldeU", String.valueOf(data));
                harmanMediaDataBuilder.loadPlayingFromFloderUpdate(data);
                itsrMediaReceiver.onPlayingFromFolderUpdate();
            }

        });

    }

    /**
     * The leading string argument of the transport commands below is not passed on; only the
     * service call is made.
     */
    @Override
    public void nextTrack(String ignored) {
        Log.w("nextTrack", "iMediaService.nextTrack()");
        iMediaService.nextTrack();
    }

    @Override
    public void prevTrack(String ignored) {
        iMediaService.prevTrack();
    }

    @Override
    public void playPauseNowPlaying(String ignored, String ignored1) {
        Log.d("HarmanMediaManager", " iMediaService.playPause()");
        iMediaService.playPause();
    }

    @Override
    public void fastForward(String ignored, String mode) {
        // Only the mode string reaches the service.
        iMediaService.fastForward(mode);
    }

    @Override
    public void fastReverse(String ignored, String mode) {
        iMediaService.fastReverse(mode);
    }

    @Override
    public void repeat(String ignored, String mode) {
        // The requested mode is only logged, because the service's repeat() takes no argument;
        // shuffle below works the same way with its state.
        Log.d("RepeateRequest", mode);
        iMediaService.repeat();
    }

    @Override
    public void shuffle(String ignored, String state) {
        Log.w("Req shuffle", String.valueOf(state));
        iMediaService.shuffle();
    }

    @Override
    public void getAlbumArt(String ignored, int index) {
        // The index goes to the service, and the picture comes back later through
        // onGetAlbumArtResponse.
        Log.w("getAlbumArt", "Index:" + index);
        iMediaService.getAlbumArt(index);
    }

    @Override
    public void getMediaConfiguration() {
        // A nonzero return from the service counts as failure and becomes a generic error event
        // for listeners on the default EventBus. The preview list, preview selection, item
        // selection and getItems calls use the same guard.
        if (iMediaService.getMediaProperties() != 0) {
            EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
        }
    }

    @Override
    public void getCurrentPreviewList(String itemType, int start, int count) {
        Utilities.appendLog("getCurrentPreviewListStart:" + start + " Count" + count, true);
        Log.w("getCurrentPreviewList", "Start: " + start + " Count: " + count);
        if (iMediaService.getCurrentPreviewList(start, count) != 0) {
            EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
        }
    }

    @Override
    public void initialiseUSBConfig(String ignored) {
        // The return code is not checked here, unlike in getMediaConfiguration.
        iMediaService.getMediaProperties();
        HUVariant huVariant = GenericModel.getInstance().getHuVariant();
        // Example: with variant X205_LEVEL_B only the media properties are requested; with any
        // variant other than the two listed, the recently played list is requested as well.
        if (!huVariant.equals(HUVariant.X0_LEVEL_B) && !huVariant.equals(HUVariant.X205_LEVEL_B)) {
            Log.w("getRecentlyPlayedList", "iMediaService.getRecentlyPlayedList");
            iMediaService.getRecentlyPlayedList();
        }
    }

    @Override
    public void dragProgressBar(String ignored, double dragSeekPositionInSeconds, int step) {
        // The service receives the step value; the seconds position is not passed beyond this
        // method.
        iMediaService.seekToTime(step);
    }

    @Override
    public void nextFolder(String ignored) {
        iMediaService.nextFolder();
    }

    @Override
    public void previousFolder(String ignored) {
        iMediaService.prevFolder();
    }

    @Override
    public void selectCurrentPreviewItem(String itemType, int previewItemIndex, int repeatMode, int isShuffleEnabled, int BrowseType) {
        Utilities.appendLog("selectCurrentPrev" + String.valueOf(previewItemIndex), true);
        Log.d("selectCurrentPrev", String.valueOf(previewItemIndex));
        // Only the index is sent; the repeat, shuffle and browse-type arguments are not passed on.
        if (iMediaService.selectCurrentPreviewItem(previewItemIndex) != 0) {
            EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
        }
    }

    @Override
    public void selectRecentlyPlayedItem(String itemType, int recentlyPlayedItemIndex) {
        Log.d("selectRecentlyPlayedItem-> ", "selectRecentlyPlayedItem(" + recentlyPlayedItemIndex + ")");
        // Unlike preview selection, this call's return value is not checked.
        iMediaService.selectRecentlyPlayedItem(recentlyPlayedItemIndex);

    }

    @Override
    public void goToAudios(int start) {
        iMediaService.goToAudios(start);
    }

    @Override
    public void goToVideos(int start) {
        iMediaService.goToVideos(start);
    }

    @Override
    public void getHMIBrowseStatus() {
        iMediaService.getHMIBrowseStatus();
    }

    @Override
    public void browse(String ignored, int isPreviewVisible, int sortBy, int levelCount, int sortOrder, int libraryBrowseMode) {
        // The one command that tolerates being called before subscribe; in that case it does
        // nothing.
        if (iMediaService != null) {
            // Only the preview flag is passed on; the sort, level and library-mode arguments are
            // dropped.
            iMediaService.goToRoot(isPreviewVisible);
        }
    }

    @Override
    public void selectItem(String ignored, int mediaType, int libraryId, int isPreviewVisible, int sortBy, int sortOrder) {
        // Only the media type and library id are sent to the service.
        if (iMediaService.selectItem(mediaType, libraryId) != 0) {
            EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
        }
    }

    @Override
    public void getItems(String mediaType, int start, int count, int sortBy) {
        // The service takes sortBy first, so the order differs from this method's signature:
        // getItems(type, 10, 20, 3) sends (3, 10, 20).
        if (iMediaService.getItems(sortBy, start, count) != 0) {
            EventBus.getDefault().post(new GenericErrorEvent("Something went wrong."));
        }
    }

    @Override
    public void playVideo(int videoIndex, String mediaType, int start, int count) {
        // Only the video index is sent; the type and paging arguments are not passed on.
        iMediaService.playVideo(videoIndex);
    }

    @Override
    public void playAll(int start, int count) {
        iMediaService.playAll(start, count);
    }

    @Override
    public void getImageCount(int libraryId) {
        iMediaService.getImageCount(libraryId);
    }

    @Override
    public void getImageList(int start, int count, int libraryId) {
        // The library id moves to the front: getImageList(0, 50, 7) sends (7, 0, 50).
        iMediaService.getImageList(libraryId, start, count);
    }

    @Override
    public void showImageOnHU(String mediaType, int imageIndex, int sortBy, int sortOrder, int libraryId, int start) {
        // Only the image index reaches the service.
        iMediaService.showImageOnHU(imageIndex);
    }

    @Override
    public void onPictureViewerClose(String mediaType) {

    }

    @Override
    public void goToPrev(String mediaType) {
        iMediaService.goToPrev();
    }

    @Override
    public void endBrowsing(String mediaType) {

    }

    @Override
    public void closeVideo(String mediaType) {

    }

    @Override
    public void onPictureViewerGotoNext(String mediaType) {

    }

    @Override
    public void onPictureViewerGotoPrev(String mediaType) {

    }

    @Override
    public void onReceivedTPAData(String data) {

    }

    @Override
    public void onReceivedTPABulkData(byte[] data) {

    }

    @Override
    public void getTabsItem(Context context, boolean isTATAmsgReq, String mediaType) {
        // Tab data comes from a bundled JSON string resource, not from the service, so the
        // receiver is notified synchronously before this returns. It needs the builder that
        // subscribe creates.
        String value = context.getString(R.string.usb_audio_json);
        harmanMediaDataBuilder.loadTabsData(value, isTATAmsgReq);
        itsrMediaReceiver.onTabsListUpdated();
    }


}
