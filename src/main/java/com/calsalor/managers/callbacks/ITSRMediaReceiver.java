/*
 * Declares media notifications covering playback state, now playing, repeat and shuffle, play
 * time, recently played lists, browsing navigation, video start and stop, picture viewing and the
 * HMI browse state. Only onGetAlbumArtResponse carries a payload, the album art as a byte array;
 * every other callback takes no arguments.
 */
package com.calsalor.managers.callbacks;

/**.
 * This interface provides the Media responses from the head unit
 *
 */
public interface ITSRMediaReceiver {
    void onTrackSessionUpdate();
    void onTabsListUpdated();
    void onPlayStateUpdate();
    void onNowPlayingUpdate();
    void onRepeatStateUpdate();
    void onShuffleStateUpdate();
    void onPlayingFromFolderUpdate();
    void onPlayTimeUpdate();
    void onRecentlyPlayedListUpdate();
    void onGetRecentlyPlayedListResponse();
    void onGetAlbumArtResponse(byte[] byteArr);
    void onMediaGetPropertiesResponse();
    void onSelectItemResponse();
    void onGetItemsResponse();
    void onGoToRootResponse();
    void onGoToAudiosResponse();
    void onGoToVideosResponse();
    void onGoToPrevResponse();
    void onGetCurrentPreviewListResponse();
    void onVideoPlayStarted();
    void onVideoStopped();
    void onGetPictureViewResponse();
    void onGetImageCountResponse();
    void onGetImageListResponse();
    void onHMIBrowseState();
    void onGetHMIBrowseStateResponse();
}
