/*
 * Applies an init notify to the Tuner and Audio objects returned by GenericModel, then posts a
 * VisteonInitNotifyReceivedEvent so subscribers know the init data is in place. It copies the
 * current station name and frequency and sets step sizes, AM and FM band limits and preset counts
 * to constant values. It then rebuilds the preset list from the comma-separated string. For a
 * tuner source, it also sets the audio category and marks aux gain support when aux is among the
 * supported media.
 */
package com.calsalor.visteon.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.calsalor.managers.eventbus.VisteonInitNotifyReceivedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.init.AuxGain;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.tuner.AmRange;
import com.calsalor.models.tata.tuner.FmRange;
import com.calsalor.models.tata.tuner.Preset;
import com.calsalor.models.tata.tuner.Tuner;
import com.calsalor.models.visteon.response.initNotify.InitNotify;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class InitReceiver {

    private Audio audio;

    /**
     * This initial Tuner is replaced by GenericModel's tuner on every call.
     */
    Tuner tuner = new Tuner();

    String tsrCategory = null;
    String curActvSrc = null;
    InitNotify initNotify = null;

    /**
     * dataPayload is not read. If the HMI state, preset list, active source or supported media is
     * missing, a getter returns null and this method throws NullPointerException before the event
     * is posted; it has no catch of its own.
     */
    public void onReceivedTPAData(String response, String dataPayload) {
        tuner = GenericModel.getInstance().getTuner();
        audio = GenericModel.getInstance().getAudio();
        Gson gson = new Gson();

        initNotify = gson.fromJson(response, InitNotify.class);

        tuner.setStationName(initNotify.getCurActvSrcHmiState().getCurStationname());
        tuner.setFq(initNotify.getCurActvSrcHmiState().getCurFrequency());
        Log.d("initreceiverFQ:::",tuner.getFq());
        // Step sizes, band limits and preset counts are fixed here rather than read from the
        // message.
        tuner.setFmStepSize("100");
        tuner.setAmStepSize("9");
        tuner.setDrmStepSize("9");

        // An existing range is updated in place, otherwise a new one is created, so the Tuner
        // always ends up with both ranges set.
        if(tuner.getAmRange()!=null) {
            tuner.getAmRange().setMax("1611");
            tuner.getAmRange().setMin("531");
        }
        else {
            AmRange amRange=new AmRange();
            amRange.setMax("1611");
            amRange.setMin("531");
            tuner.setAmRange(amRange);
        }

        if(tuner.getFmRange()!=null) {
            tuner.getFmRange().setMax("108");
            tuner.getFmRange().setMin("88");
        }
        else {
            FmRange fmRange=new FmRange();
            fmRange.setMax("108");
            fmRange.setMin("88");
            tuner.setFmRange(fmRange);
        }

        tuner.setAmTotalPreset("20");
        tuner.setFmTotalPreset("20");

        // Presets from any earlier notify are cleared before the new list is added.
        if (tuner.getPresets() == null)
            tuner.setPresets(new ArrayList<Preset>());
        else
            tuner.getPresets().clear();
        String  stringPresets1=initNotify.getCurActvSrcHmiState().getPresetList();
        String[] presetArray=stringPresets1.split(",");

        // Each preset gets its frequency but is marked empty and not playing, so "87.5,98.3" gives
        // two such entries. An empty preset_list string still yields one preset with an empty
        // frequency, because split returns one element.
        for(String string:presetArray){
            Preset preset =new Preset();
            preset.setFq(string);
            preset.setPlaying(false);
            preset.setEmpty(true);
            tuner.getPresets().add(preset);
        }


        // Only a tuner source sets the audio category and checks for aux. Items are trimmed, so "
        // aux" matches too. AuxGain is created when aux is present but is not cleared when aux is
        // absent.
        if (initNotify.getCurActvSrc().equals("tuner")) {

            audio.setSourceCategory("T");
            String stringAudio = initNotify.getSupportedMedia();
            String[] stringAudioarray = stringAudio.split(",");
            for (String string : stringAudioarray) {
                if (string.trim().equals("aux")) {
                    audio.setAuxGain(new AuxGain());
                    audio.getAuxGain().setAuxGainSupport(true);
                }
            }


        }
        // Posted once at the end, after the Tuner and Audio are updated.
        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
    }
}
