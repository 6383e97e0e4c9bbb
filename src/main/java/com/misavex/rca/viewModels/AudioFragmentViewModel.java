/*
 * Presents and edits the head unit's audio settings: volume, mute, bass/mid/treble, EQ preset and
 * balance/fader. User actions send new values through the audio manager, while AudioInfoEvent
 * posts on the main thread cause the shared Audio model from GenericModel to be re-read and pushed
 * into the view. Nothing here writes Audio directly, so a control reflects a change only after the
 * matching event. initializeUI seeds the view from whatever the model already holds, and the prev
 * tone fields let later tone events push only the values that changed.
 */
package com.misavex.rca.viewModels;

import android.databinding.Bindable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.AudioFragmentView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.eventbus.AudioInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.models.tata.audio.Audio;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioFragmentViewModel extends BaseViewModel {

    private ITSRAudio audioManager;
    private AudioFragmentView audioFragmentView;
    /**
     * Both flags start true; the panel click handlers change them and the setters notify bindings
     * so the layout can switch panels.
     */
    private boolean isVolumeViewSelected = true, isAudioPresetViewSelected = true;
    private Audio audio;
    private int presetSelectedPosition = 0;
    private boolean isOnItemSelectedFirstCall = true;

    public boolean isOnItemSelectedFirstCall() {
        return isOnItemSelectedFirstCall;
    }

    public void setOnItemSelectedFirstCall(boolean onItemSelectedFirstCall) {
        isOnItemSelectedFirstCall = onItemSelectedFirstCall;
    }

    // Last tone levels pushed to the view, used to skip redundant seek bar updates
    private int prevBassValue = -1, prevMidValue = -1, prevTrebleValue = -1;



    /**
     * Every later read of levels, ranges and presets goes through the Audio reference taken from
     * the GenericModel singleton here.
     */
    public AudioFragmentViewModel(AudioFragmentView audioFragmentView) {
        this.audioFragmentView = audioFragmentView;
        audio = GenericModel.getInstance().getAudio();
        audioManager = TSRApplication.getInstance().getAudioManager();
    }

    public void onAudioPresetViewClicked(View view){
        setAudioPresetViewSelected(true);
    }

    public void onBalanceFaderViewClicked(View view){
        setAudioPresetViewSelected(false);
        // Opening the balance/fader panel re-places the pointer from the model's current levels
        // with the Default variant, the same one non-Visteon events use.
        audioFragmentView.setBalanceFaderViewPointerDefault(audio.getCurrentBalenceLevel(), audio.getCurrentFadeLevel());
    }


    /**
     * Sends a change only when the model has a current preset and the chosen entry differs from
     * it, so re-selecting the active entry issues no command. When the current preset is "NORMAL",
     * choosing "FLAT" is skipped too, because FLAT is how NORMAL is displayed: current NORMAL and
     * picking FLAT sends nothing, while picking any other entry sends that index into
     * getAudioPresets.
     */
    public void onAudioPresetSelected(AdapterView<?> adapterView, View subView, int position, long elementNum) {
        if(!TextUtils.isEmpty(audio.getCurrentEqPreset())
                && !(audio.getAudioPresets()[position]).equals(audio.getCurrentEqPreset())){
            if(audio.getCurrentEqPreset().equalsIgnoreCase("NORMAL") && !audio.getAudioPresets()[position].equalsIgnoreCase("FLAT") ){
                audioManager.changeAudioPreset(position);
            }else if(!audio.getCurrentEqPreset().equalsIgnoreCase("NORMAL")){
                audioManager.changeAudioPreset(position);
            }
        }
    }

    public void onAudioPresetNothingSelected(AdapterView<?> adapterView) {
    }

    public void onBalanceFaderResetBtnClicked(View view){
        // Requests balance 5 and fader 5; the pointer moves only when the resulting
        // ON_FADER_BALANCE_UPDATE event is handled.
        changeBalanceFaderLevel(5, 5);
    }

    public void onTransparentBackgroundClicked(View view){
        audioFragmentView.closeAudioControlScreen();
    }



    public void getAudioConfiguration(){
        audioManager.getAudioConfiguration();
    }

    /**
     * Clamps to the model's volume range before sending. For example, with a range of 0 to 30, a
     * request of 35 sends 30 and -2 sends 0.
     */
    public void changeVolumeLevel(int volumeValue){
        if(volumeValue > audio.getVolumeRange().getMax()){
            volumeValue = audio.getVolumeRange().getMax();
        } else if(volumeValue < audio.getVolumeRange().getMin()){
            volumeValue = audio.getVolumeRange().getMin();
        }

        audioManager.changeVolumeLevel(volumeValue);
    }

    public void changeBalanceFaderLevel(int balanceValue, int faderValue){
        audioManager.changeBalanceFaderLevel(balanceValue, faderValue);
    }

    @Bindable
    public boolean getMuteStatus(){
        return audio.isMuted();
    }

    /**
     * The argument is not stored; mute state lives only in the Audio model, so this just notifies
     * the bound property and the binding re-reads getMuteStatus.
     */
    public void setMuteStatus(boolean status){
        notifyPropertyChanged(12);
    }

    /**
     * The prev tone fields start at -1, so the first updateToneSettingsUI pushes all three levels.
     * The adapter is set before the selection so the index refers to the list just installed. The
     * loop selects the entry equal to the current preset, or the "FLAT" entry when the current
     * preset is "NORMAL"; if neither is found the selection is left alone, and a null preset list
     * skips both steps.
     */
    public void initializeUI(){
        updateToneSettingsUI();

        prevBassValue = audio.getCurrentBassLevel();
        prevMidValue = audio.getCurrentMidLevel();
        prevTrebleValue = audio.getCurrentTrebleLevel();

        setMuteStatus(audio.isMuted());
        audioFragmentView.changeVolumeSeekbarProgress(audio.getVolume());


        audioFragmentView.setBalanceFaderViewPointer(audio.getCurrentBalenceLevel(), audio.getCurrentFadeLevel());

        if(audio.getAudioPresets()!=null) {
            audioFragmentView.setAudioPresetSpinnerAdapter(audio.getAudioPresets());

        }
        for (int i=0;audio.getAudioPresets()!=null && i<audio.getAudioPresets().length;i++){
            if(audio.getAudioPresets()[i].equals(audio.getCurrentEqPreset())){
                audioFragmentView.changeSelectedAudioPresetPosition(i, audio.getAudioPresets());
                break;
            }else if(audio.getCurrentEqPreset() != null && audio.getCurrentEqPreset().equals("NORMAL")){ // "NORMAL" preset is shown as "FLAT"
                if(audio.getAudioPresets()[i].equals("FLAT")){
                    audioFragmentView.changeSelectedAudioPresetPosition(i, audio.getAudioPresets());
                    break;
                }
            }
        }
    }


    /**
     * Pushes a level only when it differs from the last one pushed: bass 3 after 3 sends nothing,
     * while mid 5 after 4 sends 5 and records it. Synchronized so each compare-and-record is not
     * interleaved with another caller.
     */
    private synchronized void updateToneSettingsUI(){
        if(audio.getCurrentBassLevel() != prevBassValue) {
            prevBassValue = audio.getCurrentBassLevel();
            audioFragmentView.changeBassSeekbarProgress(prevBassValue);
        }

        if(audio.getCurrentMidLevel() != prevMidValue) {
            prevMidValue = audio.getCurrentMidLevel();
            audioFragmentView.changeMidSeekbarProgress(prevMidValue);
        }

        if(audio.getCurrentTrebleLevel() != prevTrebleValue) {
            prevTrebleValue = audio.getCurrentTrebleLevel();
            audioFragmentView.changeTrebleSeekbarProgress(prevTrebleValue);
        }

    }



    /**
     * Each case re-reads the Audio model rather than the event, and callbacks not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfoEvent event){
        Log.d(getClass().getName(), "<<< onAudioInfoEvent >>> "+event.audioCallback);
        switch (event.audioCallback){
            case ON_VOLUME_UPDATE:
                audioFragmentView.changeVolumeSeekbarProgress(audio.getVolume());
                break;
            case ON_MUTE_STATE_UPDATE:
                setMuteStatus(audio.isMuted());
                break;
            case ON_AUDIO_PRESET_UPDATE:
                // Same preset-to-position mapping as initializeUI, showing NORMAL as the FLAT
                // entry.
                for (int i=0;i<audio.getAudioPresets().length;i++){
                    if(audio.getAudioPresets()[i].equals(audio.getCurrentEqPreset())){
                        audioFragmentView.changeSelectedAudioPresetPosition(i, audio.getAudioPresets());
                        break;
                    }else if(audio.getCurrentEqPreset().equals("NORMAL")){
                        if(audio.getAudioPresets()[i].equals("FLAT")){
                            audioFragmentView.changeSelectedAudioPresetPosition(i, audio.getAudioPresets());
                            break;
                        }
                    }
                }
                break;
            case ON_AUDIO_GET_PROPERTIES_RESPONSE:
                updateToneSettingsUI();

                // The adapter is replaced before selecting so the index found below refers to the
                // list now in the model.
                audioFragmentView.setAudioPresetSpinnerAdapter(audio.getAudioPresets());
                for (int i=0;i<audio.getAudioPresets().length;i++){
                    if(audio.getAudioPresets()[i].equals(audio.getCurrentEqPreset())){
                        audioFragmentView.changeSelectedAudioPresetPosition(i, audio.getAudioPresets());
                        break;
                    }else if(audio.getCurrentEqPreset().equals("NORMAL")){
                        if(audio.getAudioPresets()[i].equals("FLAT")){
                            audioFragmentView.changeSelectedAudioPresetPosition(i, audio.getAudioPresets());
                            break;
                        }
                    }
                }
                break;
            case ON_TONE_SETTINGS_UPDATE:
                updateToneSettingsUI();
                break;
            case ON_FADER_BALANCE_UPDATE:
                // Visteon head units use setBalanceFaderViewPointer; every other vendor uses the
                // Default variant.
                if(TSRApplication.huVendor == HUVendor.VISTEON){
                    audioFragmentView.setBalanceFaderViewPointer(audio.getCurrentBalenceLevel(), audio.getCurrentFadeLevel());
                }else{
                    audioFragmentView.setBalanceFaderViewPointerDefault(audio.getCurrentBalenceLevel(), audio.getCurrentFadeLevel());
                }

                Log.d("BF:", "Balace: "+audio.getCurrentBalenceLevel()+" Fader: "+audio.getCurrentFadeLevel());
                break;
        }
    }

    @Bindable
    public boolean isVolumeViewSelected() {
        return isVolumeViewSelected;
    }

    public void setVolumeViewSelected(boolean volumeViewSelected) {
        isVolumeViewSelected = volumeViewSelected;
        notifyPropertyChanged(1);
    }

    @Bindable
    public boolean isAudioPresetViewSelected() {
        return isAudioPresetViewSelected;
    }

    public void setAudioPresetViewSelected(boolean audioPresetViewSelected) {
        isAudioPresetViewSelected = audioPresetViewSelected;
        notifyPropertyChanged(9);
    }

    @Bindable
    public int getVolumeMaxRange(){
        return audio.getVolumeRange().getMax();
    }

    /**
     * Returns the span of the bass range, not its maximum: min -6 and max 6 give 12. The same
     * applies to mid and treble below.
     */
    @Bindable
    public int getBassMaxRange(){
        return audio.getBmtRange().getBassMax()- audio.getBmtRange().getBassMin();
    }

    @Bindable
    public int getMiddleMaxRange(){
        return audio.getBmtRange().getMidMax()- audio.getBmtRange().getMidMin();
    }

    @Bindable
    public int getTrebleMaxRange(){
        return audio.getBmtRange().getTrebleMax()- audio.getBmtRange().getTrebleMin();
    }

    public void onEqualizerImgClicked(View view){
        setVolumeViewSelected(false);
    }

    public void onMuteUnMuteImgClicked(View view){
        // Sends "off" while muted and "on" otherwise; the icon changes only after
        // ON_MUTE_STATE_UPDATE.
        audioManager.toggleMuteState(audio.isMuted()? "off" : "on");
    }


    /**
     * Each tone change sends all three levels, filling the untouched ones from the model, with a
     * trailing argument of 1 for bass, 2 for mid and 3 for treble.
     */
    public void changeTrebleLevel(int trebleValue){
        audioManager.changeAudioSetting(audio.getCurrentBassLevel(), audio.getCurrentMidLevel(), trebleValue, 3);
    }

    public void changeMiddleLevel(int midValue){
        audioManager.changeAudioSetting(audio.getCurrentBassLevel(), midValue, audio.getCurrentTrebleLevel(), 2);
    }

    public void changeBassLevel(int bassValue){
        audioManager.changeAudioSetting(bassValue, audio.getCurrentMidLevel(), audio.getCurrentTrebleLevel(), 1);
    }

    public String[] getAudioPresets(){
        return audio.getAudioPresets();
    }

    @Bindable
    public int getPresetSelectedPosition() {
        return presetSelectedPosition;
    }

    public void setPresetSelectedPosition(int presetSelectedPosition) {
        this.presetSelectedPosition = presetSelectedPosition;
    }
}
