/*
 * Exposes the two text views of the presetlist_rowitem layout as public fields and holds the
 * PresetListViewModel the row binds to. Every inflate and bind overload ends in DataBindingUtil
 * with R.layout.presetlist_rowitem, using the default DataBindingComponent when none is given. The
 * subclass implements the abstract setter, which stores the model and schedules a rebind.
 */
package com.misavex.rca.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.PresetListViewModel;
import com.misavex.rca.views.custom.CustomTextView;

public abstract class PresetlistRowitemBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView txtPresetFreq;

    @NonNull
    public final CustomTextView txtPresetTitle;

    @Bindable
    protected PresetListViewModel mPresetListVM;

    /**
     * Stores the frequency and title views already found in the inflated row; _localFieldCount is
     * 1 from the subclass, one slot for the model.
     */
    protected PresetlistRowitemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomTextView txtPresetFreq
        , CustomTextView txtPresetTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtPresetFreq = txtPresetFreq;
        this.txtPresetTitle = txtPresetTitle;
    }

    public abstract void setPresetListVM(@Nullable PresetListViewModel presetListVM);

    @Nullable
    public PresetListViewModel getPresetListVM() {
        return mPresetListVM;
    }

    @NonNull
    public static PresetlistRowitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PresetlistRowitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the row.
        return (PresetlistRowitemBinding)DataBindingUtil.<PresetlistRowitemBinding>inflate(inflater, com.misavex.rca.R.layout.presetlist_rowitem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PresetlistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PresetlistRowitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row with no parent, so it gets no parent layout parameters.
        return (PresetlistRowitemBinding)DataBindingUtil.<PresetlistRowitemBinding>inflate(inflater, R.layout.presetlist_rowitem, null, false, bindingComponent);
    }
    public static PresetlistRowitemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PresetlistRowitemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from presetlist_rowitem.
        return (PresetlistRowitemBinding)bind(bindingComponent, view, com.misavex.rca.R.layout.presetlist_rowitem);
    }
}
