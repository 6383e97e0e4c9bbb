/*
 * Links the radio screen to the shared audio state and the audio manager. Band tab positions go to
 * the manager as source switches. Band-change events from EventBus go back to the view together
 * with the current audio type. The Audio and Media references are taken once from the GenericModel
 * singleton at construction and are read again at event time. registerWithEventBus and
 * unResgisterEventBus must be called in pairs around the period the view wants events.
 */
package com.misavex.rca.viewModels;

import android.databinding.BaseObservable;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.RadioFragmentView;
import com.calsalor.common.Utilities;
import com.calsalor.managers.eventbus.TunerBandChangedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.media.Media;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioTunerViewModel extends BaseObservable {
    private RadioFragmentView radioFragmentView;
    private Audio audio;
    private ITSRAudio audioManager;
    private Media media;

    public RadioTunerViewModel(RadioFragmentView radioFragmentView) {
        this.radioFragmentView = radioFragmentView;
        audioManager = TSRApplication.getInstance().getAudioManager();
        audio = GenericModel.getInstance().getAudio();
        media = GenericModel.getInstance().getMedia();
        // When the active source is FM or AM radio, the shared media play state is forced to
        // "paused". Each level of Media is null-checked first, so a missing state is left alone.
        if(audio.getCurActSrc()!=null&&(audio.getCurActSrc().equals("fmradio") || audio.getCurActSrc().equals("amradio")))
            if(media!=null&&(media.getPlayState()!=null)&&(media.getPlayState().getState()!=null)) media.getPlayState().setState("paused");
    }

    public void unResgisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void registerWithEventBus() {
        EventBus.getDefault().register(this);
    }

    public void performBandChange(int position) {
        // Position 0 selects FM (category 5, "fmradio"); every other position selects AM (category
        // 6, "amradio").
        audioManager.switchSourceInCategory(position == 0 ? 5 : 6, position == 0 ? "fmradio" : "amradio");
    }

    /**
     * MAIN delivery runs this on the main thread, so the view can be touched directly. The event's
     * own source value is only logged, and the view receives audio.getType() instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTunerBandChangedEvent(TunerBandChangedEvent tunerBandChangedEvent) {
        Utilities.systemOutPrint("RadioTunerViewModel <<< TunerBandChangedEvent >> " + tunerBandChangedEvent.currentActSrc);
        radioFragmentView.onBandChanged(audio.getType());
    }

    /**
     * Notifies the view only when the tab position disagrees with the active tuner type.
     * "tuner_FM" expects position 0 and "tuner_AM" expects position 1. For example, type
     * "tuner_AM" with position 0 calls onBandChanged. A null type or any other type does nothing.
     */
    public void checkTunerSourceTypeAndUpdateUI(int position) {
        if (audio.getType() != null && audio.getType().equals("tuner_FM") && position != 0)
            radioFragmentView.onBandChanged(audio.getType());
        else if (audio.getType() != null && audio.getType().equals("tuner_AM") && position != 1) {
            radioFragmentView.onBandChanged(audio.getType());
        }
    }

    public void switchSource(int src) {
        audioManager.switchSource(src);
    }
}
