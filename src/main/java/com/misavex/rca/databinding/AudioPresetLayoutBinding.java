/*
 * Base binding for the audio preset layout. It keeps final references to the layout's preset
 * spinner container, its spinner and its three vertical seek bars, plus two bindable variables:
 * the view model and the spinner adapter. Every static inflate and bind overload routes through
 * DataBindingUtil or the inherited bind with R.layout.audio_preset_layout, and casts the result to
 * this type. Setting the variables is left to the subclass, which records what changed and
 * schedules a rebind.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;
import com.misavex.rca.views.custom.VerticalSeekBar;

public abstract class AudioPresetLayoutBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout relayPresetSpinner;

  @NonNull
  public final VerticalSeekBar seekbarBass;

  @NonNull
  public final VerticalSeekBar seekbarMiddle;

  @NonNull
  public final VerticalSeekBar seekbarTreble;

  @NonNull
  public final Spinner spinnerPresets;

  /**
   * Read by the subclass on each binding pass. While it is null, the seek bar maxima stay 0, the
   * root is hidden and the spinner gets no selection listener.
   */
  @Bindable
  protected AudioFragmentViewModel mAudioViewModel;

  @Bindable
  protected ArrayAdapter mSpinAdapter;

  /**
   * The view arguments come from the subclass's mapped view array. _localFieldCount is the number
   * of observable objects the binding can watch.
   */
  protected AudioPresetLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relayPresetSpinner, VerticalSeekBar seekbarBass,
      VerticalSeekBar seekbarMiddle, VerticalSeekBar seekbarTreble, Spinner spinnerPresets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relayPresetSpinner = relayPresetSpinner;
    this.seekbarBass = seekbarBass;
    this.seekbarMiddle = seekbarMiddle;
    this.seekbarTreble = seekbarTreble;
    this.spinnerPresets = spinnerPresets;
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

  /**
   * When no binding component is given, each overload falls back to
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static AudioPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AudioPresetLayoutBinding)DataBindingUtil.<AudioPresetLayoutBinding>inflate(inflater, R.layout.audio_preset_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AudioPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  public static AudioPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AudioPresetLayoutBinding)DataBindingUtil.<AudioPresetLayoutBinding>inflate(inflater, R.layout.audio_preset_layout, null, false, bindingComponent);
  }

  public static AudioPresetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of inflating a new one.
   */
  public static AudioPresetLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AudioPresetLayoutBinding)bind(bindingComponent, view, R.layout.audio_preset_layout);
  }
}
