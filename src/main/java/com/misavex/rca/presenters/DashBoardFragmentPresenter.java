/*
 * Maps the audio source list held in the shared GenericModel onto the dashboard's media tabs, and
 * reacts to audio events delivered through EventBus on the main thread. Tab indices are fixed
 * throughout: 0 for "btsa", 1 for "ipod" or "usb", 2 for tuner category "T", 3 for "AUX" and 4 for
 * "sdcard". checkSourceListAndSwitchTab either selects the tab of the active source or, when no
 * sources are known yet, asks the audio manager for the list. checkAndEnableDisableTabs rebuilds
 * tab availability and is reused by both the direct check and several event branches. The context
 * is cast to TSRActivity for loader, error and bottom-section calls, so it must be that activity.
 */
package com.misavex.rca.presenters;

import android.content.Context;
import android.util.Log;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.fragments.DashboardFragment;
import com.misavex.rca.views.interfaces.DashBoardFragmentView;
import com.calsalor.common.enums.AudioCallback;
import com.calsalor.common.enums.MediaCallback;
import com.calsalor.managers.eventbus.AudioInfoEvent;
import com.calsalor.managers.eventbus.MediaInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.models.harman.audio.Source;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.ccm.ClimateControlModel;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.models.tata.tuner.Tuner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashBoardFragmentPresenter extends Presenter {

    private DashBoardFragmentView dashBoardFragmentView;
    private DashboardFragment dashboardFragment;
    /**
     * Taken at construction, then re-read from the application in getSourceList so that a manager
     * created later is picked up.
     */
    private ITSRAudio audioManager;
    private Context context;
    /**
     * Refreshed from GenericModel at the start of checkSourceListAndSwitchTab and of each event;
     * the other methods use whatever value was last stored.
     */
    private Audio audio;
    /**
     * Read once here and never refreshed; checkAndEnableDisableTabs calls isSupport on it
     * directly, so it must be non-null by then.
     */
    private ClimateControlModel climate;
    private Tuner tuner;
    private ITSRCCM itsrccm;
    private MoodLightModel moodLightModel;

    public DashBoardFragmentPresenter(DashBoardFragmentView dashBoardFragmentView, Context context, DashboardFragment fragment) {
        this.audioManager = TSRApplication.getInstance().getAudioManager();
        this.audio = GenericModel.getInstance().getAudio();
        this.climate = GenericModel.getInstance().getClimate();
        this.tuner = TSRApplication.getInstance().getGenericModel().getTuner();
        this.itsrccm = TSRApplication.getInstance().getCCMManager();
        this.moodLightModel = GenericModel.getInstance().getMoodLightModel();
        this.dashboardFragment = fragment;
        this.dashBoardFragmentView = dashBoardFragmentView;
        this.context = context;
    }

    /**
     * A null manager means no request is sent and nothing else happens.
     */
    public void getSourceList() {
        audioManager = TSRApplication.getInstance().getAudioManager();
        if (audioManager != null) audioManager.getSourceList();
    }

    /**
     * Needs audio to be non-null, since getSources is called on it directly. When sources are
     * known and the power mode is not 1, tabs are rebuilt and the first source in state "A" picks
     * the tab. For example, sources [btsa "I", usb "A"] skip btsa and switch to tab 1. With power
     * mode 1, tabs are rebuilt and the interrupt view is shown instead of switching.
     */
    public void checkSourceListAndSwitchTab() {
        audio = GenericModel.getInstance().getAudio();
        if (audio.getSources() != null && audio.getSources().size() > 0) {
            if (GenericModel.getInstance().getVehiclePowerMode() != 1) {
                checkAndEnableDisableTabs();
                for (Source src : audio.getSources()) {
                    if (src.getState().equals("A")) {
                        if (src.getCategory().equals("T")) {
                            dashBoardFragmentView.switchToTab(2); // UpdateUI
                        } else if (src.getCategory().equals("M")) {
                            switch (src.getType()) {
                                case "sdcard":
                                    dashBoardFragmentView.switchToTab(4); // UpdateUI
                                    break;
                                case "btsa":
                                    dashBoardFragmentView.switchToTab(0); // UpdateUI
                                    break;
                                case "ipod":
                                    dashBoardFragmentView.switchToTab(1); // UpdateUI
                                    break;
                                case "usb":
                                    dashBoardFragmentView.switchToTab(1); // UpdateUI
                                    break;
                                case "AUX":
                                    dashBoardFragmentView.switchToTab(3); // UpdateUI
                                    ((TSRActivity) context).hideLoader();
                                    break;
                            }

                        }
                        // Stops at the first active source, so any later source also in state "A"
                        // is ignored.
                        break;
                    }
                }
                ((TSRActivity) context).hideLoader();
            } else {
                checkAndEnableDisableTabs();
                dashBoardFragmentView.handleIntrrupt();
            }
        } else {
            // With a null or empty list, the source list is requested only while the connection
            // exists and reports connected; otherwise nothing happens.
            if (TSRApplication.getInstance().getItsrConnection() != null && TSRApplication.getInstance().getItsrConnection().isConnected())
                getSourceList();
        }
    }

    /**
     * Runs on the main thread, so the view and activity methods here execute on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoChangedEvent(final AudioInfoEvent audioInfoEvent) {
        Log.d("DashBoardFragmentPres", "<<< onAudioInfoChangedEvent >> " + audioInfoEvent.audioCallback);
        audio = GenericModel.getInstance().getAudio();
        // enableTabs first, then checkAndEnableDisableTabs narrows the set down to the sources
        // actually present. The first active source's category and type are stored into audio
        // before its tab is selected.
        if (audioInfoEvent.audioCallback == AudioCallback.ON_GET_SOURCE_LIST_RESPONSE) {
            dashBoardFragmentView.enableTabs();
            checkAndEnableDisableTabs();
            for (Source src : audio.getSources()) {
                if (src.getState().equals("A")) {
                    if (src.getCategory().equals("T")) {
                        audio.setSourceCategory(src.getCategory());
                        audio.setType(src.getType());

                        // The band is set only when the tuner has none yet. A type of "tuner_FM"
                        // in any letter case gives "FM"; any other tuner type gives "AM".
                        if (tuner != null && tuner.getBand() == null) {
                            if (audio.getType().equalsIgnoreCase("tuner_FM"))
                                tuner.setBand("FM");
                            else
                                tuner.setBand("AM");
                        }

                        dashBoardFragmentView.switchToTab(2); // UpdateUI
                    } else if (src.getCategory().equals("M")) {
                        audio.setSourceCategory(src.getCategory());
                        audio.setType(src.getType());
                        switch (src.getType()) {
                            case "sdcard":
                                dashBoardFragmentView.switchToTab(4); // UpdateUI
                                break;
                            case "btsa":
                                dashBoardFragmentView.switchToTab(0); // UpdateUI
                                break;
                            case "ipod":
                                // Remember that the first launch came up on a USB/iPod source
                                if (((TSRActivity) context).isFirstTimeAppLaunch) {
                                    ((TSRActivity) context).isFromUSBLaunch = true;
                                    ((TSRActivity) context).isFirstTimeAppLaunch = false;
                                }
                                dashBoardFragmentView.switchToTab(1); // UpdateUI
                                break;
                            case "usb":
                                // Same first-launch flag handling as the "ipod" case, so either
                                // kind of device source marks the launch as coming from USB.
                                if (((TSRActivity) context).isFirstTimeAppLaunch) {
                                    ((TSRActivity) context).isFromUSBLaunch = true;
                                    ((TSRActivity) context).isFirstTimeAppLaunch = false;
                                }
                                dashBoardFragmentView.switchToTab(1); // UpdateUI
                                break;
                            case "AUX":
                                dashBoardFragmentView.switchToTab(3); // UpdateUI
                                ((TSRActivity) context).hideLoader();
                                break;
                            // Parking sources enable parking mode without switching tabs.
                            case "PDC":
                                dashBoardFragmentView.enableParkingMode();
                                break;
                            case "RVC":
                                dashBoardFragmentView.enableParkingMode();
                                break;
                        }
                    }
                    break;
                }
            }
            // Called after the loop whether or not an active source was found.
            dashBoardFragmentView.handleIntrrupt();
        } else if (audioInfoEvent.audioCallback == AudioCallback.ON_SOURCE_ACTIVATED) {
            // Every source up to and including the first active one is visited. Inactive entries
            // before it can still enable tabs (for "vr" with no interrupt) or enable parking mode.
            // Entries after the active one are never looked at.
            for (Source src : audio.getSources()) {
                if (src.getState().equals("A")) {
                    if (src.getCategory().equals("M")) {
                        audio.setSourceCategory(src.getCategory());
                        audio.setType(src.getType());
                        switch (src.getType()) {
                            case "sdcard":
                                dashBoardFragmentView.switchToTab(4); // UpdateUI
                                break;
                            case "btsa":
                                dashBoardFragmentView.switchToTab(0); // UpdateUI
                                break;
                            case "ipod":
                                dashBoardFragmentView.switchToTab(1); // UpdateUI
                                break;
                            case "usb":
                                dashBoardFragmentView.switchToTab(1); // UpdateUI
                                // For a video USB source, a media-properties event is re-posted so
                                // that MediaInfoEvent subscribers refresh their state.
                                if (audio.isVideo())
                                    EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));
                                break;
                            case "AUX":
                                dashBoardFragmentView.switchToTab(3); // UpdateUI
                                ((TSRActivity) context).hideLoader();
                                break;
                            case "vr":
                                dashBoardFragmentView.handleIntrrupt();
                                break;
                            case "PDC":
                                dashBoardFragmentView.enableParkingMode();
                                break;
                            case "RVC":
                                dashBoardFragmentView.enableParkingMode();
                                break;
                        }
                    } else if (src.getCategory().equals("T")) {
                        // For an active tuner-category source, parking types win. Otherwise, "vr"
                        // with no interrupt only re-enables tabs, and every other case selects tab
                        // 2. For example, "vr" while an interrupt is on goes to tab 2.
                        if (src.getType().equals("PDC") || src.getType().equals("RVC") || src.getType().equals("PDC_wave")) {
                            dashBoardFragmentView.enableParkingMode();
                        } else {
                            if (!GenericModel.getInstance().isInterruptON() && src.getType().equals("vr"))
                                dashBoardFragmentView.enableTabs();
                            else
                                dashBoardFragmentView.switchToTab(2); // UpdateUI
                        }

                    } else {
                        // Sources that are neither "M" nor "T" never switch tabs; they only affect
                        // parking mode or tab enablement.
                        if (src.getType().equals("PDC") || src.getType().equals("RVC") || src.getType().equals("PDC_wave")) {
                            dashBoardFragmentView.enableParkingMode();
                        } else if (!GenericModel.getInstance().isInterruptON() && src.getType().equals("vr")) {
                            dashBoardFragmentView.enableTabs();
                        }

                    }
                    break;
                } else if (!GenericModel.getInstance().isInterruptON() && "vr".equals(src.getType())) {
                    // Inactive voice recognition source: tabs become usable again
                    dashBoardFragmentView.enableTabs();
                } else if ("PDC".equals(src.getType()) || "RVC".equals(src.getType()) || "PDC_wave".equals(src.getType())) {
                    dashBoardFragmentView.enableParkingMode();
                }
            }

            ((TSRActivity) context).hideLoader();
        } else if (audioInfoEvent.audioCallback == AudioCallback.ON_SOURCE_ADDED) {
            // Takes the newly added source to be the last element of the list, so the list must
            // not be empty here. The matching tab is enabled but not selected, and the source's
            // category and type are written into audio.
            Source src = audio.getSources().get(audio.getSources().size() - 1);
            if (src.getCategory().equals("M")) {
                audio.setSourceCategory(src.getCategory());
                audio.setType(src.getType());
                switch (src.getType()) {
                    case "sdcard":
                        dashBoardFragmentView.enableTabs(4);
                        break;
                    case "btsa":
                        dashBoardFragmentView.enableTabs(0);
                        break;
                    case "ipod":
                        dashBoardFragmentView.enableTabs(1);
                        break;
                    case "usb":
                        dashBoardFragmentView.enableTabs(1);
                        break;
                    case "AUX":
                        dashBoardFragmentView.enableTabs(3);
                        break;
                    case "vr":
                        dashBoardFragmentView.enableTabs();
                        break;
                    case "PDC":
                        dashBoardFragmentView.enableTabs();
                        break;
                }
            } else {
                // A non-media source only matters when it is "vr" and no interrupt is active.
                if (!GenericModel.getInstance().isInterruptON() && src.getType().equals("vr"))
                    dashBoardFragmentView.enableTabs();
            }
        } else if (audioInfoEvent.audioCallback == AudioCallback.ON_SOURCE_DEACTIVATED) {
            // Every media source still reporting state "A" has its tab disabled, while "PDC" and
            // "RVC" re-enable all tabs instead.
            for (Source src : audio.getSources()) {
                if (src.getState().equals("A") && src.getCategory().equals("M")) {
                    switch (src.getType()) {
                        case "sdcard":
                            dashBoardFragmentView.disableTabs(4);
                            break;
                        case "btsa":
                            dashBoardFragmentView.disableTabs(0);
                            break;
                        case "ipod":
                            dashBoardFragmentView.disableTabs(1);
                            break;
                        case "usb":
                            dashBoardFragmentView.disableTabs(1);
                            break;
                        case "AUX":
                            dashBoardFragmentView.disableTabs(3);
                            break;
                        case "PDC":
                            dashBoardFragmentView.enableTabs();
                            break;
                        case "RVC":
                            dashBoardFragmentView.enableTabs();
                            break;
                    }
                }
            }
        } else if (audioInfoEvent.audioCallback == AudioCallback.ON_SOURCE_REMOVED) {
            // Bottom sections are updated only without an interrupt. Climate is shown when the
            // panel state is 1; otherwise it is hidden and the CCM state is requested again. Mood
            // light is shown or hidden by its state alone, with no new request.
            if (!GenericModel.getInstance().isInterruptON()) {
                if (GenericModel.getInstance().getClimate() != null && GenericModel.getInstance().getClimate().getCcmControlPanelState() == 1)
                    ((TSRActivity) context).enableClimateBottomSection();
                else {
                    ((TSRActivity) context).disableClimateBottomSection();
                    requestCCMState();
                }

                if (GenericModel.getInstance().getMoodLightModel() != null && GenericModel.getInstance().getMoodLightModel().getMoodLightState() == 1)
                    ((TSRActivity) context).enableMoodLightBottomSection();
                else
                    ((TSRActivity) context).disableMoodLightBottomSection();
            }

            // Tabs are rebuilt only when neither an interrupt nor media-off is active.
            if (!GenericModel.getInstance().isInterruptON() && !GenericModel.getInstance().isMediaOffON())
                checkAndEnableDisableTabs();
        } else if (audioInfoEvent.audioCallback == AudioCallback.ON_VOICE_RECOGNITION_STATE_UPDATE) {
            // With voice recognition inactive, an interrupt source list response is posted. This
            // handler has no branch for that callback, so only other subscribers act on it.
            if (GenericModel.getInstance().getAudio().isVoiceRecognitionActive())
                dashBoardFragmentView.handleIntrrupt();
            else
                EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_INTERRUPT_SOURCE_LIST_RESPONSE));
        }
    }

    /**
     * Maps a tab position to an audio manager request. 0 gives category 1, 3 gives category 4, and
     * 4 gives category 2; position 1 and 2 are resolved below. Positions outside 0 to 4 send
     * nothing. The loader is shown first and hidden here only on the failure paths; on request
     * paths it stays up until an event such as ON_SOURCE_ACTIVATED hides it. getItsrConnection
     * must be non-null.
     */
    public void switchSourceInCategory(int position) {
        ((TSRActivity) context).showLoader();
        if (TSRApplication.getInstance().getItsrConnection().isConnected()) {
            if (audio != null && audio.getSources() != null) {
                if (position == 0) {
                    TSRApplication.getInstance().getAudioManager().switchSourceInCategory(1, "");
                } else if (position == 1) {
                    // List order decides: the first source that is "ipod" sends category 3, and
                    // the first that is "usb" sends category 0. If neither is present, no request
                    // is sent.
                    for (Source source : audio.getSources()) {
                        if (source.getType().equals("ipod")) {
                            TSRApplication.getInstance().getAudioManager().switchSourceInCategory(3, "");
                            return;
                        }
                        if (source.getType().equals("usb")) {
                            TSRApplication.getInstance().getAudioManager().switchSourceInCategory(0, "");
                            return;
                        }
                    }
                } else if (position == 2) {
                    // Switches to source 6 when the current active source is "amradio" and to 5
                    // otherwise, including when it is null.
                    if (audio.getCurActSrc() != null && audio.getCurActSrc().equals("amradio"))
                        TSRApplication.getInstance().getAudioManager().switchSource(6);
                    else
                        TSRApplication.getInstance().getAudioManager().switchSource(5);
                } else if (position == 3) {
                    TSRApplication.getInstance().getAudioManager().switchSourceInCategory(4, "");
                } else if (position == 4) {
                    TSRApplication.getInstance().getAudioManager().switchSourceInCategory(2, "");
                }
            } else {
                // Without source data, the list is requested again, an error is shown and all tabs
                // are disabled.
                getSourceList();
                ((TSRActivity) context).showErrorMessage(context, context.getString(R.string.error_infotainment), false);
                ((TSRActivity) context).hideLoader();
                dashBoardFragmentView.disableTabs();
            }

        } else {
            disableAllTabs();
            ((TSRActivity) context).hideLoader();
        }
    }

    /**
     * Needs audio and its type to be set; for example "usb" becomes "USB".
     */
    public String getCurrentSourceName() {
        return audio.getType().toUpperCase();
    }

    /**
     * Tab 4 is left untouched; only tabs 0, 1, 3 and 2 are disabled.
     */
    public void disableAllTabs() {
        dashBoardFragmentView.disableTabs(0);
        dashBoardFragmentView.disableTabs(1);
        dashBoardFragmentView.disableTabs(3);
        dashBoardFragmentView.disableTabs(2);
    }


    /**
     * Resets tabs 0, 1 and 3 to disabled and keeps tuner tab 2 enabled, then enables one tab per
     * media source present. The sd card tab is added when an "sdcard" source is present and
     * removed when none is. For example, sources [btsa, usb] enable tabs 0 and 1, name tab 1 USB
     * and remove the sd card tab. audio must hold a non-null source list.
     */
    public void checkAndEnableDisableTabs() {
        dashBoardFragmentView.disableTabs(0);
        dashBoardFragmentView.disableTabs(1);
        dashBoardFragmentView.disableTabs(3);
        dashBoardFragmentView.enableTabs(2);
        ((TSRActivity) context).checkSupportAndChangeVisibility(climate.isSupport(), moodLightModel != null && (moodLightModel.isMoodlightSupport() || moodLightModel.isAmbientSupport()));
        boolean isIpodContains = false;
        boolean isSdcardContains = false;
        for (Source source : audio.getSources()) {
            if (source.getCategory().equals("M")) {
                switch (source.getType()) {
                    case "sdcard":
                        dashBoardFragmentView.addTab();
                        dashBoardFragmentView.enableTabs(4);
                        isSdcardContains = true;
                        break;
                    case "btsa":
                        dashBoardFragmentView.enableTabs(0);
                        break;
                    case "ipod":
                        dashBoardFragmentView.enableTabs(1);
                        isIpodContains = true;
                        break;
                    case "usb":
                        dashBoardFragmentView.enableTabs(1);
                        break;
                    case "AUX":
                        dashBoardFragmentView.enableTabs(3);
                        break;
                }
            }
        }
        // Tab 1 is labelled iPod if any "ipod" source exists, and USB otherwise, even when no USB
        // source is present.
        if (isIpodContains)
            dashBoardFragmentView.updateTabName(context.getString(R.string.ipod_text));
        else
            dashBoardFragmentView.updateTabName(context.getString(R.string.usb_text));

        if (!isSdcardContains) {
            dashBoardFragmentView.removeTab();
        }
        ((TSRActivity) context).hideLoader();
    }

    /**
     * The manager is re-read on each call; when it is null, no state request is made.
     */
    public void requestCCMState() {
        itsrccm = TSRApplication.getInstance().getCCMManager();
        if (itsrccm != null)
            itsrccm.getCCMState();
    }
}
