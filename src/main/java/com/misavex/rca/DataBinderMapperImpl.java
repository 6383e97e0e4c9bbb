/*
 * Turns an inflated layout root into its typed binding object, and converts between layout tags,
 * layout resource ids and bindable property ids. A layout id is first narrowed to a small local
 * code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the one tag
 * that layout expects before the matching binding class is built. InnerLayoutIdLookup runs the
 * opposite way, from tag string to layout id, and InnerBrLookup maps a BR id to its property name.
 * All tables are filled once in static initializers and only read afterwards.
 */
package com.misavex.rca;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.misavex.rca.databinding.AudioPresetLayoutBindingImpl;
import com.misavex.rca.databinding.BalanceFaderLayoutBindingImpl;
import com.misavex.rca.databinding.EqualizerLayoutBindingImpl;
import com.misavex.rca.databinding.FragmentAmBindingImpl;
import com.misavex.rca.databinding.FragmentAudioBindingImpl;
import com.misavex.rca.databinding.FragmentFmBindingImpl;
import com.misavex.rca.databinding.PresetlistRowitemBindingImpl;
import com.misavex.rca.databinding.VolumeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not bind.
   */
  private static final int LAYOUT_AUDIOPRESETLAYOUT = 1;

  private static final int LAYOUT_BALANCEFADERLAYOUT = 2;

  private static final int LAYOUT_EQUALIZERLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTAM = 4;

  private static final int LAYOUT_FRAGMENTAUDIO = 5;

  private static final int LAYOUT_FRAGMENTFM = 6;

  private static final int LAYOUT_PRESETLISTROWITEM = 7;

  private static final int LAYOUT_VOLUMELAYOUT = 8;

  /**
   * Maps R.layout ids to the local codes above so that the switch in getDataBinder can use small
   * constant cases.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_preset_layout, LAYOUT_AUDIOPRESETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_fader_layout, LAYOUT_BALANCEFADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equalizer_layout, LAYOUT_EQUALIZERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_am, LAYOUT_FRAGMENTAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fm, LAYOUT_FRAGMENTFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presetlist_rowitem, LAYOUT_PRESETLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.volume_layout, LAYOUT_VOLUMELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table this is 0, so the method falls through and returns null.
    // For example, R.layout.fragment_fm gives 6, and a root tagged layout/fragment_fm_0 then
    // yields a FragmentFmBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides whether the view really came from the expected layout; a missing tag is a
      // hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUDIOPRESETLAYOUT: {
          // Each case accepts exactly one tag; any other tag on a known layout throws, with the
          // received tag in the message.
          if ("layout/audio_preset_layout_0".equals(tag)) {
            return new AudioPresetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_preset_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEFADERLAYOUT: {
          if ("layout/balance_fader_layout_0".equals(tag)) {
            return new BalanceFaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_fader_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUALIZERLAYOUT: {
          if ("layout/equalizer_layout_0".equals(tag)) {
            return new EqualizerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAM: {
          if ("layout/fragment_am_0".equals(tag)) {
            return new FragmentAmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_am is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            return new FragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFM: {
          if ("layout/fragment_fm_0".equals(tag)) {
            return new FragmentFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESETLISTROWITEM: {
          if ("layout/presetlist_rowitem_0".equals(tag)) {
            return new PresetlistRowitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for presetlist_rowitem is invalid. Received: " + tag);
        }
        case  LAYOUT_VOLUMELAYOUT: {
          if ("layout/volume_layout_0".equals(tag)) {
            return new VolumeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for volume_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in the reverse table, so layout/volume_layout_0 gives
    // R.layout.volume_layout; null and unknown tags both give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the BR field name for an id, so 11 gives currentFrequency; an id with no entry gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the library's base adapters mapper as the single dependency of this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: each key and name here must match the BR constant of the same name.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "volumeViewSelected");
      sKeys.put(2, "fmFragmentVM");
      sKeys.put(3, "volumeMaxRange");
      sKeys.put(4, "trebleMaxRange");
      sKeys.put(5, "maxRange");
      sKeys.put(6, "presetListVM");
      sKeys.put(7, "bassMaxRange");
      sKeys.put(8, "audioViewModel");
      sKeys.put(9, "audioPresetViewSelected");
      sKeys.put(10, "seekBarMax");
      sKeys.put(11, "currentFrequency");
      sKeys.put(12, "muteStatus");
      sKeys.put(13, "spinAdapter");
      sKeys.put(14, "stationName");
      sKeys.put(15, "middleMaxRange");
      sKeys.put(16, "presetSelectedPosition");
      sKeys.put(17, "minRange");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys take the form layout/<layout name>_0, the same strings getDataBinder compares against
     * the view tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/audio_preset_layout_0", com.misavex.rca.R.layout.audio_preset_layout);
      sKeys.put("layout/balance_fader_layout_0", com.misavex.rca.R.layout.balance_fader_layout);
      sKeys.put("layout/equalizer_layout_0", com.misavex.rca.R.layout.equalizer_layout);
      sKeys.put("layout/fragment_am_0", com.misavex.rca.R.layout.fragment_am);
      sKeys.put("layout/fragment_audio_0", com.misavex.rca.R.layout.fragment_audio);
      sKeys.put("layout/fragment_fm_0", com.misavex.rca.R.layout.fragment_fm);
      sKeys.put("layout/presetlist_rowitem_0", com.misavex.rca.R.layout.presetlist_rowitem);
      sKeys.put("layout/volume_layout_0", com.misavex.rca.R.layout.volume_layout);
    }
  }
}
