/*
 * Binds an AudioFragmentViewModel to the balance fader layout. The root is hidden while the model
 * reports the preset view as selected, and the reset image forwards clicks to the model. Setting
 * the model, or a model property change, sets a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock and updates only the views they cover. Bit 0x4 is the
 * full-refresh bit set by invalidateAll.
 */
package com.misavex.rca.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.misavex.rca.R;

public class BalanceFaderLayoutBindingImpl extends BalanceFaderLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the balance fader is located by id; it lands at index 2 of the mapped array.
        sViewsWithIds.put(R.id.view_balance_fader, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Cached click listener, created once and retargeted with the current model on each pass.
     */
    private com.misavex.rca.databinding.BalanceFaderLayoutBindingImpl.OnClickListenerImpl mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener;

    public BalanceFaderLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has three slots: 0 is the root LinearLayout, 1 the reset ImageView, and
        // 2 the BalanceFaderView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BalanceFaderLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.misavex.rca.views.custom.BalanceFaderView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The full refresh makes the first pass set visibility and the click listener even without
        // a model, which leaves the root visible and the image with no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 for the model reference, 0x2 for the preset view selection, and
                // 0x4 for full refresh.
                mDirtyFlags = 0x4L;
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioViewModel(@Nullable com.misavex.rca.viewModels.AudioFragmentViewModel AudioViewModel) {
        // Watches the new model in slot 0 so that its property changes reach onFieldChange.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
     * Only property 9 has its own bit here. The range properties and any other ids return false
     * and leave the flags unchanged.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so changes arriving during the
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.misavex.rca.viewModels.AudioFragmentViewModel audioViewModel = mAudioViewModel;
        OnClickListenerImpl audioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener = null;
        boolean audioViewModelAudioPresetViewSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxAudioViewModelAudioPresetViewSelectedViewGONEViewVISIBLE = 0;

        // 0x7 covers every bit, so any pending change enters this block.
        if ((dirtyFlags & 0x7L) != 0) {


            // The listener depends only on the model reference and full refresh. A selection
            // change alone (0x2) reuses the current listener.
            if (((dirtyFlags & 0x5L) != 0)) {

                    if (audioViewModel != null) {
                        // read audioViewModel::onBalanceFaderResetBtnClicked
                        audioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener = (((mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener == null) ? (mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAudioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener).setValue(audioViewModel));
                    }
            }

                // Read for any dirty bit. With a null model the value stays false, which gives
                // VISIBLE.
                if (audioViewModel != null) {
                    // read audioViewModel.audioPresetViewSelected
                    audioViewModelAudioPresetViewSelected = audioViewModel.isAudioPresetViewSelected();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(audioViewModelAudioPresetViewSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read audioViewModel.audioPresetViewSelected ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxAudioViewModelAudioPresetViewSelectedViewGONEViewVISIBLE = ((audioViewModelAudioPresetViewSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // This is the inverse of the preset layout's rule: selected gives GONE, and not selected
        // gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAudioViewModelAudioPresetViewSelectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener, from a missing model, removes any click listener from the reset
            // image.
            this.mboundView1.setOnClickListener(audioViewModelOnBalanceFaderResetBtnClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.misavex.rca.viewModels.AudioFragmentViewModel value;
        public OnClickListenerImpl setValue(com.misavex.rca.viewModels.AudioFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model means the image gets no listener rather than one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model.
            this.value.onBalanceFaderResetBtnClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
