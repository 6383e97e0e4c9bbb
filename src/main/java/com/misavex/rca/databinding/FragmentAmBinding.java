/*
 * Declares the binding for the fragment_am layout: it holds final references to seven views and a
 * bindable AMFragmentViewModel field whose setter a subclass supplies. The static inflate and bind
 * methods create or attach a binding through DataBindingUtil, using the default binding component
 * unless one is passed.
 */
package com.misavex.rca.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AMFragmentViewModel;
import com.misavex.rca.views.custom.CustomTextView;

public abstract class FragmentAmBinding extends ViewDataBinding {
    /**
     * Filled by the subclass setter; the getter returns null until it is set.
     */
    @Bindable
    protected AMFragmentViewModel mFmFragmentVM;

    @NonNull
    public final ImageView imgAutoStore;
    @NonNull
    public final RecyclerView recyclerViewPreset;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final CustomTextView txtFrequency;
    @NonNull
    public final CustomTextView txtFrequencyUnit;
    @NonNull
    public final CustomTextView txtMinRange;
    @NonNull
    public final CustomTextView txtStationName;

    /**
     * Views arrive already located and cast, and localFieldCount is handed to the base class for
     * observable registration.
     */
    protected FragmentAmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                ImageView imgAutoStore, RecyclerView recyclerViewPreset, SeekBar seekbar,
                                CustomTextView txtFrequency, CustomTextView txtFrequencyUnit,
                                CustomTextView txtMinRange, CustomTextView txtStationName) {
        super(bindingComponent, root, localFieldCount);
        this.imgAutoStore = imgAutoStore;
        this.recyclerViewPreset = recyclerViewPreset;
        this.seekbar = seekbar;
        this.txtFrequency = txtFrequency;
        this.txtFrequencyUnit = txtFrequencyUnit;
        this.txtMinRange = txtMinRange;
        this.txtStationName = txtStationName;
    }

    public abstract void setFmFragmentVM(@Nullable AMFragmentViewModel AMFragmentVM);

    @Nullable
    public AMFragmentViewModel getFmFragmentVM() {
        return mFmFragmentVM;
    }

    /**
     * Inflates fragment_am under root; with attachToRoot false the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentAmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentAmBinding>inflate(inflater, R.layout.fragment_am, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentAmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentAmBinding>inflate(inflater, R.layout.fragment_am, null, false, component);
    }

    public static FragmentAmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view, expected to be a fragment_am root, and casts the result to
     * this type.
     */
    public static FragmentAmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentAmBinding) bind(component, view, R.layout.fragment_am);
    }
}
