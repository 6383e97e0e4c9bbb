/*
 * Drives the FM band screen by turning the shared Tuner model from GenericModel into a frequency
 * label, station name, seek bar position and preset list. In the other direction, seek bar moves,
 * seek and auto-store buttons and preset taps become tuner manager commands for "fmradio". Results
 * arrive as TunerInfoEvent posts, handled on the main thread only between registerWithEventBus and
 * unResgisterEventBus. Frequencies are strings in 10 kHz units and the seek bar counts 0.1 MHz
 * steps above the range minimum, with 88 to 108 used when no FM range is known. The flags track
 * which progress dialog is up and what a cancel should stop.
 */
package com.misavex.rca.viewModels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.TunerBandFragmentView;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.CurrentActSrc;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.managers.eventbus.TunerInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRTuner;
import com.calsalor.models.tata.tuner.Tuner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMFragmentViewModel extends BaseObservable {

    private Tuner tuner;
    private TunerBandFragmentView tunerBandFragmentView;
    private int seekBarMax;
    private ITSRTuner tunerManager;
    /**
     * isTaskInProgress marks a running seek or store, isAutoSeekReq picks which command
     * onCancelSeekClicked sends, and isAutoStoreStarted is rewritten by getIsProgressLoading on
     * every read.
     */
    private boolean isTaskInProgress = false, isAutoSeekReq = false, isAutoStoreStarted = false;
    /**
     * US symbols keep the decimal separator a dot so the formatted text parses back with
     * Float.parseFloat under any default locale; ".#" rounds to one decimal.
     */
    private DecimalFormat df2 = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));

    public FMFragmentViewModel(TunerBandFragmentView tunerBandFragmentView){
        this.tunerBandFragmentView=tunerBandFragmentView;
        tuner= TSRApplication.getInstance().getGenericModel().getTuner();
        tunerManager = TSRApplication.getInstance().getTunerManager();
    }

    public void makeTunerFreqAndPresetsRequest(){
        tunerManager.getTunerFreqAndPresets(1);
    }

    /**
     * Requests fresh data only when the SDK link is up and FM is the band, then positions the seek
     * bar from any cached frequency without waiting for the reply.
     */
    public void checkPresetListAndRequestIfEmpty(){
        if(TSRApplication.sdkConnectionStatus && isCurrentSourceFM()) {
            makeTunerFreqAndPresetsRequest();
        }

        if(!(TextUtils.isEmpty(tuner.getFq()))) {
            calculateAndUpdateSeekBar(tuner.getFq()); // Calculating and updating seek bar progress
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTunerInfoEvent(TunerInfoEvent event){
        Utilities.systemOutPrint("FMFragmentViewModel <<< onTunerInfoEvent >>> "+tuner.getFq()+event.tunerCallback);
        // Every event first rewrites the shared frequency, turning null into "", and notifies the
        // bound label before the callback-specific work.
        setCurrentFrequency(!TextUtils.isEmpty(tuner.getFq())?tuner.getFq():"");
        switch (event.tunerCallback){
            case ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE:
                calculateAndUpdateSeekBar(tuner.getFq()); // Calculating and updating seek bar progress
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                if(tuner.getPresets() != null && tuner.getPresets().size() > 0){
                    tunerBandFragmentView.setPresetListItem(tuner.getPresets(), tuner.getFq());
                }
                break;
            case ON_STATION_TUNED:
                // An empty or zero frequency is skipped, so a running dialog stays up until a real
                // station is reported.
                if(!TextUtils.isEmpty(tuner.getFq()) && Integer.parseInt(tuner.getFq()) != 0) {
                    calculateAndUpdateSeekBar(tuner.getFq()); // Calculating and updating seek bar progress
                    setStationName(tuner.getStationName());
                    checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                    if(isTaskInProgress) {
                        isTaskInProgress = false;
                        tunerBandFragmentView.hideProgressDailog();
                    }
                }
                break;
            case ON_SEEK_STATUS_UPDATE:
                // Auto seek up/down and autoseek_in_progress show the seek dialog and make cancel
                // stop a seek. SEEK_AUTOSTORE and autostore_in_progress show the store dialog and
                // make cancel stop a store. SEEK_STOP hides the dialog, and any other type changes
                // nothing.
                if(tuner.getSeekType().equals("SEEK_UP_AUTO") || tuner.getSeekType().equals("SEEK_DN_AUTO")){
                    isTaskInProgress = false;
                    isAutoStoreStarted = false;
                    isAutoSeekReq = true;
                    tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                }else if(tuner.getSeekType().equals("SEEK_STOP")){
                    isTaskInProgress = false;
                    isAutoStoreStarted = false;
                    tunerBandFragmentView.hideProgressDailog();
                }else if(tuner.getSeekType().equals("SEEK_AUTOSTORE")){
                    isAutoSeekReq = false;
                    isAutoStoreStarted = true;
                    isTaskInProgress = false;
                    tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                }else if(tuner.getSeekType().equals("autoseek_in_progress")){
                    isTaskInProgress = true;
                    isAutoSeekReq = true;
                    tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                }else if(tuner.getSeekType().equals("autostore_in_progress")){
                    isTaskInProgress = true;
                    isAutoSeekReq = false;
                    isAutoStoreStarted = false;
                    tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                }
                break;
            case ON_TUNER_PRESET_LIST_UPDATE:
                tunerBandFragmentView.setPresetListItem(tuner.getPresets(), tuner.getFq());
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                isAutoStoreStarted = false;
                break;
            case ON_TUNER_STORE_PRESET_UPDATE:
                isAutoStoreStarted = false;
                // Only the two level B variants get the single changed preset pushed at
                // getUpdatedPos; others just refresh the now-playing icon.
                if(GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) || GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                    tunerBandFragmentView.notifyItemUpdatedAtPosition(tuner.getPresets().get(tuner.getUpdatedPos()), tuner.getUpdatedPos());
                }
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                break;
        }
    }

    private void checkAndUpdatePresetListNowPlayingIcon(String currentFreq){
        tunerBandFragmentView.updatePresetListIcon(currentFreq);
    }

    /**
     * Converts to seek bar steps: fq times 0.01 gives MHz, minus the range minimum, rounded to one
     * decimal by df2, times ten. For "9830" with minimum 87.5, 9830 times the float 0.01 is about
     * 98.2999978, minus 87.5 is about 10.7999978, formatted "10.8", giving progress 108, where
     * truncating the raw value would give 107. A null or non-numeric frequency throws inside the
     * try and leaves the seek bar unchanged.
     */
    private void calculateAndUpdateSeekBar(String currentFreq){
        int seekProgress;
        try{
            // Frequency arrives in 10 kHz units; one seek bar step is 0.1 MHz above the range minimum
            if(tuner.getFmRange() != null) {
                seekProgress = (int)(Float.parseFloat(df2.format((Double.parseDouble(currentFreq) * 0.01f) - (Double.parseDouble(tuner.getFmRange().getMin())))) * 10);
                Utilities.systemOutPrint(currentFreq + " calculateAndUpdateSeekBar > " + seekProgress + " : " + ((Double.parseDouble(currentFreq) * 0.01f) - (Double.parseDouble(tuner.getFmRange().getMin()))));
            }else{
                seekProgress = (int)(Float.parseFloat(df2.format((Double.parseDouble(currentFreq) * 0.01f) - (Double.parseDouble("88")))) * 10);
                Utilities.systemOutPrint(currentFreq + " calculateAndUpdateSeekBar > " + seekProgress + " : " + ((Double.parseDouble(currentFreq) * 0.01f) - (Double.parseDouble("88"))));
            }
            tunerBandFragmentView.setSeekBarProgress(seekProgress);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cached presets are shown at once; only a null or empty list falls through to the conditional
     * request.
     */
    public void checkAndAdaptPresetList(){
        if(tuner.getPresets() != null && tuner.getPresets().size() > 0){
            tunerBandFragmentView.setPresetListItem(tuner.getPresets(), tuner.getFq());
            calculateAndUpdateSeekBar(tuner.getFq()); // Calculating and updating seek bar progress
            checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
        }else{
            checkPresetListAndRequestIfEmpty();
        }
    }

    @Bindable
    public String getCurrentFrequency() {
        // While the band is AM (events reach this screen until it is replaced) the frequency is
        // not scaled as FM, so the two-way binding does not write a scaled AM value back.
        return Utilities.getFormatedFrequency(!TextUtils.isEmpty(tuner.getFq())?tuner.getFq():"", "AM".equals(tuner.getBand()) ? CurrentActSrc.AMRADIO : CurrentActSrc.FMRADIO);
    }


    /**
     * Writes into the shared Tuner object, so any other holder of it sees the new value too.
     */
    public void setCurrentFrequency(String fq) {
        tuner.setFq(fq);
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getStationName() {
        return tuner.getStationName();
    }

    /**
     * The argument is ignored; the binding re-reads the name from the model through
     * getStationName.
     */
    public void setStationName(String ps) {
        notifyPropertyChanged(14);
    }

    @Bindable
    public String getMinRange() {
        return tuner.getFmRange()!=null?tuner.getFmRange().getMin():"88";
    }

    /**
     * Requires a non-null FM range; unlike the getters there is no 88/108 fallback.
     */
    public void setMinRange(String minRange) {
         tuner.getFmRange().setMin(minRange);
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getMaxRange() {
        return tuner.getFmRange()!=null?tuner.getFmRange().getMax():"108";
    }

    public void setMaxRange(String maxRange) {
        tuner.getFmRange().setMax(maxRange);
        notifyPropertyChanged(5);
    }

    @Bindable
    public int getSeekBarMax() {
        // Recomputed on every read: the 88 to 108 fallback gives (108 - 88) times 10 = 200 steps,
        // and an 87.5 to 108 range gives 205.
        seekBarMax = tuner.getFmRange()!=null?(int)((Float.parseFloat(tuner.getFmRange().getMax())-Float.parseFloat(tuner.getFmRange().getMin()))*10.0f):
                (int)(((Float.parseFloat("108")-Float.parseFloat("88"))*10.0f));
        return seekBarMax;
    }

    public void setSeekBarMax(int seekBarMax) {
        this.seekBarMax = seekBarMax;
        notifyPropertyChanged(10);
    }

    public void onForwardSeekClicked(View view){
        tunerManager.startAutoSeek(0, "fmradio");
        tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
        isTaskInProgress = true;
        isAutoSeekReq = true;
    }

    public void onBackwardSeekClicked(View view){
        tunerManager.startAutoSeek(1, "fmradio");
        tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
        isTaskInProgress = true;
        isAutoSeekReq = true;
    }

    /**
     * Cancels whichever operation last set isAutoSeekReq, true after a seek and false after an
     * auto store. The dialog is hidden at once rather than on SEEK_STOP.
     */
    public void onCancelSeekClicked(View view) {
        if(isAutoSeekReq) {
            tunerManager.cancelAutoSeek("fmradio");
        }else{
            tunerManager.cancelAutoStore("fmradio");
        }
        isTaskInProgress =false;
        tunerBandFragmentView.hideProgressDailog();
    }

    public void onAutoStoreClicked(View view){
        tunerManager.startAutoStore("fmradio");
        tunerBandFragmentView.showProgressDailog("Auto Store in progress");
        isTaskInProgress = true;
        isAutoSeekReq = false;
    }

    /**
     * Slots are sent 1-based; position must lie within the preset list. A filled slot tunes its
     * stored frequency, and an empty one stores the current frequency into it.
     */
    public void onPresetListItemClicked(View view, int position){
        if(tuner.getPresets().size() != 0){

            if(!tuner.getPresets().get(position).isEmpty()){
                // if preset is not empty then it tune the stored frequency
                tunerManager.selectTunerPreset(position+1, tuner.getPresets().get(position).getFq(), "fmradio");
            }else{
                // if preset is empty and stored the current frequency
                tunerManager.storeTunerPreset(position+1, tuner.getFq(), "fmradio");
            }
        }
    }

    /**
     * A long press stores the current frequency regardless of what the slot holds.
     */
    public void onPresetListItemLongClicked(View view, int position){
        tunerManager.storeTunerPreset(position+1, tuner.getFq(), "fmradio");
    }

    /**
     * Inverse of calculateAndUpdateSeekBar: the minimum plus 0.1 MHz per step, times 100 for 10
     * kHz units, truncated. Minimum 88 with progress 5 gives 88.5, sent as 8850.
     */
    public void onManualSeekPerformed(int seekProgress){
        int fq;
        // Seek bar step is 0.1 MHz; the tuner expects the frequency in 10 kHz units
        if(tuner.getFmRange()!=null) {
            fq = (int)((Float.parseFloat(tuner.getFmRange().getMin()) + (seekProgress * 0.1)) * 100.00);
        }else{
            fq = (int)((Float.parseFloat("88") + (seekProgress * 0.1)) * 100.00);
        }
        Utilities.systemOutPrint("onManualSeekPerformed > "+ fq);
        tunerManager.manualTuneAt(fq, "fmradio");
    }

    public void unResgisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    public void registerWithEventBus(){
        EventBus.getDefault().register(this);
    }


    /**
     * Same conversion as onManualSeekPerformed, but it only updates the displayed frequency in the
     * model; nothing is sent to the tuner.
     */
    public void showManualSeekFrequencyUpdate(int newFq){
        int fq;
        if(tuner.getFmRange()!=null) {
            fq = (int)((Float.parseFloat(tuner.getFmRange().getMin()) + (newFq * 0.1)) * 100.00);
        }else{
            fq = (int)((Float.parseFloat("88") + (newFq * 0.1)) * 100.00);
        }
        Utilities.systemOutPrint("showManualSeekFrequencyUpdate > "+ newFq);
        setCurrentFrequency(""+fq);
    }

    public void checkAndUpdateSeekBarProgress() {
        if(tuner.getFq() != null) {
            calculateAndUpdateSeekBar(tuner.getFq()); // Calculating and updating seek bar progress
        }
    }

    public boolean isFrequencyAtInitial(){
        // True only for the exact string "8750"; a null tuner or frequency gives false.
        return tuner != null && tuner.getFq() != null ? tuner.getFq().equals("8750"):false;
    }

    public boolean isCurrentSourceFM(){
        if(!TextUtils.isEmpty(tuner.getBand())){
            return tuner.getBand().equals("FM");
        }
        return false;
    }

    /**
     * Derives the flag from the seek type on each call, overwriting what event handling set. Null
     * or SEEK_STOP in any case gives false, and any other type, including the seek ones, gives
     * true.
     */
    public boolean getIsProgressLoading(){
        if(tuner.getSeekType() == null){
            isAutoStoreStarted = false;
        }else if(tuner.getSeekType().equalsIgnoreCase("SEEK_STOP")){
            isAutoStoreStarted = false;
        }else{
            isAutoStoreStarted = true;
        }
        return isAutoStoreStarted;
    }
}
