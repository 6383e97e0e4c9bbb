/*
 * Connects the AUX gain screen to the audio manager. User choices go out through updateAuxGain,
 * and when an AUX gain update or response event arrives the presenter reads the shared Audio model
 * and turns its value into a radio-button id for the view. The manager and the model are fetched
 * once in the constructor, so each redraw uses whatever the model holds at that moment, not data
 * from the event itself.
 */
package com.misavex.rca.presenters;

import android.util.Log;
import android.view.View;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.interfaces.AUXFragmentView;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.managers.eventbus.AudioInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.models.tata.audio.Audio;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuxGainPresenter extends Presenter {
    private ITSRAudio audioManager;

    private AUXFragmentView auxFragmentView;
    private Audio audio;

    public AuxGainPresenter(AUXFragmentView auxFragmentView) {

        audioManager = TSRApplication.getInstance().getAudioManager();
        audio = GenericModel.getInstance().getAudio();

        this.auxFragmentView = auxFragmentView;

    }

    public void getSourceList() {
        audioManager.getSourceList();
    }

    /**
     * Both handled callbacks redraw from the model; any other callback leaves the view unchanged.
     * EventBus delivers these on the main thread, so the view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfoEvent event) {
        Log.d(getClass().getName(), "<<< AudioInfoEvent >>> " + event.audioCallback);
        switch (event.audioCallback) {
            case ON_AUX_GAIN_UPDATE:

                changeAuxGainUI();

                break;

            case ON_AUX_GAIN_RESPONSE:

                changeAuxGainUI();

                break;
        }
    }

    public void getAuxGain() {
        // No request goes out for the X0_LEVEL_B or X205_LEVEL_B variants, so on those variants
        // the view keeps whatever the model already holds.
        if (!GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) && !GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
            audioManager.getAuxGain();
        }
    }

    public void updateAuxGain(int gain) {
        audioManager.changeAuxGain(gain);
    }

    private void changeAuxGainUI() {
        int auxGainCurrent = audio.getCurrentAuxGain();
        // Maps 2 to medium and 3 to high; any other value, such as 1 or 0, falls back to low.
        int gain = R.id.radio_low;
        switch (auxGainCurrent) {
            case 2:
                gain = R.id.radio_medium;
                break;
            case 3:
                gain = R.id.radio_high;
                break;
        }
        auxFragmentView.changeAuxGain(gain);
    }

    public void checkIsAuxSupported() {
        // When no AuxGain info is present yet, visibility is left as it is.
        if (audio.getAuxGain() != null) {
            auxFragmentView.changeAuxRadioGroupVisibility(audio.getAuxGain().isAuxGainSupport() ? View.VISIBLE : View.GONE);
        }
    }

    public void initializeUIValues() {


        // A value of zero or less means nothing to show yet, so the radio group is left untouched.
        if (audio.getCurrentAuxGain() > 0)
            changeAuxGainUI();
    }
}
