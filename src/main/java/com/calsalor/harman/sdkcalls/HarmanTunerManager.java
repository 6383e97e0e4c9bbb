/*
 * Sends radio tuner commands to an ITunerService and relays the service's JSON callbacks back to
 * the app. subscribe() must run before any command: it pulls the RCAService from the GenericModel
 * singleton, takes the tuner interface from it, creates the data builder and registers an
 * ITunerNotifier. Each notifier callback hands its JSON to the builder first and only then
 * notifies the ITSRTunerReceiver fetched from GenericModel by the constructor. The command methods
 * log the service's integer status; only getTunerFreqAndPresets returns it.
 */
package com.calsalor.harman.sdkcalls;

import android.util.Log;

import com.quavorio.tsr.interfaces.ITunerNotifier;
import com.quavorio.tsr.interfaces.ITunerService;
import com.quavorio.tsr.service.RCAService;
import com.calsalor.common.Utilities;
import com.calsalor.harman.databuilders.HarmanTunerDataBuilder;
import com.calsalor.managers.callbacks.ITSRTunerReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRTuner;
import com.calsalor.models.tata.tuner.Tuner;

public class HarmanTunerManager implements ITSRTuner{
    private RCAService mRcaService;
    /**
     * Null until subscribe() assigns it, and every command method dereferences it, so a command
     * issued before subscribe() throws NullPointerException.
     */
    private ITunerService iTunerService = null;
    private Tuner tuner;
    /**
     * Read once at construction, so a receiver placed in GenericModel after this object is built
     * is not seen; every notifier callback forwards to this reference.
     */
    private ITSRTunerReceiver itsrTunerReceiver = null;
    /**
     * Created anew by each subscribe() call; the callbacks feed it the raw JSON before the
     * receiver is notified.
     */
    private HarmanTunerDataBuilder harmanTunerDataBuilder;

    public HarmanTunerManager(){
        itsrTunerReceiver = GenericModel.getInstance().getItsrTunerReceiver();
    }

    @Override
    public void manualTuneAt(int freq, String vehicleData) {
        // Outgoing commands pass true as the second appendLog argument, while the incoming
        // callbacks in subscribe() pass false.
        Utilities.appendLog("manualTuning"+vehicleData+"freq:"+freq,true);
        int manualSeekReturnStatus = iTunerService.manualSeek(freq);
        Log.d("manualTuning", String.valueOf(manualSeekReturnStatus));
    }

    @Override
    public void storeTunerPreset(int idx, String freq, String vehicleData) {
        // Only the preset index reaches the service; freq and vehicleData are used just for the
        // log line.
        int storeTunerPresetReturnStatus = iTunerService.storeTunerPreset(idx);
        Utilities.appendLog("storeTunerPreset band>"+ vehicleData+"freq:"+freq,true);
        Log.d("storeTunerPreset >",String.valueOf(storeTunerPresetReturnStatus));
    }

    @Override
    public int selectTunerPreset(int idx, String freq, String vehicleData) {
        Utilities.appendLog("selectTunerPreset band>"+vehicleData+"freq:"+freq,true);
        // As with storing, only idx is sent to the service; freq and vehicleData appear only in
        // the log.
        int selectTunerPresetReturnValue = iTunerService.selectTunerPreset(idx);
        Log.d("selectTunerPreset >",String.valueOf(selectTunerPresetReturnValue));
        // The service's status is only logged; callers receive 0 whatever the service returned.
        return 0;
    }

    @Override
    public int getTunerFreqAndPresets(int arg) {
        int getFreqAndPresetsReturnValue = iTunerService.getTunerFreqAndPresets(arg);
        Utilities.appendLog("getTunerFreqAndPresets band>"+arg,true);
        Log.d("getTunerFreqAndPresets>", String.valueOf(getFreqAndPresetsReturnValue));
        // Unlike the void commands, the raw service status is handed back to the caller as-is.
        return getFreqAndPresetsReturnValue;
    }

    @Override
    public void startAutoStore(String vehicleData) {
        int autoStoreReturnStatus = iTunerService.autoStore();
        Utilities.appendLog("startAutoStore >"+ vehicleData,true);
        Log.d("startAutoStore >", String.valueOf(autoStoreReturnStatus));
    }

    @Override
    public void cancelAutoStore(String vehicleData) {
        int cancelAutoStoreReturnStatus = iTunerService.cancelAutoStore();
        Utilities.appendLog("cancelAutoSeek band >"+vehicleData,true);
        Log.d("cancelAutoStore >", String.valueOf(cancelAutoStoreReturnStatus));
    }

    @Override
    public void startAutoSeek(int direction, String vehicleData) {
        int autoSeekReturnStatus = iTunerService.autoSeek(direction);
        Utilities.appendLog("startAutoSeek direction,band>"+String.valueOf(direction)+", "+vehicleData,true);
        Log.d("startAutoSeek >", String.valueOf(autoSeekReturnStatus));
    }

    @Override
    public void cancelAutoSeek(String vehicleData) {
        int cancelAutoSeekReturnStatus = iTunerService.cancelAutoSeek();
        Utilities.appendLog("cancelAutoSeek band >"+vehicleData,true);
        Log.d("cancelAutoSeek >", String.valueOf(cancelAutoSeekReturnStatus));
    }

    @Override
    public void onReceivedTPAData(String data) {
    }

    @Override
    public void subscribe(ITSRTunerReceiver listener) {
        // GenericModel must already hold an RCAService here, since its tuner interface is fetched
        // from it without a check.
        mRcaService = GenericModel.getInstance().getRCAService();
        iTunerService = mRcaService.getTunerCallbackInterface();
        harmanTunerDataBuilder = new HarmanTunerDataBuilder();
        // Each callback follows the same order: log the JSON, load it into the builder, then
        // notify the receiver, so the receiver is called only after the builder has processed that
        // payload.
        iTunerService.subscribeForTunerCallbacks(new ITunerNotifier() {
            @Override
            public void onGetTunerFreqAndPresetsResponse(String jsonObject) {
                Log.d("onGetTunerFreqAnd", String.valueOf(jsonObject));
                Utilities.appendLog("onGetTunerFreqAnd"+jsonObject,false);
                // Refreshes the cached Tuner reference from GenericModel on every
                // frequency-and-preset response, before the builder loads the new data.
                tuner=GenericModel.getInstance().getTuner();
                harmanTunerDataBuilder.loadTunerFreqAndPresets(jsonObject);
                itsrTunerReceiver.onGetTunerFreqAndPresetsResponse();
            }

            @Override
            public void onStationTuned(String jsonObject) {
                Utilities.appendLog("onStationTuned"+jsonObject,false);
                Log.d("onStationTuned", String.valueOf(jsonObject));
                harmanTunerDataBuilder.loadStationTuned(jsonObject);
                itsrTunerReceiver.onStationTuned();
            }

            @Override
            public void onTunerPresetListUpdate(String jsonObject) {
                Utilities.appendLog("onTunerPresetListUpdate"+jsonObject,false);
                Log.d("onTunerPresetListUpdate", String.valueOf(jsonObject));
                harmanTunerDataBuilder.loadTunerPresetListUpdate(jsonObject);
                itsrTunerReceiver.onTunerPresetListUpdate();
            }

            @Override
            public void onSeekStatusUpdate(String jsonObject) {
                Utilities.appendLog("onSeekStatusUpdate"+jsonObject,false);
                Log.d("onSeekStatusUpdate", String.valueOf(jsonObject));
                // While GenericModel reports an interrupt, seek status updates are still logged
                // but dropped entirely: neither loaded into the builder nor forwarded to the
                // receiver.
                if(!GenericModel.getInstance().isInterruptON()) {
                    harmanTunerDataBuilder.loadSeekStatusUpdate(jsonObject);
                    itsrTunerReceiver.onSeekStatusUpdate();
                }
            }

            @Override
            public void onTunerStorePresetUpdate(String jsonObject) {
                Utilities.appendLog("onTunerStorePreset"+jsonObject,false);
                Log.d("onTunerStorePreset", String.valueOf(jsonObject));
                harmanTunerDataBuilder.loadTunerStorePresetUpdate(jsonObject);
                itsrTunerReceiver.onTunerStorePresetUpdate();
            }
        }) ;
    }
}
