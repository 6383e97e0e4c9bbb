/*
 * Binds the AM fragment layout's views to an AMFragmentViewModel. Text views show the model's
 * frequency, station name and range strings, the seek bar takes its maximum from the model, and
 * three image views pass clicks to the model's seek and auto-store handlers. Changes come in
 * through setFmFragmentVM, or through onFieldChange when the observed model reports a property,
 * and each one sets bits in mDirtyFlags. executeBindings later takes and clears those bits and
 * updates only the views whose masks they match. Text typed into the frequency and station-name
 * views goes back into the model through two inverse listeners.
 */
package com.misavex.rca.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AMFragmentViewModel;
import com.misavex.rca.views.custom.CustomTextView;

public class FragmentAmBindingImpl extends FragmentAmBinding {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to their slots in the bindings array;
     * slots 9 and 10 go to the superclass as the frequency-unit label and the preset list.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_frequency_unit, 9);
        sViewsWithIds.put(R.id.recycler_view_preset, 10);
    }
    /**
     * Runs when txtFrequency's text changes and copies the new text into the model's current
     * frequency; executeBindings attaches it only on a full invalidation (bit 0x40). If no model
     * is set, the edit is dropped.
     */
    private InverseBindingListener txtFrequencyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFmFragmentVM.setCurrentFrequency(android.text.TextUtils.STRING)
            //         is mFmFragmentVM.getCurrentFrequency()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtFrequency);
            // localize variables for thread safety
            // mFmFragmentVM != null
            boolean mFmFragmentVMJavaLangObjectNull = false;
            // mFmFragmentVM
            AMFragmentViewModel mFmFragmentVM = FragmentAmBindingImpl.this.mFmFragmentVM;


            mFmFragmentVMJavaLangObjectNull = (mFmFragmentVM) != (null);
            if (mFmFragmentVMJavaLangObjectNull) {


                mFmFragmentVM.setCurrentFrequency(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for txtStationName, writing into the model's station name; with a null model
     * the typed name is discarded.
     */
    private InverseBindingListener txtStationNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFmFragmentVM.setStationName(android.text.TextUtils.STRING)
            //         is mFmFragmentVM.getStationName()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtStationName);
            // localize variables for thread safety
            // mFmFragmentVM != null
            boolean mFmFragmentVMJavaLangObjectNull = false;
            // mFmFragmentVM
            AMFragmentViewModel mFmFragmentVM = FragmentAmBindingImpl.this.mFmFragmentVM;


            mFmFragmentVMJavaLangObjectNull = (mFmFragmentVM) != (null);
            if (mFmFragmentVMJavaLangObjectNull) {


                mFmFragmentVM.setStationName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * These listener objects are kept across passes and re-pointed at the current model with
     * setValue, so a rebind reuses them instead of allocating new ones.
     */
    private OnClickListenerImpl mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the model was replaced or all of its properties changed; 0x2 to 0x20 mean
     * single properties (fieldIds 11, 14, 17, 10, 5); 0x40 means full invalidation. The initial -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CustomTextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;

    /**
     * mapBindings collects the 11 views (slots 0 to 10) of the inflated hierarchy into the array
     * that the private constructor unpacks.
     */
    public FragmentAmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentAmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observable slot, slot 0, which setFmFragmentVM uses for the
        // model.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[8]
                , (android.support.v7.widget.RecyclerView) bindings[10]
                , (android.widget.SeekBar) bindings[4]
                , (com.misavex.rca.views.custom.CustomTextView) bindings[1]
                , (com.misavex.rca.views.custom.CustomTextView) bindings[9]
                , (com.misavex.rca.views.custom.CustomTextView) bindings[3]
                , (com.misavex.rca.views.custom.CustomTextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.imgAutoStore.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.misavex.rca.views.custom.CustomTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.seekbar.setTag(null);
        this.txtFrequency.setTag(null);
        this.txtMinRange.setTag(null);
        this.txtStationName.setTag(null);
        // Marks the root with this binding; invalidateAll then schedules the first pass with the
        // full-invalidation bit.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask executeBindings tests, so this one bit refreshes every
            // view, and it is the only bit that installs the text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the variable id for the model; any other id changes nothing and returns false.
        if (2 == variableId) {
            setFmFragmentVM((AMFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFmFragmentVM(@Nullable AMFragmentViewModel FmFragmentVM) {
        // Moves the observation in slot 0 from the old model to the new one before storing it, so
        // later property changes on the new model reach onFieldChange.
        updateRegistration(0, FmFragmentVM);
        this.mFmFragmentVM = FmFragmentVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 2 changed, then schedules a rebind; bit 0x1 makes that
        // pass re-read every model property and re-point the click listeners.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a change reported for any other slot returns false and is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeFmFragmentVM((AMFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFmFragmentVM(AMFragmentViewModel FmFragmentVM, int fieldId) {
        // fieldId 0 means the whole model changed and maps to 0x1, which re-reads everything; each
        // other known fieldId sets only its own property's bit. Returning true reports that a
        // rebind is needed; an unknown fieldId returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that lands while this pass
        // runs sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null and 0 and keep those values when the model is null, so the views
        // below get null text, a seek bar maximum of 0 and no click listeners.
        OnClickListenerImpl fmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 fmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener = null;
        // localize variables for thread safety
        // fmFragmentVM
        AMFragmentViewModel fmFragmentVM = mFmFragmentVM;
        // fmFragmentVM.getStationName()
        java.lang.String fmFragmentVMStationName1 = null;
        // fmFragmentVM.getCurrentFrequency()
        java.lang.String fmFragmentVMCurrentFrequency1 = null;
        // fmFragmentVM.getSeekBarMax()
        int fmFragmentVMSeekBarMax1 = 0;
        // fmFragmentVM.getMaxRange()
        java.lang.String fmFragmentVMMaxRange1 = null;
        // fmFragmentVM.getMinRange()
        java.lang.String fmFragmentVMMinRange1 = null;


        // 0x7f covers all seven bits, so this outer test skips the reads only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change to fieldId 11 alone leaves dirtyFlags at 0x2. 0x2 & 0x43 is
            // non-zero, so the frequency is read here, while 0x41, 0x51, 0x61, 0x45 and 0x49 all
            // give zero, so only txtFrequency is updated below.
            if ((dirtyFlags & 0x43L) != 0) {

                if (fmFragmentVM != null) {
                    // read fmFragmentVM.getCurrentFrequency()
                    fmFragmentVMCurrentFrequency1 = fmFragmentVM.getCurrentFrequency();
                }
            }
            // The listeners depend only on the model reference, so they refresh only on 0x1 or a
            // full invalidation.
            if ((dirtyFlags & 0x41L) != 0) {

                if (fmFragmentVM != null) {
                    // read fmFragmentVM::onForwardSeekClicked
                    fmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener = ((mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener == null) ? (mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener).setValue(fmFragmentVM);
                    // read fmFragmentVM::onBackwardSeekClicked
                    fmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener = ((mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener == null) ? (mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener).setValue(fmFragmentVM);
                    // read fmFragmentVM::onAutoStoreClicked
                    fmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener = ((mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener == null) ? (mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener).setValue(fmFragmentVM);
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (fmFragmentVM != null) {
                    // read fmFragmentVM.getSeekBarMax()
                    fmFragmentVMSeekBarMax1 = fmFragmentVM.getSeekBarMax();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (fmFragmentVM != null) {
                    // read fmFragmentVM.getMaxRange()
                    fmFragmentVMMaxRange1 = fmFragmentVM.getMaxRange();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (fmFragmentVM != null) {
                    // read fmFragmentVM.getStationName()
                    fmFragmentVMStationName1 = fmFragmentVM.getStationName();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (fmFragmentVM != null) {
                    // read fmFragmentVM.getMinRange()
                    fmFragmentVMMinRange1 = fmFragmentVM.getMinRange();
                }
            }
        }

        // With a null model the three listener locals are still null here, which removes any
        // earlier click handlers from these views.
        if ((dirtyFlags & 0x41L) != 0) {

            this.imgAutoStore.setOnClickListener(fmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(fmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(fmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fmFragmentVMMaxRange1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // seekBarMax is an int, so a null model sets the maximum to 0.
            this.seekbar.setMax(fmFragmentVMSeekBarMax1);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtFrequency, fmFragmentVMCurrentFrequency1);
        }
        // The watchers are installed only on full invalidation because the inverse listener fields
        // never change for the life of the binding; the before, on and after callbacks are null,
        // so only the inverse listener fires.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtFrequency, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtFrequencyandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtStationName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, txtStationNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtMinRange, fmFragmentVMMinRange1);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtStationName, fmFragmentVMStationName1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private AMFragmentViewModel value;

        /**
         * Stores the model and returns this listener, or null when the model is null, so
         * executeBindings can assign the result straight to a view.
         */
        public OnClickListenerImpl setValue(AMFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onForwardSeekClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private AMFragmentViewModel value;

        /**
         * Same contract as OnClickListenerImpl.setValue; clicks go to the model's backward-seek
         * handler.
         */
        public OnClickListenerImpl1 setValue(AMFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onBackwardSeekClicked(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private AMFragmentViewModel value;

        /**
         * Same contract as OnClickListenerImpl.setValue; clicks go to the model's auto-store
         * handler.
         */
        public OnClickListenerImpl2 setValue(AMFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onAutoStoreClicked(view);
        }
    }
}
