/*
 * Connects the ITSRAudio interface to the vendor audio service: requests go to the IAudioService
 * that RCAService supplies, and the service's asynchronous answers come back through one
 * IAudioNotifier. subscribe must run before any request method, because it fetches the service,
 * the shared Audio model and the data builder, and all request methods except getSourceList use
 * the service without a null check. Each callback logs its payload, has HarmanAudioDataBuilder
 * load it into the shared model, and only then tells the ITSRAudioReceiver, so the receiver reads
 * the updated data. Source add, remove and activate events reach the receiver only when the
 * builder accepts them, while a deactivation triggers a fresh source list request instead.
 */
package com.calsalor.harman.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.quavorio.tsr.interfaces.IAudioNotifier;
import com.quavorio.tsr.interfaces.IAudioService;
import com.quavorio.tsr.service.RCAService;
import com.calsalor.common.Utilities;
import com.calsalor.harman.databuilders.HarmanAudioDataBuilder;
import com.calsalor.managers.callbacks.ITSRAudioReceiver;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.models.tata.audio.Audio;

public class HarmanAudioManager implements ITSRAudio {
    /**
     * Set in subscribe; its BMT range supplies the upper limits used to clamp tone values in
     * changeAudioSetting.
     */
    private Audio audio;
    private Gson gson;
    /**
     * Stays null until subscribe has run.
     */
    private IAudioService iAudioService = null;
    private RCAService mRcaService = null;
    private HarmanAudioDataBuilder harmanAudioDataBuilder;
    /**
     * Read once at construction, so a receiver registered in GenericModel later is not seen here.
     */
    private ITSRAudioReceiver itsrAudioReceiver = GenericModel.getInstance().getItsrAudioReceiver();

    @Override
    public void onReceivedTPAData(String tpaString) {
    }


    @Override
    public void switchSource(int id) {
        // Only ids 5 and 6 cause a switch, and both request source 1; any other id is ignored.
        if (id == 6 || id == 5) {
            this.iAudioService.requestSwitchSource(1);
        }
    }

    @Override
    public void switchSourceInCategory(int id, String category) {
        // The category is not forwarded; only the id reaches the service.
        this.iAudioService.requestSwitchSourceInCategory(id);
    }

    @Override
    public void getSourceList() {
        // The service is checked for null first, so this is the only request that may be called
        // before subscribe without throwing.
        IAudioService audioService = this.iAudioService;
        if (audioService != null) {
            audioService.getSourceList();
        }
    }

    @Override
    public void getVolumeLevel() {
        this.iAudioService.getVolume();
    }

    @Override
    public void changeVolumeLevel(int volume) {
        this.iAudioService.setVolume(volume);
    }

    @Override
    public void toggleMuteState(String muteState) {
        // The muteState argument is not passed on; the service flips its own state, so two calls
        // in a row return to the starting state.
        this.iAudioService.toggleMuteState();
    }

    @Override
    public void changeAudioPreset(int id) {
        this.iAudioService.setAudioPreset(id);
    }


    @Override
    public void getAuxGain() {
        this.iAudioService.getAuxGain();
    }

    @Override
    public void changeAuxGain(int auxGain) {
        // The service's return value is only written to the log and is not reported to the caller.
        int result = this.iAudioService.setAuxGain(auxGain);
        Utilities.appendLog("changeAuxGain >" + String.valueOf(auxGain), true);
        Log.w("changeAuxGain >", String.valueOf(result));
    }

    @Override
    public void changeBalanceFaderLevel(int balance, int fader) {
        Log.d("BalanceFader", "Balance" + balance + "fader" + fader);
        // The service takes fader first and balance second, the reverse of this method's
        // parameters.
        this.iAudioService.setFaderBalance(fader, balance);
    }

    @Override
    public void getInterruptSourceList() {
        this.iAudioService.getInterruptSourceList();
    }

    @Override
    public void getAndroidAutoStatus() {
        this.iAudioService.getAndroidAutoStatus();
    }

    @Override
    public void getCallStatus() {
        this.iAudioService.getCallStatus();
    }

    @Override
    public void getVRStatus() {
        this.iAudioService.getVoiceRecognitionStatus();
    }

    @Override
    public void getAudioConfiguration() {
        // One configuration request fans out into two service calls, whose answers arrive
        // separately through onGetVolumeResponse and onAudioGetPropertiesResponse.
        this.iAudioService.getVolume();
        this.iAudioService.getAudioProperties();
    }


    @Override
    public void changeAudioSetting(int bass, int mid, int treble, int other) {
        if (bass > this.audio.getBmtRange().getBassMax() * 2) {
            bass = this.audio.getBmtRange().getBassMax() * 2;
        } else if (bass < 0) {
            bass = 0;
        }
        if (mid > this.audio.getBmtRange().getMidMax() * 2) {
            mid = this.audio.getBmtRange().getMidMax() * 2;
        } else if (mid < 0) {
            mid = 0;
        }

        if (treble > this.audio.getBmtRange().getTrebleMax() * 2) {
            treble = this.audio.getBmtRange().getTrebleMax() * 2;
        } else if (treble < 0) {
            treble = 0;
        }

        this.iAudioService.setToneSettings(bass, mid, treble);
    }

    @Override
    public void subscribe() {
        // The service must be obtained before the callbacks are registered, and the builder must
        // be created before them, because callbacks may arrive as soon as
        // subscribeForAudioCallbacks returns.
        this.mRcaService = GenericModel.getInstance().getRCAService();
        this.iAudioService = this.mRcaService.getAudioCallbackInterface();
        this.gson = new Gson();
        this.audio = GenericModel.getInstance().getAudio();
        this.harmanAudioDataBuilder = new HarmanAudioDataBuilder();
        // Every callback below runs on whatever thread the service uses, and each one loads the
        // data into the model before it notifies the receiver.
        this.iAudioService.subscribeForAudioCallbacks(new IAudioNotifier() {
            @Override
            public void onAudioGetPropertiesResponse(String data) {
                Utilities.appendLog("onAudioGetPropertiesRes >" + data, false);
                Log.w("onAudioGetPropertiesRes", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadAudioGetPropertiesResponse(data);
                HarmanAudioManager.this.itsrAudioReceiver.onAudioGetPropertiesResponse();
            }


            @Override
            public void onGetSourceListResponse(String data) {
                Utilities.appendLog("onGetSourceListResponse >" + data, false);
                Log.w("onGetSourceListResponse", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadGetSourceListResponse(data);
                HarmanAudioManager.this.itsrAudioReceiver.onGetSourceListResponse();
            }

            @Override
            public void onGetInterruptSourceListResponse(String data) {
                Utilities.appendLog("onGetInterruptSourceLis >" + data, false);
                Log.w("onGetInterruptSourceLis", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadGetInterruptSourceListResponse(data);
                HarmanAudioManager.this.itsrAudioReceiver.onGetInterruptSourceListResponse();
            }

            @Override
            public void onGetVolumeResponse(String data) {
                Utilities.appendLog("onGetVolumeResponse >" + data, false);
                Log.w("onGetVolumeResponse", String.valueOf(data));
                // The response to getVolume and the pushed onVolumeUpdate share one loader and one
                // receiver call, so both update the model in the same way.
                HarmanAudioManager.this.harmanAudioDataBuilder.loadVolumeUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onVolumeUpdate();
            }


            @Override
            public void onGetAuxGainResponse(String data) {
                Utilities.appendLog("onGetAuxGainResponse >" + data, false);
                Log.w("onGetAuxGainResponse", String.valueOf(data));
                // String.valueOf turns a null payload into the text "null" before it reaches the
                // builder.
                HarmanAudioManager.this.harmanAudioDataBuilder.loadGetAuxGainResponse(String.valueOf(data));
                HarmanAudioManager.this.itsrAudioReceiver.onGetAuxGainResponse();
            }

            @Override
            public void onGetAndroidAutoStatusResponse(String data) {
                Utilities.appendLog("onGetAndroidAutoStatus >" + data, false);
                Log.w("onGetAndroidAutoStatus", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadGetAndroidAutoStatusResponse(data);
                HarmanAudioManager.this.itsrAudioReceiver.onGetAndroidAutoStatusResponse();
            }

            @Override
            public void onGetCallStatusResponse(String data) {
                Utilities.appendLog("onGetCallStatusResponse >" + data, false);
                Log.w("onGetCallStatusResponse", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadGetCallStatusResponse(data);
                HarmanAudioManager.this.itsrAudioReceiver.onGetCallStatusResponse();
            }

            @Override
            public void onGetVoiceRecognitionStatusResponse(String data) {
                // The voice recognition callbacks write only to the Android log and skip
                // Utilities.appendLog.
                Log.w("onGetVRStatusResponse", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadVoiceRecognitionStateUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onGetVoiceRecognitionStatusResponse();
            }

            @Override
            public void onVolumeUpdate(String data) {
                Utilities.appendLog("onVolumeUpdate >" + data, false);
                Log.w("onVolumeUpdate", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadVolumeUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onVolumeUpdate();
            }

            @Override
            public void onSourceAdded(String data) {
                Utilities.appendLog("onSourceAdded >" + data, false);
                Log.w("onSourceAdded", String.valueOf(data));
                // The builder's boolean result decides whether the receiver hears about the new
                // source.
                if (HarmanAudioManager.this.harmanAudioDataBuilder.loadSourceAdded(data)) {
                    HarmanAudioManager.this.itsrAudioReceiver.onSourceAdded();
                }
            }


            @Override
            public void onSourceRemoved(String data) {
                Utilities.appendLog("onSourceRemoved >" + data, false);
                Log.w("onSourceRemoved", String.valueOf(data));
                // As with additions, a removal the builder rejects never reaches the receiver.
                if (HarmanAudioManager.this.harmanAudioDataBuilder.loadSourceRemoved(data)) {
                    HarmanAudioManager.this.itsrAudioReceiver.onSourceRemoved();
                }
            }

            @Override
            public void onSourceActivated(String data) {
                Utilities.appendLog("onSourceActivated >" + data, false);
                Log.w("onSourceActivated", String.valueOf(data));
                //only pass the data for valid sources.
                if (HarmanAudioManager.this.harmanAudioDataBuilder.loadSourceActivated(data)) {
                    HarmanAudioManager.this.itsrAudioReceiver.onSourceActivated();
                }
            }

            @Override
            public void onSourceDeactivated(String data) {
                Utilities.appendLog("onSourceDeactivated >" + data, false);
                Log.w("onSourceDeactivated", String.valueOf(data));
                // The receiver is not told of the deactivation directly; the source list requested
                // next reaches it through onGetSourceListResponse.
                HarmanAudioManager.this.harmanAudioDataBuilder.loadSourceDeactivated(data);
                HarmanAudioManager.this.getSourceList();
            }

            @Override
            public void onAuxGainUpdate(String data) {
                Utilities.appendLog("onAuxGainUpdate >" + data, false);
                Log.w("onAuxGainUpdate", String.valueOf(data));
                // The receiver method for this update is spelled with a capital O, unlike the
                // other receiver callbacks.
                HarmanAudioManager.this.harmanAudioDataBuilder.loadAuxGainUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.OnAuxGainUpdate();
            }

            @Override
            public void onMuteStateUpdate(String data) {
                Utilities.appendLog("onMuteStateUpdate >" + data, false);
                Log.w("onMuteStateUpdate", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadMuteStateUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onMuteStateUpdate();
            }

            @Override
            public void onAudioPresetUpdate(String data) {
                Utilities.appendLog("onAudioPresetUpdate >" + data, false);
                Log.w("onAudioPresetUpdate", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadAudioPresetUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onAudioPresetUpdate();
            }

            @Override
            public void onToneSettingsUpdate(String data) {
                Utilities.appendLog("onToneSettingsUpdate >" + data, false);
                Log.w("onToneSettingsUpdate", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadToneSettingsUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onToneSettingsUpdate();
            }

            @Override
            public void onFaderBalanceUpdate(String data) {
                Utilities.appendLog("onFaderBalanceUpdate >" + data, false);
                Log.w("onFaderBalanceUpdate", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadFaderBalanceUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onFaderBalanceUpdate();
            }

            @Override
            public void onAndroidAutoUpdate(String data) {
                Utilities.appendLog("onAndroidAutoUpdate >" + data, false);
                Log.w("onAndroidAutoUpdate", String.valueOf(data));
                // The pushed Android Auto update goes through the same loader as the status
                // response, so both are expected to share one JSON shape.
                HarmanAudioManager.this.harmanAudioDataBuilder.loadGetAndroidAutoStatusResponse(data);
                HarmanAudioManager.this.itsrAudioReceiver.onAndroidAutoUpdate();
            }

            @Override
            public void onCallStateUpdate(String data) {
                Utilities.appendLog("onCallStateUpdate >" + data, false);
                Log.w("onCallStateUpdate", String.valueOf(data));
                HarmanAudioManager.this.harmanAudioDataBuilder.loadCallStateUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onCallStateUpdate();
            }

            @Override
            public void onVoiceRecognitionStateUpdate(String data) {
                Log.w("onVRStateUpdate", String.valueOf(data));
                // Pushed voice recognition changes and the answer to getVRStatus share one loader
                // but reach the receiver through different methods.
                HarmanAudioManager.this.harmanAudioDataBuilder.loadVoiceRecognitionStateUpdate(data);
                HarmanAudioManager.this.itsrAudioReceiver.onVoiceRecognitionStateUpdate();
            }
        });
    }

    @Override
    public void unSubscribe() {
    }
}
