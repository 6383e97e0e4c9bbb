/*
 * Turns each media callback from the receiver interface into a MediaInfoEvent and posts it on the
 * default greenrobot EventBus, so every subscriber registered for MediaInfoEvent hears about it.
 * The class keeps no state. Each method builds a fresh event tagged with one MediaCallback
 * constant and posts it at once, and no callback data travels with it. Subscribers tell callbacks
 * apart only by that constant. The thread a subscriber runs on is set by its own subscription
 * mode, not here.
 */
package com.calsalor.managers.callbacks;

import com.calsalor.common.enums.MediaCallback;
import com.calsalor.managers.eventbus.MediaInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Method order carries no meaning, and any method may be called any number of times, each call
 * posting one new event.
 */
public class TSRMediaReceiver implements ITSRMediaReceiver {
    @Override
    public void onMediaGetPropertiesResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));
    }

    @Override
    public void onGetHMIBrowseStateResponse() {
        // onHMIBrowseState posts the same ON_HMI_BROWSE_STATE_RESPONSE constant, so a subscriber
        // cannot tell this response from that notification.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_HMI_BROWSE_STATE_RESPONSE));
    }

    @Override
    public void onGetAlbumArtResponse(byte[] pImage) {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_ALBUM_ART_RESPONSE));
    }

    @Override
    public void onGetCurrentPreviewListResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_CURRENT_PREVIEW_LIST_RESPONSE));
    }

    @Override
    public void onGetRecentlyPlayedListResponse() {
        // onRecentlyPlayedListUpdate posts this same constant, so both callbacks reach subscribers
        // as one identical event.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_RECENTLY_PLAYED_LIST_RESPONSE));
    }

    @Override
    public void onGoToRootResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_ROOT_RESPONSE));
    }

    @Override
    public void onGoToAudiosResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_AUDIOS_RESPONSE));
    }

    @Override
    public void onGoToVideosResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_VIDEOS_RESPONSE));
    }

    @Override
    public void onGetItemsResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_ITEMS_RESPONSE));
    }

    @Override
    public void onSelectItemResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_SELECT_ITEM_RESPONSE));
    }

    @Override
    public void onGoToPrevResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GO_TO_PREV_RESPONSE));
    }

    @Override
    public void onGetImageCountResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_IMAGE_COUNT_RESPONSE));
    }

    @Override
    public void onGetImageListResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_IMAGE_LIST_RESPONSE));
    }

    @Override
    public void onRepeatStateUpdate() {
        // This update goes out under ON_REPEAT_STATE_RESPONSE, so a subscriber matching that
        // constant treats it the same as a response.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_REPEAT_STATE_RESPONSE));
    }

    @Override
    public void onShuffleStateUpdate() {
        // The shuffle update likewise goes out under a *_RESPONSE constant.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_SHUFFLE_STATE_RESPONSE));
    }

    @Override
    public void onNowPlayingUpdate() {
        // The now-playing update also goes out under a *_RESPONSE constant.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_NOW_PLAYING_RESPONSE));
    }

    @Override
    public void onPlayStateUpdate() {
        // Play state, play time and track session each have their own *_UPDATE constant, unlike
        // the three updates above.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_PLAY_STATE_UPDATE));
    }

    @Override
    public void onPlayTimeUpdate() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_PLAY_TIME_UPDATE));
    }

    @Override
    public void onTrackSessionUpdate() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_TRACK_SESSION_UPDATE));
    }

    @Override
    public void onRecentlyPlayedListUpdate() {
        // This posts the same constant as onGetRecentlyPlayedListResponse.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_RECENTLY_PLAYED_LIST_RESPONSE));
    }

    @Override
    public void onHMIBrowseState() {
        // This posts the same constant as onGetHMIBrowseStateResponse.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_HMI_BROWSE_STATE_RESPONSE));
    }

    @Override
    public void onPlayingFromFolderUpdate() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_PLAYING_FROM_FOLDER_UPDATE));
    }

    @Override
    public void onTabsListUpdated() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_TABS_UPDATED));
    }

    @Override
    public void onGetPictureViewResponse() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_GET_PICTUREVIEW_RESPONSE));
    }

    @Override
    public void onVideoStopped() {
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_VIDEO_STOPPED));
    }

    @Override
    public void onVideoPlayStarted() {
        // Video start and stop have separate constants, so subscribers can follow playback as a
        // pair of events.
        EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_VIDEO_PLAY_STARTED));
    }
}
