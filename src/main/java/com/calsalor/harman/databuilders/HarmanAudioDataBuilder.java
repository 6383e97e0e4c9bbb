/*
 * Turns JSON payloads into state on the shared Audio and Tuner models taken from the GenericModel
 * singleton. The constructor fetches both models once, and every load method then writes into
 * those references. Reply parsers read named fields with org.json, while update and source-event
 * parsers map the whole payload with Gson onto Source or Tone. The Audio source list is shared
 * state: loadGetSourceListResponse fills it, the added and removed handlers edit it, and the
 * activated handler moves the "A" mark between entries.
 */
package com.calsalor.harman.databuilders;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.audio.AudioProperties;
import com.calsalor.models.harman.audio.Source;
import com.calsalor.models.harman.interrupt.InterruptData;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.tuner.Tuner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanAudioDataBuilder {

    private Gson gson;
    private Audio audioObject;
    /**
     * May be null; only the source-list parser reads it, and that code checks for null first.
     */
    private Tuner tunerObject;

    /**
     * GenericModel must already hold the Audio model, because every later call writes through this
     * cached reference without a null check.
     */
    public HarmanAudioDataBuilder() {
        gson = new Gson();
        audioObject = GenericModel.getInstance().getAudio();
        tunerObject = GenericModel.getInstance().getTuner();
    }


    /**
     * Reads only the "properties" object, so a reply without it leaves the model unchanged.
     * Expects both balanceFade and tone inside, since their getters are dereferenced directly.
     */
    public void loadAudioGetPropertiesResponse(String string) {
        try {
            JSONObject jsonRootObject = new JSONObject(string);

            if (jsonRootObject.has("properties")) {
                // Serialising the sub-object back to text lets Gson map it onto AudioProperties.
                AudioProperties audioPpty = gson.fromJson(jsonRootObject.getJSONObject("properties").toString(), AudioProperties.class);
                audioObject.setCurrentBalenceLevel(audioPpty.getBalanceFade().getBalance());
                audioObject.setCurrentFadeLevel(audioPpty.getBalanceFade().getFade());
                audioObject.setCurrentEqPreset(audioPpty.getEqpreset());
                audioObject.setCurrentBassLevel(audioPpty.getTone().getBass());
                audioObject.setCurrentMidLevel(audioPpty.getTone().getMid());
                audioObject.setCurrentTrebleLevel(audioPpty.getTone().getTreble());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole source list, then copies the category and type of the first source in
     * state "A" onto Audio. Example: [{state D, type usb}, {state A, category T, type tuner_FM}]
     * with no tuner band yet sets type tuner_FM and band "FM". Any other tuner type, such as
     * tuner_AM, sets "AM".
     */
    public void loadGetSourceListResponse(String string) {
        try {

            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("sources")) {
                // The anonymous TypeToken subclass keeps the List<Source> element type, which
                // List.class alone would lose to erasure.
                Type type = new TypeToken<List<Source>>() {
                }.getType();
                List<Source> sourceList = gson.fromJson(jsonRootObject.getJSONArray("sources").toString(), type);
                // The cast relies on Gson building an ArrayList for a List target type.
                audioObject.setSources((ArrayList<Source>) sourceList);
                GenericModel.getInstance().setAudio(audioObject);

                for (Source source : sourceList) {
                    // The break after the first match means only that source is used, even if the
                    // reply marks several as "A".
                    if (source.getState().equals("A")) {
                        audioObject.setSourceCategory(source.getCategory());
                        audioObject.setType(source.getType());
                        // "T" marks the tuner category; default the band when none is known yet
                        if (source.getCategory().equals("T") && tunerObject != null && tunerObject.getBand() == null) {
                            if (audioObject.getType().equalsIgnoreCase("tuner_FM"))
                                tunerObject.setBand("FM");
                            else
                                tunerObject.setBand("AM");
                        }
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the interrupt entries from the "sources" array. An empty array keeps the previous list
     * rather than clearing it. A missing array or malformed JSON hits the empty catch and leaves
     * the model untouched without logging.
     */
    public void loadGetInterruptSourceListResponse(String string){
        Log.d("onGetInterruptListRes", String.valueOf(string));
        try {
            JSONObject jsonRootObject = new JSONObject(string);
            Type type = new TypeToken<List<InterruptData>>() {
            }.getType();
            ArrayList<InterruptData> interruptDataList = gson.fromJson(jsonRootObject.getJSONArray("sources").toString(), type);
            if(!interruptDataList.isEmpty())
                audioObject.setInterruptDataList(interruptDataList);
        }catch (JSONException e){
        }
    }

    /**
     * getInt also accepts a numeric string. A value that cannot be read as an int raises
     * JSONException, and the gain stays as it was.
     */
    public void loadGetAuxGainResponse(String string){
        try {
            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("auxGain")) {
                audioObject.setCurrentAuxGain(jsonRootObject.getInt("auxGain"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getBoolean also accepts the strings "true" and "false". A missing key leaves the state
     * unchanged.
     */
    public void loadGetAndroidAutoStatusResponse(String string){
        Log.d("onAndroidAutoStatusRes", String.valueOf(string));
        try{
            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("androidAutoState")) {
                audioObject.setAndroidAutoState(jsonRootObject.getBoolean("androidAutoState"));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void loadGetCallStatusResponse(String string){
        Log.d("onGetCallStatusResponse", String.valueOf(string));
        try{
            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("isCallActive")) {
                audioObject.setCallActive(jsonRootObject.getBoolean("isCallActive"));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the payload as a whole Source but keeps only its volume.
     */
    public void loadVolumeUpdate(String string) {
        Source currentSourceObj = gson.fromJson(string, Source.class);
        audioObject.setVolume(currentSourceObj.getVolume());
    }

    /**
     * Returns true when the source has a category and was appended. A new source always enters in
     * state "D", so adding never changes which source is active. Types PDC, RVC and PDC_wave, in
     * any case, set the interrupt flag even when the source is then rejected for lacking a
     * category. Expects the sources list to be set already.
     */
    public boolean  loadSourceAdded(String string)
    {
        Log.d("onSourceAdded", String.valueOf(string));
       Source source =  gson.fromJson(string,Source.class) ;
       if(!TextUtils.isEmpty(source.getType()) && (source.getType().equalsIgnoreCase("PDC") || source.getType().equalsIgnoreCase("RVC") || source.getType().equalsIgnoreCase("PDC_wave")))
           GenericModel.getInstance().setInterruptON(true);
        if(source.getCategory()!=null){
            source.setState("D");
            audioObject.getSources().add(source);
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever the payload has a category and a list exists, even if no entry matched
     * its type. The three interrupt types clear the interrupt flag whatever the outcome.
     */
    public boolean loadSourceRemoved(String string)
    {
        Log.d("onSourceRemoved", String.valueOf(string));
        Source source =  gson.fromJson(string,Source.class) ;
        if(!TextUtils.isEmpty(source.getType()) && (source.getType().equalsIgnoreCase("PDC") || source.getType().equalsIgnoreCase("RVC") || source.getType().equalsIgnoreCase("PDC_wave")))
            GenericModel.getInstance().setInterruptON(false);
        if(audioObject.getSources()!=null && source!=null && source.getCategory()!=null){
            for (Source sourceObj : audioObject.getSources()) {
                // Matches by type ignoring case and removes only the first match. The break
                // straight after remove keeps the for-each loop from iterating the changed list.
                if (sourceObj.getType().equalsIgnoreCase(source.getType())) {
                    audioObject.getSources().remove(sourceObj);
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the category, type, mute and volume of the activated source onto Audio, then moves
     * the "A" mark. Example: [usb A, tuner_FM D] with tuner_FM activated becomes [usb D, tuner_FM
     * A]. Returns false, with nothing changed, when the category is null.
     */
    public boolean  loadSourceActivated(String string)
    {

        Source source =  gson.fromJson(string,Source.class) ;
        if(source.getCategory() != null) {
            audioObject.setSourceCategory(source.getCategory());
            audioObject.setType(source.getType());
            audioObject.setMuted(source.isMute());
            audioObject.setVolume(source.getVolume());
            // Demoting comes first, so if the activated type was already active, the second loop
            // sets it back to "A".
            for (Source sourceObj : audioObject.getSources()) {
                if (sourceObj.getState().equals("A")) {
                    sourceObj.setState("D");
                    break;
                }
            }

            for (Source sourceObj : audioObject.getSources()) {
                // Unlike removal, this type match is case-sensitive.
                if (sourceObj.getType().equals(source.getType())) {
                    sourceObj.setState("A");
                    // Sets the same type as the earlier setType, because equals matched it, but on
                    // whatever Audio GenericModel holds now.
                    GenericModel.getInstance().getAudio().setType(sourceObj.getType());
                    break;
                }
            }
            return true;
        }
        return  false;
    }

    /**
     * Acts only when the deactivated source's type is PDC, in any case, and then drops every PDC
     * entry from the interrupt list. Other types change nothing.
     */
    public void loadSourceDeactivated(String string)
    {
        Source source = gson.fromJson(string, Source.class);
        if(source.getType().equalsIgnoreCase("PDC")) {
            if (audioObject.getInterruptDataList() != null && audioObject.getInterruptDataList().size() != 0) {
                // Walking indices from the end keeps each removal from shifting entries not yet
                // checked. Example: [PDC, RVC, pdc] becomes [RVC].
                for (int i = audioObject.getInterruptDataList().size() - 1; i >= 0; i--) {
                    if (audioObject.getInterruptDataList().get(i).getType().equalsIgnoreCase("PDC"))
                        audioObject.getInterruptDataList().remove(audioObject.getInterruptDataList().get(i));
                }
            }
        }
    }

    /**
     * Parses the same way as loadGetAuxGainResponse, applied to pushed updates.
     */
    public void loadAuxGainUpdate(String string){
        Log.d("onAuxGainUpdate", String.valueOf(string));
        try{
            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("auxGain")) {
                audioObject.setCurrentAuxGain(jsonRootObject.getInt("auxGain"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void loadMuteStateUpdate(String string){
        Source currentSourceObj = gson.fromJson(string, Source.class);
        audioObject.setMuted(currentSourceObj.isMute());
    }

    /**
     * Stores the preset text as given; getString also turns a non-string value into its text form.
     */
    public void loadAudioPresetUpdate(String string){
        try {
            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("preset")) {
                audioObject.setCurrentEqPreset(jsonRootObject.getString("preset"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the payload is itself the tone object, with bass, mid and treble at the top level, not
     * nested under properties.
     */
    public void loadToneSettingsUpdate(String string) {
        AudioProperties.Tone toneObj = gson.fromJson(string, AudioProperties.Tone.class);
        audioObject.setCurrentBassLevel(toneObj.getBass());
        audioObject.setCurrentMidLevel(toneObj.getMid());
        audioObject.setCurrentTrebleLevel(toneObj.getTreble());
    }

    /**
     * Only "fade" is checked. If "balance" is absent, the JSONException comes after fade is
     * already set, so fade changes and balance does not. Both values are read as text and parsed,
     * so "3" and "-2" give 3 and -2.
     */
    public void loadFaderBalanceUpdate(String string) {
        try {

            JSONObject jsonRootObject = new JSONObject(string);
            if (jsonRootObject.has("fade")) {
                audioObject.setCurrentFadeLevel(Integer.parseInt(jsonRootObject.getString("fade")));
                audioObject.setCurrentBalenceLevel(Integer.parseInt(jsonRootObject.getString("balance")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike loadGetCallStatusResponse there is no has() check. A missing isCallActive key throws
     * JSONException, which is caught, so the flag keeps its old value.
     */
    public void loadCallStateUpdate(String string){
        Log.d("onCallStateUpdate", String.valueOf(string));
        try {

            JSONObject jsonRootObject = new JSONObject(string);
            audioObject.setCallActive(jsonRootObject.getBoolean("isCallActive"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing voiceRecognitionState key is caught in the same way and leaves the flag unchanged.
     */
    public void loadVoiceRecognitionStateUpdate(String string) {
        Log.d("onVRStateUpdate", String.valueOf(string));

        try {

            JSONObject jsonRootObject = new JSONObject(string);
            audioObject.setVoiceRecognitionActive(jsonRootObject.getBoolean("voiceRecognitionState"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
