/*
 * Declares the binding for the fragment_audio layout. It exposes the root FrameLayout as
 * frameTransferant and holds two bindable variables, an AudioFragmentViewModel and an
 * ArrayAdapter, whose setters a subclass implements. Every static inflate and bind method goes
 * through DataBindingUtil and uses the default component when none is passed.
 */
package com.misavex.rca.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;

public abstract class FragmentAudioBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameTransferant;

    protected FragmentAudioBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                   , FrameLayout frameTransferant
    ) {
        // localFieldCount is the number of observable slots the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.frameTransferant = frameTransferant;
    }

    public abstract void setAudioViewModel(@Nullable AudioFragmentViewModel audioViewModel);

    @Nullable
    public AudioFragmentViewModel getAudioViewModel() {
        return mAudioViewModel;
    }

    public abstract void setSpinAdapter(@Nullable ArrayAdapter spinAdapter);

    @Nullable
    public ArrayAdapter getSpinAdapter() {
        return mSpinAdapter;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing the layout id lets DataBindingUtil choose the matching concrete binding class.
        return DataBindingUtil.<FragmentAudioBinding>inflate(inflater, R.layout.fragment_audio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // the caller must add it.
        return DataBindingUtil.<FragmentAudioBinding>inflate(inflater, R.layout.fragment_audio, null, false, bindingComponent);
    }

    public static FragmentAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAudioBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the cast assumes the view came from fragment_audio.
        return (FragmentAudioBinding) bind(bindingComponent, view, R.layout.fragment_audio);
    }

    /**
     * Held here for the getters; only the subclass setters change these fields and schedule a
     * rebind.
     */
    @Bindable
    protected AudioFragmentViewModel mAudioViewModel;
    @Bindable
    protected ArrayAdapter mSpinAdapter;
}
