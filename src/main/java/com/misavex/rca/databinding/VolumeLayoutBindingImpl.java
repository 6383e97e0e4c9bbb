/*
 * Connects the volume layout's views to an AudioFragmentViewModel by recording changed model
 * properties as bits in mDirtyFlags, then applying only the matching view updates. Setting the
 * model marks it dirty and requests a rebind, and property-change notifications from the
 * registered model mark individual bits. executeBindings takes and clears the mask under a lock
 * and reads only the getters those bits need. It then pushes control visibility, the mute icon,
 * click listeners and the seek bar maximum to the views. Two small listener classes forward clicks
 * to the current model and are reused across rebinds.
 */
package com.misavex.rca.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;
import com.misavex.rca.views.custom.VerticalSeekBar;

public class VolumeLayoutBindingImpl extends VolumeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no expression get fixed slots in the bindings array: 4 for
        // linear_volume and 5 for img_volume_equalizer, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_volume, 4);
        sViewsWithIds.put(R.id.img_volume_equalizer, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView2;

    /**
     * Listener instances are created at most once, on first need, and are pointed at the current
     * model on each rebind.
     */
    private OnClickListenerImpl mAudioViewModelOnEqualizerImgClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAudioViewModelOnMuteUnMuteImgClickedAndroidViewViewOnClickListener;
    // State
    private long mDirtyFlags = -1L;

    public VolumeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests six slots, indices 0 to 5, which the private constructor casts to the layout's
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VolumeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; only the view model is registered in it, at local id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (VerticalSeekBar) bindings[1]
            );
        // Tags are cleared once the views are mapped to their slots.
        this.linlayVolumeControl.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.seekbarVolume.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every model value to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Each mask tested in executeBindings (0x1f, 0x13,
                // 0x11, 0x19, 0x15) includes it, so every update runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a model change that has not been
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: binding variable id of audioViewModel
        if (8 == variableId) {
            setAudioViewModel((AudioFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioViewModel(@Nullable AudioFragmentViewModel AudioViewModel) {
        // Registers the model in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, AudioViewModel);
        this.mAudioViewModel = AudioViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the whole model and appears in every mask in executeBindings, so
            // all views refresh for the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered object, so any other slot id returns false.
                return onChangeAudioViewModel((AudioFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioViewModel(AudioFragmentViewModel AudioViewModel, int fieldId) {
        // Maps a changed property id to its dirty bit: 0 to 0x1, 1 to 0x2, 3 to 0x4 and 12 to 0x8.
        // Any other id sets nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int volumeMaxRange = 0;
        boolean audioViewModelMuteStatus = false;
        AudioFragmentViewModel audioViewModel = mAudioViewModel;
        Drawable drawableGetRootTagViewDrawableVolumeMuteViewDrawableVolumeUnmute = null;
        OnClickListenerImpl audioViewModelOnEqualizerImgClickedListener = null;
        OnClickListenerImpl1 audioViewModelOnMuteUnMuteImgClickedListener = null;
        int audioViewModelIsVolumeViewSelectedViewGONEViewVISIBLE1 = 0;
        boolean audioViewModelIsVolumeViewSelected = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 joins invalidate-all, the whole model and volumeViewSelected. For example,
            // after setAudioViewModel the mask is 0x1, and 0x1 & 0x13 is nonzero, so visibility is
            // recomputed.
            if ((dirtyFlags & 0x13L) != 0) {
                    // With a null model the defaults stand: the control is GONE, the unmute icon
                    // is shown, the listeners are null and the maximum is 0.
                    if (audioViewModel != null) {
                        // read audioViewModel.isVolumeViewSelected
                        audioViewModelIsVolumeViewSelected = audioViewModel.isVolumeViewSelected();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(audioViewModelIsVolumeViewSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    audioViewModelIsVolumeViewSelectedViewGONEViewVISIBLE1 = ((audioViewModelIsVolumeViewSelected) ? (View.VISIBLE) : (View.GONE));
            }
            // Listeners depend only on the model reference, so only the whole-model or
            // invalidate-all bit refreshes them, never a single property change.
            if ((dirtyFlags & 0x11L) != 0) {
                if (audioViewModel != null) {
                    if (mAudioViewModelOnEqualizerImgClickedAndroidViewViewOnClickListener == null) {
                        mAudioViewModelOnEqualizerImgClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The same listener object is pointed at the current model, so a click always
                    // reaches the model bound at the last rebind.
                    audioViewModelOnEqualizerImgClickedListener = mAudioViewModelOnEqualizerImgClickedAndroidViewViewOnClickListener.setValue(audioViewModel);
                    if (mAudioViewModelOnMuteUnMuteImgClickedAndroidViewViewOnClickListener == null) {
                        mAudioViewModelOnMuteUnMuteImgClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    audioViewModelOnMuteUnMuteImgClickedListener = mAudioViewModelOnMuteUnMuteImgClickedAndroidViewViewOnClickListener.setValue(audioViewModel);
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (audioViewModel != null) {
                        // read audioViewModel.muteStatus
                        audioViewModelMuteStatus = audioViewModel.getMuteStatus();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(audioViewModelMuteStatus) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read muteStatus ? @drawable/volume_mute : @drawable/volume_unmute
                    drawableGetRootTagViewDrawableVolumeMuteViewDrawableVolumeUnmute = getDrawableFromResource(mboundView2, audioViewModelMuteStatus ? R.drawable.volume_mute : R.drawable.volume_unmute);
            }
            // 0x15 covers invalidate-all, the whole model and volumeMaxRange.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (audioViewModel != null) {
                        // read audioViewModel.volumeMaxRange
                        volumeMaxRange = audioViewModel.getVolumeMaxRange();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // GONE rather than INVISIBLE, so the hidden control takes no layout space.
            this.linlayVolumeControl.setVisibility(audioViewModelIsVolumeViewSelectedViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, drawableGetRootTagViewDrawableVolumeMuteViewDrawableVolumeUnmute);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // When the model is null these listeners are null, which clears the click handlers.
            this.mboundView2.setOnClickListener(audioViewModelOnMuteUnMuteImgClickedListener);
            this.mboundView3.setOnClickListener(audioViewModelOnEqualizerImgClickedListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null model leaves the maximum at 0.
            this.seekbarVolume.setMax(volumeMaxRange);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * onClick dereferences value without a check. This is sound only because a null model
         * makes setValue return null, so no listener is attached.
         */
        private AudioFragmentViewModel value;
        public OnClickListenerImpl setValue(AudioFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onEqualizerImgClicked(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to onMuteUnMuteImgClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private AudioFragmentViewModel value;
        public OnClickListenerImpl1 setValue(AudioFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onMuteUnMuteImgClicked(arg0); 
        }
    }
    // dirty flag
    /*flag mapping
        flag 0 (0x1L): AudioViewModel._all
        flag 1 (0x2L): AudioViewModel.volumeViewSelected
        flag 2 (0x4L): AudioViewModel.volumeMaxRange
        flag 3 (0x8L): AudioViewModel.muteStatus
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): AudioViewModel.volumeViewSelected ? VISIBLE : GONE
        flag 6 (0x40L): AudioViewModel.volumeViewSelected ? VISIBLE : GONE
        flag 7 (0x80L): AudioViewModel.muteStatus ? @drawable/volume_mute : @drawable/volume_unmute
        flag 8 (0x100L): AudioViewModel.muteStatus ? @drawable/volume_mute : @drawable/volume_unmute
    flag mapping end*/
}
