package com.misavex.rca.views.fragments;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.databinding.FragmentFmBinding;
import com.misavex.rca.utils.ClickListener;
import com.misavex.rca.utils.RecyclerTouchListener;
import com.misavex.rca.utils.SimpleDividerItemDecoration;
import com.misavex.rca.viewModels.FMFragmentViewModel;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.adapters.PresetListAdapter;
import com.misavex.rca.views.interfaces.TunerBandFragmentView;
import com.calsalor.common.Utilities;
import com.calsalor.models.tata.tuner.Preset;

import java.util.ArrayList;

/**
 * Fragment implementation for FM Tuner.
 */
public class FMFragment extends BaseFragment implements TunerBandFragmentView {

    /**
     * ArrayList of Preset objects
     */
    private ArrayList<Preset> presets;

    /**
     * ViewModel & View
     */
    private FMFragmentViewModel fmFragmentViewModel;
    private View rootView;

    /**
     * Progress dialog
     */
    private Dialog progressDialog;

    //Preset RecyclerView and its adapter
    private RecyclerView recyclerView;
    private PresetListAdapter presetListAdapter;

    //FM Fragment UI elements
    private SeekBar seekBar;
    private String fq = "";

    //Bundle
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Data binding & View Model initialisation
        FragmentFmBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fm, container,
                false);
        rootView = binding.getRoot();

        // Created before initialize because the listeners set up there call into it.
        fmFragmentViewModel = new FMFragmentViewModel(this);
        binding.setFmFragmentVM(fmFragmentViewModel);

        initialize();
        return rootView;
    }

    @Override
    void initialize() {

        //Getting the fragment arguments
        bundle = getArguments();

        // Initialize UI elements once inflated
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_preset);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);

        //Recyclerview linearlayout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Without change animations, an item update rebinds in place instead of cross-fading.
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // Initialising the progress dialog with a no title bar theme
        progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);

        // Setting the content view with the progress bar
        progressDialog.setContentView(R.layout.progress_dialog_layout);

        // Setting the bg color for the dialog
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Setting the cancel click listener
        progressDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fmFragmentViewModel.onCancelSeekClicked(v);
            }
        });

        //Listening to click on recyclerview item
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView,
                new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        fmFragmentViewModel.onPresetListItemClicked(view, position);
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                        fmFragmentViewModel.onPresetListItemLongClicked(view, position);
                    }
                }));

        //Handling SeekBar interactions
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                if (fromUser) {
                    // Logs the tuned frequency as 88 plus 0.1 per step, so progress 15 reads as
                    // 89.5; the value is only printed here.
                    Utilities.systemOutPrint("onSeekBarProgressChanged >> " + progresValue + " :: " + fromUser + " Freq >" + (Float.parseFloat("88") + ((progresValue * .1))));
                    //Checking if current source is FM
                    if (fmFragmentViewModel.isCurrentSourceFM()) {
                        // Kept in a field so onStopTrackingTouch sends the last accepted value. If
                        // the source is not FM it stays at its previous value, which starts at 0.
                        progress = progresValue;
                        fmFragmentViewModel.showManualSeekFrequencyUpdate(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Utilities.systemOutPrint("onStopTrackingTouch >> " + progress);
                // Sends the stored progress even when the drag changed nothing or the source is
                // not FM.
                fmFragmentViewModel.onManualSeekPerformed(progress);
            }
        });

        //Initialise Preset Arraylist
        presets = new ArrayList<>();

        // New tuner frequency and presets are requested only when the band changed; a missing key
        // reads as false.
        if(bundle.getBoolean("HAS_BAND_CHANGED_TAG"))
            fmFragmentViewModel.makeTunerFreqAndPresetsRequest();

        //Adapter instance
        presetListAdapter = new PresetListAdapter(getActivity(), presets, fq);
        // Stable ids must be set before setAdapter, since RecyclerView throws once the adapter has
        // an observer.
        presetListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(presetListAdapter);
        //Adding separator to recyclerview
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        final DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        //Disabling the animation on update
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * Updates the Preset list tick
     *
     * @param freq Freq to be ticked
     */
    @Override
    public void updatePresetListIcon(String freq) {
        // Kept so the value survives, though the adapter was built with the value this field had
        // in initialize.
        fq = freq;
        presetListAdapter.changeFq(freq);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty list means presets are already loaded, so the loader can go. An empty list
        // gets another check after 500 ms.
        if (presetListAdapter != null && presetListAdapter.getItemCount() != 0) {

            ((TSRActivity) getActivity()).hideLoader();
            //Dismiss Progress Dialog on Resume if loading operation is complete
            if (!fmFragmentViewModel.getIsProgressLoading())
                hideProgressDailog();

        } else {
            //Adding delay if presets are not fetched yet
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    /* Only when the fragment is still attached */
                    if (isAdded()) {
                        fmFragmentViewModel.checkAndAdaptPresetList();
                        fmFragmentViewModel.notifyChange();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop.
        fmFragmentViewModel.registerWithEventBus();
        fmFragmentViewModel.checkPresetListAndRequestIfEmpty();
    }

    @Override
    void initializePresenter() {

    }

    /**
     * Clears preset Arraylist.
     */
    public void clearOldPresetList() {
        presets.clear();
        // Dropping pooled holders keeps views bound to the old list from being reused.
        recyclerView.getRecycledViewPool().clear();
        presetListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        fmFragmentViewModel.unResgisterEventBus();
        // The dialog stays up while the view model reports loading, so an ongoing operation keeps
        // its indicator.
        if (!fmFragmentViewModel.getIsProgressLoading())
            hideProgressDailog();
    }

    @Override
    public void onDestroy() {
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Sets the Presets list item from VM
     *
     * @param presets Preset list
     * @param fq      freq tick
     */
    @Override
    public void setPresetListItem(ArrayList<Preset> presets, String fq) {
        //Updating the list item
        this.presets = presets;
        // The fragment now holds the caller's list, so clearOldPresetList clears that same list.
        presetListAdapter.setPresets(this.presets, fq);
    }

    /**
     * Shows the progress dialog.
     *
     * @param nameOfList Message shown in the dialog
     */
    @Override
    public void showProgressDailog(String nameOfList) {
        // The first show starts the bar at 20 and each later message adds 20, so show plus two
        // updates gives 60. "Complete", in any case, jumps straight to 100.
        if (!progressDialog.isShowing()) {
            ((TextView) progressDialog.findViewById(R.id.txt_progress_message)).setText(nameOfList);
            ((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).setProgress(20);
            progressDialog.show();
        } else {
            ((TextView) progressDialog.findViewById(R.id.txt_progress_message)).setText(nameOfList);
            if (nameOfList.equalsIgnoreCase("Complete"))
                ((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).setProgress(100);
            else
                ((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).setProgress(((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).getProgress() + 20);
        }
    }

    /**
     * Hides the progress dialog
     */
    @Override
    public void hideProgressDailog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            ((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).setProgress(0);
            progressDialog.dismiss();
        }
        // getActivity is null once detached, and the loader is then left as is.
        if (null != getActivity())
            ((TSRActivity) getActivity()).hideLoader();
    }

    /**
     * Updates the preset item at the given position in the recyclerview
     */

    @Override
    public void notifyItemUpdatedAtPosition(Preset preset, int position) {
        presetListAdapter.updateItemAtPosition(preset, position);
    }

    /**
     * Sets progress to seekbar.
     *
     * @param progress Progress value
     */
    @Override
    public void setSeekBarProgress(int progress) {
        // SeekBar's default max is 100. A larger max means the view model's range is already
        // applied; otherwise the max is set first so the progress is not clamped to 100.
        if (seekBar.getMax() > 100)
            seekBar.setProgress(progress);
        else {
            seekBar.setMax(fmFragmentViewModel.getSeekBarMax());
            seekBar.setProgress(progress);
        }

        //Hiding the loader
        if (isAdded())
            ((TSRActivity) getActivity()).hideLoader();
    }

    /**
     * Called when the visibility of this fragment to the user changes;
     * dismisses any shown dialog when the fragment becomes invisible.
     *
     * @param isVisibleToUser whether the fragment is visible to the user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Hiding on becoming invisible keeps the dialog from staying over another page.
            hideProgressDailog();
        }
    }
}
