/*
 * An AM tuner screen that shows a preset list and a seek bar. Taps, long presses and seek-bar
 * drags go to an AMFragmentViewModel, which sends list, progress-dialog and seek-bar updates back
 * through the TunerBandFragmentView methods. The view model is created in onCreateView before
 * initialize runs, because every listener calls into it. onStart registers it on the event bus and
 * requests frequency and presets; onStop unregisters it. One full-screen progress dialog is built
 * once and reused, its bar stepping by 20 per message until a Complete message fills it.
 */
package com.misavex.rca.views.fragments;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.databinding.FragmentAmBinding;
import com.misavex.rca.utils.ClickListener;
import com.misavex.rca.utils.RecyclerTouchListener;
import com.misavex.rca.utils.SimpleDividerItemDecoration;
import com.misavex.rca.viewModels.AMFragmentViewModel;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.adapters.PresetListAdapter;
import com.misavex.rca.views.interfaces.TunerBandFragmentView;
import com.calsalor.common.Utilities;
import com.calsalor.models.tata.tuner.Preset;

import java.util.ArrayList;

public class AMFragment extends BaseFragment implements TunerBandFragmentView{

    private RecyclerView recyclerView;
    private SeekBar seekBar;
    private PresetListAdapter presetListAdapter;
    private Dialog progressDialog;

    private View rootView;
    private Bundle bundle;
    private AMFragmentViewModel amFragmentViewModel;
    /**
     * Last frequency reported by the view model; it is passed to the adapter with each preset
     * update.
     */
    private String frequency = "";

     /**
      * Starts empty and is handed to the adapter at creation; later preset lists arrive through
      * setPresetListItem.
      */
     ArrayList<Preset> presets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // initialize relies on rootView and the view model, so both are set before it is called.
        FragmentAmBinding fragmentAmBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_am, viewGroup, false);
        rootView = fragmentAmBinding.getRoot();
        amFragmentViewModel = new AMFragmentViewModel(this);
        fragmentAmBinding.setFmFragmentVM(amFragmentViewModel);
        initialize();
        return rootView;
    }

    @Override
    void initializePresenter(){
    }

    @Override
    void initialize(){
        // Arguments must be set: getBoolean is called on the bundle with no null check.
        bundle = getArguments();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_preset);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A change duration of 0 here, and disabled change animations at the end, make updated
        // rows redraw without animation.
        recyclerView.getItemAnimator().setChangeDuration(0);

        // Full-screen theme with a transparent window background, so only the dialog layout's own
        // content covers the screen.
        progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The cancel button asks the view model to stop the seek; it does not close the dialog
        // itself.
        progressDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amFragmentViewModel.onCancelSeekClicked(v);
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                amFragmentViewModel.onPresetListItemClicked(view,position);
            }

            @Override
            public void onLongClick(View view, int position) {
                amFragmentViewModel.onPresetListItemLongClicked(view,position);
            }
        }));

        // Only user-driven changes are stored and shown as a preview frequency; the stored value
        // is sent as the seek target when the touch ends.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                Utilities.systemOutPrint("onSeekBarProgressChanged >> "+progressValue +" :: "+fromUser + " Freq >"+(Integer.parseInt("531") + progressValue));
                if (fromUser) {
                    progress = progressValue;
                    amFragmentViewModel.showManualSeekFrequencyUpdate(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If the bar was not moved since the last drag, the stored progress is still 0 or
                // that drag's value, and that value is sent.
                amFragmentViewModel.onManualSeekPerformed(progress);
            }
        });

        presets = new ArrayList<>();
        // Requests only after a band change here; onStart makes the same request every time the
        // fragment starts.
        if(bundle.getBoolean("HAS_BAND_CHANGED_TAG"))
            amFragmentViewModel.makeTunerFreqAndPresetsRequest();
        presetListAdapter = new PresetListAdapter(getActivity(), presets, frequency);
        presetListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(presetListAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void updatePresetListIcon(String frequency){
        this.frequency = frequency;
        presetListAdapter.changeFq(frequency);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No adapter or no rows means presets are missing, so the view model decides whether to
        // fetch them; otherwise the dialog is closed unless the view model still reports loading.
        if(presetListAdapter == null || presetListAdapter.getItemCount() == 0){
            amFragmentViewModel.checkAndAdaptPresetList();
        }
        else{
            if (!amFragmentViewModel.getIsProgressLoading()){
                hideProgressDailog();
            }
        }
        // Refreshes the data-bound views from the view model on every resume.
        amFragmentViewModel.notifyChange();
    }

    @Override
    public void onStart() {
        super.onStart();
        amFragmentViewModel.registerWithEventBus();
        amFragmentViewModel.makeTunerFreqAndPresetsRequest();
        amFragmentViewModel.checkPresetListAndRequestIfEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        amFragmentViewModel.unResgisterEventBus();
        // The dialog stays up while the view model reports loading; onDestroy dismisses it in any
        // case.
        if (!amFragmentViewModel.getIsProgressLoading()){
            hideProgressDailog();
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setPresetListItem(ArrayList<Preset> presetsList,String frequency){
        this.frequency = frequency;
        presetListAdapter.setPresets(presetsList,frequency);
    }

    @Override
    public void showProgressDailog(String message) {

        // The first message opens the dialog at 20, each later one adds 20, and a case-insensitive
        // Complete sets 100. Example: three messages give 20, 40 and 60, then Complete jumps to
        // 100.
        if(!progressDialog.isShowing()){
            ((TextView)progressDialog.findViewById(R.id.txt_progress_message)).setText(message);
            ((ProgressBar)progressDialog.findViewById(R.id.progress_bar)).setProgress(20);
            progressDialog.show();
        }
        else{
            ((TextView)progressDialog.findViewById(R.id.txt_progress_message)).setText(message);
            if(message.equalsIgnoreCase("Complete")){
                ((ProgressBar)progressDialog.findViewById(R.id.progress_bar)).setProgress(100);
            }
            else{
                ((ProgressBar)progressDialog.findViewById(R.id.progress_bar)).setProgress(((ProgressBar)progressDialog.findViewById(R.id.progress_bar)).getProgress() +20);
            }
        }
    }

    @Override
    public void hideProgressDailog(){
        // Resetting the bar to 0 makes the next showProgressDailog start again from 20.
        if(progressDialog != null && progressDialog.isShowing()){
            ((ProgressBar)progressDialog.findViewById(R.id.progress_bar)).setProgress(0);
            progressDialog.dismiss();
        }

        // Also hides the host's loader; the cast requires the host to be a TSRActivity.
        if(getActivity() != null) {
            ((TSRActivity) getActivity()).hideLoader();
        }
    }
    @Override
    public void notifyItemUpdatedAtPosition(Preset preset, int position){
        presetListAdapter.updateItemAtPosition(preset, position);
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // A max above 100 means the view model's range was already applied; otherwise that max is
        // set first, so the progress is not clamped to the default range.
        if (seekBar.getMax()>100){
            seekBar.setProgress(progress);
        } else{
            seekBar.setMax(amFragmentViewModel.getSeekBarMax());
            seekBar.setProgress(progress);
        }
        ((TSRActivity)getActivity()).hideLoader();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page leaves view, the dialog and the activity loader are closed.
        if (!isVisibleToUser)
            hideProgressDailog();
    }
}
