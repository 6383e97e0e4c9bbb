/*
 * Binds an equalizer screen layout to an AudioFragmentViewModel and an ArrayAdapter, and forwards
 * both into two included child bindings. Setters and model change callbacks only record work as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads the model, and updates only the views whose bits are set. The bits are 0x1 for a replaced
 * or wholly changed model, 0x2 for the adapter, 0x4 and 0x8 for two single model properties, and
 * 0x10 for full invalidation. Child bindings are invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.misavex.rca.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.misavex.rca.R;

@SuppressWarnings("unchecked")
public class EqualizerLayoutBindingImpl extends EqualizerLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots are mapped from the layout; slot 1 holds the two included layouts,
        // whose bindings land in slots 4 and 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"audio_preset_layout", "balance_fader_layout"},
            new int[] {4, 5},
            new int[] {R.layout.audio_preset_layout,
                R.layout.balance_fader_layout});
        sViewsWithIds = null;
    }
    /**
     * Listener objects are created on the first bind and cached here, so later rebinds reuse them
     * and only swap the model they call.
     */
    private OnClickListenerImpl mAudioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAudioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListener;
    /**
     * Bindings of the two included layouts, registered as contained bindings so they follow this
     * binding's invalidation, pending state and lifecycle owner.
     */
    @Nullable
    private final com.misavex.rca.databinding.AudioPresetLayoutBinding mboundView1;
    @Nullable
    private final com.misavex.rca.databinding.BalanceFaderLayoutBinding mboundView11;
    /**
     * Text views whose color, background and click listener are all set from the model in
     * executeBindings.
     */
    @NonNull
    private final com.misavex.rca.views.custom.CustomTextView mboundView2;
    @NonNull
    private final com.misavex.rca.views.custom.CustomTextView mboundView3;

    public EqualizerLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a six-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EqualizerLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model, at local field 0, is
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.linearPresets.setTag(null);
        this.linlayEqualizerFader.setTag(null);
        this.mboundView1 = (com.misavex.rca.databinding.AudioPresetLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.misavex.rca.databinding.BalanceFaderLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.misavex.rca.views.custom.CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.misavex.rca.views.custom.CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, because the override touches both child
        // bindings; it replaces the all-ones initial flags with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, since every mask tested in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either included binding still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 8 and 13 match the ids passed to notifyPropertyChanged below; any other id
        // returns false so the caller knows this layout has no such variable. A value of the wrong
        // type fails in the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setAudioViewModel((com.misavex.rca.viewModels.AudioFragmentViewModel) variable);
        }
        else if (13 == variableId) {
            setSpinAdapter((android.widget.ArrayAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioViewModel(@Nullable com.misavex.rca.viewModels.AudioFragmentViewModel AudioViewModel) {
        // Registering at local field 0 subscribes to the model's change notifications, which come
        // back through onFieldChange with localFieldId 0.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSpinAdapter(@Nullable android.widget.ArrayAdapter SpinAdapter) {
        // The adapter is stored without registration, so changes inside it never set a dirty bit;
        // only calling this setter again rebinds it, through bit 0x2.
        this.mSpinAdapter = SpinAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to both children so any lifecycle-aware values they observe follow the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, so any other id reports the change as irrelevant.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioViewModel((com.misavex.rca.viewModels.AudioFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioViewModel(com.misavex.rca.viewModels.AudioFragmentViewModel AudioViewModel, int fieldId) {
        // Field id 0 means the whole model changed and gets the same bit as replacing it; ids 1
        // and 9 set the narrower bits 0x4 and 0x8. Returning true tells the base class to rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidDatabindingsBalanceFaderBtnDefaultSelectorAndroidDatabindingsBalanceFaderBtnActiveSelector = null;
        com.misavex.rca.viewModels.AudioFragmentViewModel audioViewModel = mAudioViewModel;
        android.graphics.drawable.Drawable androidDatabindingsAudioPresetBtnSelectorAndroidDatabindingsLeftTopRoundSelectedShape = null;
        boolean isAudioPresetViewSelected = false;
        boolean isVolumeViewSelected = false;
        int androidDatabindingsColorBlackMboundView3AndroidDatabindingsColorWhiteMboundView3 = 0;
        android.widget.ArrayAdapter spinAdapter = mSpinAdapter;
        int androidDatabindingsColorWhiteMboundView2AndroidDatabindingsColorBlackMboundView2 = 0;
        int androidDatabindingsVisibilityLinlayEqualizerFaderAndroidDatabindingsVisibilityMboundView3 = 0;
        OnClickListenerImpl audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListener = null;

        // 0x1d is the union of every bit that needs the model read. Example: a change with field
        // id 1 leaves only 0x4, which passes this test and the 0x15 test but not 0x11 or 0x19, so
        // only the fader visibility is recomputed.
        if ((dirtyFlags & 0x1dL) != 0) {
            if((dirtyFlags & 0x15L) != 0) {
                // With a null model the flag stays false, so the fader layout is made visible.
                if (audioViewModel != null) {
                    // read AudioViewModel.isVolumeViewSelected
                    isVolumeViewSelected = audioViewModel.isVolumeViewSelected();
                }
                if(isVolumeViewSelected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read AudioViewModel.isVolumeViewSelected ? View.GONE : View.VISIBLE
                androidDatabindingsVisibilityLinlayEqualizerFaderAndroidDatabindingsVisibilityMboundView3 = ((isVolumeViewSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x11L) != 0) {
                // With a null model both listener locals stay null, which clears both click
                // listeners further down.
                if (audioViewModel != null) {
                    // read AudioViewModel.onBalanceFaderViewClicked(android.view.View)
                    OnClickListenerImpl audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListenerObj = mAudioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListener;
                    if (audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListenerObj == null) {
                        audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListenerObj = new OnClickListenerImpl();
                        mAudioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListener = audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListenerObj;
                    }
                    // The model is known to be non-null here, so setValue returns the cached
                    // listener itself.
                    audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListener = audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListenerObj.setValue(audioViewModel);
                    // read AudioViewModel.onAudioPresetViewClicked(android.view.View)
                    OnClickListenerImpl1 audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListenerObj = mAudioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListener;
                    if (audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListenerObj == null) {
                        audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListenerObj = new OnClickListenerImpl1();
                        mAudioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListener = audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListenerObj;
                    }
                    audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListener = audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListenerObj.setValue(audioViewModel);
                }
            }
            // 0x19 covers a replaced model, field id 9 and full invalidation. When selected, view
            // 2 gets white text and the selected shape and view 3 black text and the default
            // selector; otherwise these swap, so a null model gives view 3 the active selector.
            if((dirtyFlags & 0x19L) != 0) {
                    if (audioViewModel != null) {
                        // read AudioViewModel.isAudioPresetViewSelected
                        isAudioPresetViewSelected = audioViewModel.isAudioPresetViewSelected();
                    }
                    if(isAudioPresetViewSelected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    if(isAudioPresetViewSelected) {
                            androidDatabindingsColorWhiteMboundView2AndroidDatabindingsColorBlackMboundView2 = getColorFromResource(mboundView2, android.R.color.white);
                    }
                    else {
                            androidDatabindingsColorWhiteMboundView2AndroidDatabindingsColorBlackMboundView2 = getColorFromResource(mboundView2, android.R.color.black);
                    }
                    if(isAudioPresetViewSelected) {
                            androidDatabindingsColorBlackMboundView3AndroidDatabindingsColorWhiteMboundView3 = getColorFromResource(mboundView3, android.R.color.black);
                    }
                    else {
                            androidDatabindingsColorBlackMboundView3AndroidDatabindingsColorWhiteMboundView3 = getColorFromResource(mboundView3, android.R.color.white);
                    }
                    if(isAudioPresetViewSelected) {
                            androidDatabindingsAudioPresetBtnSelectorAndroidDatabindingsLeftTopRoundSelectedShape = getDrawableFromResource(mboundView2, R.drawable.left_top_round_selected_shape);
                    }
                    else {
                            androidDatabindingsAudioPresetBtnSelectorAndroidDatabindingsLeftTopRoundSelectedShape = getDrawableFromResource(mboundView2, R.drawable.audio_preset_btn_selector);
                    }
                    if(isAudioPresetViewSelected) {
                            androidDatabindingsBalanceFaderBtnDefaultSelectorAndroidDatabindingsBalanceFaderBtnActiveSelector = getDrawableFromResource(mboundView3, R.drawable.balance_fader_btn_default_selector);
                    }
                    else {
                            androidDatabindingsBalanceFaderBtnDefaultSelectorAndroidDatabindingsBalanceFaderBtnActiveSelector = getDrawableFromResource(mboundView3, R.drawable.balance_fader_btn_active_selector);
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x15L) != 0) {
            // Writes happen after all values are computed, each under the same mask that computed
            // its value, so a view untouched by the current bits keeps its last value.
            this.linlayEqualizerFader.setVisibility(androidDatabindingsVisibilityLinlayEqualizerFaderAndroidDatabindingsVisibilityMboundView3);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // Children receive the model here and rebind from their own flags when
                // executeBindingsOn runs below.
                this.mboundView1.setAudioViewModel(audioViewModel);
                this.mboundView11.setAudioViewModel(audioViewModel);
                this.mboundView2.setOnClickListener(audioViewModelOnAudioPresetViewClickedAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(audioViewModelOnBalanceFaderViewClickedAndroidViewViewOnClickListener);
        }
        // 0x12 is the adapter bit plus full invalidation; replacing the model alone does not
        // re-send the adapter.
        if ((dirtyFlags & 0x12L) != 0) {
                this.mboundView1.setSpinAdapter(spinAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setTextColor(androidDatabindingsColorWhiteMboundView2AndroidDatabindingsColorBlackMboundView2);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidDatabindingsAudioPresetBtnSelectorAndroidDatabindingsLeftTopRoundSelectedShape);
            this.mboundView3.setTextColor(androidDatabindingsColorBlackMboundView3AndroidDatabindingsColorWhiteMboundView3);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidDatabindingsBalanceFaderBtnDefaultSelectorAndroidDatabindingsBalanceFaderBtnActiveSelector);
        }
        // batch finished
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Assigned only from executeBindings, and there only with a non-null model.
         */
        private com.misavex.rca.viewModels.AudioFragmentViewModel value;
        /**
         * Returning null for a null model lets the caller clear the click listener instead of
         * installing one with no target.
         */
        public OnClickListenerImpl setValue(com.misavex.rca.viewModels.AudioFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model stored by the last setValue.
            this.value.onBalanceFaderViewClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwarding to onAudioPresetViewClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.misavex.rca.viewModels.AudioFragmentViewModel value;
        public OnClickListenerImpl1 setValue(com.misavex.rca.viewModels.AudioFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAudioPresetViewClicked(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
