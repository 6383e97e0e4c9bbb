/*
 * Binds the audio fragment's layout to an AudioFragmentViewModel and a spinner adapter, and passes
 * both on to two nested bindings for the included volume and equalizer layouts. Setting either
 * variable, or a whole-model change, sets a bit in mDirtyFlags. executeBindings then updates the
 * root's click listener and the nested bindings' variables, and asks both nested bindings to run
 * their own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also reach both
 * nested bindings.
 */
package com.misavex.rca.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;

public class FragmentAudioBindingImpl extends FragmentAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Of 4 slots in all, slot 1 (the RelativeLayout) includes volume_layout at slot 2 and
        // equalizer_layout at slot 3; mapBindings places their bindings into those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"volume_layout", "equalizer_layout"},
                new int[]{2, 3},
                new int[]{R.layout.volume_layout,
                        R.layout.equalizer_layout});
        sViewsWithIds = null;
    }

    private OnClickListenerImpl mAudioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener;

    public FragmentAudioBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAudioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used by the audio view model; the adapter is never
        // observed.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frameTransferant.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.misavex.rca.databinding.VolumeLayoutBinding) bindings[2];
        // Links each nested binding to this one, so its rebinds are run through this parent.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.misavex.rca.databinding.EqualizerLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks executeBindings tests (0x5 and 0x6), so everything
            // refreshes; the nested bindings are invalidated too so their own views refresh.
            mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending work for this binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids are 8 for the view model and 13 for the adapter; any other id returns
        // false.
        if (8 == variableId) {
            setAudioViewModel((AudioFragmentViewModel) variable);
        } else if (13 == variableId) {
            setSpinAdapter((ArrayAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAudioViewModel(@Nullable AudioFragmentViewModel AudioViewModel) {
        // Only the model is registered for change notifications; setSpinAdapter does not register
        // the adapter, so a new adapter takes effect only when setSpinAdapter is called again.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSpinAdapter(@Nullable ArrayAdapter SpinAdapter) {
        this.mSpinAdapter = SpinAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAudioViewModel((AudioFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAudioViewModel(AudioFragmentViewModel AudioViewModel, int fieldId) {
        // Only a whole-model change (fieldId 0) sets a bit here; any other fieldId is ignored by
        // this binding and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so changes made during this pass
        // start the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.misavex.rca.viewModels.AudioFragmentViewModel audioViewModel = mAudioViewModel;
        android.widget.ArrayAdapter spinAdapter = mSpinAdapter;
        OnClickListenerImpl audioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener = null;

        // 0x5 is the model bit 0x1 or the full bit 0x4. Example: setSpinAdapter alone gives 0x2;
        // 0x2 & 0x5 is 0 and 0x2 & 0x6 is non-zero, so only the equalizer binding gets the new
        // adapter.
        if ((dirtyFlags & 0x5L) != 0) {


            if (audioViewModel != null) {
                // read audioViewModel::onTransparentBackgroundClicked
                audioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener = ((mAudioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener == null) ? (mAudioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAudioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener).setValue(audioViewModel);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // A null model leaves the local null, which removes any click handler from the frame.
            this.frameTransferant.setOnClickListener(audioViewModelOnTransparentBackgroundClickedAndroidViewViewOnClickListener);

            this.mboundView11.setAudioViewModel(audioViewModel);
            this.mboundView12.setAudioViewModel(audioViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView12.setSpinAdapter(spinAdapter);
        }
        // These calls always run, so the nested bindings flush their own dirty state even when
        // this binding's flags were zero.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private AudioFragmentViewModel value;

        /**
         * Returns null for a null model, so the result can be assigned straight to the frame.
         */
        public OnClickListenerImpl setValue(AudioFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onTransparentBackgroundClicked(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Nested binding for volume_layout; it receives the view model but not the adapter.
     */
    @Nullable
    private final com.misavex.rca.databinding.VolumeLayoutBinding mboundView11;
    /**
     * Nested binding for equalizer_layout; it receives both the view model and the adapter.
     */
    @Nullable
    private final com.misavex.rca.databinding.EqualizerLayoutBinding mboundView12;
}
