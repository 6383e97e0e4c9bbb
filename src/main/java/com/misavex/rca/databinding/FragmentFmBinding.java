/*
 * Exposes the views of the fragment_fm layout that have ids as public final fields, and holds the
 * FMFragmentViewModel the layout binds to. Every static inflate and bind overload ends in
 * DataBindingUtil with R.layout.fragment_fm, so each returns the binding instance the data binding
 * library creates for that layout. Overloads that take no DataBindingComponent pass the default
 * one. Storing a new view model and rebinding is left to the subclass's setter; the getter here
 * only returns the stored field.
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
import com.misavex.rca.viewModels.FMFragmentViewModel;
import com.misavex.rca.views.custom.CustomTextView;

public abstract class FragmentFmBinding extends ViewDataBinding {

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

    @Bindable
    protected FMFragmentViewModel mFmFragmentVM;

    /**
     * _localFieldCount is the number of observable slots the superclass tracks, and the subclass
     * passes 1 for the view model. The views arrive already located in the inflated layout and are
     * stored as given.
     */
    protected FragmentFmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgAutoStore
        , RecyclerView recyclerViewPreset
        , SeekBar seekbar
        , CustomTextView txtFrequency
        , CustomTextView txtFrequencyUnit
        , CustomTextView txtMinRange
        , CustomTextView txtStationName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAutoStore = imgAutoStore;
        this.recyclerViewPreset = recyclerViewPreset;
        this.seekbar = seekbar;
        this.txtFrequency = txtFrequency;
        this.txtFrequencyUnit = txtFrequencyUnit;
        this.txtMinRange = txtMinRange;
        this.txtStationName = txtStationName;
    }

    public abstract void setFmFragmentVM(@Nullable FMFragmentViewModel fmFragmentVM);

    @Nullable
    public FMFragmentViewModel getFmFragmentVM() {
        return mFmFragmentVM;
    }

    @NonNull
    public static FragmentFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (FragmentFmBinding)DataBindingUtil.<FragmentFmBinding>inflate(inflater, com.misavex.rca.R.layout.fragment_fm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached and gets no parent layout
        // parameters.
        return (FragmentFmBinding)DataBindingUtil.<FragmentFmBinding>inflate(inflater, R.layout.fragment_fm, null, false, bindingComponent);
    }
    public static FragmentFmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated, which is expected to come from the fragment_fm
        // layout.
        return (FragmentFmBinding)bind(bindingComponent, view, com.misavex.rca.R.layout.fragment_fm);
    }
}
