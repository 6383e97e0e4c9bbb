/*
 * Base binding for the balance fader layout. It holds the BalanceFaderView and the bindable view
 * model. Its static inflate and bind overloads use R.layout.balance_fader_layout through
 * DataBindingUtil or the inherited bind, fall back to the default binding component when none is
 * given, and cast the result to this type. setAudioViewModel is left to the subclass to implement.
 */
package com.misavex.rca.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;
import com.misavex.rca.views.custom.BalanceFaderView;

public abstract class BalanceFaderLayoutBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final BalanceFaderView viewBalanceFader;

  @Bindable
  protected AudioFragmentViewModel mAudioViewModel;

  /**
   * viewBalanceFader comes from the subclass's mapped view array. _localFieldCount is the number
   * of observables the binding may watch.
   */
  protected BalanceFaderLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BalanceFaderView viewBalanceFader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBalanceFader = viewBalanceFader;
  }

  public abstract void setAudioViewModel(@Nullable AudioFragmentViewModel audioViewModel);

  @Nullable
  public AudioFragmentViewModel getAudioViewModel() {
    return mAudioViewModel;
  }

  @NonNull
  public static BalanceFaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BalanceFaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated root is added to root, or root is only used for
    // layout parameters.
    return (BalanceFaderLayoutBinding)DataBindingUtil.<BalanceFaderLayoutBinding>inflate(inflater, R.layout.balance_fader_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BalanceFaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * to a hierarchy itself.
   */
  @NonNull
  public static BalanceFaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (BalanceFaderLayoutBinding)DataBindingUtil.<BalanceFaderLayoutBinding>inflate(inflater, R.layout.balance_fader_layout, null, false, bindingComponent);
  }

  public static BalanceFaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of inflating a new one.
   */
  public static BalanceFaderLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (BalanceFaderLayoutBinding)bind(bindingComponent, view, R.layout.balance_fader_layout);
  }
}
