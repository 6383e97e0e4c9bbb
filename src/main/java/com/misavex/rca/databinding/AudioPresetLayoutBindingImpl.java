/*
 * Binds an AudioFragmentViewModel and an ArrayAdapter to the audio preset layout through a bit
 * mask of dirty flags. Setters and the view model's property-change callbacks set bits and request
 * a rebind. executeBindings then takes and clears the mask under the lock, reads only the model
 * properties whose bits are set, and pushes them into the root visibility, the three seek bar
 * maxima, the spinner adapter and the spinner's item-selected listener. Bit 0x40 is the
 * full-refresh bit and is part of every mask test, so invalidateAll updates all of these views.
 */
package com.misavex.rca.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.misavex.rca.R;

public class AudioPresetLayoutBindingImpl extends AudioPresetLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The preset spinner container has no binding expression and is located by its id; it is
        // stored at index 5 of the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relay_preset_spinner, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Cached listener object, created once and then retargeted on each pass with the current
     * model.
     */
    private com.misavex.rca.databinding.AudioPresetLayoutBindingImpl.OnItemSelectedImpl mAudioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;

    public AudioPresetLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has six slots: 0 is the root, 1 the spinner, 2 to 4 the bass, middle
        // and treble seek bars, and 5 the preset spinner container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AudioPresetLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the view model, which updateRegistration watches in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (com.misavex.rca.views.custom.VerticalSeekBar) bindings[2]
            , (com.misavex.rca.views.custom.VerticalSeekBar) bindings[3]
            , (com.misavex.rca.views.custom.VerticalSeekBar) bindings[4]
            , (android.widget.Spinner) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once each mapped view is stored in a field, its tag is cleared.
        this.mboundView0.setTag(null);
        this.seekbarBass.setTag(null);
        this.seekbarMiddle.setTag(null);
        this.seekbarTreble.setTag(null);
        this.spinnerPresets.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass writes every view even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because every test in executeBindings
                // includes 0x40 and individual bits add nothing to a full refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: audioViewModel
        if (8 == variableId) {
            setAudioViewModel((com.misavex.rca.viewModels.AudioFragmentViewModel) variable);
        }
        // 13: spinAdapter
        else if (13 == variableId) {
            setSpinAdapter((ArrayAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioViewModel(@Nullable com.misavex.rca.viewModels.AudioFragmentViewModel AudioViewModel) {
        // Watches the new model in slot 0, replacing any earlier one, so that later property
        // changes arrive through onFieldChange.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized(this) {
            // Bit 0x1 means the model reference itself changed. It sits in every model mask, so
            // every model-derived view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setSpinAdapter(@Nullable ArrayAdapter SpinAdapter) {
        // The adapter is not observed. Only bit 0x2 is set, and that triggers nothing but
        // setAdapter.
        this.mSpinAdapter = SpinAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAudioViewModel((com.misavex.rca.viewModels.AudioFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit: 9 (preset view selected) to 0x4, 7 (bass) to 0x8, 15
     * (middle) to 0x10 and 4 (treble) to 0x20. Id 0 (all properties) maps to 0x1, which refreshes
     * everything. Unknown ids return false and leave the flags unchanged.
     */
    private boolean onChangeAudioViewModel(com.misavex.rca.viewModels.AudioFragmentViewModel AudioViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 9: audioPresetViewSelected
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 7: bassMaxRange
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 15: middleMaxRange
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 4: trebleMaxRange
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. A change that arrives while views are
        // being written therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.misavex.rca.viewModels.AudioFragmentViewModel audioViewModel = mAudioViewModel;
        OnItemSelectedImpl audioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = null;
        ArrayAdapter spinAdapter = mSpinAdapter;
        // These are the values views receive when the model is null: maxima of 0, preset view not
        // selected, and no listener.
        int audioViewModelBassMaxRange = 0;
        boolean audioViewModelAudioPresetViewSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxAudioViewModelAudioPresetViewSelectedViewVISIBLEViewGONE = 0;
        int audioViewModelTrebleMaxRange = 0;
        int audioViewModelMiddleMaxRange = 0;

        // 0x7d covers every bit except the adapter bit 0x2, so an adapter-only change skips all
        // model reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x49 is full refresh, new model, or bassMaxRange changed. Example: a bassMaxRange
            // notification sets 0x8. Then 0x8 & 0x49 is nonzero, while 0x8 & 0x41, 0x45, 0x51,
            // 0x61 and 0x42 are all zero, so only seekbarBass.setMax runs.
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (audioViewModel != null) {
                        // read audioViewModel.bassMaxRange
                        audioViewModelBassMaxRange = audioViewModel.getBassMaxRange();
                    }
            }
            // The listener depends only on the model reference (0x1) and full refresh (0x40), so
            // property changes alone never rebuild it.
            if (((dirtyFlags & 0x41L) != 0)) {

                    if (audioViewModel != null) {
                        // read audioViewModel::onAudioPresetSelected
                        audioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = (((mAudioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) ? (mAudioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new OnItemSelectedImpl()) : mAudioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected).setValue(audioViewModel));
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (audioViewModel != null) {
                        // read audioViewModel.audioPresetViewSelected
                        audioViewModelAudioPresetViewSelected = audioViewModel.isAudioPresetViewSelected();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(audioViewModelAudioPresetViewSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // The container is VISIBLE when the model reports the preset view as selected, and
                // GONE (removed from layout) otherwise, including when there is no model.
                androidxDatabindingViewDataBindingSafeUnboxAudioViewModelAudioPresetViewSelectedViewVISIBLEViewGONE = ((audioViewModelAudioPresetViewSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (audioViewModel != null) {
                        // read audioViewModel.trebleMaxRange
                        audioViewModelTrebleMaxRange = audioViewModel.getTrebleMaxRange();
                    }
            }
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (audioViewModel != null) {
                        // read audioViewModel.middleMaxRange
                        audioViewModelMiddleMaxRange = audioViewModel.getMiddleMaxRange();
                    }
            }
        }
        // Each write repeats the mask of its matching read, so a view is written only in a pass
        // that actually read its value, and never receives an unread default.
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView0.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAudioViewModelAudioPresetViewSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.seekbarBass.setMax(audioViewModelBassMaxRange);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.seekbarMiddle.setMax(audioViewModelMiddleMaxRange);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.seekbarTreble.setMax(audioViewModelTrebleMaxRange);
        }
        // 0x42 is the adapter bit or full refresh. A null adapter is passed straight to the
        // spinner.
        if ((dirtyFlags & 0x42L) != 0) {

            this.spinnerPresets.setAdapter(spinAdapter);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // No nothing-selected callback and no inverse binding listener are passed, so only
            // item selection is forwarded.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPresets, audioViewModelOnAudioPresetSelectedAndroidDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnItemSelectedImpl implements android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        /**
         * The model that receives selections. It is set on every pass that rebinds the listener.
         */
        private com.misavex.rca.viewModels.AudioFragmentViewModel value;
        public OnItemSelectedImpl setValue(com.misavex.rca.viewModels.AudioFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model makes executeBindings attach no listener rather than
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            // Passes the adapter view, item view, position and row id to the model unchanged.
            this.value.onAudioPresetSelected(arg0,arg1,arg2,arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
