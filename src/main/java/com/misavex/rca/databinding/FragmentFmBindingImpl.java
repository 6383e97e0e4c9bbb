/*
 * Keeps the fragment_fm views in step with an FMFragmentViewModel through a dirty bit mask. The
 * model setter and the change callbacks from the observed model set bits under a lock and request
 * a rebind. executeBindings then takes and clears the mask, reads only the properties whose bits
 * are set, and writes them to the views. Two inverse listeners copy edits in the frequency and
 * station name texts back into the model. Three reused click listeners forward taps to model
 * methods. The constructor's invalidateAll sets the bit that refreshes everything and installs the
 * text watchers.
 */
package com.misavex.rca.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.FMFragmentViewModel;

public class FragmentFmBindingImpl extends FragmentFmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the two views that have no bound values, the unit label and the preset
        // list, to slots 9 and 10 of the bindings array, so mapBindings finds them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_frequency_unit, 9);
        sViewsWithIds.put(R.id.recycler_view_preset, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views with bound values but no public field: the max range text in slot 5, plus the images
     * in slots 6 and 7, whose clicks go to backward and forward seek.
     */
    @NonNull
    private final com.misavex.rca.views.custom.CustomTextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // variables
    private OnClickListenerImpl mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use and afterwards only retargeted with setValue,
     * so replacing the model allocates no new listeners.
     */
    private OnClickListenerImpl1 mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener txtFrequencyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFmFragmentVM.currentFrequency
            //         is mFmFragmentVM.setCurrentFrequency((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtFrequency);
            // localize variables for thread safety
            // mFmFragmentVM
            FMFragmentViewModel mFmFragmentVM = FragmentFmBindingImpl.this.mFmFragmentVM;
            // mFmFragmentVM != null
            boolean mFmFragmentVMJavaLangObjectNull = false;



            // The model is read at call time, so edits follow whichever model is current; with no
            // model set, the view's text is dropped instead of stored.
            mFmFragmentVMJavaLangObjectNull = (mFmFragmentVM) != (null);
            if (mFmFragmentVMJavaLangObjectNull) {




                mFmFragmentVM.setCurrentFrequency(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener txtStationNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFmFragmentVM.stationName
            //         is mFmFragmentVM.setStationName((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtStationName);
            // localize variables for thread safety
            // mFmFragmentVM
            FMFragmentViewModel mFmFragmentVM = FragmentFmBindingImpl.this.mFmFragmentVM;
            // mFmFragmentVM != null
            boolean mFmFragmentVMJavaLangObjectNull = false;



            // Same rule as the frequency listener: the station name text reaches the model only
            // while one is set.
            mFmFragmentVMJavaLangObjectNull = (mFmFragmentVM) != (null);
            if (mFmFragmentVMJavaLangObjectNull) {




                mFmFragmentVM.setStationName(((String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills an 11-slot array, placing views by binding tag
     * or by sViewsWithIds; the private constructor unpacks that array.
     */
    public FragmentFmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 10, 4, 1, 9, 3 and 2 hold the auto-store image, preset list, seek bar,
        // frequency, unit, min range and station name. The count 1 is the single observable slot,
        // used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.SeekBar) bindings[4]
            , (com.misavex.rca.views.custom.CustomTextView) bindings[1]
            , (com.misavex.rca.views.custom.CustomTextView) bindings[9]
            , (com.misavex.rca.views.custom.CustomTextView) bindings[3]
            , (com.misavex.rca.views.custom.CustomTextView) bindings[2]
            );
        // Once the views are found, their tags are cleared so none carries a leftover binding tag.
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
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Every mask in executeBindings contains 0x40, so one
                // pass rereads all properties and also installs the text watchers, which only this
                // bit triggers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and leaves this binding
        // unchanged.
        if (2 == variableId) {
            setFmFragmentVM((FMFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFmFragmentVM(@Nullable FMFragmentViewModel FmFragmentVM) {
        // Slot 0 now observes the new model instead of the old one, so the new model's property
        // changes arrive through onFieldChange.
        updateRegistration(0, FmFragmentVM);
        this.mFmFragmentVM = FmFragmentVM;
        synchronized(this) {
            // Bit 0x1 is in every mask except the watcher-only 0x40, so a new model refreshes all
            // texts, the seek bar maximum and the click listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its own model property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot. Returning false tells the caller that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFmFragmentVM((FMFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFmFragmentVM(FMFragmentViewModel FmFragmentVM, int fieldId) {
        // fieldId 0 is a change reported for the whole model and is handled like a new model. Each
        // other known id sets one bit, read by one property: 11 for currentFrequency, 14 for
        // stationName, 17 for minRange, 10 for seekBarMax and 5 for maxRange. Unknown ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change reported while views are being
            // written sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: texts become null, the seek bar maximum
        // becomes 0 and click listeners are removed.
        java.lang.String fmFragmentVMCurrentFrequency = null;
        int fmFragmentVMSeekBarMax = 0;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        java.lang.String fmFragmentVMMaxRange = null;
        java.lang.String fmFragmentVMMinRange = null;
        OnClickListenerImpl2 androidViewViewOnClickListener2 = null;
        com.misavex.rca.viewModels.FMFragmentViewModel fmFragmentVM = mFmFragmentVM;
        OnClickListenerImpl1 androidViewViewOnClickListener1 = null;
        java.lang.String fmFragmentVMStationName = null;

        // 0x7f covers all seven bits. Each inner block reads its property when its own bit, 0x1 or
        // 0x40 is set. Example: a change with fieldId 10 leaves only 0x10. That matches 0x51 but
        // not 0x43, 0x41, 0x61, 0x49 or 0x45, so only getSeekBarMax runs and only setMax is
        // applied.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {
                    if (fmFragmentVM != null) {
                        // read fmFragmentVM.currentFrequency
                        fmFragmentVMCurrentFrequency = fmFragmentVM.getCurrentFrequency();
                    }
            }
            // Listeners are refreshed only for a new model or full invalidation, since no single
            // property change touches bit 0x1 or 0x40.
            if ((dirtyFlags & 0x41L) != 0) {
                    if (fmFragmentVM != null) {
                        // read fmFragmentVM::onForwardSeekClicked
                        androidViewViewOnClickListener = (((mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener == null) ? (mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFmFragmentVMOnForwardSeekClickedAndroidViewViewOnClickListener).setValue(fmFragmentVM));
                        // read fmFragmentVM::onBackwardSeekClicked
                        androidViewViewOnClickListener1 = (((mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener == null) ? (mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFmFragmentVMOnBackwardSeekClickedAndroidViewViewOnClickListener).setValue(fmFragmentVM));
                        // read fmFragmentVM::onAutoStoreClicked
                        androidViewViewOnClickListener2 = (((mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener == null) ? (mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFmFragmentVMOnAutoStoreClickedAndroidViewViewOnClickListener).setValue(fmFragmentVM));
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (fmFragmentVM != null) {
                        // read fmFragmentVM.seekBarMax
                        fmFragmentVMSeekBarMax = fmFragmentVM.getSeekBarMax();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (fmFragmentVM != null) {
                        // read fmFragmentVM.maxRange
                        fmFragmentVMMaxRange = fmFragmentVM.getMaxRange();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (fmFragmentVM != null) {
                        // read fmFragmentVM.minRange
                        fmFragmentVMMinRange = fmFragmentVM.getMinRange();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (fmFragmentVM != null) {
                        // read fmFragmentVM.stationName
                        fmFragmentVMStationName = fmFragmentVM.getStationName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {

            // Auto-store, backward seek and forward seek taps go to the matching model method.
            // Null locals remove the listeners.
            this.imgAutoStore.setOnClickListener(androidViewViewOnClickListener2);
            this.mboundView6.setOnClickListener(androidViewViewOnClickListener1);
            this.mboundView7.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, fmFragmentVMMaxRange);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.seekbar.setMax(fmFragmentVMSeekBarMax);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.txtFrequency, fmFragmentVMCurrentFrequency);
        }
        // Watchers are attached only on full invalidation; swapping the model does not reattach
        // them, because the inverse listeners read the current model when they run.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.txtFrequency, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtFrequencyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.txtStationName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtStationNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.txtMinRange, fmFragmentVMMinRange);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.txtStationName, fmFragmentVMStationName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick dereferences value without a check. setValue hands this listener out only when
         * value is non-null, so a view gets it only while a model is set.
         */
        private FMFragmentViewModel value;
        public OnClickListenerImpl setValue(FMFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForwardSeekClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FMFragmentViewModel value;
        public OnClickListenerImpl1 setValue(FMFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackwardSeekClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private FMFragmentViewModel value;
        public OnClickListenerImpl2 setValue(FMFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAutoStoreClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
