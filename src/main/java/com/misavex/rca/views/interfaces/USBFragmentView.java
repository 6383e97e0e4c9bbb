/*
 * USB media view contract that also inherits BaseView's loading, error and toast methods. It
 * covers track details with three full-view flags, play state tagged with an app id, repeat and
 * shuffle modes, album art as a path plus raw bytes, seek position, song lists, the picture viewer
 * and video, and browse-support checks.
 */
package com.misavex.rca.views.interfaces;

import com.calsalor.models.harman.media.Song;

import java.util.ArrayList;

public interface USBFragmentView extends BaseView {
    void updateTrackDetails(String action, String trackTitle, String artistName, boolean isArtistFullView,
                            boolean isAlbumFullView, boolean isSongFullView);

    /**
     * Unlike BTMediaView's version, the play state here carries an app id alongside it.
     */
    void updatePlayPauseButtonUI(int play_state, int appID);

    void updateRepeatButtonUI(int repeatMode);

    void updateShuffleButtonUI(int shuffleMode);

    /**
     * Both a path and a byte array are supplied in one call.
     */
    void updateAlbumArtImage(String albumArtPath, byte[] sAlbumArt);

    void updateSeekBarUI(int value, int playTotalTime, boolean isSkipTime);

    void updateNowPlayingList(ArrayList<Song> nowPlayingList);

    void isRecentlyPlayingListSupported(boolean oemResponse);

    void updateRecentlyPlayedList(ArrayList<Song> recentlyPlayedList);

    /**
     * The two booleans come from the caller and describe whether previous and next navigation is
     * offered for the shown picture.
     */
    void showPictureViewerDialog(String filePath, boolean isPrevSupported, boolean isNextSupported); //NOSONAR

    void hidePictureViewerDialog();

    void closeVideo();

    void getUpdatedPreviewList();

    void checkIsVideoPlaying(boolean mIsVideoPlaying);

    void setupBrowseFragment(boolean isVideoSelected);

    void onAppBrowseSupportAvailableCheck(boolean b);

    void changeFolderNextPrevButtonVisibility(boolean b);

    void onBrowseSupportAvailableCheck(boolean oemResponse);

    void clearOldPreviewList();
}
