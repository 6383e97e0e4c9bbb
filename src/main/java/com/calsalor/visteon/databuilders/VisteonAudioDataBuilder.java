/*
 * Copies audio state from head-unit messages into the Audio model taken from GenericModel when the
 * builder is created. Settings snapshots come in as CurAudiosettingHmiState objects, and source
 * and aux-gain updates come in as JSON strings. loadAudioGetPropertiesResponse runs each
 * per-setting loader in turn, and the tone and fader loaders shift raw levels by their range
 * maximum before storing them. For sources, updateCurrentSourceData rebuilds the list and marks
 * the entry equal to curActSrc as "A", so loadSourceActivated must set curActSrc first for the
 * rebuilt list to show the right active entry.
 */
package com.calsalor.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.audio.Source;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.visteon.response.initNotify.CurAudiosettingHmiState;
import com.calsalor.models.visteon.response.media.MediaOperationNotify;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("JavaDoc")
public class VisteonAudioDataBuilder {

    /**
     * Read only by loadAuxGainUpdate, to parse the notification message.
     */
    private Gson gson;
    /**
     * Fetched once in the constructor, so every loader writes into the object GenericModel
     * returned at that moment.
     */
    private Audio audio;
    public VisteonAudioDataBuilder() {
        this.gson = new Gson();
        this.audio = GenericModel.getInstance().getAudio();
    }

    /**
     * Passing 0 makes the tone and fader loaders update every level. Each loader catches its own
     * exceptions, so a failure in one still lets the later ones run.
     */
    public void loadAudioGetPropertiesResponse(CurAudiosettingHmiState curAudiosettingHmiState) {
        loadVolumeUpdate(curAudiosettingHmiState);
        loadMuteStateUpdate(curAudiosettingHmiState);
        loadAudioPresetUpdate(curAudiosettingHmiState);
        loadToneSettingsUpdate(curAudiosettingHmiState, 0);
        loadFaderBalanceUpdate(curAudiosettingHmiState, 0);
    }

    /**
     * A null level leaves the stored volume as it was, and a null argument raises an exception
     * that is logged and swallowed.
     */
    public void loadVolumeUpdate(CurAudiosettingHmiState curAudiosettingHmiState) {
        try {
            if(curAudiosettingHmiState.getCurMediaLevel()!=null) {
                audio.setVolume(curAudiosettingHmiState.getCurMediaLevel());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void loadMuteStateUpdate(CurAudiosettingHmiState curAudiosettingHmiState) {
        try {
            // The state counts as muted only when it is exactly "muted", case-sensitive. Any other
            // non-null string stores unmuted.
            if(curAudiosettingHmiState.getCurMuteUnmuteState()!=null) {
                audio.setMuted(curAudiosettingHmiState.getCurMuteUnmuteState().equals("muted"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadAudioPresetUpdate(CurAudiosettingHmiState curAudiosettingHmiState) {
        try{
            // TextUtils.isEmpty rejects both null and "", so an empty preset never overwrites the
            // current one.
            if(!TextUtils.isEmpty(curAudiosettingHmiState.getCurAudioPreset())) {
                audio.setCurrentEqPreset((curAudiosettingHmiState.getCurAudioPreset()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * updateType 0 sets bass, mid and treble, 1 only bass, 2 only mid and 3 only treble, and any
     * other value does nothing. Each raw level is shifted by the absolute value of its range
     * maximum.
     */
    public void loadToneSettingsUpdate(CurAudiosettingHmiState curAudiosettingHmiState,int updateType) {
        switch (updateType){
            case 0:
                try {
                    // For example, a bass maximum of 7 (or -7) turns a reported -3 into a stored
                    // 4. If the range or a level is missing, the exception stops this block, and
                    // any level set earlier in it stays updated.
                    audio.setCurrentBassLevel(curAudiosettingHmiState.getCurBassLevel() + Math.abs(audio.getBmtRange().getBassMax()));
                    audio.setCurrentMidLevel(curAudiosettingHmiState.getCurMidLevel() + Math.abs(audio.getBmtRange().getMidMax()));
                    audio.setCurrentTrebleLevel(curAudiosettingHmiState.getCurTrebleLevel() + Math.abs(audio.getBmtRange().getTrebleMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    audio.setCurrentBassLevel(curAudiosettingHmiState.getCurBassLevel() + Math.abs(audio.getBmtRange().getBassMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    audio.setCurrentMidLevel(curAudiosettingHmiState.getCurMidLevel() + Math.abs(audio.getBmtRange().getMidMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    audio.setCurrentTrebleLevel(curAudiosettingHmiState.getCurTrebleLevel() + Math.abs(audio.getBmtRange().getTrebleMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    public void loadFaderBalanceUpdate(CurAudiosettingHmiState curAudiosettingHmiState,int updateType) {
        // 0 updates both levels, 1 only balance and 2 only fade. Any other value does nothing.
        // Each level is offset by its own maximum.
        switch (updateType){
            case 0:
                try {
                    // For example, a balance maximum of 5 turns a reported -2 into 3, and the fade
                    // level is shifted the same way by its own maximum.
                    audio.setCurrentBalenceLevel(curAudiosettingHmiState.getCurBalanceLevel() +Math.abs(audio.getBalanceFadeRange().getBalanceMax()));
                    audio.setCurrentFadeLevel(curAudiosettingHmiState.getCurFaderLevel() +Math.abs(audio.getBalanceFadeRange().getFadeMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    audio.setCurrentBalenceLevel(curAudiosettingHmiState.getCurBalanceLevel() +Math.abs(audio.getBalanceFadeRange().getBalanceMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    audio.setCurrentFadeLevel(curAudiosettingHmiState.getCurFaderLevel() +Math.abs(audio.getBalanceFadeRange().getFadeMax()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Maps the aux-gain text "low", "mid" and "high" to 1, 2 and 3, and any other value leaves the
     * gain unchanged. There is no try/catch, so a Gson parse error reaches the caller.
     */
    public void loadAuxGainUpdate(String message) {
        MediaOperationNotify mediaOperationNotify=gson.fromJson(message,MediaOperationNotify.class);
        switch (mediaOperationNotify.getAuxGainSetting()){
            case "low":
                audio.setCurrentAuxGain(1);
                break;
            case "mid":
                audio.setCurrentAuxGain(2);
                break;
            case "high":
                audio.setCurrentAuxGain(3);
                break;
        }

    }



    // Rebuilds the source list from a comma separated list of available media
    public void updateCurrentSourceData(String data){
        // The list is replaced rather than merged, so any source missing from the new data
        // disappears.
        audio.setSources(new ArrayList<Source>());
        String[] allMediaSourceArray=data.split(",");
        for(String mediaSrc:allMediaSourceArray){
            Source source = new Source();
            String state;
            // Entries are trimmed before comparing, so with "fmradio, usbaudio" and curActSrc
            // "usbaudio", FM gets "D" and USB gets "A".
            if(mediaSrc.trim().equals(audio.getCurActSrc())){
                state="A";
            }else{
                state="D";
            }
            source.setState(state);

            // isVideo is set only by the recognised entry that is the active source. An
            // unrecognised name is still added, with only its state set.
            switch (mediaSrc.trim()) {
                case "fmradio":
                    source.setCategory("T");
                    source.setType("tuner_FM");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;

                case "amradio":
                    source.setCategory("T");
                    source.setType("tuner_AM");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;

                case "bt_audio":
                case "btaudio":
                    source.setCategory("M");
                    source.setType("btsa");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;

                case "usbaudio":
                    source.setCategory("M");
                    source.setType("usb");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;
                case "ipod":
                    source.setCategory("M");
                    source.setType("ipod");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;
                case "aux":
                    source.setCategory("M");
                    source.setType("AUX");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;
                case "usbvideo":
                    source.setCategory("M");
                    source.setType("usb");
                    if(state.equals("A")) audio.setIsVideo(true);
                    break;
                case "pictureviwer":
                    source.setCategory("M");
                    source.setType("usb");
                    if(state.equals("A")) audio.setIsVideo(false);
                    break;

            }
            // Every entry is added, one Source per comma-separated item, whether or not its name
            // was recognised.
            audio.getSources().add(source);
        }
    }

    /**
     * Returns true only when the JSON holds available_media, after rebuilding the source list from
     * it. A missing key or malformed JSON returns false and leaves the list untouched.
     */
    public boolean checkIsMediaRemovedAndLoadData(String jsonArgs){
        try {
            JSONObject jsonObject = new JSONObject(jsonArgs);
            if(jsonObject.has("available_media")){
                String availableMedia = jsonObject.getString("available_media");
                updateCurrentSourceData(availableMedia);
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same steps as checkIsMediaRemovedAndLoadData, because both events carry the full
     * available list rather than a difference.
     */
    public boolean checkIsMediaAddedAndLoadData(String jsonArgs){
        try {
            JSONObject jsonObject = new JSONObject(jsonArgs);
            if(jsonObject.has("available_media")){
                String availableMedia = jsonObject.getString("available_media");
                updateCurrentSourceData(availableMedia);
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the new active source, sets the category, type and isVideo that belong to it, then
     * moves the "A" mark in the source list. Returns false when the key is missing or the JSON is
     * malformed.
     */
    public boolean loadSourceActivated(String jsonArgs) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArgs);
            if(jsonObject.has("cur_actv_src")){
                // curActSrc is stored even when the name is not in the switch below. In that case
                // category, type and isVideo keep their previous values, and the remarking uses
                // the old type.
                audio.setCurActSrc(jsonObject.getString("cur_actv_src"));
                switch (jsonObject.getString("cur_actv_src")) {
                    case "bt_audio":
                        audio.setSourceCategory("M");
                        audio.setType("btsa");
                        audio.setIsVideo(false);
                        break;

                    case "usbaudio":
                        audio.setSourceCategory("M");
                        audio.setType("usb");
                        audio.setIsVideo(false);
                        break;
                    case "ipod":
                        audio.setSourceCategory("M");
                        audio.setType("ipod");
                        audio.setIsVideo(false);
                        break;
                    case "usbvideo":
                        audio.setSourceCategory("M");
                        audio.setType("usb");
                        audio.setIsVideo(true);
                        break;
                    case "pictureviwer":
                        audio.setSourceCategory("M");
                        audio.setType("usb");
                        audio.setIsVideo(false);
                        break;
                    case "fmradio":
                        audio.setSourceCategory("T");
                        audio.setType("tuner_FM");
                        audio.setIsVideo(false);
                        break;
                    case "amradio":
                        audio.setSourceCategory("T");
                        audio.setType("tuner_AM");
                        audio.setIsVideo(false);
                        break;
                    case "drmradio":
                        audio.setSourceCategory("T");
                        audio.setType("drmradio");
                        audio.setIsVideo(false);
                        break;

                    case "aux":
                        audio.setSourceCategory("M");
                        audio.setType("AUX");
                        audio.setIsVideo(false);
                        break;

                }
                // Clears only the first "A" entry found. updateCurrentSourceData marks at most one
                // entry, except when duplicate names appear in the data.
                for(Source source:audio.getSources()){
                    if(source.getState().equals("A")){
                        source.setState("D");
                    break;
                    }
                }
                // Marks the first source whose type matches, not its name. For example, usbaudio,
                // usbvideo and pictureviwer all use type "usb", so activating usbvideo marks
                // whichever "usb" entry comes first. Since the source list never gets type
                // "drmradio", activating drmradio leaves no entry marked.
                for(Source source:audio.getSources()){
                    if(source.getType()!=null && source.getType().equals(audio.getType())){
                        source.setState("A");
                        break;
                    }
                }
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void loadSourceDeactivated(String args) {
    }

    public boolean loadSourceAdded(String args) {
        return false;
    }

    public boolean loadSourceRemoved(String args) {
       return false;
    }

    public void loadCallStateUpdate(String jsonObjectString) {
    }

    public void loadGetInterruptSourceListResponse(String message) {
    }

    public void loadGetCallStatusResponse(String args) {
    }

    public void loadGetAuxGainResponse(String title) {
    }

    public void loadAndroidAutoUpdate(String jsonObjectString) {
    }

    public void loadGetAndroidAutoStatusResponse(String title) {
    }

    public void loadGetSourceListResponse(String status) {
    }

}
