/*
 * Binds tuner presets to data-bound rows, giving each row a PresetListViewModel built from the
 * preset and the current frequency fq. The adapter keeps and edits the caller's preset list in
 * place. setPresets replaces that list's contents, while changeFq and updateItemAtPosition move
 * the playing flag before notifying the list.
 */
package com.misavex.rca.views.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.databinding.PresetlistRowitemBinding;
import com.misavex.rca.viewModels.PresetListViewModel;
import com.calsalor.models.tata.tuner.Preset;

import java.util.ArrayList;

public class PresetListAdapter extends RecyclerView.Adapter<PresetListAdapter.ViewHolder> {


    private Context context;
    private ArrayList<Preset> presets;
    private String fq;

    public PresetListAdapter(Context context, ArrayList<Preset> presets, String fq) {

        this.context = context;
        this.presets = presets;
        this.fq = fq;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PresetlistRowitemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.presetlist_rowitem, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new view model is built on each bind, so it picks up the latest fq and preset state.
        holder.binding.setPresetListVM(new PresetListViewModel(context, presets.get(position), this.fq));
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    public void addPresets(Preset preset) {
        presets.add(preset);
        notifyItemInserted(presets.size() - 1);
    }

    @Override
    public long getItemId(int position) {
        return presets.get(position).hashCode();
    }

    public void setPresets(ArrayList<Preset> presets, String fq) {
        this.fq = fq;
        // Clears and refills the existing list rather than replacing it, so the argument must not
        // be that same list, or clear would empty it before addAll runs.
        this.presets.clear();
        this.presets.addAll(presets);
        notifyDataSetChanged();
    }

    public void changeFq(String fq) {

        this.fq = fq;
        // Clears every playing flag first, then marks only the first preset whose frequency
        // matches ignoring case; e.g. fq "98.3" marks the first preset with "98.3", and no preset
        // is marked if none matches.
        for (int i = 0; i < presets.size(); i++) {
            presets.get(i).setPlaying(false);
        }
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).getFq().equalsIgnoreCase(fq)) {
                presets.get(i).setPlaying(true);
                break;
            }
        }
        notifyDataSetChanged();

    }

    public void updateItemAtPosition(Preset preset, int position) {

        // A playing update first clears all flags so the updated row ends as the only playing one;
        // a non-playing update leaves other rows as they are.
        if (preset.isPlaying()) {
            for (Preset preset1 : presets) {
                preset1.setPlaying(false);
            }
        }
        presets.get(position).setFq(preset.getFq());
        presets.get(position).setEmpty(preset.isEmpty());
        presets.get(position).setPlaying(preset.isPlaying());

        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        PresetlistRowitemBinding binding;

        public ViewHolder(PresetlistRowitemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
        }


    }


}
