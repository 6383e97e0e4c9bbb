/*
 * Shows USB media playback and passes user actions to USBPresenter, while the presenter pushes
 * display state back through the USBFragmentView callbacks. onCreateView inflates the layout,
 * looks up the views and wires one shared set of listeners. onStart registers the presenter's
 * event bus and onStop unregisters it; setUserVisibleHint does the same as the tab is shown or
 * hidden, then clears the lists and re-initialises the USB configuration after a delay. Most
 * controls exist in several layouts (collapsed strip, full-screen playing now, non-browse UI,
 * video overlay), so each update writes the same value to every copy. previewListItems is shared
 * by reference with the playing-now adapter, and two flags carry long-press state from onLongClick
 * to onTouch.
 */
package com.misavex.rca.views.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.presenters.USBPresenter;
import com.misavex.rca.utils.EndlessRecyclerViewScrollListener;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.adapters.PlayingNowListAdapter;
import com.misavex.rca.views.adapters.RecentlyPlayedListAdapter;
import com.misavex.rca.views.custom.CustomTextView;
import com.misavex.rca.views.custom.LinearLayoutManagerWrapper;
import com.misavex.rca.views.interfaces.USBFragmentView;
import com.calsalor.common.Constants;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.media.Song;

import java.io.File;
import java.util.ArrayList;

/**
 * The fragment is its own click, seek bar, touch and long-click listener, so each handler below
 * switches on the view id to tell the duplicated controls apart.
 */
public class USBFragment extends BaseFragment implements USBFragmentView, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, View.OnLongClickListener {

    /**
     * Many of these views are copies of one control in different layouts, and the update methods
     * set all copies together so the layouts stay consistent.
     */
    private ImageView imgPlayPauseSlider, imgPlayPauseNonBrowse, imgPlayPause, imgPlayPauseVideo, imgFolderNextPlayingNow, imgFolderNextPlayingNowNonBrowse, imgFolderPrevPlayingNow, imgFolderPrevPlayingNowNonBorowse, imgPlayBackPlayingNow, imgPlayBackPlayingNowNonBrowse, imageRecentPlayArrowUpDown, imgSong;
    private ImageView imgFastBackward, imgFastBackwardNonBrowse, imgFastBackwardVideo, imgFastForward, imgFastForwardNonBrowse, imgFastForwardVideo, imgShuffle, imgRepeat, imgShuffleNonBrowse, imgRepeatNonBrowse;
    private ImageView imageBrowseButton, videoButtonClose;
    private CustomTextView textSongName, textSongNamePlayingNow, textSongNameNonBrowse, textAlbumNamePlayingNow, textAlbumNameSlider, videoName, textFolderName;
    private LinearLayout videoView;
    private LinearLayoutManagerWrapper linearLayoutManager;
    private PlayingNowListAdapter playingNowListAdapter;
    /**
     * Backing list handed to PlayingNowListAdapter by reference. It is only appended to or
     * cleared, never reassigned, so the adapter always sees the current contents after a
     * notifyDataSetChanged.
     */
    private ArrayList<Song> previewListItems = new ArrayList<>();
    private RecentlyPlayedListAdapter recentlyPlayedListAdapter;
    private RecyclerView recyclerRecentlyPlayed, recyclerPlayingNow;
    private RelativeLayout relativeCurrentPlaying, relativePlayingNowFullScreen, relativeRecentlyPlayed, relativePlayingNow, relativeNonBrowsingUI, relativeNextPrevFolderNonBrowse;
    private SeekBar seekBarMediaSlider, seekBarMediaSliderPlayingNow, seekBarMedia, seekBarMediaSliderVideo;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private USBPresenter usbPresenter;
    /**
     * Replaced on every updateRecentlyPlayedList call, even with null or an empty list.
     */
    private ArrayList<Song> recentlyPlayedSongsList;
    /**
     * Created on the first showPictureViewerDialog call and reused afterwards, so its listeners
     * are attached only once.
     */
    private Dialog pictureViewerDialog;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Set by every long click and cleared in onTouch on release, so onTouch can tell a fast-seek
     * release from a plain tap.
     */
    private boolean isforwordButtonLongPressed = false;
    /**
     * Flips on each long click, and a fast-seek start is sent only when it flips back to false,
     * i.e. on every second long-click callback. onTouch feeds each event to the view's own
     * onTouchEvent and then returns false so the framework does the same, so every press is
     * handled twice.
     */
    private boolean isforwordButtonLongCliked = false;
    /**
     * Stays false until the presenter calls isRecentlyPlayingListSupported; while false, the
     * recently played toggle does nothing.
     */
    private boolean isRecentlyPlayingListSupported;
    /**
     * Assigned in onCreateView before initialize runs, because every findViewById in initializeUI
     * goes through it.
     */
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_usb, container, false);
        initialize();
        return rootView;
    }

    @Override
    void initialize() {
        // Order matters: views must be found before listeners are set on them and before the
        // sliding panel listener refers to them.
        initializeUI();
        setOnclickListeners();
        setSliderUpDown();
    }

    private void initializeUI() {
        relativeCurrentPlaying = (RelativeLayout) rootView.findViewById(R.id.rl_current_playing_strip);
        relativePlayingNowFullScreen = (RelativeLayout) rootView.findViewById(R.id.rl_playing_now_full_screen);
        recyclerRecentlyPlayed = (RecyclerView) rootView.findViewById(R.id.recycler_recently_played);
        recyclerPlayingNow = (RecyclerView) rootView.findViewById(R.id.recycler_playing_now);
        imgPlayBackPlayingNow = (ImageView) rootView.findViewById(R.id.img_playback_playing_now);
        relativeNextPrevFolderNonBrowse = (RelativeLayout) rootView.findViewById(R.id.rl_next_prev_folder);
        imgPlayBackPlayingNowNonBrowse = (ImageView) rootView.findViewById(R.id.img_album_art_nonbrowse);
        imgSong = (ImageView) rootView.findViewById(R.id.img_song);
        imageRecentPlayArrowUpDown = (ImageView) rootView.findViewById(R.id.img_recent_playarrow_up_down);
        videoName = (CustomTextView) rootView.findViewById(R.id.video_name);
        videoView = (LinearLayout) rootView.findViewById(R.id.videoView);
        seekBarMediaSlider = (SeekBar) rootView.findViewById(R.id.seekbar_media_slider);
        seekBarMediaSliderVideo = (SeekBar) rootView.findViewById(R.id.seekbar_media_video);
        seekBarMediaSliderPlayingNow = (SeekBar) rootView.findViewById(R.id.seekbar_media_plying_now);
        seekBarMedia = (SeekBar) rootView.findViewById(R.id.seekbar_media);
        imgFolderNextPlayingNow = (ImageView) rootView.findViewById(R.id.img_folder_next_playing_now);
        imgFolderNextPlayingNowNonBrowse = (ImageView) rootView.findViewById(R.id.img_folder_next);
        imgFolderPrevPlayingNow = (ImageView) rootView.findViewById(R.id.img_folder_prev_playing_now);
        imgFolderPrevPlayingNowNonBorowse = (ImageView) rootView.findViewById(R.id.img_folder_prev);
        imgPlayPauseSlider = (ImageView) rootView.findViewById(R.id.img_play_pause_slider);
        imgPlayPauseNonBrowse = (ImageView) rootView.findViewById(R.id.img_play_pause);
        relativeRecentlyPlayed = (RelativeLayout) rootView.findViewById(R.id.rl_recently_played);
        imgPlayPause = (ImageView) rootView.findViewById(R.id.imageview_play_pause);
        imgPlayPauseVideo = (ImageView) rootView.findViewById(R.id.img_play_pause_video);
        relativePlayingNow = (RelativeLayout) rootView.findViewById(R.id.rl_playing_now);
        imgFastBackward = (ImageView) rootView.findViewById(R.id.img_fast_backward_now_playing);
        imgFastBackwardVideo = (ImageView) rootView.findViewById(R.id.img_fast_backward_video);
        imgFastBackwardNonBrowse = (ImageView) rootView.findViewById(R.id.img_fast_backward);
        imageBrowseButton = (ImageView) rootView.findViewById(R.id.img_button_browse);
        imgFastForward = (ImageView) rootView.findViewById(R.id.img_fast_forward_now_playing);
        imgFastForwardVideo = (ImageView) rootView.findViewById(R.id.img_fast_forward_video);
        imgFastForwardNonBrowse = (ImageView) rootView.findViewById(R.id.img_fast_forward);
        imgShuffle = (ImageView) rootView.findViewById(R.id.img_shuffle_playing_now);
        imgShuffleNonBrowse = (ImageView) rootView.findViewById(R.id.img_shuffle);
        imgRepeat = (ImageView) rootView.findViewById(R.id.img_repeat_playing_now);
        imgRepeatNonBrowse = (ImageView) rootView.findViewById(R.id.img_repeat);
        textSongName = (CustomTextView) rootView.findViewById(R.id.txt_song_name);
        textSongNamePlayingNow = (CustomTextView) rootView.findViewById(R.id.txt_song_name_playing_now);
        textFolderName = (CustomTextView) rootView.findViewById(R.id.txt_folder_name);
        textSongNameNonBrowse = (CustomTextView) rootView.findViewById(R.id.txt_song_name_non_slide);
        textAlbumNamePlayingNow = (CustomTextView) rootView.findViewById(R.id.txt_album_name_playing_now);
        textAlbumNameSlider = (CustomTextView) rootView.findViewById(R.id.txt_album_name_slider);
        slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        relativeNonBrowsingUI = (RelativeLayout) rootView.findViewById(R.id.rl_nonbrowsing_ui);
        videoButtonClose = (ImageView) rootView.findViewById(R.id.buttonClose);
        // Called after recyclerPlayingNow is found, because the adapter and layout manager are
        // installed on it.
        setPreviewListAdapter();

        // Consuming every touch makes this bar display-only: it shows progress set by
        // updateSeekBarUI and cannot be dragged.
        seekBarMedia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void setOnclickListeners() {
        // All four seek bars share this listener; only onStopTrackingTouch sends anything to the
        // presenter.
        seekBarMediaSlider.setOnSeekBarChangeListener(this);
        seekBarMedia.setOnSeekBarChangeListener(this);
        seekBarMediaSliderVideo.setOnSeekBarChangeListener(this);
        seekBarMediaSliderPlayingNow.setOnSeekBarChangeListener(this);
        imgFolderNextPlayingNow.setOnClickListener(this);
        imgFolderNextPlayingNowNonBrowse.setOnClickListener(this);
        imgFolderPrevPlayingNow.setOnClickListener(this);
        imgFolderPrevPlayingNowNonBorowse.setOnClickListener(this);
        imgPlayPauseSlider.setOnClickListener(this);
        imgPlayPauseNonBrowse.setOnClickListener(this);
        imgPlayPause.setOnClickListener(this);
        imgPlayPauseVideo.setOnClickListener(this);
        relativeRecentlyPlayed.setOnClickListener(this);
        relativePlayingNow.setOnClickListener(this);
        imgFastBackward.setOnClickListener(this);
        imgFastBackwardNonBrowse.setOnClickListener(this);
        imageBrowseButton.setOnClickListener(this);
        imgFastForward.setOnClickListener(this);
        // The fast-forward and fast-backward buttons get click, touch and long-click listeners.
        // Taps and releases are acted on in onTouch, and long presses start seeking in
        // onLongClick.
        imgFastForward.setOnTouchListener(this);
        imgFastForward.setOnLongClickListener(this);
        imgFastBackward.setOnTouchListener(this);
        imgFastBackward.setOnLongClickListener(this);
        imgFastForwardVideo.setOnLongClickListener(this);
        imgFastBackwardVideo.setOnLongClickListener(this);
        imgFastBackwardVideo.setOnTouchListener(this);
        imgFastForwardVideo.setOnClickListener(this);
        imgFastForwardVideo.setOnTouchListener(this);
        imgFastBackwardVideo.setOnClickListener(this);
        imgFastForwardNonBrowse.setOnTouchListener(this);
        imgFastForwardNonBrowse.setOnLongClickListener(this);
        imgFastBackwardNonBrowse.setOnTouchListener(this);
        imgFastBackwardNonBrowse.setOnLongClickListener(this);
        imgFastForwardNonBrowse.setOnClickListener(this);
        imgShuffle.setOnClickListener(this);
        imgShuffleNonBrowse.setOnClickListener(this);
        imgRepeat.setOnClickListener(this);
        imgRepeatNonBrowse.setOnClickListener(this);
        videoButtonClose.setOnClickListener(this);
    }

    /**
     * Swaps the compact playing strip and the full-screen playing-now view whenever the sliding
     * panel settles.
     */
    void setSliderUpDown() {
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("USBFragment", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("USBFragment", "onPanelStateChanged " + newState);

                // Matches on the enum's name. States other than COLLAPSED and EXPANDED, such as
                // DRAGGING, leave the visibility unchanged.
                if (newState.toString().equals("COLLAPSED")) {
                    relativeCurrentPlaying.setVisibility(View.VISIBLE);
                    relativePlayingNowFullScreen.setVisibility(View.GONE);
                }
                else if (newState.toString().equals("EXPANDED")) {
                    relativeCurrentPlaying.setVisibility(View.GONE);
                    relativePlayingNowFullScreen.setVisibility(View.VISIBLE);

                }
            }
        });

        // Tapping the faded area outside the expanded panel collapses it.
        slidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as the enum name so onViewStateRestored can compare it with the same strings the
        // panel listener uses.
        outState.putCharSequence("panelstate", slidingUpPanelLayout.getPanelState().toString());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Uses the same mapping as the panel listener so the strip and the full-screen view match
        // the saved panel state.
        if (savedInstanceState != null) {
            CharSequence savedState = savedInstanceState.getCharSequence("panelstate");
            if (savedState.toString().equals("COLLAPSED")) {
                relativeCurrentPlaying.setVisibility(View.VISIBLE);
                relativePlayingNowFullScreen.setVisibility(View.GONE);
            }
            else if (savedState.toString().equals("EXPANDED")) {
                relativeCurrentPlaying.setVisibility(View.GONE);
                relativePlayingNowFullScreen.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    void initializePresenter() {
        // The presenter receives this view for callbacks and the activity for context.
        usbPresenter = new USBPresenter(this, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterEventBus in onStop, so events reach the fragment only while it is
        // started.
        usbPresenter.registerEventBus();
        usbPresenter.initialiseUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        usbPresenter.unregisterEventBus();
        // Collapsing on stop means the fragment comes back showing the compact strip.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void onClick(View view) {
        // Several ids share one case because the same control appears in more than one layout.
        switch (view.getId()) {

            case R.id.rl_playing_now:
            case R.id.rl_recently_played:

                checkVisibilityAndHideShowRecentlyPlayedView();

                break;
            case R.id.img_play_pause:
            case R.id.img_play_pause_slider:
            case R.id.img_play_pause_video:
                usbPresenter.playPauseButtonClickEvent();
                break;
            // No action here: a tap on these buttons is recognised on ACTION_UP in onTouch, so a
            // long press can become a fast seek instead of a track skip.
            case R.id.img_fast_backward_now_playing:
            case R.id.img_fast_backward:
                // handled in onTouch
                break;
            // The video skip buttons are not listed in the tap branch of onTouch, so their taps
            // are handled here.
            case R.id.img_fast_backward_video:
                usbPresenter.prevButtonClickEvent();
                break;
            case R.id.img_fast_forward_video:
                usbPresenter.nextButtonClickEvent();
                break;
            case R.id.img_fast_forward_now_playing:
            case R.id.img_fast_forward:
                // handled in onTouch
                break;
            case R.id.img_button_browse:
                ((TSRActivity) getActivity()).isBrowseOpen = true;
                usbPresenter.browseButtonClickEvent();
                break;
            case R.id.img_repeat_playing_now:
            case R.id.img_repeat:
                usbPresenter.repeatButtonClickEvent();
                break;
            case R.id.img_shuffle_playing_now:
            case R.id.img_shuffle:
                usbPresenter.shuffleButtonClickEvent();
                break;
            case R.id.imageview_play_pause:
                usbPresenter.playPauseButtonClickEvent();
                break;
            case R.id.img_folder_next:
            case R.id.img_folder_next_playing_now:
                usbPresenter.folderNextClickEvent();
                break;
            case R.id.img_folder_prev:
            case R.id.img_folder_prev_playing_now:
                usbPresenter.folderPrevClickEvent();
                break;
            case R.id.buttonClose:
                usbPresenter.closeVideo();

                break;
        }
    }

    /**
     * Switches between the recently played list and the playing-now list, and moves the
     * playing-now header: aligned to the bottom while the recently played list is shown, placed
     * below that list otherwise. The arrow icon changes to show the direction.
     */
    public void checkVisibilityAndHideShowRecentlyPlayedView() {

        if (isRecentlyPlayingListSupported) {

            // The same layout params object is edited in both branches.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativePlayingNow.getLayoutParams();

            if (recyclerRecentlyPlayed.getVisibility() == View.VISIBLE) {
                recyclerRecentlyPlayed.setVisibility(View.GONE);
                imageRecentPlayArrowUpDown.setImageDrawable(getResources().getDrawable(R.drawable.recently_played_arrow));
                recyclerPlayingNow.setVisibility(View.VISIBLE);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.recycler_recently_played);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {

                recyclerRecentlyPlayed.setVisibility(View.VISIBLE);
                recyclerPlayingNow.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                imageRecentPlayArrowUpDown.setImageDrawable(getResources().getDrawable(R.drawable.recently_played_down_arrow));
                layoutParams.removeRule(RelativeLayout.BELOW);
                relativePlayingNow.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    public void updateRecentlyPlayedList(ArrayList<Song> recentlyPlayedSongsList) {
        // The field is stored even when the list is null or empty, but the adapter is only rebuilt
        // for a non-empty list, so an empty update leaves the previous adapter and its rows in
        // place.
        this.recentlyPlayedSongsList = recentlyPlayedSongsList;
        if (recentlyPlayedSongsList != null && !recentlyPlayedSongsList.isEmpty()) {
            recentlyPlayedListAdapter = new RecentlyPlayedListAdapter(getActivity(), this.recentlyPlayedSongsList, usbPresenter);
            recyclerRecentlyPlayed.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerRecentlyPlayed.setAdapter(recentlyPlayedListAdapter);
        }
    }

    @Override
    public void updateNowPlayingList(ArrayList<Song> previewListItems) {

        // Appends instead of replacing, so pages from onLoadMore build up until
        // clearOldPreviewList empties the list.
        this.previewListItems.addAll(previewListItems);

        playingNowListAdapter.notifyDataSetChanged();

    }

    private void setPreviewListAdapter() {
        // The adapter wraps previewListItems by reference, which is why later updates only need
        // notifyDataSetChanged.
        playingNowListAdapter = new PlayingNowListAdapter(getActivity(), previewListItems, usbPresenter);

        linearLayoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerPlayingNow.setLayoutManager(linearLayoutManager);

        // Must follow the layout manager's creation, because the scroll listener is built from
        // linearLayoutManager.
        setPlayingNowListScrollListener();

        recyclerPlayingNow.setAdapter(playingNowListAdapter);

    }

    void setPlayingNowListScrollListener() {

        // Requests pages of 10 items, starting at page * 10 + 1. For page 1 the request starts at
        // 11, and for page 2 at 21.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                Log.w("USB FRAGMENT", "page no:" + page);
                // All three branches make the same call: no request is sent until at least 10
                // items are loaded, then the next page of 10 is requested.
                if (TSRApplication.huVendor==HUVendor.VISTEON)
                {
                    if (!GenericModel.getInstance().getMedia().isHmiBrowseState())//is Now Playing
                    {
                        if (totalItemsCount >= 10)
                            usbPresenter.loadMorePreviewList((page * 10) + 1, 10);
                    }
                    else
                    {
                        if (totalItemsCount >= 10)
                            usbPresenter.loadMorePreviewList((page * 10) + 1, 10);
                    }

                }
                else
                {
                    if (totalItemsCount >= 10)
                        usbPresenter.loadMorePreviewList((page * 10) + 1, 10);
                }

            }
        };

        recyclerPlayingNow.addOnScrollListener(scrollListener);
    }

    /**
     * Writes the title to the song labels of all layouts. The video label gets the text only for
     * video and is blanked otherwise.
     */
    private void setTitles(String text, boolean isVideo) {
        textSongName.setText(text);
        textSongNamePlayingNow.setText(text);
        if (isVideo){
            videoName.setText(text);
        } else {
            videoName.setText("");
        }
        textSongNameNonBrowse.setText(text);
    }

    @Override
    public void updateTrackDetails(String albumName, String songName, String artistName, boolean showHideShuffleRepeat
            , boolean isAlbumArtifactPresent, boolean isVideo) {
        // The album line is written only when the album is non-empty. With an empty album, the
        // labels keep their previous text.
        if (!TextUtils.isEmpty(albumName)) {
            textAlbumNameSlider.setText(albumName + ", " + artistName);
            textAlbumNamePlayingNow.setText(albumName + ", " + artistName);
        }

        // Uses the song name if present, otherwise the artist name, but only for non-video. If
        // both are empty, the titles keep their previous text.
        if (!TextUtils.isEmpty(songName)) {
            setTitles(songName, isVideo);
        } else if (!isVideo && !TextUtils.isEmpty(artistName)){
            setTitles(artistName, isVideo);
        }

        checkAndHideShowShuffleReapeate(showHideShuffleRepeat);
        // Refreshes both lists after every track change.
        setAdapters();
        // When art is present, nothing is set here; the image arrives later through
        // updateAlbumArtImage.
        if (!isAlbumArtifactPresent) {
            imgPlayBackPlayingNow.setImageResource(R.drawable.playback_screen_bg);
            imgSong.setImageResource(R.drawable.playing_queue_default_albumart);
            imgPlayBackPlayingNowNonBrowse.setImageResource(R.drawable.playing_queue_default_albumart);
        }
    }

    /**
     * Affects only the playing-now shuffle and repeat buttons; the non-browse copies keep their
     * visibility.
     */
    private void checkAndHideShowShuffleReapeate(boolean showhide) {

        if (!showhide) {
            imgRepeat.setVisibility(View.GONE);
            imgShuffle.setVisibility(View.GONE);
        } else {
            imgRepeat.setVisibility(View.VISIBLE);
            imgShuffle.setVisibility(View.VISIBLE);
        }
    }

    //method for clear rv and update adapter
    public void setAdapters() {

        // Emptying the recycled view pool makes the rebind create fresh row views instead of
        // reusing ones bound to the old track.
        if (playingNowListAdapter != null) {
            recyclerPlayingNow.getRecycledViewPool().clear();
            playingNowListAdapter.notifyDataSetChanged();
        }
        if (recentlyPlayedListAdapter != null) {
            recentlyPlayedListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateSeekBarUI(int duration, int elapsedTime, boolean showHide) {
        // When shown, all four bars get the same max and progress, so for duration 240 and elapsed
        // 60 each bar is a quarter filled. When hidden, their values are left untouched.
        if (showHide) {
            seekBarMediaSlider.setVisibility(View.VISIBLE);
            seekBarMediaSliderPlayingNow.setVisibility(View.VISIBLE);
            seekBarMedia.setVisibility(View.VISIBLE);
            seekBarMediaSliderVideo.setVisibility(View.VISIBLE);
            seekBarMediaSlider.setMax(duration);
            seekBarMediaSlider.setProgress(elapsedTime);
            seekBarMediaSliderVideo.setMax(duration);
            seekBarMediaSliderVideo.setProgress(elapsedTime);
            seekBarMediaSliderPlayingNow.setMax(duration);
            seekBarMediaSliderPlayingNow.setProgress(elapsedTime);
            seekBarMedia.setMax(duration);
            seekBarMedia.setProgress(elapsedTime);
        } else {
            seekBarMediaSlider.setVisibility(View.GONE);
            seekBarMediaSliderPlayingNow.setVisibility(View.GONE);
            seekBarMedia.setVisibility(View.GONE);
            seekBarMediaSliderVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePlayPauseButtonUI(int playPauseButtonRes, int imagePlayPauseSliderRes) {
        // The first resource goes to the three main play/pause buttons; the collapsed strip has
        // its own icon set, passed separately.
        imgPlayPause.setImageResource(playPauseButtonRes);
        imgPlayPauseVideo.setImageResource(playPauseButtonRes);
        imgPlayPauseNonBrowse.setImageResource(playPauseButtonRes);
        imgPlayPauseSlider.setImageResource(imagePlayPauseSliderRes);

    }

    @Override
    public void updateShuffleButtonUI(int res) {
        // Both copies of the shuffle button use the same icon.
        imgShuffle.setImageResource(res);
        imgShuffleNonBrowse.setImageResource(res);
    }

    @Override
    public void updateRepeatButtonUI(int res) {
        imgRepeat.setImageResource(res);
        imgRepeatNonBrowse.setImageResource(res);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            if (usbPresenter != null) {
                // The presenter's first-time flag is reset each time the tab becomes visible.
                usbPresenter.isFirstTime = true;
                usbPresenter.registerEventBus();
                textSongName.setText("");
                textSongNamePlayingNow.setText("");
                textAlbumNamePlayingNow.setText("");
                textAlbumNameSlider.setText("");
                if (!usbPresenter.isDataAvailabele()) {
                    ((TSRActivity) getActivity()).showLoader();
                }
            }

            // getView() being non-null means the views exist, so clearing the list can safely
            // touch recyclerPlayingNow.
            if (previewListItems != null && getView() != null)
            {
                clearOldPreviewList();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The connection is checked only when the delay ends, not at the moment the
                    // tab is shown.
                    if (TSRApplication.getInstance().getItsrConnection().isConnected()) {
                        if (getActivity() != null && !usbPresenter.isDataAvailabele()) {
                            ((TSRActivity) getActivity()).showLoader();
                        }
                        usbPresenter.initialiseUSBConfig();
                    } else {
                        ((DashboardFragment) getParentFragment()).disableTabs();
                    }
                }
            }, Constants.TIME_TO_DELAY);


        } else {

            // The presenter is unregistered as the tab is hidden, matching the registration in the
            // visible branch.
            if (usbPresenter != null) {
                usbPresenter.unregisterEventBus();
                textSongName.setText("");
                textSongNamePlayingNow.setText("");
                textAlbumNamePlayingNow.setText("");
                textAlbumNameSlider.setText("");
            }
            // If browsing was opened from this tab, hiding the tab pops back stack entries up to
            // and including the one named after USBFragment.
            if (isAdded() && ((TSRActivity) getActivity()).isBrowseOpen) {
                getActivity().getSupportFragmentManager()
                        .popBackStackImmediate(USBFragment.class.getName(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * Left empty, so no seek is sent while the thumb is dragged; only the release sends one.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Each of the four bars sends its final position as the new seek time, so exactly one seek
        // is requested per drag.
        switch (seekBar.getId()) {
            case R.id.seekbar_media_slider:

                usbPresenter.changeSeekTime(seekBar.getProgress());
                break;
            case R.id.seekbar_media:

                usbPresenter.changeSeekTime(seekBar.getProgress());
                break;
            case R.id.seekbar_media_video:

                usbPresenter.changeSeekTime(seekBar.getProgress());
                break;
            case R.id.seekbar_media_plying_now:

                usbPresenter.changeSeekTime(seekBar.getProgress());
                break;


            default:
                break;
        }
    }

    @Override
    public void updateAlbumArtImage(String albumArtPath, byte[] imageBytes) {
        if (imageBytes == null) {

            String name = albumArtPath;
            if (albumArtPath.contains("/")) {
                int index = albumArtPath.lastIndexOf("/");
                name = albumArtPath.substring(index + 1);
            }
            String imagePath = Environment.getExternalStorageDirectory().getPath() + "/" + name;
            File imgFile = new File(imagePath);

            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                imgPlayBackPlayingNow.setImageBitmap(myBitmap);
                imgSong.setImageBitmap(myBitmap);
                imgPlayBackPlayingNowNonBrowse.setImageBitmap(myBitmap);
            }
        } else {
            try {
                new ConvertBytesToBitMap().execute(imageBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Decodes the image bytes off the main thread in doInBackground, then onPostExecute sets the
     * bitmap on the three album-art views on the UI thread.
     */
    private class ConvertBytesToBitMap extends AsyncTask<byte[], Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(byte[]... bytes) {
            // decodeByteArray returns null for data it cannot decode, and that null bitmap is then
            // set on the views, which clears them.
            return BitmapFactory.decodeByteArray(bytes[0], 0, bytes[0].length);


        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            imgPlayBackPlayingNow.setImageBitmap(bitmap);
            imgSong.setImageBitmap(bitmap);
            imgPlayBackPlayingNowNonBrowse.setImageBitmap(bitmap);

        }
    }

    @Override
    public void onBrowseSupportAvailableCheck(boolean isBrowseAvailable) {
        if (isBrowseAvailable) {
            imageBrowseButton.setBackground(getResources().getDrawable(R.drawable.browse_disable_button));
            imageBrowseButton.setEnabled(false);
        } else {
            imageBrowseButton.setBackground(getResources().getDrawable(R.drawable.browse_button));
            imageBrowseButton.setEnabled(true);
        }
    }

    @Override
    public void onAppBrowseSupportAvailableCheck(boolean isAppBrowseAvailable) {

        // Exactly one of the sliding panel and the non-browsing layout is visible after each call.
        if (isAppBrowseAvailable) {
            slidingUpPanelLayout.setVisibility(View.VISIBLE);
            relativeNonBrowsingUI.setVisibility(View.GONE);
        } else {

            slidingUpPanelLayout.setVisibility(View.GONE);
            relativeNonBrowsingUI.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeFolderNextPrevButtonVisibility(boolean showHide) {
        // The playing-now folder buttons and the non-browse folder row are shown or hidden
        // together.
        if (showHide) {
            imgFolderNextPlayingNow.setVisibility(View.VISIBLE);
            imgFolderPrevPlayingNow.setVisibility(View.VISIBLE);
            relativeNextPrevFolderNonBrowse.setVisibility(View.VISIBLE);

        } else {
            imgFolderNextPlayingNow.setVisibility(View.GONE);
            relativeNextPrevFolderNonBrowse.setVisibility(View.GONE);
            imgFolderPrevPlayingNow.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearOldPreviewList() {
        // Clears the shared backing list and the recycled views, then rebinds so the list shows
        // empty.
        previewListItems.clear();
        recyclerPlayingNow.getRecycledViewPool().clear();
        playingNowListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUpdatedPreviewList() {
        // The preview list is fetched from the presenter after
        // Constants.TIME_TO_DELAY_PREVIEW_LIST rather than straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                usbPresenter.getPreviewList();
            }
        }, Constants.TIME_TO_DELAY_PREVIEW_LIST);
    }

    @Override
    public boolean onLongClick(View v) {

        // Records the long press so the release in onTouch stops seeking instead of skipping a
        // track. Returning true consumes the long click.
        isforwordButtonLongPressed = true;
        if (!isforwordButtonLongCliked) {
            isforwordButtonLongCliked = true;
        } else {
            isforwordButtonLongCliked = false;
            switch (v.getId()) {
                case R.id.img_fast_backward_now_playing:
                    usbPresenter.fastReversePressedStart();
                    break;
                case R.id.img_fast_backward:
                    usbPresenter.fastReversePressedStart();
                    break;
                case R.id.img_fast_forward_now_playing:
                    usbPresenter.fastForwordPressedStart();
                    break;
                case R.id.img_fast_forward:
                    usbPresenter.fastForwordPressedStart();
                    break;
                case R.id.img_fast_forward_video:
                    usbPresenter.fastForwordPressedStart();
                    break;
                case R.id.img_fast_backward_video:
                    usbPresenter.fastReversePressedStart();
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        v.onTouchEvent(event);

        // ACTION_CANCEL without a long press is ignored, so a cancelled tap never skips a track.
        if (event.getAction() == MotionEvent.ACTION_UP
                || (event.getAction() == MotionEvent.ACTION_CANCEL && isforwordButtonLongPressed)) {

            if (isforwordButtonLongPressed) {
                isforwordButtonLongPressed = false;
                switch (v.getId()) {

                    case R.id.img_fast_backward_now_playing:
                        usbPresenter.fastReversePressedStop();
                        break;
                    case R.id.img_fast_backward:
                        usbPresenter.fastReversePressedStop();
                        break;
                    case R.id.img_fast_forward_now_playing:
                        usbPresenter.fastForwordPressedStop();
                        break;
                    case R.id.img_fast_forward:
                        usbPresenter.fastForwordPressedStop();
                        break;
                    case R.id.img_fast_forward_video:
                        usbPresenter.fastForwordPressedStop();
                        break;
                    case R.id.img_fast_backward_video:
                        usbPresenter.fastReversePressedStop();
                        break;

                }
            } else {

                // The video buttons have no case in this tap branch; their taps go through
                // onClick.
                switch (v.getId()) {

                    case R.id.img_fast_backward_now_playing:
                        usbPresenter.prevButtonClickEvent();
                        break;
                    case R.id.img_fast_backward:
                        usbPresenter.prevButtonClickEvent();
                        break;
                    case R.id.img_fast_forward_now_playing:
                        usbPresenter.nextButtonClickEvent();
                        break;
                    case R.id.img_fast_forward:
                        usbPresenter.nextButtonClickEvent();
                        break;
                }
            }
        }
        // Returning false lets the framework deliver the event to the view's click and long-click
        // handling as well.
        return false;
    }

    @Override
    public void setupBrowseFragment(boolean showCBBrowse) {

        ((TSRActivity) getActivity()).manageBrowseFragment(BrowseFragment.newInstance(showCBBrowse),
                BrowseFragment.class.getName(), USBFragment.class.getName());

    }

    @Override
    public void showPictureViewerDialog(String pictureName, boolean hasPrevious, boolean hasNext) {
        ImageView btnPrevPicture, btnNextPicture;
        ImageView btnClose;
        TextView title;

        if (pictureViewerDialog == null) {
            pictureViewerDialog = new Dialog(getActivity(), R.style.DialogTheme) {
                @Override
                public void onBackPressed() {
                    super.onBackPressed();
                    System.out.println("Dialog Closed");
                    usbPresenter.pictureViewerCloseClicked();
                }
            };
            pictureViewerDialog.setContentView(R.layout.picture_viewer);
            pictureViewerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            btnPrevPicture = (ImageView) pictureViewerDialog.findViewById(R.id.img_prev_picture);
            btnNextPicture = (ImageView) pictureViewerDialog.findViewById(R.id.img_next_picture);
            title = (TextView) pictureViewerDialog.findViewById(R.id.txt_picture_name);
            btnClose = (ImageView) pictureViewerDialog.findViewById(R.id.txt_close);

            btnPrevPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usbPresenter.pictureViewerPrevPictureClicked();
                }
            });
            btnNextPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usbPresenter.pictureViewerNextPictureClicked();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usbPresenter.pictureViewerCloseClicked();

                }
            });
        } else {
            btnPrevPicture = (ImageView) pictureViewerDialog.findViewById(R.id.img_prev_picture);
            btnNextPicture = (ImageView) pictureViewerDialog.findViewById(R.id.img_next_picture);
            title = (TextView) pictureViewerDialog.findViewById(R.id.txt_picture_name);
        }
        title.setText(pictureName);
        // An arrow is shown only when there is a picture in that direction.
        btnPrevPicture.setVisibility(hasPrevious ? View.VISIBLE : View.GONE);
        btnNextPicture.setVisibility(hasNext ? View.VISIBLE : View.GONE);

        // Showing only when not already visible lets repeated calls during picture navigation
        // update the open dialog in place.
        if (!pictureViewerDialog.isShowing())
            pictureViewerDialog.show();
    }

    @Override
    public void hidePictureViewerDialog() {
        // Safe to call before the dialog exists or after it is closed.
        if (pictureViewerDialog != null && pictureViewerDialog.isShowing()) {
            pictureViewerDialog.dismiss();
        }
    }

    @Override
    public void checkIsVideoPlaying(boolean isVideoPlaying) {
        if (isVideoPlaying) {
            // The video overlay is shown or hidden to match the playing state.
            videoView.setVisibility(View.VISIBLE);
        } else {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void isRecentlyPlayingListSupported(boolean istrue) {

        // Only hides the recently played header. Setting true does not show it again here; it only
        // enables the toggle.
        isRecentlyPlayingListSupported = istrue;
        if (!istrue) {
            relativeRecentlyPlayed.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeVideo() {
        // Hides the video overlay without changing the playback controls.
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown as a toast through the base fragment.
        showToast(msg);
    }
}
