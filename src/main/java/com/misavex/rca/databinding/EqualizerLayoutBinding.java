/*
 * Base binding for the equalizer layout. It exposes the layout's preset and fader LinearLayout
 * containers, plus two bindable variables: the view model and the spinner adapter. Its static
 * inflate and bind overloads use R.layout.equalizer_layout through DataBindingUtil or the
 * inherited bind, fall back to the default binding component when none is given, and cast the
 * result to this type. Both variable setters are abstract, for a subclass to implement.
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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;

public abstract class EqualizerLayoutBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout linearPresets;

  @NonNull
  public final LinearLayout linlayEqualizerFader;

  /**
   * Returned as is by getAudioViewModel. It is null until a subclass setter stores a value.
   */
  @Bindable
  protected AudioFragmentViewModel mAudioViewModel;

  @Bindable
  protected ArrayAdapter mSpinAdapter;

  /**
   * Both containers arrive from the subclass's view mapping; this class only stores them.
   */
  protected EqualizerLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearPresets, LinearLayout linlayEqualizerFader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearPresets = linearPresets;
    this.linlayEqualizerFader = linlayEqualizerFader;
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
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (EqualizerLayoutBinding)DataBindingUtil.<EqualizerLayoutBinding>inflate(inflater, R.layout.equalizer_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is not yet in any
   * hierarchy.
   */
  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (EqualizerLayoutBinding)DataBindingUtil.<EqualizerLayoutBinding>inflate(inflater, R.layout.equalizer_layout, null, false, bindingComponent);
  }

  public static EqualizerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from the equalizer layout instead of inflating a new one.
   */
  public static EqualizerLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (EqualizerLayoutBinding)bind(bindingComponent, view, R.layout.equalizer_layout);
  }
}
