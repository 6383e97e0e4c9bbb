/*
 * Drives PresetListAdapter the way a RecyclerView would, under Robolectric: it creates one holder
 * and binds it twice to position 0. The first bind shows an empty slot. After updateItemAtPosition
 * replaces that slot with a stored preset, the same holder is bound again, and its already-found
 * title and frequency views must show the new state.
 */
package com.misavex.rca.views.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalor.models.tata.tuner.Preset;
import com.misavex.rca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresetListAdapterTest {

    @Test
    public void presetRowIsRebuiltFromItsViewModelWhenThePresetIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        Preset slot = new Preset();
        slot.setPresetId("3");
        slot.setBand("FM");
        ArrayList<Preset> presets = new ArrayList<>();
        presets.add(slot);
        // The list holds one slot with id 3 and band FM but no frequency. The last argument
        // matches the frequency stored later.
        PresetListAdapter adapter = new PresetListAdapter(app, presets, "9830");

        // The FrameLayout serves only as a parent for inflating the row. The view type is 0
        // because the adapter has one row kind here.
        PresetListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        // Data binding applies expression changes lazily, so this forces the view texts and
        // visibility to be set before they are read.
        holder.binding.executePendingBindings();
        TextView title = holder.itemView.findViewById(R.id.txt_preset_title);
        TextView frequency = holder.itemView.findViewById(R.id.txt_preset_freq);
        // A slot without a stored frequency reads "Add Preset" and hides its frequency line.
        assertEquals("Add Preset", title.getText().toString());
        assertEquals(View.GONE, frequency.getVisibility());

        Preset stored = new Preset();
        stored.setFq("9830");
        stored.setEmpty(false);
        stored.setPlaying(true);
        // The stored preset carries no id, yet the title below must read "Preset 3", so the row
        // keeps the slot's id 3.
        adapter.updateItemAtPosition(stored, 0);
        // The same holder is bound again, so the views fetched above are the ones that must
        // change.
        adapter.onBindViewHolder(holder, 0);
        holder.binding.executePendingBindings();
        assertEquals("Preset 3", title.getText().toString());
        assertEquals(View.VISIBLE, frequency.getVisibility());
        // The stored fq "9830" must be shown as 98.3 followed by the FM unit string from
        // resources.
        assertEquals("98.3 " + app.getString(R.string.fm_freq_unit), frequency.getText().toString());
    }
}
