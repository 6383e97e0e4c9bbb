/*
 * Shows Bluetooth media playback: play/pause, shuffle and repeat buttons, next/previous buttons
 * with press-and-hold seek, a progress bar the user cannot drag, track text and album art. Button
 * events go to a BTMediaPresenter built from BaseFragment.onCreate, which calls back through the
 * BTMediaView methods to update icons, the bar and the track details. Album art follows a
 * broadcast loop: setAlbumArtImage broadcasts the track title, the registered receiver catches it,
 * and an AsyncTask looks up a MediaStore track with that exact title and loads its album art,
 * falling back to a default thumbnail. The presenter's event bus is registered in onStart and when
 * the page becomes visible, and unregistered in onStop and when it is hidden.
 */
package com.misavex.rca.views.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.presenters.BTMediaPresenter;
import com.misavex.rca.utils.PermissionHandler;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.custom.CustomTextView;
import com.misavex.rca.views.interfaces.BTMediaView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.genericmodel.GenericModel;

import java.io.InputStream;

public class BTMediaFragment extends BaseFragment implements BTMediaView, View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {

    private View rootView;
    private ImageView imgPlayPause, imgRepeat, imgShuffle, imgAlbumArt, imgBrowse;
    private CustomTextView txtAlbumName, txtTitle;
    private SeekBar seekBar;
    private BTMediaPresenter btAudioPresenter;
    /**
     * Set by every long click on either seek button and cleared on the next release. It decides
     * whether a release stops seeking or counts as a tap.
     */
    private boolean isforwordButtonLongPressed = false;
    /**
     * Flips on each onLongClick. The seek start is sent only when the flag was already true, so
     * only every second long click starts a seek.
     */
    private boolean isforwordButtonLongCliked=false;
    /**
     * Written by the receiver on the main thread and read by AlbumArtImageAsyncTask on its
     * background thread.
     */
    private String trackName;
    String titleArtist = "";
    /**
     * Takes the "track" extra from any of the filtered music actions. The MediaStore lookup runs
     * only when READ_EXTERNAL_STORAGE is granted; otherwise the current art is left unchanged. A
     * missing extra gives null, which matches no title, so the lookup falls back to the default
     * art.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            trackName = intent.getStringExtra("track");
            if (PermissionHandler.checkForPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlbumArtImageAsyncTask().execute();
            }
        }
    };

    public BTMediaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bt_media, container, false);
        initialize();
        return rootView;
    }

    @Override
    void initialize() {
        findViewById();
        // Returning true consumes every touch, so the bar is display-only and moves only through
        // updateSeekBarUI.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        registerReceiver();
    }

    private void registerReceiver() {
        // Standard music-player broadcast actions; setAlbumArtImage sends the playstatechanged one
        // itself, so it is what drives the art lookup.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.music.musicservicecommand");
        intentFilter.addAction("com.android.music.metachanged");
        intentFilter.addAction("com.android.music.playstatechanged");
        intentFilter.addAction("com.android.music.updateprogress");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Forward and back get click, touch and long-click listeners, but onClick has no case for
     * them; their taps and holds are handled in onTouch and onLongClick.
     */
    private void findViewById() {

        imgRepeat = rootView.findViewById(R.id.img_repeat);
        imgRepeat.setOnClickListener(this);
        ImageView imgBackword = rootView.findViewById(R.id.img_fast_backward);
        imgBackword.setOnClickListener(this);
        ImageView imgForword = rootView.findViewById(R.id.img_fast_forward);
        imgForword.setOnClickListener(this);
        imgPlayPause = rootView.findViewById(R.id.img_play_pause);
        imgPlayPause.setOnClickListener(this);
        imgShuffle = rootView.findViewById(R.id.img_shuffle);
        imgShuffle.setOnClickListener(this);
        seekBar = rootView.findViewById(R.id.seekbar_media);
        txtAlbumName = rootView.findViewById(R.id.txt_album_name);
        txtTitle = rootView.findViewById(R.id.txt_track_title_artist);
        imgBrowse = rootView.findViewById(R.id.img_browse);
        imgBrowse.setOnClickListener(this);
        RelativeLayout rl_progress_bar_bt = rootView.findViewById(R.id.rl_progress_bar_bt);
        imgAlbumArt = rootView.findViewById(R.id.img_album_art);
        imgForword.setOnTouchListener(this);
        imgForword.setOnLongClickListener(this);
        imgBackword.setOnTouchListener(this);
        imgBackword.setOnLongClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
        if (TSRApplication.getInstance().getItsrConnection().isConnected()) {

            if (!GenericModel.getInstance().getAudio().isVoiceRecognitionActive()) {

                if (TSRApplication.huVendor == HUVendor.HARMAN) {
                    ((TSRActivity) getActivity()).showLoader();
                }

                btAudioPresenter.getMediaConfiguration();
            } else {
                ((DashboardFragment) getParentFragment()).handleIntrrupt();
            }
        } else {
            ((DashboardFragment) getParentFragment()).disableTabs();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        btAudioPresenter.unregisterEventBus();
        try {
            if (mReceiver != null)
                getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is registered before initialiseUI so the presenter is listening when it sets up
        // the UI.
        btAudioPresenter.registerEventBus();
        btAudioPresenter.initialiseUI();

    }

    @Override
    void initializePresenter() {
        // Runs from BaseFragment.onCreate, so the presenter exists before onCreateView, onStart
        // and onResume use it.
        btAudioPresenter = new BTMediaPresenter(getActivity(), this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_play_pause:
                btAudioPresenter.playPauseButtonClickEvent();
                break;
            case R.id.img_shuffle:
                btAudioPresenter.shuffleButtonClickEvent();
                break;
            case R.id.img_repeat:
                btAudioPresenter.repeatButtonClickEvent();
                break;
            case R.id.img_browse:
                browseButtonClickEvent();
                break;


        }
    }

    private void browseButtonClickEvent() {
        try {
            // Opens the main activity of an app that handles CATEGORY_APP_MUSIC; if none exists,
            // the exception is caught and printed and nothing opens.
            Intent i = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
            getContext().startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBrowseButtonVisibility(boolean isVisible) {
        if (isVisible) {
            imgBrowse.setImageResource(R.drawable.browse_button);
            imgBrowse.setEnabled(true);
        } else {
            imgBrowse.setImageResource(R.drawable.browse_disable_button);
            imgBrowse.setEnabled(false);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String error) {

        super.showError(error);
    }

    @Override
    public void updatePlayPauseButtonUI(int drawableResId) {
        imgPlayPause.setImageResource(drawableResId);
    }

    @Override
    public void updateShuffleButtonUI(int drawableResId) {
        imgShuffle.setImageResource(drawableResId);
    }

    @Override
    public void updateRepeatButtonUI(int drawableResId) {
        imgRepeat.setImageResource(drawableResId);
    }

    @Override
    public void updateSeekBarUI(int max, int progress, boolean show) {

        if (show) {

            seekBar.setVisibility(View.VISIBLE);
            seekBar.setMax(max);
            seekBar.setProgress(progress);

        } else {
            seekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTrackDetails(String album, String title, String artistName) {

        if (!TextUtils.isEmpty(album)) {
            String separator = TextUtils.isEmpty(artistName) ? "" : ", " + artistName;
            txtAlbumName.setText(album + separator);
        }

        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        } else {
            txtTitle.setText("Unknown");
        }

        ((TSRActivity) getActivity()).hideLoader();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (btAudioPresenter != null) {
            if (isVisibleToUser) {
                ((TSRActivity) getActivity()).showLoader();
                btAudioPresenter.registerEventBus();
                txtAlbumName.setText("");
                txtTitle.setText("");
            } else {

                btAudioPresenter.unregisterEventBus();
                txtAlbumName.setText("");
                txtTitle.setText("");
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {

        isforwordButtonLongPressed = true;
        if (!isforwordButtonLongCliked)
            isforwordButtonLongCliked=true;
        else{

            isforwordButtonLongCliked=false;
            switch (view.getId()) {

                case R.id.img_fast_forward:
                    btAudioPresenter.fastForwordPressedStart();

                    break;
                case R.id.img_fast_backward:
                    btAudioPresenter.fastReversePressedStart();
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The view gets the event directly so its pressed state and long-click timing run even
        // though this listener handles the release.
        v.onTouchEvent(event);

        // Acts on ACTION_UP, or on ACTION_CANCEL only after a long press. A long press ends with
        // the matching stop call; any other release counts as a tap and gives next or previous
        // track.
        if (event.getAction() == MotionEvent.ACTION_UP
                || (event.getAction() == MotionEvent.ACTION_CANCEL && isforwordButtonLongPressed)) {

            if (isforwordButtonLongPressed) {
                isforwordButtonLongPressed = false;
                switch (v.getId()) {

                    case R.id.img_fast_forward:
                        btAudioPresenter.fastForwordPressedStop();
                        break;
                    case R.id.img_fast_backward:
                        btAudioPresenter.fastReversePressedStop();
                        break;
                }

            }else{
                switch (v.getId()) {

                    case R.id.img_fast_forward:
                        btAudioPresenter.nextButtonClickEvent();
                        break;
                    case R.id.img_fast_backward:
                        btAudioPresenter.prevButtonClickEvent();
                        break;
                }
            }

        }


        // Returning false lets the touch continue through the view's normal dispatch.
        return false;
    }

    @Override
    public void updatePrevButtonUI() {

    }

    @Override
    public void updateNextButtonUI() {

    }

    @Override
    public void setAlbumArtImage(String trackName) {

        Intent meta = new Intent("com.android.music.playstatechanged");
        meta.putExtra("track", trackName);
        getActivity().sendBroadcast(meta);
    }

    @Override
    public void updateAlbumArtImage(String albumId) {

    }

    private Bitmap getArtistImage(String albumId) {
        Bitmap bitmap = null;

        try {
            Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
            Uri uri = ContentUris.withAppendedId(sArtworkUri, Long.valueOf(albumId));
            InputStream in = getActivity().getContentResolver().openInputStream(uri);

            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {

            Log.e("Exception", e.toString());
        }

        updateAlbumArtImage(bitmap);
        return bitmap;
    }

    private void updateAlbumArtImage(Bitmap bitmap) {
        if (bitmap == null) {

            imgAlbumArt.setImageResource(R.drawable.thumbnail_default_albumart);
        } else {

            imgAlbumArt.setImageBitmap(bitmap);
        }
    }


    /**
     * doInBackground scans every MediaStore audio row and keeps the album id of the first title
     * that equals trackName exactly (case-sensitive). It returns "0" when nothing matches.
     */
    private class AlbumArtImageAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... voids) {

            String cursorTrack;

            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] audioProject = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM_ID};
            Cursor cursor = TSRApplication.getContext().getContentResolver().query(uri,
                    audioProject, null, null, null);
            String albumId = "0";
            long longAlbumId;
            while (cursor.moveToNext()) {
                cursorTrack = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                if (cursorTrack.equals(trackName)) {
                    longAlbumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    albumId = String.valueOf(longAlbumId);
                    break;
                }
            }
            cursor.close();
            return albumId;
        }

        @Override
        protected void onPostExecute(String albumId) {
            super.onPostExecute(albumId);
            // onPostExecute runs on the UI thread, so the image view can be updated here.
            getArtistImage(albumId);
        }
    }
}
