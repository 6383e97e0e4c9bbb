/*
 * Binds one preset row to a PresetListViewModel with a two-bit dirty mask: 0x1 for a new or wholly
 * changed model, 0x2 for full invalidation. The setter and the model's change callback set bits
 * under a lock and request a rebind. executeBindings then reads five properties and writes the
 * visibility of the add icon, the playing icon and the frequency text, plus both texts. Both bits
 * share the single mask 0x3, so every pass rewrites all five values.
 */
package com.misavex.rca.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.misavex.rca.viewModels.PresetListViewModel;

public class PresetlistRowitemBindingImpl extends PresetlistRowitemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all five slots are filled from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public PresetlistRowitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PresetlistRowitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the frequency text and slot 1 the title; slots 3 and 4 are the add and playing
        // icons.
        super(bindingComponent, root, 1
            , (com.misavex.rca.views.custom.CustomTextView) bindings[2]
            , (com.misavex.rca.views.custom.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.txtPresetFreq.setTag(null);
        this.txtPresetTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 by assignment; the 0x3 mask treats it like a new model, so the first
                // pass writes every view.
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setPresetListVM((PresetListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresetListVM(@Nullable PresetListViewModel PresetListVM) {
        // Slot 0 now observes this model, so its changes arrive through onFieldChange.
        updateRegistration(0, PresetListVM);
        this.mPresetListVM = PresetListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresetListVM((PresetListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresetListVM(PresetListViewModel PresetListVM, int fieldId) {
        // Only fieldId 0, a change reported for the whole model, triggers a rebind. Any other id
        // returns false and leaves the row as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change reported during the pass sets a bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults apply. 0 equals View.VISIBLE, so all three views are
        // shown and both texts are cleared.
        int presetListVMPlayingIconVisiblity = 0;
        int presetListVMFreqencyTextViewVisiblity = 0;
        java.lang.String presetListVMFrequency = null;
        java.lang.String presetListVMPresetName = null;
        int presetListVMAddPresetIconVisiblity = 0;
        com.misavex.rca.viewModels.PresetListViewModel presetListVM = mPresetListVM;

        if ((dirtyFlags & 0x3L) != 0) {



                if (presetListVM != null) {
                    // read presetListVM.playingIconVisiblity
                    presetListVMPlayingIconVisiblity = presetListVM.getPlayingIconVisiblity();
                    // read presetListVM.freqencyTextViewVisiblity
                    presetListVMFreqencyTextViewVisiblity = presetListVM.getFreqencyTextViewVisiblity();
                    // read presetListVM.frequency
                    presetListVMFrequency = presetListVM.getFrequency();
                    // read presetListVM.presetName
                    presetListVMPresetName = presetListVM.getPresetName();
                    // read presetListVM.addPresetIconVisiblity
                    presetListVMAddPresetIconVisiblity = presetListVM.getAddPresetIconVisiblity();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The add icon, playing icon and frequency text each take their visibility value from
            // the model as given.
            this.mboundView3.setVisibility(presetListVMAddPresetIconVisiblity);
            this.mboundView4.setVisibility(presetListVMPlayingIconVisiblity);
            this.txtPresetFreq.setVisibility(presetListVMFreqencyTextViewVisiblity);
            TextViewBindingAdapter.setText(this.txtPresetFreq, presetListVMFrequency);
            TextViewBindingAdapter.setText(this.txtPresetTitle, presetListVMPresetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
