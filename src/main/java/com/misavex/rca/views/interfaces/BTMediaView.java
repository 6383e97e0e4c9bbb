/*
 * Extends BaseView, so implementers also provide loading, error and toast display, plus Bluetooth
 * playback updates: track text, button states given as int modes, album art by string, and seek
 * position with total time.
 */
package com.misavex.rca.views.interfaces;

public interface BTMediaView extends BaseView {

    void updateTrackDetails(String action, String trackTitle, String artistName);

    void updateNextButtonUI();

    void updatePrevButtonUI();

    void updateRepeatButtonUI(int repeatMode);

    void updateShuffleButtonUI(int shuffleMode);

    void updatePlayPauseButtonUI(int playState);

    void updateBrowseButtonVisibility(boolean visibility);

    void setAlbumArtImage(String s);

    void updateAlbumArtImage(String s);

    void updateSeekBarUI(int value, int playTotalTime, boolean isSkipTime);

}
