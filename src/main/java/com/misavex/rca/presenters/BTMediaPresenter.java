/*
 * Drives the BT media player screen. Button clicks become media manager commands tagged with the
 * "bt_audio" source, and MediaInfoEvent callbacks become view updates read from the shared Media
 * model. initialiseUI paints whatever state the model already holds, with each section behind its
 * own null checks, and then hides the activity loader. The event handler refreshes the same parts
 * one callback at a time as responses arrive. The context must be a TSRActivity, because both
 * paths cast it to hide the loader.
 */
package com.misavex.rca.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.interfaces.BTMediaView;
import com.calsalor.managers.eventbus.GenericErrorEvent;
import com.calsalor.managers.eventbus.MediaInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMedia;
import com.calsalor.models.tata.media.Media;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BTMediaPresenter extends Presenter {
    private final BTMediaView btAudioView;
    private final ITSRMedia btAudioManager;
    private Media media;
    private Context context;

    public BTMediaPresenter(Context context, BTMediaView btAudioView) {

        this.btAudioView = btAudioView;
        this.context = context;
        // The manager and the Media model are taken once here, and every later method reads this
        // same model instance.
        btAudioManager = TSRApplication.getInstance().getMediaManager();
        media = GenericModel.getInstance().getMedia();
    }

    public void getMediaConfiguration() {
        btAudioManager.getMediaConfiguration();
    }

    public void initialiseUI() {

        // Asks for the browse status first; its answer arrives later as
        // ON_HMI_BROWSE_STATE_RESPONSE and sets the browse button on its own.
        getHMIBrowseStatus();
        // A null or empty album, title or artist is shown as an empty string.
        if (media.getNowPlaying() != null)
            btAudioView.updateTrackDetails(
                    !TextUtils.isEmpty(media.getNowPlaying().getAlbum()) ? media.getNowPlaying().getAlbum() : "",
                    !TextUtils.isEmpty(media.getNowPlaying().getTitle()) ? media.getNowPlaying().getTitle() : "",
                    !TextUtils.isEmpty(media.getNowPlaying().getArtist()) ? media.getNowPlaying().getArtist() : ""
            );
        // Both play time and feature availability must be present; the last argument is true only
        // when getProgressBar() returns exactly 1.
        if (media.getPlayTime() != null && media.getCurActvSrcFeatureAvailability() != null) {
            btAudioView.updateSeekBarUI(
                    media.getPlayTime().getDuration(),
                    media.getPlayTime().getTime(),
                    media.getCurActvSrcFeatureAvailability().getProgressBar() == 1
            );
        }
        // The handlers below read the state or mode without checking it, so these guards are what
        // keep the first paint from failing on a model that is not filled yet.
        if (media.getPlayState() != null && media.getPlayState().getState() != null)
            handlePlayPauseStateResponse();

        if (media.getRepeat() != null && media.getRepeat().getMode() != null)
            handleRepeatStateResponse();

        if (media.getRandom() != null && media.getRandom().getMode() != null)
            handleShuffleStateResponse();

        ((TSRActivity) context).hideLoader();
    }

    private void getAlbumArt(int type) {
        btAudioManager.getAlbumArt("bt_audio", type);
    }

    private void getHMIBrowseStatus() {
        btAudioManager.getHMIBrowseStatus();
    }

    public void playPauseButtonClickEvent() {
        // The match ignores case: only "playing" sends "pause", and any other
        // state sends "play". Play state must be non-null.
        btAudioManager.playPauseNowPlaying("bt_audio", media.getPlayState().getState().equalsIgnoreCase("playing") ? "pause" : "play");
    }

    public void shuffleButtonClickEvent() {
        // Only a mode equal to "all" sends "off"; any other mode sends "on". The random mode must
        // be non-null.
        btAudioManager.shuffle("bt_audio", media.getRandom().getMode().equals("all") ? "off" : "on");
    }

    public void repeatButtonClickEvent() {
        // Sends the current repeat mode as it is; the manager decides what the next mode is.
        btAudioManager.repeat("bt_audio", media.getRepeat().getMode());
    }

    public void nextButtonClickEvent() {
        btAudioManager.nextTrack("bt_audio");
    }

    public void prevButtonClickEvent() {
        btAudioManager.prevTrack("bt_audio");
    }

    private void handlePlayPauseStateResponse() {
        // States other than "playing" or "paused" leave the button as it is.
        if (media.getPlayState().getState().equalsIgnoreCase("playing"))
            btAudioView.updatePlayPauseButtonUI(R.drawable.media_pause_default);
        else if (media.getPlayState().getState().equalsIgnoreCase("paused"))
            btAudioView.updatePlayPauseButtonUI(R.drawable.media_play_default);
    }

    private void handleShuffleStateResponse() {
        if (media.getRandom() != null) {
            if (media.getRandom().getMode().equalsIgnoreCase("all"))
                btAudioView.updateShuffleButtonUI(R.drawable.media_shuffle_selected);
            else if (media.getRandom().getMode().equalsIgnoreCase("off"))
                btAudioView.updateShuffleButtonUI(R.drawable.media_shuffle_default);
        }
    }

    /**
     * "song" and "track" share the same drawable; any mode not listed here leaves the button
     * unchanged.
     */
    private void handleRepeatStateResponse() {
        if (media.getRepeat() != null && media.getRepeat().getMode() != null) {
            if (media.getRepeat().getMode().equalsIgnoreCase("song"))
                btAudioView.updateRepeatButtonUI(R.drawable.media_track_repeat_selected);
            else if (media.getRepeat().getMode().equalsIgnoreCase("track"))
                btAudioView.updateRepeatButtonUI(R.drawable.media_track_repeat_selected);
            else if (media.getRepeat().getMode().equalsIgnoreCase("off"))
                btAudioView.updateRepeatButtonUI(R.drawable.media_track_repeat_off);
            else if (media.getRepeat().getMode().equalsIgnoreCase("all"))
                btAudioView.updateRepeatButtonUI(R.drawable.playback_repeat_selected);
            else if (media.getRepeat().getMode().equalsIgnoreCase("folder"))
                btAudioView.updateRepeatButtonUI(R.drawable.media_track_repeat_folder_green);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaInfoEvent(MediaInfoEvent event) {
        Log.d(getClass().getName(), "<<< onMediaInfoEvent >>> " + event.mediaCallback);
        switch (event.mediaCallback) {

            // A full refresh. Unlike initialiseUI, it reads now-playing, play time and feature
            // availability without null checks, so this response must have filled all three in the
            // model.
            case ON_MEDIA_GET_PROPERTIES_RESPONSE:
                getHMIBrowseStatus();
                btAudioView.updateTrackDetails(
                        !TextUtils.isEmpty(media.getNowPlaying().getAlbum()) ? media.getNowPlaying().getAlbum() : "",
                        !TextUtils.isEmpty(media.getNowPlaying().getTitle()) ? media.getNowPlaying().getTitle() : "",
                        !TextUtils.isEmpty(media.getNowPlaying().getArtist()) ? media.getNowPlaying().getArtist() : ""
                );
                // The album art is keyed by the track title.
                btAudioView.setAlbumArtImage(media.getNowPlaying().getTitle());
                btAudioView.updateSeekBarUI(
                        media.getPlayTime().getDuration(),
                        media.getPlayTime().getTime(),
                        media.getCurActvSrcFeatureAvailability().getProgressBar() == 1 ? true : false
                );
                handlePlayPauseStateResponse();
                handleRepeatStateResponse();
                handleShuffleStateResponse();
                ((TSRActivity) context).hideLoader();
                break;
            case ON_NOW_PLAYING_RESPONSE:
                // Here the raw values are passed, so a null field reaches the view unchanged.
                btAudioView.updateTrackDetails(
                        media.getNowPlaying().getAlbum(),
                        media.getNowPlaying().getTitle(),
                        media.getNowPlaying().getArtist());

                break;

            case ON_PLAY_TIME_UPDATE:
                // Here a missing feature availability gives false rather than failing.
                btAudioView.updateSeekBarUI(
                        media.getPlayTime().getDuration(),
                        media.getPlayTime().getTime(),
                        media.getCurActvSrcFeatureAvailability() != null && media.getCurActvSrcFeatureAvailability().getProgressBar() == 1 ? true : false
                );
                break;
            case ON_HMI_BROWSE_STATE_RESPONSE:
                // Passes false only when both the HMI browse state and the app's BT browse support
                // flag are true; otherwise it passes true.
                if (media.isHmiBrowseState() && media.getBtBrowseSupprortOnAPP()) {
                    btAudioView.updateBrowseButtonVisibility(false);
                } else {
                    btAudioView.updateBrowseButtonVisibility(true);
                }
                break;
            case ON_GET_ALBUM_ART_RESPONSE:
                btAudioView.updateAlbumArtImage(media.getImagePath());
                break;
            case ON_PLAY_STATE_UPDATE:
                handlePlayPauseStateResponse();
                break;
            case ON_REPEAT_STATE_RESPONSE:
                handleRepeatStateResponse();
                break;
            case ON_SHUFFLE_STATE_RESPONSE:
                handleShuffleStateResponse();
                break;
        }
    }

    /**
     * Each press and release pair sends "start" and then "end" for the same action; the fast
     * reverse methods below follow the same pattern.
     */
    public void fastForwordPressedStart() {
        btAudioManager.fastForward("bt_audio", "start");
    }

    public void fastForwordPressedStop() {
        btAudioManager.fastForward("bt_audio", "end");
    }

    public void fastReversePressedStart() {
        btAudioManager.fastReverse("bt_audio", "start");
    }

    public void fastReversePressedStop() {
        btAudioManager.fastReverse("bt_audio", "end");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenericErrorEvent(GenericErrorEvent event) {
        Log.d(getClass().getName(), "<<< onGenericErrorEvent >> " + event.message);


        // The message is shown exactly as the event carries it.
        btAudioView.showError(event.message);
    }
}
