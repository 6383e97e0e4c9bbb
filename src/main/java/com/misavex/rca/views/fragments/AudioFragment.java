/*
 * Runs the audio control screen: four vertical bars for volume, bass, mid and treble, a
 * balance/fader touch pad and a preset spinner, all bound to an AudioFragmentViewModel that gets
 * this fragment as its view. When the user drags a bar, onProgressChanged clamps the value to
 * 0..30 and stores it, and onStopTrackingTouch sends it to the view model once the finger lifts.
 * The view model calls back through the AudioFragmentView methods to move bars, fill and select
 * presets, place the balance/fader pointer or close the screen. onStart registers the view model's
 * event bus, then calls getAudioConfiguration and initializeUI; onStop unregisters the bus.
 */
package com.misavex.rca.views.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.misavex.rca.R;
import com.misavex.rca.databinding.FragmentAudioBinding;
import com.misavex.rca.viewModels.AudioFragmentViewModel;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.custom.BalanceFaderView;
import com.misavex.rca.views.custom.VerticalSeekBar;
import com.misavex.rca.views.interfaces.AudioFragmentView;
import com.misavex.rca.views.interfaces.TouchedPositionListner;

import java.lang.reflect.Method;

public class AudioFragment extends BaseFragment implements AudioFragmentView, SeekBar.OnSeekBarChangeListener, TouchedPositionListner, View.OnClickListener {

    private View rootView;
    private VerticalSeekBar seekBarVolume, seekBarBass, seekBarMid, seekBarTreble;
    private BalanceFaderView viewBalanceFader;
    private LinearLayout linearVolume, linearPresets, linearTransferant, linearTransferantFader;
    private Spinner spinnerAudioPreset;

    /**
     * Last clamped value (0..30) from onProgressChanged for each bar. It is read only in
     * onStopTrackingTouch, so it holds whatever the bar last showed, whether the user or the view
     * model moved it.
     */
    private int progressVol = 0;
    private int progressBass = 0;
    private int progressMid = 0;
    private int progressTreble = 0;

    private AudioFragmentViewModel audioFragmentViewModel;
    private FragmentAudioBinding audioBinding;
    /**
     * Rebuilt on every setAudioPresetSpinnerAdapter call and handed to the binding rather than set
     * on the spinner directly.
     */
    ArrayAdapter spinnerAdapter;

    public AudioFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle so getArguments() is non-null for this fragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new AudioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_audio, container, false);

        audioBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio, container, false);
        // rootView becomes the data-binding root, so every findViewById in initialize searches the
        // bound layout that holds the view model.
        rootView = audioBinding.getRoot();

        // Must be created before initialize(), which calls setOnItemSelectedFirstCall on it;
        // reordering would throw NullPointerException.
        audioFragmentViewModel = new AudioFragmentViewModel(this);

        audioBinding.setAudioViewModel(audioFragmentViewModel);

        initialize();
        return rootView;
    }

    @Override
    void initialize() {

        // Set again on each view creation, before any listener is attached to the new views.
        audioFragmentViewModel.setOnItemSelectedFirstCall(true);
        seekBarVolume = rootView.findViewById(R.id.seekbar_volume);
        seekBarBass = rootView.findViewById(R.id.seekbar_bass);
        linearTransferant = rootView.findViewById(R.id.linlay_volume_control);
        linearTransferantFader = rootView.findViewById(R.id.linlay_equalizer_fader);
        linearVolume = rootView.findViewById(R.id.linear_volume);
        linearPresets = rootView.findViewById(R.id.linear_presets);
        seekBarMid = rootView.findViewById(R.id.seekbar_middle);
        seekBarTreble = rootView.findViewById(R.id.seekbar_treble);
        spinnerAudioPreset = rootView.findViewById(R.id.spinner_presets);
        viewBalanceFader = rootView.findViewById(R.id.view_balance_fader);

        // Touches on the balance/fader pad arrive in onTouchPosition.
        viewBalanceFader.setWasTouchedListener(this);

        seekBarVolume.setOnSeekBarChangeListener(this);
        seekBarBass.setOnSeekBarChangeListener(this);
        seekBarMid.setOnSeekBarChangeListener(this);
        seekBarTreble.setOnSeekBarChangeListener(this);
        // onClick has cases only for these two layouts; clicks on linearPresets and linearVolume
        // match no case and do nothing.
        linearTransferant.setOnClickListener(this);
        linearTransferantFader.setOnClickListener(this);
        linearPresets.setOnClickListener(this);
        linearVolume.setOnClickListener(this);


    }


    @Override
    public void onStart() {
        super.onStart();

        // Registration comes before the configuration request and is undone in onStop, so the bus
        // is live only while the fragment is started.
        audioFragmentViewModel.registerEventBus();
        audioFragmentViewModel.getAudioConfiguration();
        audioFragmentViewModel.initializeUI();

    }


    @Override
    public void onStop() {
        super.onStop();
        audioFragmentViewModel.unregisterEventBus();
    }

    /**
     * No presenter here; the view model is built in onCreateView because it needs this fragment as
     * its view.
     */
    @Override
    void initializePresenter() {

    }

    @Override
    public void changeVolumeSeekbarProgress(int percentage) {
        seekBarVolume.setProgress(percentage);
        seekBarVolume.onProgressUpdate();
    }

    @Override
    public void changeBassSeekbarProgress(int percentage) {
        seekBarBass.setProgress(percentage);
        seekBarBass.onProgressUpdate();
    }

    @Override
    public void changeMidSeekbarProgress(int percentage) {
        seekBarMid.setProgress(percentage);
        seekBarMid.onProgressUpdate();
    }

    @Override
    public void changeTrebleSeekbarProgress(int percentage) {
        seekBarTreble.setProgress(percentage);
        seekBarTreble.onProgressUpdate();
    }

    @Override
    public void changeSelectedAudioPresetPosition(int position, String[] preset) {
        // Selects the preset with animation, then closes the drop-down in case it was open. The
        // preset array is not read.
        spinnerAudioPreset.setSelection(position, true);
        hideSpinnerDropDown(spinnerAudioPreset);
    }

    /**
     * Calls Spinner's own onDetachedFromWindow by reflection, which dismisses its popup; any
     * reflection failure is only printed and the drop-down stays as it is.
     */
    private void hideSpinnerDropDown(Spinner spinner) {
        try {
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAudioPresetSpinnerAdapter(String[] PRESET) {

        String[] tempPreset = capitalizePreset(PRESET);
        spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, tempPreset);
        audioBinding.setSpinAdapter(spinnerAdapter);
        spinnerAdapter.setDropDownViewResource(R.layout.radio_button_selector);
        audioBinding.executePendingBindings();
    }

    /**
     * Lowercases each name and then uppercases its first character, e.g. "ROCK" becomes "rock",
     * then "Rock". An empty name makes substring(0, 1) throw, and a null array throws at
     * preset.length.
     */
    private String[] capitalizePreset(String[] preset) {
        String[] tempCapitalizedPreset = new String[preset.length];
        for (int i = 0; i < preset.length; i++) {
            tempCapitalizedPreset[i] = preset[i].toLowerCase();
            tempCapitalizedPreset[i] = tempCapitalizedPreset[i].substring(0, 1).toUpperCase() + tempCapitalizedPreset[i].substring(1);
        }
        return tempCapitalizedPreset;
    }

    @Override
    public void setBalanceFaderViewPointer(int balance, int fader) {
        viewBalanceFader.setDefaultBalance(balance);
        viewBalanceFader.setDefaultFader(fader);
    }

    @Override
    public void setBalanceFaderViewPointerDefault(int balance, int fader) {
        viewBalanceFader.setDefaultBalance(balance);
        viewBalanceFader.setDefaultFader(fader);
    }

    @Override
    public void closeAudioControlScreen() {
        // Leaves the screen through the activity's back handling rather than removing the fragment
        // directly.
        getActivity().onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.seekbar_volume:
                if (progress > 30) {
                    progress = 30;
                } else if (progress < 0) {
                    progress = 0;
                }
                Log.d("progressVol", " >> Prog : " + progress);
                progressVol = progress;
                seekBarVolume.onProgressUpdate();
                break;
            case R.id.seekbar_bass:
                if (progress > 30) {
                    progress = 30;
                } else if (progress < 0) {
                    progress = 0;
                }
                Log.d("progressBass", " >> Prog : " + progress);
                progressBass = progress;
                seekBarBass.onProgressUpdate();
                break;
            case R.id.seekbar_middle:
                if (progress > 30) {
                    progress = 30;
                } else if (progress < 0) {
                    progress = 0;
                }
                Log.d("progressMid", " >> Prog : " + progress);
                progressMid = progress;
                seekBarMid.onProgressUpdate();
                break;
            case R.id.seekbar_treble:
                if (progress > 30) {
                    progress = 30;
                } else if (progress < 0) {
                    progress = 0;
                }
                Log.d("progressTreble", " >> Prog : " + progress);
                progressTreble = progress;
                seekBarTreble.onProgressUpdate();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        switch (seekBar.getId()) {
            case R.id.seekbar_volume:
                audioFragmentViewModel.changeVolumeLevel(progressVol);
                break;
            case R.id.seekbar_bass:
                audioFragmentViewModel.changeBassLevel(progressBass);
                break;
            case R.id.seekbar_middle:
                audioFragmentViewModel.changeMiddleLevel(progressMid);
                break;
            case R.id.seekbar_treble:
                audioFragmentViewModel.changeTrebleLevel(progressTreble);
                break;
        }
    }

    @Override
    public void onTouchPosition(float x, float y) {

        int balance = viewBalanceFader.getCordiBalance();
        int fader = viewBalanceFader.getCordiFader();

        if (balance < 0) {
            balance = 0;
        }
        if (fader < 0) {
            fader = 0;
        }

        Log.d("onTouchPosition > ", "X : " + x + " *** Y : " + y);
        Log.d("onTouchPosition 1 > ", "Balance : " + balance + " *** Fader : " + (10 - fader));

        audioFragmentViewModel.changeBalanceFaderLevel(balance, 10 - fader);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.linlay_volume_control:

                ((TSRActivity) getActivity()).isAudioOpen = false;
                ((TSRActivity) getActivity()).changeBackGroundEnableAudio();
                getActivity().onBackPressed();
                break;
            case R.id.linlay_equalizer_fader:

                ((TSRActivity) getActivity()).isAudioOpen = false;
                ((TSRActivity) getActivity()).changeBackGroundEnableAudio();
                getActivity().onBackPressed();
                break;


        }
    }

}
