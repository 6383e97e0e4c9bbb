/*
 * Declares the typed binding for the volume_layout resource. It holds four views the layout
 * exposes and an AudioFragmentViewModel variable. Static factories either inflate the layout or
 * wrap a view that is already inflated. Every path goes through DataBindingUtil or the base bind
 * with R.layout.volume_layout, and the overloads that take no component pass DataBindingUtil's
 * default component. Setting the view model is left abstract, so the subclass can record what
 * changed and schedule a rebind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.viewModels.AudioFragmentViewModel;
import com.misavex.rca.views.custom.VerticalSeekBar;

public abstract class VolumeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVolumeEqualizer;

  @NonNull
  public final LinearLayout linearVolume;

  @NonNull
  public final LinearLayout linlayVolumeControl;

  @NonNull
  public final VerticalSeekBar seekbarVolume;

  @Bindable
  protected AudioFragmentViewModel mAudioViewModel;

  /**
   * The view arguments are assigned once into final fields, so the same view objects stay in place
   * for the whole life of the binding.
   */
  protected VolumeLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgVolumeEqualizer, LinearLayout linearVolume, LinearLayout linlayVolumeControl,
      VerticalSeekBar seekbarVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVolumeEqualizer = imgVolumeEqualizer;
    this.linearVolume = linearVolume;
    this.linlayVolumeControl = linlayVolumeControl;
    this.seekbarVolume = seekbarVolume;
  }

  public abstract void setAudioViewModel(@Nullable AudioFragmentViewModel audioViewModel);

  @Nullable
  public AudioFragmentViewModel getAudioViewModel() {
    return mAudioViewModel;
  }

  @NonNull
  public static VolumeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VolumeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<VolumeLayoutBinding>inflate(inflater, R.layout.volume_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the inflated view comes back detached, and the caller
    // must add it to a hierarchy.
    return DataBindingUtil.<VolumeLayoutBinding>inflate(inflater, R.layout.volume_layout, null, false, bindingComponent);
  }

  public static VolumeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VolumeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Meant for a view inflated from volume_layout, because the result is cast to this binding
    // type.
    return (VolumeLayoutBinding)bind(bindingComponent, view, R.layout.volume_layout);
  }
}
