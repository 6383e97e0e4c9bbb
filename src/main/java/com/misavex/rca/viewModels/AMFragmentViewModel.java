/*
 * Backs the AM radio tuner screen through data binding. It reads and writes the tuner model held
 * by the application and sends user actions (seek, auto store, preset taps, manual seek) to the
 * tuner manager with the band string "amradio". It then pushes the results to the fragment view.
 * Results arrive as TunerInfoEvent on the EventBus main thread, so registerWithEventBus must come
 * before any request and unResgisterEventBus when the screen goes away. The seek bar position is
 * the frequency's offset from the AM range minimum, and 531 to 1611 is used when the tuner has no
 * AM range.
 */
package com.misavex.rca.viewModels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.TunerBandFragmentView;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.CurrentActSrc;
import com.calsalor.managers.eventbus.TunerInfoEvent;
import com.calsalor.managers.interfaces.ITSRTuner;
import com.calsalor.models.tata.tuner.Preset;
import com.calsalor.models.tata.tuner.Tuner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AMFragmentViewModel extends BaseObservable {
    /**
     * Shared model object from the application, not a copy; setCurrentFrequency and the range
     * setters change it for every other reader.
     */
    private Tuner tuner;

    private int seekBarMax;
    /**
     * isTaskInProgress tracks whether the progress dialog is waiting for a tuned station.
     * isAutoSeekReq picks which cancel call onCancelSeekClicked makes. isAutoStoreStarted is
     * recomputed on every getIsProgressLoading call.
     */
    private boolean isTaskInProgress = false, isAutoSeekReq = false, isAutoStoreStarted = false;
    /**
     * Formats to one fractional digit with a '.' separator in every device locale, so
     * Float.parseFloat can read the result back.
     */
    private DecimalFormat df2 = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));
    private ITSRTuner tunerManager;
    private TunerBandFragmentView tunerBandFragmentView;

    public AMFragmentViewModel(TunerBandFragmentView tunerBandFragmentView) {
        this.tunerBandFragmentView = tunerBandFragmentView;
        tuner = TSRApplication.getInstance().getGenericModel().getTuner();
        tunerManager = TSRApplication.getInstance().getTunerManager();
    }

    public void makeTunerFreqAndPresetsRequest() {
        tunerManager.getTunerFreqAndPresets(2);
    }

    /**
     * Returns false when the band is null or empty.
     */
    public boolean isCurrentSourceAM() {
        if (!TextUtils.isEmpty(tuner.getBand())) {
            return tuner.getBand().equals("AM");
        }
        return false;
    }

    /**
     * Sends a request only while the SDK is connected, either when no presets are held or when the
     * held list does not start with an AM preset.
     */
    public void checkPresetListAndRequestIfEmpty() {
        if (TSRApplication.sdkConnectionStatus) {
            if (tuner.getPresets() == null || tuner.getPresets().size() == 0) {
                makeTunerFreqAndPresetsRequest();
            } else {
                if (tuner.getPresets() != null)
                    if (!tuner.getPresets().get(0).getBand().equals("AM"))
                        makeTunerFreqAndPresetsRequest();
            }
        }
    }

    /**
     * Called on the main thread for each tuner event after registration. The bound frequency text
     * is refreshed first, whatever the callback type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTunerInfoEvent(TunerInfoEvent tunerInfoEvent) {
        Utilities.systemOutPrint("AMFragmentViewModel <<< onTunerInfoEvent >>> " + tuner.getFq());
        setCurrentFrequency(TextUtils.isEmpty(tuner.getFq()) ? "" : tuner.getFq());

        switch (tunerInfoEvent.tunerCallback) {
            case ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE:
                calculateAndUpdateSeekBar(tuner.getFq());
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                if (tuner.getPresets() != null && tuner.getPresets().size() > 0) {
                    tunerBandFragmentView.setPresetListItem(tuner.getPresets(), tuner.getFq());
                }
                break;
            case ON_STATION_TUNED:
                calculateAndUpdateSeekBar(tuner.getFq());
                setStationName(tuner.getStationName());
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                if (isTaskInProgress) {
                    isTaskInProgress = false;
                    tunerBandFragmentView.hideProgressDailog();
                }
                break;

            case ON_SEEK_STATUS_UPDATE:
                // The upper-case auto seek and SEEK_AUTOSTORE types show the dialog but clear
                // isTaskInProgress, so a later ON_STATION_TUNED leaves the dialog open. The
                // lower-case in-progress types set the flag, so the next tuned event hides it.
                // isAutoSeekReq records which operation is running.
                if (tuner.getSeekType().equals("SEEK_UP_AUTO") || tuner.getSeekType().equals("SEEK_DN_AUTO")) {
                    isTaskInProgress = false;
                    isAutoSeekReq = true;
                    tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                } else if (tuner.getSeekType().equals("SEEK_STOP")) {
                    isTaskInProgress = false;
                    tunerBandFragmentView.hideProgressDailog();
                } else if (tuner.getSeekType().equals("SEEK_AUTOSTORE")) {
                    isAutoSeekReq = false;
                    isTaskInProgress = false;
                    tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                } else if (tuner.getSeekType().equals("autoseek_in_progress")) {
                    isTaskInProgress = true;
                    isAutoSeekReq = true;
                    tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                } else if (tuner.getSeekType().equals("autostore_in_progress")) {
                    isTaskInProgress = true;
                    isAutoSeekReq = false;
                    tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                }
                break;
            case ON_TUNER_PRESET_LIST_UPDATE:
                tunerBandFragmentView.setPresetListItem(tuner.getPresets(), tuner.getFq());
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                break;
            case ON_TUNER_STORE_PRESET_UPDATE:
                // getUpdatedPos is used both as the index into the presets list and as the adapter
                // position to refresh.
                tunerBandFragmentView.notifyItemUpdatedAtPosition(tuner.getPresets().get(tuner.getUpdatedPos()), tuner.getUpdatedPos());
                checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
                break;
        }
    }

    private void checkAndUpdatePresetListNowPlayingIcon(String frequency) {
        tunerBandFragmentView.updatePresetListIcon(frequency);
    }

    /**
     * The progress is the frequency minus the range minimum: 999 with a minimum of 531 gives 468.
     * An empty frequency sets progress 0. Both strings must parse as whole numbers.
     */
    private void calculateAndUpdateSeekBar(String frequency) {
        int progress = 0;
        if (!TextUtils.isEmpty(frequency)) {
            if (tuner.getAmRange() != null) {
                progress = Integer.parseInt(frequency) - Integer.parseInt(tuner.getAmRange().getMin());
                Utilities.systemOutPrint("calculateAndUpdateSeekBar > " + progress + " : " + (Integer.parseInt(frequency) - Integer.parseInt(tuner.getAmRange().getMin())));
            } else {
                progress = Integer.parseInt(frequency) - Integer.parseInt("531");
                Utilities.systemOutPrint("calculateAndUpdateSeekBar > " + progress + " : " + (Integer.parseInt(frequency) - Integer.parseInt("531")));
            }
        }
        tunerBandFragmentView.setSeekBarProgress(progress);
    }

    /**
     * Redraws from the presets already held when there are any; otherwise it falls back to the
     * connection-gated request.
     */
    public void checkAndAdaptPresetList() {
        if (tuner.getPresets() != null && tuner.getPresets().size() > 0) {
            tunerBandFragmentView.setPresetListItem(tuner.getPresets(), tuner.getFq());
            calculateAndUpdateSeekBar(tuner.getFq());
            checkAndUpdatePresetListNowPlayingIcon(tuner.getFq());
        } else checkPresetListAndRequestIfEmpty();
    }

    @Bindable
    public String getCurrentFrequency() {
        return Utilities.getFormatedFrequency(TextUtils.isEmpty(tuner.getFq()) ? "" : tuner.getFq(), CurrentActSrc.AMRADIO);
    }

    public void setCurrentFrequency(String MW1) {
        tuner.setFq(MW1);
        Log.d("fqq:::",tuner.getFq());
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getStationName() {
        return tuner.getStationName();
    }

    /**
     * The argument is not stored; this only notifies the binding, which re-reads the name from the
     * tuner.
     */
    public void setStationName(String stationName) {
        notifyPropertyChanged(14);
    }

    @Bindable
    public String getMinRange() {
        return tuner.getAmRange() != null ? tuner.getAmRange().getMin() : "531";
    }

    /**
     * Unlike the getter, this needs the tuner's AM range to be non-null.
     */
    public void setMinRange(String minRange) {
        tuner.getAmRange().setMin(minRange);
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getMaxRange() {
        return tuner.getAmRange() != null ? tuner.getAmRange().getMax() : "1611";
    }

    public void setMaxRange(String maxRange) {
        tuner.getAmRange().setMax(maxRange);
        notifyPropertyChanged(5);
    }

    @Bindable
    public int getSeekBarMax() {
        // The span is max minus min, so the default is 1611 - 531 = 1080. The value is recomputed
        // on every call, which replaces anything setSeekBarMax stored.
        seekBarMax = tuner.getAmRange() != null ? Integer.parseInt(tuner.getAmRange().getMax()) - Integer.parseInt(tuner.getAmRange().getMin()) : Integer.parseInt("1611") - Integer.parseInt("531");
        return seekBarMax;
    }

    public void setSeekBarMax(int seekBarMax) {
        this.seekBarMax = seekBarMax;
        notifyPropertyChanged(10);
    }

    /**
     * Direction 0 is used for the forward button and 1 for the backward one. Both mark an auto
     * seek, so cancel sends cancelAutoSeek.
     */
    public void onForwardSeekClicked(View view) {
        tunerManager.startAutoSeek(0, "amradio");
        tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
        isTaskInProgress = true;
        isAutoSeekReq = true;
    }

    public void onBackwardSeekClicked(View view) {
        tunerManager.startAutoSeek(1, "amradio");
        tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
        isTaskInProgress = true;
        isAutoSeekReq = true;
    }

    /**
     * isAutoSeekReq still holds whichever operation was started last. An auto store started here,
     * or reported as an event, sends cancelAutoStore.
     */
    public void onCancelSeekClicked(View view) {
        if (isAutoSeekReq)
            tunerManager.cancelAutoSeek("amradio");
        else tunerManager.cancelAutoStore("amradio");
        tunerBandFragmentView.hideProgressDailog();
        isTaskInProgress = false;
    }

    public void onAutoStoreClicked(View view) {
        tunerManager.startAutoStore("amradio");
        tunerBandFragmentView.showProgressDailog("Auto Store in progress");
        isTaskInProgress = true;
        isAutoSeekReq = false;
    }

    /**
     * The manager's preset slots are one-based, so list index 0 is slot 1. Tapping a filled slot
     * tunes to it; tapping an empty slot stores the current frequency there.
     */
    public void onPresetListItemClicked(View view, int position) {
        if (!tuner.getPresets().get(position).isEmpty()) {
            tunerManager.selectTunerPreset(position + 1, tuner.getPresets().get(position).getFq(), "amradio");
        } else {
            tunerManager.storeTunerPreset(position + 1, tuner.getFq(), "amradio");
        }
    }

    /**
     * A long press always overwrites the slot with the current frequency, even when the slot is
     * filled.
     */
    public void onPresetListItemLongClicked(View view, int position) {
        tunerManager.storeTunerPreset(position + 1, tuner.getFq(), "amradio");
    }

    // Snaps the seek bar progress to the nearest 9 kHz AM channel step above the range minimum.
    public void onManualSeekPerformed(int manualSeekPositionProgress) {
        int frequency = 0;
        if (tuner.getAmRange() != null) {
            // A multiple of 9 is added directly: progress 18 gives 549. Otherwise the progress is
            // divided by 9, formatted to one decimal and rounded to the nearest step. For 500 that
            // is 55.555… to "55.6" to 56, giving 531 + 504 = 1035. For 4 it is ".4" to 0, giving
            // 531.
            if (manualSeekPositionProgress % 9 == 0)
                frequency = Integer.parseInt(tuner.getAmRange().getMin()) + manualSeekPositionProgress;
            else {
                double frequencyObtainedFromProgress = manualSeekPositionProgress / 9.0;
                int finalSeekfrequency = Math.round(Float.parseFloat(df2.format(frequencyObtainedFromProgress)));
                frequency = Integer.parseInt(tuner.getAmRange().getMin()) + finalSeekfrequency * 9;
                Utilities.systemOutPrint("onManualSeekPerformed > " + frequency + " " + df2.format(frequencyObtainedFromProgress) + " <> " + finalSeekfrequency);
            }
        } else {
            // The same snapping, using 531 as the minimum when the tuner has no AM range.
            if (manualSeekPositionProgress % 9 == 0)
                frequency = Integer.parseInt("531") + manualSeekPositionProgress;
            else {
                double frequencyObtainedFromProgress = manualSeekPositionProgress / 9.0;
                int finalSeekfrequency = Math.round(Float.parseFloat(df2.format(frequencyObtainedFromProgress)));
                frequency = Integer.parseInt("531") + finalSeekfrequency * 9;
                Utilities.systemOutPrint("onManualSeekPerformed > " + frequency + " " + df2.format(frequencyObtainedFromProgress) + " <> " + finalSeekfrequency);
            }
        }
        tunerManager.manualTuneAt(frequency, "amradio");
    }

    /**
     * Stops event delivery; call it when the screen goes away so this object stops receiving
     * updates.
     */
    public void unResgisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus throws if the same subscriber registers twice, so pair each call with
     * unResgisterEventBus.
     */
    public void registerWithEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the frequency under the thumb while dragging, without tuning: progress 100 shows
     * "631". It also writes that value into the shared tuner model.
     */
    public void showManualSeekFrequencyUpdate(int progress) {
        setCurrentFrequency((tuner.getAmRange() != null ? Integer.parseInt(tuner.getAmRange().getMin()) + progress : Integer.parseInt("531") + progress) + "");
    }

    /**
     * Only a null frequency is skipped; an empty string still goes through and sets progress 0.
     */
    public void checkAndUpdateSeekBarProgress() {
        if (tuner.getFq() != null)
            calculateAndUpdateSeekBar(tuner.getFq());
    }

    /**
     * True for any non-null seek type other than SEEK_STOP, matched without regard to case; null
     * and SEEK_STOP give false.
     */
    public boolean getIsProgressLoading() {
        if (tuner.getSeekType() == null)
            this.isAutoStoreStarted = false;
        else if (!tuner.getSeekType().equalsIgnoreCase("SEEK_STOP"))
            this.isAutoStoreStarted = true;
        else this.isAutoStoreStarted = false;
        return isAutoStoreStarted;
    }
}
