/*
 * Presenter for the USB, iPod and SD-card media screen. It takes media callbacks and errors from
 * EventBus on the main thread, reads the current state from the shared GenericModel Media and
 * Audio objects, and pushes that state into USBFragmentView. User actions go the other way: each
 * one becomes a call on the ITSRMedia manager, carrying the current active source string from
 * Audio. Callers should run initialiseUI before the first properties response, because it sets
 * isFirstTime, and that flag decides whether the first preview page is fetched on Visteon head
 * units. The context must be a TSRActivity, because several paths cast it to call hideLoader or
 * read isFromUSBLaunch.
 */
package com.misavex.rca.presenters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.interfaces.USBFragmentView;
import com.calsalor.common.Constants;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.eventbus.GenericErrorEvent;
import com.calsalor.managers.eventbus.MediaInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMedia;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.media.Media;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class USBPresenter extends Presenter {


    /**
     * Cast to TSRActivity in several places, so passing any other Context makes those paths throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Set to true by initialiseUI and cleared by the first properties response on a Visteon unit
     * playing usbaudio or ipod. That way the first preview page (items 1 to 10) is requested only
     * once per UI setup.
     */
    public boolean isFirstTime = false;
    private boolean isInitialisingUSB = false;
    private USBFragmentView usbFragmentView;
    /**
     * Fetched once in the constructor; every handler reads this same object, so if the model later
     * swaps in a new Media instance this field still points at the old one.
     */
    public Media media;
    private Audio audio;
    /**
     * Every user action below goes through this manager, passing audio.getCurActSrc() as the
     * source argument.
     */
    private ITSRMedia usbMediaAudioManager;

    public USBPresenter(USBFragmentView usbFragmentView, Context context) {
        this.usbFragmentView = usbFragmentView;
        this.context = context;
        usbMediaAudioManager = TSRApplication.getInstance().getMediaManager();
        media = (GenericModel.getInstance().getMedia());
        audio = GenericModel.getInstance().getAudio();
    }

    /**
     * MAIN mode makes EventBus deliver on the Android main thread, so the view calls are made on
     * the UI thread and the Handler created below binds to the main Looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMediaInfoEvent(final MediaInfoEvent event) {
        Log.d(this.getClass().getName(), "<<< onMediaInfoEvent >>> " + event.mediaCallback);

        // Each case reads its data from the media and audio model objects rather than from the
        // event, and callbacks with no case are ignored.
        switch (event.mediaCallback) {
            case ON_MEDIA_GET_PROPERTIES_RESPONSE:


                // This two-variant test recurs throughout. For X0_LEVEL_B and X205_LEVEL_B it
                // skips the HMI browse status, preview list fetches, album art, seek drags and
                // some folder button refreshes.
                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {

                    getHMIBrowseStatus();
                }


                checkBrowseSupportAndUpdateUI();

                // The third argument is true when the source is "usbvideo" or the progress bar
                // flag equals 1. Unlike ON_PLAY_TIME_UPDATE, this case does not null-check play
                // time or feature availability.
                usbFragmentView.updateSeekBarUI(media.getPlayTime().getDuration(), media.getPlayTime().getTime(), "usbvideo".equals(audio.getCurActSrc()) ||
                        (media.getCurActvSrcFeatureAvailability().getProgressBar() == 1));

                // A null type counts as a song; otherwise only an exact, case-sensitive "song"
                // does, so "Song" gives false.
                boolean isSong = false;
                if (media.getNowPlaying().getType() == null) {
                    isSong = true;
                } else {
                    isSong = media.getNowPlaying().getType().equals("song");
                }
                // The fifth argument is false for event updates, while initialiseUI passes true.
                usbFragmentView.updateTrackDetails(media.getNowPlaying().getAlbum(), media.getNowPlaying().getTitle(),
                        media.getNowPlaying().getArtist(), isSong, false,
                        audio.getCurActSrc() != null && audio.getCurActSrc().equals("usbvideo"));

                handlePlayPauseStateResponse();
                handleRepeatStateResponse();
                handleShuffleStateResponse();

                // On Visteon with a usbaudio or ipod source, the first preview page is fetched
                // only while isFirstTime is set. For any other vendor or source, the
                // isFromUSBLaunch path below is used instead.
                if (TSRApplication.huVendor == HUVendor.VISTEON && audio != null && ("usbaudio".equalsIgnoreCase(audio.getCurActSrc()) ||
                        "ipod".equalsIgnoreCase(audio.getCurActSrc()))) {
                    if (isFirstTime) {
                        usbFragmentView.clearOldPreviewList();
                        usbMediaAudioManager.getCurrentPreviewList(audio.getCurActSrc(), 1, 10);
                        isFirstTime = false;
                    }
                } else {

                    if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {


                        if (audio.getCurActSrc() != null && !audio.getCurActSrc().equals("usbvideo")) {
                            // The activity flag is cleared whether or not the request was sent, so
                            // later properties responses do not fetch the list again.
                            if (((TSRActivity) context).isFromUSBLaunch)
                                usbMediaAudioManager.getCurrentPreviewList(audio.getCurActSrc(), 1, 10);
                            ((TSRActivity) context).isFromUSBLaunch = false;
                        }
                    }

                }


                // Album art is requested right away here, and on Visteon it is never requested
                // from this case; ON_NOW_PLAYING_RESPONSE requests it after a delay.
                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B) && !(TSRApplication.huVendor == HUVendor.VISTEON)) {
                    getAlbumArt(media.getNowPlaying().getIndex());
                }
                usbFragmentView.updateRecentlyPlayedList(media.getItems());

                // The recently played list is reported as supported only on Harman units.
                usbFragmentView.isRecentlyPlayingListSupported(TSRApplication.huVendor == HUVendor.HARMAN);
                usbFragmentView.checkIsVideoPlaying(audio.getCurActSrc() != null && audio.getCurActSrc().equals("usbvideo"));
                ((TSRActivity) context).hideLoader();

                // A browse icon value of 1 passes false, and any other value, for example 0,
                // passes true.
                usbFragmentView.onBrowseSupportAvailableCheck(media.getCurActvSrcFeatureAvailability().getBrowseIcon() != 1);
                usbFragmentView.changeFolderNextPrevButtonVisibility(media.getNowPlaying().isPlayingFromFolder());
                break;

            case ON_NOW_PLAYING_RESPONSE:
                boolean isSongNP = false;
                if (media.getNowPlaying().getType() == null) {
                    isSongNP = true;
                } else {
                    isSongNP = media.getNowPlaying().getType().equals("song");
                }

                usbFragmentView.updateTrackDetails(media.getNowPlaying().getAlbum(), media.getNowPlaying().getTitle(),
                        media.getNowPlaying().getArtist(), isSongNP, false,
                        audio.getCurActSrc() != null && audio.getCurActSrc().equals("usbvideo"));


                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                    // The runnable reads getIndex() when it runs, not when it is posted, so it
                    // asks for art for whatever track is current after TIME_TO_DELAY_ALBUM_ART.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAlbumArt(media.getNowPlaying().getIndex());
                        }
                    }, Constants.TIME_TO_DELAY_ALBUM_ART);


                    usbFragmentView.changeFolderNextPrevButtonVisibility(media.getNowPlaying().isPlayingFromFolder());
                }

                // A null source yields false rather than throwing.
                usbFragmentView.checkIsVideoPlaying(audio.getCurActSrc() != null ? (audio.getCurActSrc().equals("usbvideo")) : false);
                ((TSRActivity) context).hideLoader();

                break;

            case ON_TRACK_SESSION_UPDATE:
                // The preview list is cleared and refreshed only when the session actually
                // changed; other track session updates do nothing.
                if (media.getTrackSession().isSessionChange()) {
                    usbFragmentView.clearOldPreviewList();

                    if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {

                        usbFragmentView.getUpdatedPreviewList();
                    }
                }
                break;

            case ON_RECENTLY_PLAYED_LIST_RESPONSE:
                usbFragmentView.updateRecentlyPlayedList(media.getItems());
                break;

            case ON_GET_CURRENT_PREVIEW_LIST_RESPONSE:
                usbFragmentView.updateNowPlayingList(media.getPreviewList());
                ((TSRActivity) context).hideLoader();

                break;

            case ON_PLAY_TIME_UPDATE:
                // This path guards both play time and feature availability, because play time
                // updates can arrive before properties are loaded.
                if (media.getPlayTime() != null)
                    usbFragmentView.updateSeekBarUI(media.getPlayTime().getDuration(), media.getPlayTime().getTime(), "usbvideo".equals(audio.getCurActSrc()) ||
                            (media.getCurActvSrcFeatureAvailability() != null && media.getCurActvSrcFeatureAvailability().getProgressBar() == 1));
                break;

            // Besides the play/pause icon, the folder buttons are refreshed here, except on the
            // two excluded variants.
            case ON_PLAY_STATE_UPDATE:
                handlePlayPauseStateResponse();

                if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                    usbFragmentView.changeFolderNextPrevButtonVisibility(media.getNowPlaying().isPlayingFromFolder());
                }
                break;
            case ON_REPEAT_STATE_RESPONSE:
                handleRepeatStateResponse();
                break;

            case ON_PLAYING_FROM_FOLDER_UPDATE:
                usbFragmentView.changeFolderNextPrevButtonVisibility(media.getNowPlaying().isPlayingFromFolder());
                break;

            case ON_SHUFFLE_STATE_RESPONSE:
                handleShuffleStateResponse();
                break;

            // Answers the request sent from getAlbumArt; both the image path and the raw art data
            // go to the view.
            case ON_GET_ALBUM_ART_RESPONSE:
                usbFragmentView.updateAlbumArtImage(media.getImagePath(), media.getAlbumArtData());
                break;

            case ON_HMI_BROWSE_STATE_RESPONSE:
                usbFragmentView.onBrowseSupportAvailableCheck(media.isHmiBrowseState());
                break;
            // Shows, hides or leaves the picture viewer dialog according to the current picture
            // viewer state.
            case ON_GET_PICTUREVIEW_RESPONSE:
                checkAndShowPictureViewerDialog();
                break;
        }

    }

    /**
     * Maps "usb" to "usbaudio" and "ipod" to "ipod", and falls back to "usbaudio" for any other
     * value. A null type throws NullPointerException at the String switch.
     */
    private String getCurActvSrcFromCurrentSourceType(String type) {
        switch (type) {
            case "usb":
                return "usbaudio";
            case "ipod":
                return "ipod";
        }
        return "usbaudio";
    }



    /**
     * The manager is configured only when the SDK connection flag is true and a manager exists.
     * The loader is hidden whenever feature availability is already present, even with no
     * connection.
     */
    public void initialiseUSBConfig() {

        if (TSRApplication.sdkConnectionStatus ) {
            if (usbMediaAudioManager != null) {
                isInitialisingUSB = true;
                usbMediaAudioManager.initialiseUSBConfig(audio.getCurActSrc());
                usbFragmentView.onAppBrowseSupportAvailableCheck(media.getUsbbrowseSupportOnAPP());
            }
        }

        if (isDataAvailabele()) ((TSRActivity) context).hideLoader();

    }

    /**
     * Art is requested only when the now-playing item's album-art flag is exactly "1"; the reply
     * arrives as ON_GET_ALBUM_ART_RESPONSE.
     */
    private void getAlbumArt(int index) {
        if (media.getNowPlaying() != null && media.getNowPlaying().getCurAlbumArt() != null && media.getNowPlaying().getCurAlbumArt().equals("1"))
            usbMediaAudioManager.getAlbumArt(audio.getCurActSrc(), index);
    }

    /**
     * The match ignores case; any state other than playing or paused leaves the button as it was.
     * Play state and its value must be non-null here.
     */
    private void handlePlayPauseStateResponse() {
        if (media.getPlayState().getState().equalsIgnoreCase("playing")) {
            usbFragmentView.updatePlayPauseButtonUI(R.drawable.media_pause_default, R.drawable.media_min_pause_selector);
        } else if (media.getPlayState().getState().equalsIgnoreCase("paused")) {
            usbFragmentView.updatePlayPauseButtonUI(R.drawable.media_play_default, R.drawable.media_min_play_selector);
        }
    }

    /**
     * "all" shows the selected icon and "off" the default one; any other mode leaves the button
     * unchanged. The mode itself is not null-checked, so initialiseUI checks it before calling.
     */
    private void handleShuffleStateResponse() {
        if (media.getRandom() != null) {
            if (media.getRandom().getMode().equalsIgnoreCase("all")) {
                usbFragmentView.updateShuffleButtonUI(R.drawable.media_shuffle_selected);
            } else if (media.getRandom().getMode().equalsIgnoreCase("off")) {
                usbFragmentView.updateShuffleButtonUI(R.drawable.media_shuffle_default);
            }
        }
    }

    /**
     * "song" and "track" share one icon; an unrecognised mode leaves the button unchanged.
     */
    private void handleRepeatStateResponse() {
        if (media.getRepeat() != null && media.getRepeat().getMode() != null) {
            if (media.getRepeat().getMode().equalsIgnoreCase("song")) {
                usbFragmentView.updateRepeatButtonUI(R.drawable.media_track_repeat_selected);
            } else if (media.getRepeat().getMode().equalsIgnoreCase("track")) {
                usbFragmentView.updateRepeatButtonUI(R.drawable.media_track_repeat_selected);
            } else if (media.getRepeat().getMode().equalsIgnoreCase("off")) {
                usbFragmentView.updateRepeatButtonUI(R.drawable.media_track_repeat_off);
            } else if (media.getRepeat().getMode().equalsIgnoreCase("all")) {
                usbFragmentView.updateRepeatButtonUI(R.drawable.playback_repeat_selected);
            } else if (media.getRepeat().getMode().equalsIgnoreCase("folder")) {
                usbFragmentView.updateRepeatButtonUI(R.drawable.media_track_repeat_folder);
            }
        }
    }


    public void playPauseButtonClickEvent() {
        // The match ignores case: only "playing" sends "pause", and any other
        // state sends "play".
        usbMediaAudioManager.playPauseNowPlaying(audio.getCurActSrc(), media.getPlayState().getState().equalsIgnoreCase("playing") ?
                "pause" : "play");
    }

    public void nextButtonClickEvent() {
        usbMediaAudioManager.nextTrack(audio.getCurActSrc());
    }

    public void prevButtonClickEvent() {
        usbMediaAudioManager.prevTrack(audio.getCurActSrc());
    }

    public void shuffleButtonClickEvent() {
        // This comparison is case-sensitive, unlike handleShuffleStateResponse, so a mode of "ALL"
        // shows the selected icon but still sends "on".
        usbMediaAudioManager.shuffle(audio.getCurActSrc(), media.getRandom().getMode().equals("all") ? "off" : "on");
    }

    public void repeatButtonClickEvent() {
        // Sends the current repeat mode as it is; no next mode is computed here.
        usbMediaAudioManager.repeat(audio.getCurActSrc(), media.getRepeat().getMode());
    }

    public void folderPrevClickEvent() {
        usbMediaAudioManager.previousFolder(audio.getCurActSrc());
    }

    public void folderNextClickEvent() {
        usbMediaAudioManager.nextFolder(audio.getCurActSrc());
    }

    /**
     * A press sends "start" and the matching stop method sends "end"; fast reverse below follows
     * the same pattern.
     */
    public void fastForwordPressedStart() {
        usbMediaAudioManager.fastForward(audio.getCurActSrc(), "start");
    }

    public void fastForwordPressedStop() {
        usbMediaAudioManager.fastForward(audio.getCurActSrc(), "end");
    }

    public void fastReversePressedStart() {
        usbMediaAudioManager.fastReverse(audio.getCurActSrc(), "start");
    }

    public void fastReversePressedStop() {
        usbMediaAudioManager.fastReverse(audio.getCurActSrc(), "end");
    }

    /**
     * Ignored on the two excluded variants; otherwise the track duration is sent along with the
     * target time.
     */
    public void changeSeekTime(int seekTime) {
        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B))
            usbMediaAudioManager.dragProgressBar(audio.getCurActSrc(), media.getPlayTime().getDuration(), seekTime);
    }

    public void selectRecentlyPlayedItem(int index) {
        usbMediaAudioManager.selectRecentlyPlayedItem(audio.getCurActSrc(), index);
    }

    /**
     * All four values go straight to the manager with the current source.
     */
    public void selectPlayingNowItem(int index, int number, int visibleItems, int total) {
        usbMediaAudioManager.selectCurrentPreviewItem(audio.getCurActSrc(), index, number, visibleItems, total);
    }

    /**
     * The bounds go through unchanged; the first page elsewhere uses 1 to 10.
     */
    public void loadMorePreviewList(int fromIndex, int toIndex) {
        usbMediaAudioManager.getCurrentPreviewList(audio.getCurActSrc(), fromIndex, toIndex);
    }

    /**
     * Browse opens in iPod mode only when the source type is "ipod", ignoring case.
     */
    public void browseButtonClickEvent() {
        usbFragmentView.setupBrowseFragment(audio.getType().equalsIgnoreCase("ipod"));
    }

    private void getHMIBrowseStatus() {
        usbMediaAudioManager.getHMIBrowseStatus();
    }

    /**
     * The view list is emptied before the request, so rows from the old list are not mixed with
     * the new page.
     */
    public void getPreviewList() {
        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
            usbFragmentView.clearOldPreviewList();
            usbMediaAudioManager.getCurrentPreviewList(audio.getCurActSrc(), 1, 10);
        }
    }

    /**
     * Fills the screen from whatever the model already holds. Each part is null-guarded because
     * the model may not be populated yet, and later events fill in the rest.
     */
    public void initialiseUI() {

        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
            getHMIBrowseStatus();
        }

        usbFragmentView.onAppBrowseSupportAvailableCheck(media.getUsbbrowseSupportOnAPP());

        // Set before any drawing, so the next properties response on Visteon fetches the first
        // preview page.
        isFirstTime = true;
        if (media.getPlayTime() != null && media.getCurActvSrcFeatureAvailability() != null)
            usbFragmentView.updateSeekBarUI(media.getPlayTime().getDuration(), media.getPlayTime().getTime(), audio.getCurActSrc().equals("usbvideo") ||
                    (media.getCurActvSrcFeatureAvailability().getProgressBar() == 1));

        if (media.getNowPlaying() != null) {
            boolean isSong = false;
            if (media.getNowPlaying().getType() == null) {
                isSong = true;
            } else {
                isSong = media.getNowPlaying().getType().equals("song");
            }
            // Track details are drawn only when album, title and artist are all non-empty; if any
            // is missing the view keeps its current text.
            if (!TextUtils.isEmpty(media.getNowPlaying().getAlbum()) && !TextUtils.isEmpty(media.getNowPlaying().getTitle()) && !TextUtils.isEmpty(media.getNowPlaying().getArtist())) {
                usbFragmentView.updateTrackDetails(media.getNowPlaying().getAlbum(), media.getNowPlaying().getTitle(),
                        media.getNowPlaying().getArtist(), isSong, true,
                        audio.getCurActSrc() != null && audio.getCurActSrc().equals("usbvideo"));
            }
        }

        if (media.getPlayState() != null && media.getPlayState().getState() != null) {
            handlePlayPauseStateResponse();
        }

        if (media.getRepeat() != null && media.getRepeat().getMode() != null) {
            handleRepeatStateResponse();
        }

        if (media.getRandom() != null && media.getRandom().getMode() != null) {
            handleShuffleStateResponse();
        }
        // The list is always cleared, then refilled only if a cached preview list has at least one
        // entry.
        usbFragmentView.clearOldPreviewList();

        if (media.getPreviewList() != null && media.getPreviewList().size() > 0) {
            usbFragmentView.updateNowPlayingList(media.getPreviewList());
        }
        if (media.getItems() != null) {
            usbFragmentView.updateRecentlyPlayedList(media.getItems());
        }
        if (media.getCurActvSrcFeatureAvailability() != null) {
            usbFragmentView.onBrowseSupportAvailableCheck(media.getCurActvSrcFeatureAvailability().getBrowseIcon() != 1);
        }
        checkAndShowPictureViewerDialog();

    }

    /**
     * "picture_started" and "picture_changed" show the dialog, with the previous and next buttons
     * enabled when their icon value is 1. "picture_stopped" hides it, and any other state does
     * nothing.
     */
    private void checkAndShowPictureViewerDialog() {
        if (media.getCurPictureviewerHmiState() != null) {
            switch (media.getCurPictureviewerHmiState().getCurState()) {
                case "picture_started":
                case "picture_changed":
                    usbFragmentView.showPictureViewerDialog(media.getCurPictureviewerHmiState().getCurScreenFilename(), media.getCurPictureviewerHmiState().getPreviousPictureIcon() == 1, media.getCurPictureviewerHmiState().getNextPictureIcon() == 1);
                    break;
                case "picture_stopped":
                    usbFragmentView.hidePictureViewerDialog();
                    break;
            }

        }
    }


    /**
     * Feature availability arriving is taken to mean that properties have loaded;
     * initialiseUSBConfig uses this to hide the loader.
     */
    public boolean isDataAvailabele() {
        return media.getCurActvSrcFeatureAvailability() != null;
    }

    /**
     * For an iPod source, browsing is enabled only when the app browse flag and iPod support are
     * both true; USB uses the USB pair the same way. An SD card is always disabled, and any other
     * type leaves enable true.
     */
    private void checkBrowseSupportAndUpdateUI() {
        boolean enable = true;
        if (audio.getType().equalsIgnoreCase("ipod")) {
            if (media.getiPodBrowseSupportOnAPP()) {
                if (media.getiPodSupprort()) {
                    enable = true;
                } else {
                    enable = false;
                }
            } else {
                enable = false;
            }
        } else if (audio.getType().equalsIgnoreCase("usb")) {
            if (media.getUsbbrowseSupportOnAPP()) {
                if (media.getUsbSupport()) {
                    enable = true;
                } else {
                    enable = false;
                }
            } else {
                enable = false;
            }

        }else if(audio.getType().equalsIgnoreCase("sdcard")){
            enable = false;
        }
        usbFragmentView.onAppBrowseSupportAvailableCheck(enable);

    }

    /**
     * Runs on the main thread like the media handler and shows the error message from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenericErrorEvent(GenericErrorEvent event) {
        Log.d(this.getClass().getName(), "<<< onGenericErrorEvent >> " + event.message);
        usbFragmentView.showError(event.message);
    }

    /**
     * Moves the picture viewer forward; the resulting state comes back as
     * ON_GET_PICTUREVIEW_RESPONSE.
     */
    public void pictureViewerNextPictureClicked() {
        usbMediaAudioManager.onPictureViewerGotoNext(audio.getCurActSrc());
    }

    public void pictureViewerPrevPictureClicked() {
        usbMediaAudioManager.onPictureViewerGotoPrev(audio.getCurActSrc());
    }

    public void pictureViewerCloseClicked() {
        usbMediaAudioManager.onPictureViewerClose(audio.getCurActSrc());
    }

    /**
     * Sends the close request with the current source, which for video is "usbvideo".
     */
    public void closeVideo() {
        usbMediaAudioManager.closeVideo(audio.getCurActSrc());
    }
}
