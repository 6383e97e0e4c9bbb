/*
 * Turns head unit notification JSON into state on the shared app models. Gson parses each message
 * into an InitNotify, and the tuner, audio, climate, media and mood light objects taken from
 * GenericModel are then updated in place. loadVisteonHUConfigurationResponse makes one full pass
 * in a fixed order: it renames media entries and updates the current source through
 * checkCurrentSourceAndUpdateData, which hands tuner sources to updateData and file sources to
 * updateCommonUSBDatafields. It then rebuilds the source lists and updates audio settings,
 * climate, mood or ambient light, and last the TSR state. handleTSRStateChange handles only the
 * TSR state, and both methods react to it by posting a VisteonInitNotifyReceivedEvent or by
 * calling receivers held by GenericModel. Several steps read what earlier steps or earlier
 * messages left behind, such as the audio ranges, the light support flags, the source list and the
 * stored current source name.
 */
package com.calsalor.visteon.databuilders;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calsalor.common.enums.ListIconIndex;
import com.calsalor.managers.eventbus.VisteonInitNotifyReceivedEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.audio.Source;
import com.calsalor.models.harman.init.AuxGain;
import com.calsalor.models.harman.init.BalanceFadeRange;
import com.calsalor.models.harman.init.BmtRange;
import com.calsalor.models.harman.init.FanSpeedRange;
import com.calsalor.models.harman.init.Illumination;
import com.calsalor.models.harman.init.TempRange;
import com.calsalor.models.harman.init.Volume;
import com.calsalor.models.harman.interrupt.InterruptData;
import com.calsalor.models.harman.media.NowPlaying;
import com.calsalor.models.harman.media.PlayState;
import com.calsalor.models.harman.media.PlayTime;
import com.calsalor.models.harman.media.Random;
import com.calsalor.models.harman.media.Repeat;
import com.calsalor.models.harman.media.Song;
import com.calsalor.models.harman.media.TrackState;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.ccm.CCMModeSetting;
import com.calsalor.models.tata.ccm.ClimateControlModel;
import com.calsalor.models.tata.media.Media;
import com.calsalor.models.tata.moodlight.MLActiveAreaList;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.models.tata.tuner.AmRange;
import com.calsalor.models.tata.tuner.FmRange;
import com.calsalor.models.tata.tuner.Preset;
import com.calsalor.models.tata.tuner.Tuner;
import com.calsalor.models.visteon.response.initNotify.CurAmbientlightHmiState;
import com.calsalor.models.visteon.response.initNotify.CurAudiosettingFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurAudiosettingHmiState;
import com.calsalor.models.visteon.response.initNotify.CurCcmFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurCcmHmiState;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightHmiState;
import com.calsalor.models.visteon.response.initNotify.InitNotify;
import com.calsalor.models.visteon.response.media.CurListInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VisteonHUConfigurationDataBuilder {
    /**
     * One Gson instance serves both entry points and maps the message JSON onto InitNotify by
     * field name.
     */
    private Gson gson = new Gson();

    /**
     * These fields keep the objects GenericModel.getInstance() returned when the builder was
     * created, and those objects are changed in place. Some TSR branches instead fetch the model
     * through GenericModel.getInstance() at call time.
     */
    private Tuner tuner = GenericModel.getInstance().getTuner();
    private Audio audio = GenericModel.getInstance().getAudio();
    private ClimateControlModel climate = GenericModel.getInstance().getClimate();
    private Media media = GenericModel.getInstance().getMedia();
    private MoodLightModel moodLightModel = GenericModel.getInstance().getMoodLightModel();


    /**
     * Full update from one head unit message. Each section runs only when its part of the message
     * is present, so a partial message leaves the rest of the model as it was. Any exception,
     * including one from a missing nested field, stops the pass at that point. Changes already
     * made stay applied, and the catch only prints the trace. Gson returns null for null or empty
     * input, so such input also ends in that catch.
     */
    public void loadVisteonHUConfigurationResponse(String jsondata) {
        try {
            InitNotify initNotify = gson.fromJson(jsondata, InitNotify.class);
            // Expand the head unit's "umass" entry into the individual USB media types
            if (initNotify.getSupportedMedia() != null) {
                initNotify.setSupportedMedia(initNotify.getSupportedMedia().replaceFirst("umass", "usbaudio, usbvideo"));
                // Only the first "btaudio" is renamed, to the name the switch below matches. With
                // "umass,aux,btaudio" the string becomes "usbaudio, usbvideo,aux,bt_audio", and
                // the extra spaces are removed later by trim().
                initNotify.setSupportedMedia(initNotify.getSupportedMedia().replaceFirst("btaudio", "bt_audio"));
            }
            if (initNotify.getAvailableMedia() != null) {
                // The available list also gains "ipod" from "umass", so one mass storage entry
                // yields three selectable sources here but only two supported types above.
                initNotify.setAvailableMedia(initNotify.getAvailableMedia().replaceFirst("umass", "usbaudio, usbvideo, ipod"));
                initNotify.setAvailableMedia(initNotify.getAvailableMedia().replaceFirst("btaudio", "bt_audio"));
            }

            if (initNotify.getCurActvSrc() != null) {
                // Runs before the lists are rebuilt and reads only the raw message. The audio type
                // and media data it sets do not depend on the source list built below.
                checkCurrentSourceAndUpdateData(initNotify);
            }

            if (initNotify.getSupportedMedia() != null) {
                // This loop only sets support flags to true and never clears them, so a device
                // missing from a later supported list keeps its flags. Names are trimmed but
                // matched exactly and case-sensitively, and unknown names are ignored. isVideo
                // ends with the last matched entry: "usbvideo,aux" leaves it false, and the
                // available-media loop may change it again.
                String[] supportedMediaList = initNotify.getSupportedMedia().split(",");

                for (String media : supportedMediaList) {
                    switch (media.trim()) {
                        case "usbaudio":
                            // Both USB entries also turn on SD card support, since this switch has
                            // no separate SD card entry.
                            this.media.setUsbSupport(true);
                            this.media.setUsbbrowseSupportOnAPP(true);
                            this.media.setSdCardSupport(true);
                            audio.setIsVideo(false);
                            break;
                        case "usbvideo":
                            this.media.setUsbSupport(true);
                            this.media.setUsbbrowseSupportOnAPP(true);
                            this.media.setSdCardSupport(true);
                            audio.setIsVideo(true);
                            break;
                        case "aux":
                            // The AuxGain object is created on first need and reused afterwards.
                            // "low", "mid" and "high" are the same names that
                            // checkCurrentSourceAndUpdateData maps to gain codes 1, 2 and 3.
                            if (audio.getAuxGain() == null) {
                                audio.setAuxGain(new AuxGain());
                            }
                            audio.getAuxGain().setAuxGainSupport(true);
                            audio.getAuxGain().setAuxGainValues(new String[]{"low", "mid", "high"});
                            audio.setIsVideo(false);
                            break;
                        case "ipod":
                            this.media.setiPodSupprort(true);
                            this.media.setiPodBrowseSupportOnAPP(true);
                            audio.setIsVideo(false);
                            break;
                        case "bt_audio":
                            // Bluetooth audio only enables browsing from the app; no separate
                            // support flag is set for it here.
                            this.media.setBtBrowseSupprortOnAPP(true);
                            audio.setIsVideo(false);
                            break;

                    }
                }
            }

            if (initNotify.getAvailableMedia() != null) {
                // The source list is rebuilt on every message. Every entry is added, including
                // unknown names, which get only a state and no category or type. isVideo is set
                // only by the matched entry that is the active source.
                audio.setSources(new ArrayList<>());
                String[] availableMediaList = initNotify.getAvailableMedia().split(",");
                for (String media : availableMediaList) {
                    Source source = new Source();

                    // The trimmed entry is compared with the untrimmed current source name, so a
                    // padded curActvSrc marks no source active. Every entry that matches gets "A",
                    // and all the others get "D".
                    source.setState(media.trim().equals(initNotify.getCurActvSrc()) ? "A" : "D");

                    switch (media.trim()) {
                        case "amradio":
                            source.setCategory("T");
                            source.setType("tuner_AM");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                        case "fmradio":
                            source.setCategory("T");
                            source.setType("tuner_FM");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                        case "usbaudio":
                            source.setCategory("M");
                            source.setType("usb");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                        case "ipod":
                            source.setCategory("M");
                            source.setType("ipod");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                        case "bt_audio":
                            source.setCategory("M");
                            source.setType("btsa");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                        case "aux":
                            source.setCategory("M");
                            source.setType("AUX");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                        // usbvideo shares the type "usb" with usbaudio and the picture viewer.
                        // Only the isVideo flag, set while it is the active source, tells the
                        // video source apart.
                        case "usbvideo":
                            source.setCategory("M");
                            source.setType("usb");
                            if (source.getState().equals("A")) audio.setIsVideo(true);
                            break;
                        case "pictureviwer":
                            source.setCategory("M");
                            source.setType("usb");
                            if (source.getState().equals("A")) audio.setIsVideo(false);
                            break;
                    }
                    // Sources keep message order. getActiveSource relies on this when no entry is
                    // active, because it then falls back to the first entry.
                    audio.getSources().add(source);
                }
                // curActSrc is stored only inside this block, so a message without availableMedia
                // keeps the name from an earlier message. getSourceType and the TSR restore
                // branches in handleTSRStateChange read this stored name, not the message.
                audio.setCurActSrc(initNotify.getCurActvSrc());
            }
            if (initNotify.getCurAudiosettingFeatureAvailability() != null) {
                CurAudiosettingFeatureAvailability audiosetting = initNotify.getCurAudiosettingFeatureAvailability();
                // The list is trimmed and then split on commas together with any surrounding
                // spaces, so " rock , pop " gives ["rock", "pop"]. A null preset list throws here
                // and ends the pass.
                audio.setAudioPresets(audiosetting.getAudioPresetList().trim().split("\\s*,\\s*"));
                // The range objects are rebuilt from each message, and the level offsets in the
                // next block read their maxima, so this block has to run first. Each range
                // constructor takes the max before the min.
                audio.setVolumeRange(new Volume(audiosetting.getMediaVolumeMax(), audiosetting.getMediaVolumeMin()));
                audio.setBalanceFadeRange(new BalanceFadeRange(audiosetting.getFaderVolumeMax(), audiosetting.getFaderVolumeMin(), audiosetting.getBalanceVolumeMax(), audiosetting.getBalanceVolumeMin()));
                audio.setBmtRange(new BmtRange(audiosetting.getBassVolumeMax(), audiosetting.getBassVolumeMin(), audiosetting.getMidVolumeMax(), audiosetting.getMidVolumeMin(), audiosetting.getTrebleVolumeMax(), audiosetting.getTrebleVolumeMin()));
            }

            if (initNotify.getCurAudiosettingHmiState() != null) {
                CurAudiosettingHmiState audiosetting = initNotify.getCurAudiosettingHmiState();
                audio.setCurrentEqPreset(audiosetting.getCurAudioPreset());
                if (audiosetting.getCurMuteUnmuteState() != null) {
                    // Only the exact text "muted" mutes; any other text, or a missing field,
                    // leaves audio unmuted.
                    audio.setMuted(audiosetting.getCurMuteUnmuteState().equals("muted"));
                } else {
                    audio.setMuted(false);
                }
                // The volume is stored as sent, without the offset that the other levels get.
                audio.setVolume(audiosetting.getCurMediaLevel());
                // Levels arrive signed; the screens show them from 0, as the setting notifies do.
                audio.setCurrentFadeLevel(audiosetting.getCurFaderLevel() + Math.abs(audio.getBalanceFadeRange().getFadeMax()));
                audio.setCurrentBalenceLevel(audiosetting.getCurBalanceLevel() + Math.abs(audio.getBalanceFadeRange().getBalanceMax()));
                // With a bass range whose maximum is 7, a raw level of -7 becomes 0, 0 becomes 7
                // and 7 becomes 14. The ranges must already be set by this message or an earlier
                // one; a null range throws and ends the pass.
                audio.setCurrentBassLevel(audiosetting.getCurBassLevel() + Math.abs(audio.getBmtRange().getBassMax()));
                audio.setCurrentMidLevel(audiosetting.getCurMidLevel() + Math.abs(audio.getBmtRange().getMidMax()));
                audio.setCurrentTrebleLevel(audiosetting.getCurTrebleLevel() + Math.abs(audio.getBmtRange().getTrebleMax()));
            }

            if (initNotify.getAvailableSettings() != null) {
                // Climate support is cleared first and set again only when "ccm" is listed, so it
                // follows each message. The mood and ambient flags are not cleared: if neither
                // name is listed they keep earlier values, and if both are listed the later one in
                // the list wins.
                climate.setSupport(false);
                String[] availableSettings = initNotify.getAvailableSettings().split(",");
                for (String settings : availableSettings) {
                    switch (settings.trim()) {
                        case "ccm":
                            climate.setSupport(true);
                            break;

                        case "ambientlighting":
                            moodLightModel.setAmbientSupport(true);
                            moodLightModel.setMoodlightSupport(false);
                            break;
                        case "moodlighting":
                            moodLightModel.setAmbientSupport(false);
                            moodLightModel.setMoodlightSupport(true);
                            break;
                    }
                }
            }
            // Climate ranges and climate state are read only when the feature availability part is
            // present; a hmi state sent without it is ignored.
            CurCcmFeatureAvailability ccmfeatureave = initNotify.getCurCcmFeatureAvailability();
            if (ccmfeatureave != null) {
                climate.setFanSpeedRange(new FanSpeedRange(ccmfeatureave.getBlowerSpeedMax(), ccmfeatureave.getBlowerSpeedMin()));
                climate.setTempRange(new TempRange(ccmfeatureave.getTempMax(), ccmfeatureave.getTempMin()));

                CurCcmHmiState curCcmHmiState = initNotify.getCurCcmHmiState();
                if (curCcmHmiState != null) {
                    // The AC state feeds both the CCM state and the mode setting. The third
                    // CCMModeSetting argument is 0 in this call.
                    climate.setCcmState(curCcmHmiState.getCurAcOnOff());
                    climate.setCcmModeSettings(new CCMModeSetting(curCcmHmiState.getCurAcOnOff(), curCcmHmiState.getCurAutoOnOff(), 0));
                    climate.setEconState(curCcmHmiState.getCurEconOnOff());
                    // An unknown circulation name keeps the previous value. A null name makes the
                    // switch throw and ends the pass, and the same holds for the distribution
                    // switch below.
                    switch (curCcmHmiState.getCurAirCirculation()) {
                        case "fresh_air_on":
                            climate.setAirReCirculation(0);
                            break;
                        case "recirculation_on":
                            climate.setAirReCirculation(1);
                            break;
                    }
                    // Distribution codes run from 1 to 5 in the order listed, from chest through
                    // defrost; an unknown name keeps the previous pattern.
                    switch (curCcmHmiState.getCurAirDistribution()) {
                        case "chestmode":
                            climate.setAirFlowDistrubPattern(1);
                            break;
                        case "chest_legmode":
                            climate.setAirFlowDistrubPattern(2);
                            break;
                        case "legmode":
                            climate.setAirFlowDistrubPattern(3);
                            break;
                        case "legdefrostmode":
                            climate.setAirFlowDistrubPattern(4);
                            break;
                        case "defrostmode":
                            climate.setAirFlowDistrubPattern(5);
                            break;
                    }
                    climate.setVehicleTemp(curCcmHmiState.getCurTemp());
                    climate.setFanSpeed(curCcmHmiState.getCurBlowerSpeed());

                    // The panel state comes from the availability part's button state whenever the
                    // hmi state carries any curState value; without one the panel state is 0.
                    if (curCcmHmiState.getCurState() != null) {
                        climate.setCcmControlPanelState(ccmfeatureave.getClimateModeBtnState());
                    } else {
                        climate.setCcmControlPanelState(0);
                    }
                }
            }

            if (initNotify.getCurMoodlightFeatureAvailability() != null) {
                CurMoodlightFeatureAvailability featureAvailability = initNotify.getCurMoodlightFeatureAvailability();
                moodLightModel.setIllumination(new Illumination(featureAvailability.getMoodlightIntensityMax(), featureAvailability.getMoodlightIntensityMin()));
                String zoneOptions = featureAvailability.getMoodlightZoneOptions();
                // Zone names are rewritten to the area keys the model uses. Both front sides
                // become "frontArea", so "FrontLH,FrontRH,All" gives ["frontArea", "frontArea",
                // "allArea"]. The string is split without trimming, and the color list below is
                // split the same way.
                zoneOptions = zoneOptions.replace("All", "allArea");
                zoneOptions = zoneOptions.replace("FrontRH", "frontArea");
                zoneOptions = zoneOptions.replace("FrontLH", "frontArea");
                zoneOptions = zoneOptions.replace("RearArea", "rearArea");
                moodLightModel.setAreas(zoneOptions.split(","));
                moodLightModel.setColors(featureAvailability.getMoodlightColorOptions().split(","));


                // Park lamp "on" gives 1 and "off" gives 0; any other non-empty text keeps the
                // earlier state.
                if (!TextUtils.isEmpty(featureAvailability.getParkLamp())) {
                    if (featureAvailability.getParkLamp().equals("on")) {
                        moodLightModel.setParkLampState(1);
                    } else if (featureAvailability.getParkLamp().equals("off")) {
                        moodLightModel.setParkLampState(0);
                    }
                }


                // The support flag comes from the available settings section of this message or an
                // earlier one. The hmi state is used without a null check, so a moodlight message
                // that lacks it throws at the zone step and ends the pass.
                if (moodLightModel.isMoodlightSupport()) {
                    CurMoodlightHmiState hmiState = initNotify.getCurMoodlightHmiState();

                    // The head unit has one current zone: the flags start clear and only its
                    // zone is set. FloorConsole sets the same flag as All.
                    moodLightModel.setMlActiveAreaList(new MLActiveAreaList());
                    if (!TextUtils.isEmpty(hmiState.getCurMoodlightZone())) {
                        switch (hmiState.getCurMoodlightZone()) {
                            case "FrontLH":
                            case "FrontRH":
                                moodLightModel.getMlActiveAreaList().setFrontArea(1);
                                break;
                            case "RearArea":
                                moodLightModel.getMlActiveAreaList().setRearArea(1);
                                break;
                            case "FloorConsole":
                                moodLightModel.getMlActiveAreaList().setAllArea(1);
                                break;
                            case "All":
                                moodLightModel.getMlActiveAreaList().setAllArea(1);
                                break;
                        }
                    }

                    // Mode codes are auto 0, off 1 and on 2, as the mood light screen reads them.
                    // The ambient branch uses the same codes for on and off.
                    if (!TextUtils.isEmpty(hmiState.getCurMoodlightMode())) {
                        switch (hmiState.getCurMoodlightMode()) {
                            case "auto":
                                moodLightModel.setActiveMode(0);
                                break;
                            case "on":
                                moodLightModel.setActiveMode(2);
                                break;
                            case "off":
                                moodLightModel.setActiveMode(1);
                                break;
                        }
                    }

                    if (!TextUtils.isEmpty(hmiState.getCurMoodlightColor())) {
                        // Color codes 1 to 16 follow the order of the cases below; a name outside
                        // them keeps the previous color.
                        switch (hmiState.getCurMoodlightColor()) {
                            case "ice_blue":
                                moodLightModel.setColor(1);
                                break;
                            case "cool_blue":
                                moodLightModel.setColor(2);
                                break;
                            case "polar_bright_white":
                                moodLightModel.setColor(3);
                                break;

                            case "ivory_off_white":
                                moodLightModel.setColor(4);
                                break;
                            case "purple":
                                moodLightModel.setColor(5);
                                break;
                            case "orange":
                                moodLightModel.setColor(6);
                                break;
                            case "fluroscent_green":
                                moodLightModel.setColor(7);
                                break;
                            case "ruby_red":
                                moodLightModel.setColor(8);
                                break;
                            case "purple_taupe":
                                moodLightModel.setColor(9);
                                break;
                            case "hot_magenta":
                                moodLightModel.setColor(10);
                                break;
                            case "aero_blue":
                                moodLightModel.setColor(11);
                                break;
                            case "tuscan_red":
                                moodLightModel.setColor(12);
                                break;
                            case "gold_yellow":
                                moodLightModel.setColor(13);
                                break;
                            case "french_lime":
                                moodLightModel.setColor(14);
                                break;
                            case "teal_green":
                                moodLightModel.setColor(15);
                                break;
                            case "cyan_blue":
                                moodLightModel.setColor(16);
                                break;
                        }

                    }

                    // Intensity is copied only when it is sent, so a message without it keeps the
                    // previous level.
                    if (hmiState.getCurMoodlightIntensity() != null) {
                        moodLightModel.setActiveLevel(hmiState.getCurMoodlightIntensity());
                    }


                    if (!TextUtils.isEmpty(featureAvailability.getParkLamp())) {
                        if (featureAvailability.getParkLamp().equals("on")) {
                            moodLightModel.setParkLampState(1);
                        } else if (featureAvailability.getParkLamp().equals("off")) {
                            moodLightModel.setParkLampState(0);
                        }
                    }
                }
            } else {
                // Reached only when the moodlight availability part is absent, and then only if
                // the ambient flag is set. Here the illumination range and the ambient state are
                // each optional, unlike in the moodlight branch.
                if (moodLightModel.isAmbientSupport()) {
                    if (initNotify.getCurAmbientlightFeatureAvailability() != null)
                        moodLightModel.setIllumination(new Illumination(initNotify.getCurAmbientlightFeatureAvailability().getAmbientlightIlluminationLevelMax(), initNotify.getCurAmbientlightFeatureAvailability().getAmbientlightIlluminationLevelMin()));
                    CurAmbientlightHmiState curAmbientlightHmiState = initNotify.getCurAmbientlightHmiState();
                    if (curAmbientlightHmiState != null) {
                        if (!TextUtils.isEmpty(curAmbientlightHmiState.getCurAmbientlightMode())) {
                            switch (curAmbientlightHmiState.getCurAmbientlightMode()) {
                                case "on":
                                    moodLightModel.setActiveMode(2);
                                    break;
                                case "off":
                                    moodLightModel.setActiveMode(1);
                                    break;
                            }
                        }

                        if (curAmbientlightHmiState.getCurAmbientlightIlluminationLevel() != null) {
                            moodLightModel.setActiveLevel(curAmbientlightHmiState.getCurAmbientlightIlluminationLevel());
                        }
                    }
                }
            }


            // The TSR step runs last, and only if nothing above threw. A tsrState takes
            // precedence; the category check runs only when the state is empty or missing.
            if (!TextUtils.isEmpty(initNotify.getTsrState())) {
                switch (initNotify.getTsrState()) {
                    case "active_mode":
                        // Sets power mode code 3. The media-off and interrupt flags are cleared,
                        // calls are marked inactive and the climate panel is restored from the
                        // button state before listeners get the "tsr_init" event.
                        GenericModel.getInstance().setMediaOffON(false);
                        GenericModel.getInstance().setInterruptON(false);
                        if (initNotify.getCurCcmFeatureAvailability() != null)
                            GenericModel.getInstance().getClimate().setCcmControlPanelState(initNotify.getCurCcmFeatureAvailability().getClimateModeBtnState());
                        GenericModel.getInstance().setVehiclePowerMode(3);
                        GenericModel.getInstance().getAudio().setCallActive(false);
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        break;
                    case "mediaoff_mode":
                        // Sets power mode code 1 with the media-off flag. Listeners get the event
                        // here, whereas handleTSRStateChange calls the connection receiver
                        // instead.
                        GenericModel.getInstance().setMediaOffON(true);
                        GenericModel.getInstance().setVehiclePowerMode(1);
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        break;
                    case "onehour_mode":
                        // The event is posted before the panel state and power mode 5 are set,
                        // unlike the active_mode and mediaoff_mode branches, which post last.
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        if (GenericModel.getInstance().getClimate() != null)
                            GenericModel.getInstance().getClimate().setCcmControlPanelState(0);
                        GenericModel.getInstance().setVehiclePowerMode(5);
                        break;
                    case "parkassist_on": {
                        // The interrupt list is replaced by one active "PDC" entry. This branch
                        // neither retags the active source nor notifies the audio receiver, both
                        // of which handleTSRStateChange does.
                        GenericModel.getInstance().setInterruptON(true);
                        InterruptData interruptData = new InterruptData();
                        interruptData.setState("A");
                        interruptData.setType("PDC");
                        audio.setInterruptDataList(new ArrayList<>());
                        audio.getInterruptDataList().add(interruptData);
                        break;
                    }
                    case "incoming_call":
                        // The call flag is set without a receiver callback; handleTSRStateChange
                        // adds onCallStateUpdate for the same two states.
                        audio.setCallActive(true);
                        break;
                    case "active_call":
                        audio.setCallActive(true);
                        break;
                    case "androidauto_session_active":
                        GenericModel.getInstance().getAudio().setAndroidAutoState(true);
                        GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                        break;
                    case "androidauto_session_inactive":
                        // When the session ends the receiver is told that a source was activated,
                        // whereas handleTSRStateChange repeats the status response callback.
                        GenericModel.getInstance().getAudio().setAndroidAutoState(false);
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                        break;
                    case "native_voice_recog_active":
                        GenericModel.getInstance().getAudio().setType("vr");
                        // Requires a non-null source list. Only the first source marked active
                        // ("A") is retagged "vr".
                        for (Source source : audio.getSources()) {
                            if ("A".equals(source.getState())) {
                                source.setType("vr");
                                break;
                            }
                        }
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                        break;
                    case "native_voice_recog_inactive":
                        // Sets power mode 3 and restores the first source tagged "vr" to the type
                        // mapped from the stored current source name, so "fmradio" gives
                        // "tuner_FM". The audio type is not reset in this branch;
                        // handleTSRStateChange resets both.
                        GenericModel.getInstance().setVehiclePowerMode(3);
                        for (Source source : audio.getSources()) {
                            if ("vr".equals(source.getType())) {
                                source.setType(getSourceType(GenericModel.getInstance().getAudio().getCurActSrc()));
                                break;
                            }
                        }
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        break;
                }
            } else if (initNotify.getTsrCategory() != null && initNotify.getTsrCategory().equalsIgnoreCase("tsr_avbl_setting_change_notify")) {
                EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the audio type and the tuner or media data for the current active source. The source
     * category stays "M" for every source except the tuner ones, which get "T". Most branches read curActvSrcHmiState
     * without a null check. Unlisted sources only copy the feature availability.
     */
    private void checkCurrentSourceAndUpdateData(InitNotify initNotify) {
        // Reset to "M" first so that a tuner category left by an earlier message does not persist
        // when the new source is a file, Bluetooth or AUX source.
        audio.setSourceCategory("M");
        switch (initNotify.getCurActvSrc()) {
            case "fmradio":
            case "tuner":
                audio.setType("tuner_FM");
                audio.setSourceCategory("T");
                updateData(initNotify);
                break;
            case "amradio":
                audio.setType("tuner_AM");
                audio.setSourceCategory("T");
                updateData(initNotify);
                break;
            // "drmradio" sets the tuner category and tuner data but not the audio type, which
            // keeps its previous value.
            case "drmradio":
                audio.setSourceCategory("T");
                updateData(initNotify);
                break;
            case "bt_audio":
                audio.setType("btsa");
                updateCommonUSBDatafields(initNotify);
                break;
            case "usbaudio":
                audio.setType("usb");
                updateCommonUSBDatafields(initNotify);
                break;
            case "ipod":
                audio.setType("ipod");
                updateCommonUSBDatafields(initNotify);
                break;

            case "usbvideo":
                audio.setType("usb");
                // Video uses its own play-state mapping, which also turns "video_changed" into
                // playing and "stopped" into stopped; the shared USB method handles neither. An
                // unknown state keeps the earlier one, and a newly created PlayState starts as
                // "playing".
                if (media.getPlayState() == null) {
                    media.setPlayState(new PlayState("playing"));
                }
                switch (initNotify.getCurActvSrcHmiState().getCurState()) {
                    case "playing":
                        media.getPlayState().setState("playing");
                        break;
                    case "paused":
                        media.getPlayState().setState("paused");
                        break;
                    case "fast_frwd_in_progress":
                        media.getPlayState().setState("fastForward");
                        break;
                    case "fast_rewind_in_progress":
                        media.getPlayState().setState("fastReverse");
                        break;
                    case "video_changed":
                        media.getPlayState().setState("playing");
                        break;
                    case "stopped":
                        media.getPlayState().setState("stopped");
                        break;
                }

                if (media.getNowPlaying() == null) {
                    media.setNowPlaying(new NowPlaying());
                }

                // For video the title comes from the screen file name. Album, artist, shuffle,
                // repeat and lists are left untouched.
                if (initNotify.getCurActvSrcHmiState().getCurScreenFilename() != null) {
                    media.getNowPlaying().setTitle(initNotify.getCurActvSrcHmiState().getCurScreenFilename());
                }

                // Play time is created once and updated in place afterwards, with the track length
                // as duration and the elapsed time as position.
                if (media.getPlayTime() == null) {
                    media.setPlayTime(new PlayTime(initNotify.getCurActvSrcHmiState().getTrackLength(), initNotify.getCurActvSrcHmiState().getElapsedTime()));
                } else {
                    media.getPlayTime().setDuration(initNotify.getCurActvSrcHmiState().getTrackLength());
                    media.getPlayTime().setTime(initNotify.getCurActvSrcHmiState().getElapsedTime());
                }
                break;
            case "pictureviwer":
                audio.setType("usb");
                // The picture viewer parts are copied as sent, null included, before the shared
                // USB fields are filled from the active source hmi state.
                media.setCurPictureviewerFeatureAvailability(initNotify.getCurPictureviewerFeatureAvailability());
                media.setCurPictureviewerHmiState(initNotify.getCurPictureviewerHmiState());
                updateCommonUSBDatafields(initNotify);
                break;
            case "aux":
                audio.setType("AUX");
                // Gain codes are the 1-based positions of "low", "mid" and "high"; an unknown
                // setting keeps the current code.
                switch (initNotify.getCurActvSrcHmiState().getAuxGainSetting()) {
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
                break;
        }
        // This copy runs for every source, including names that match no case.
        if (initNotify.getCurActvSrcFeatureAvailability() != null) {
            media.setCurActvSrcFeatureAvailability(initNotify.getCurActvSrcFeatureAvailability());
        }
    }

    /**
     * Fills the shared media model for file and Bluetooth sources from curActvSrcHmiState. That
     * state must be present, because each step reads it without a null check. Missing model
     * objects are created on first use and updated in place afterwards, so the same objects are
     * kept across messages.
     */
    private void updateCommonUSBDatafields(InitNotify initNotify) {
        if (media.getPlayState() == null) {
            media.setPlayState(new PlayState("playing"));
        }
        // Only the four listed states change the play state; any other, such as "stopped", keeps
        // the previous one.
        switch (initNotify.getCurActvSrcHmiState().getCurState()) {
            case "playing":
                media.getPlayState().setState("playing");
                break;
            case "paused":
                media.getPlayState().setState("paused");
                break;
            case "fast_frwd_in_progress":
                media.getPlayState().setState("fastForward");
                break;
            case "fast_rewind_in_progress":
                media.getPlayState().setState("fastReverse");
                break;
        }

        if (media.getNowPlaying() == null) {
            media.setNowPlaying(new NowPlaying());
        }

        // Each now playing field changes only when it is sent, so a missing field keeps the
        // previous track's value.
        if (initNotify.getCurActvSrcHmiState().getCurSongName() != null) {
            media.getNowPlaying().setTitle(initNotify.getCurActvSrcHmiState().getCurSongName());
        }
        if (initNotify.getCurActvSrcHmiState().getCurAlbumName() != null) {
            media.getNowPlaying().setAlbum(initNotify.getCurActvSrcHmiState().getCurAlbumName());
        }
        if (initNotify.getCurActvSrcHmiState().getCurArtistName() != null) {
            media.getNowPlaying().setArtist(initNotify.getCurActvSrcHmiState().getCurArtistName());
        }
        if (initNotify.getCurActvSrcHmiState().getNextFolderIcon() != null) {
            // Folder icon 2 means playing from a folder; any other non-null value, such as 1,
            // clears the flag.
            media.getNowPlaying().setPlayingFromFolder(initNotify.getCurActvSrcHmiState().getNextFolderIcon() == 2 ? true : false);
        }
        if (initNotify.getCurActvSrcHmiState().getCurSongName() != null) {
            media.getNowPlaying().setTitle(initNotify.getCurActvSrcHmiState().getCurSongName());
        }
        if (initNotify.getCurActvSrcHmiState().getNowPlayingTrackId() != null) {
            media.getNowPlaying().setIndex(initNotify.getCurActvSrcHmiState().getNowPlayingTrackId());
        }
        if (media.getPlayTime() == null) {
            media.setPlayTime(new PlayTime(initNotify.getCurActvSrcHmiState().getTrackLength(), initNotify.getCurActvSrcHmiState().getElapsedTime()));
        } else {
            media.getPlayTime().setDuration(initNotify.getCurActvSrcHmiState().getTrackLength());
            media.getPlayTime().setTime(initNotify.getCurActvSrcHmiState().getElapsedTime());
        }
        if (media.getRandom() == null) {
            // Shuffle state 0 maps to "all" and any other value to "off". The Random object is
            // created once and updated afterwards.
            media.setRandom(new Random(initNotify.getCurActvSrcHmiState().getShuffleState() == 0 ? "all" : "off"));
        } else {
            media.getRandom().setMode(initNotify.getCurActvSrcHmiState().getShuffleState() == 0 ? "all" : "off");
        }

        // Repeat starts as "off" when first created. States 0, 1 and 2 map to off, track and all,
        // and any other number keeps the earlier mode.
        if (media.getRepeat() == null) {
            media.setRepeat(new Repeat("off"));
        }

        switch (initNotify.getCurActvSrcHmiState().getRepeatState()) {
            case 0:
                media.getRepeat().setMode("off");
                break;
            case 1:
                media.getRepeat().setMode("track");
                break;
            case 2:
                media.getRepeat().setMode("all");
                break;
        }

        if (initNotify.getCurActvSrcHmiState().getNowPlayingList() != null) {
            // A new TrackState is built from the list's total size each time a list is sent;
            // without a list the old one stays.
            media.setTrackState(new TrackState(initNotify.getCurActvSrcHmiState().getNowPlayingList().getTotalListSize()));
        }

        // Browsing is on for a button state above 1, so 2 enables it while 0 or 1 disable it. The
        // app-side browse flag is set for every source that reaches this method.
        media.setHmiBrowseState(initNotify.getCurActvSrcHmiState().getBrowseBtnState() > 1);
        media.setUsbbrowseSupportOnAPP(true);


        // The preview list is cleared and reused rather than replaced, so it stays the same list
        // object across messages and is refilled in the head unit's list order.
        if (initNotify.getCurActvSrcHmiState().getNowPlayingList() != null) {
            if (media.getPreviewList() == null) {
                media.setPreviewList(new ArrayList<>());
            } else {
                media.getPreviewList().clear();
            }
            for (CurListInfo listInfo : initNotify.getCurActvSrcHmiState().getNowPlayingList().getInfoArrayList()) {
                Song song = new Song();
                // The raw icon index is turned into a ListIconIndex and then into a type name. The
                // song keeps the head unit's record name, index, absolute id, album and artist as
                // sent.
                song.setType(getTypeFromListIconIndex(ListIconIndex.getListIconIndexFromValue(listInfo.getUiListIconIdx())));
                song.setName(listInfo.getUiRecordName());
                song.setIndex(listInfo.getUiIndex());
                song.setUiAbsoluteId(listInfo.getUiAbsoluteId());
                song.setUiAlbumName(listInfo.getUiAlbumName());
                song.setUiArtistName(listInfo.getUiArtistName());
                media.getPreviewList().add(song);
            }
        }
    }

    /**
     * Maps a list icon to the item type name used by the media model. Both track-list icons, and
     * any icon not listed, give "song"; a null icon makes the switch throw.
     */
    private String getTypeFromListIconIndex(ListIconIndex iconIndex) {
        switch (iconIndex) {
            case UI_ICON_ALBUM:
                return "album";
            case UI_ICON_ARTIST:
                return "artist";
            case UI_ICON_FOLDERS:
                return "folder";
            case UI_ICON_GENRE:
                return "genre";
            case UI_ICON_PLAYLIST:
                return "playlist";
            case UI_ICON_VIDEOS:
                return "videofile";
            case UI_ICON_AUDIOBOOK:
                return "audiobook";
            case UI_ICON_PODCASTS:
                return "podcast";
            case UI_ICON_ALL_TRACKS:
            case UI_ICON_PLAYALL:
            default:
                return "song";
        }
    }

    /**
     * Maps a raw head unit source name to the type tag used elsewhere in this class, so "usbvideo"
     * gives "usb". Null or empty input is returned as it is, and an unknown name such as
     * "drmradio" comes back unchanged.
     */
    private String getSourceType(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        switch (src) {
            case "fmradio":
            case "tuner":
                return "tuner_FM";
            case "amradio":
                return "tuner_AM";
            case "usbaudio":
            case "usbvideo":
            case "pictureviwer":
                return "usb";
            case "ipod":
                return "ipod";
            case "bt_audio":
                return "btsa";
            case "aux":
                return "AUX";
            default:
                return src;
        }
    }

    /**
     * Returns the first source in state "A", or the first source when none is active. The list
     * must exist and hold at least one entry: an empty list throws IndexOutOfBoundsException, and
     * a null list throws NullPointerException.
     */
    private Source getActiveSource() {
        for (Source source : audio.getSources()) {
            if ("A".equals(source.getState())) {
                return source;
            }
        }
        return audio.getSources().get(0);
    }

    /**
     * Handles a TSR state message by itself. There is no try/catch, so parse errors and null
     * fields throw to the caller, and a message without tsrState changes nothing. Unlike the full
     * load, most branches call receivers from GenericModel directly instead of relying only on the
     * event.
     */
    public void handleTSRStateChange(String jsondata) {
        InitNotify initNotify = gson.fromJson(jsondata, InitNotify.class);
        if (!TextUtils.isEmpty(initNotify.getTsrState())) {
            switch (initNotify.getTsrState()) {
                case "active_mode":
                    GenericModel.getInstance().setMediaOffON(false);
                    GenericModel.getInstance().setInterruptON(false);
                    GenericModel.getInstance().setVehiclePowerMode(3);
                    // A power-up message may carry the current source, so its tuner or media data
                    // are refreshed before listeners are notified below.
                    if (initNotify.getCurActvSrc() != null) {
                        checkCurrentSourceAndUpdateData(initNotify);
                    }
                    audio.setCallActive(false);
                    if (GenericModel.getInstance().getClimate() != null && initNotify.getCurCcmFeatureAvailability() != null)
                        GenericModel.getInstance().getClimate().setCcmControlPanelState(initNotify.getCurCcmFeatureAvailability().getClimateModeBtnState());
                    EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                    break;
                case "mediaoff_mode":
                    GenericModel.getInstance().setMediaOffON(true);
                    GenericModel.getInstance().setVehiclePowerMode(1);
                    // The raw JSON goes to the connection receiver, which handles the power mode
                    // change in place of a "tsr_init" event.
                    GenericModel.getInstance().getItsrConnectionReceiver().onPowerModeInfoUpdate(jsondata);
                    break;
                case "onehour_mode":
                    // Same path as mediaoff_mode but with power mode 5, and the climate panel
                    // state is cleared before the receiver gets the JSON.
                    GenericModel.getInstance().setVehiclePowerMode(5);
                    if (GenericModel.getInstance().getClimate() != null)
                        GenericModel.getInstance().getClimate().setCcmControlPanelState(0);
                    GenericModel.getInstance().getItsrConnectionReceiver().onPowerModeInfoUpdate(jsondata);
                    break;
                case "parkassist_on": {
                    GenericModel.getInstance().setInterruptON(true);
                    InterruptData interruptData = new InterruptData();
                    interruptData.setState("A");
                    interruptData.setType("PDC");
                    audio.setInterruptDataList(new ArrayList<>());
                    audio.getInterruptDataList().add(interruptData);
                    // Only the active source is retagged as "RVC". parkassist_off later
                    // restores it from curActSrc.
                    if (audio.getSources() != null && audio.getSources().size() != 0) {
                        getActiveSource().setType("RVC");
                    }
                    // Called after the retag, so the callback sees the "RVC" type on the active
                    // source.
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                    break;
                }
                case "parkassist_off": {
                    GenericModel.getInstance().setInterruptON(false);
                    InterruptData interruptData = new InterruptData();
                    interruptData.setState("D");
                    interruptData.setType("PDC");
                    audio.setInterruptDataList(new ArrayList<>());
                    audio.getInterruptDataList().add(interruptData);
                    // Restores the active source and the audio type from the raw curActSrc name.
                    // A name not listed here, such as "drmradio", leaves the source
                    // tagged "RVC". A null curActSrc throws on the switch, and an empty source
                    // list throws on get(0). Unlike parkassist_on, this branch has no guard for
                    // either case.
                    switch (GenericModel.getInstance().getAudio().getCurActSrc()) {
                        case "tuner":
                        case "fmradio":
                            getActiveSource().setType("tuner_FM");
                            GenericModel.getInstance().getAudio().setType("tuner_FM");
                            break;
                        case "amradio":
                            getActiveSource().setType("tuner_AM");
                            GenericModel.getInstance().getAudio().setType("tuner_AM");
                            break;
                        case "usbaudio":
                            getActiveSource().setType("usb");
                            GenericModel.getInstance().getAudio().setType("usb");
                            break;
                        case "ipod":
                            getActiveSource().setType("ipod");
                            GenericModel.getInstance().getAudio().setType("ipod");
                            break;
                        case "bt_audio":
                            getActiveSource().setType("btsa");
                            GenericModel.getInstance().getAudio().setType("btsa");
                            break;
                        case "aux":
                            getActiveSource().setType("AUX");
                            GenericModel.getInstance().getAudio().setType("AUX");
                            break;
                        case "usbvideo":
                            getActiveSource().setType("usb");
                            GenericModel.getInstance().getAudio().setType("usb");
                            break;
                        case "pictureviwer":
                            getActiveSource().setType("usb");
                            GenericModel.getInstance().getAudio().setType("usb");
                            break;
                    }
                    // After the restore, power mode 3 is set and then the audio receiver is
                    // notified.
                    GenericModel.getInstance().setVehiclePowerMode(3);
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                    break;
                }
                case "incoming_call":
                    audio.setCallActive(true);
                    // Call states notify the receiver directly, whereas the full load only sets
                    // the flag.
                    GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                    break;
                case "active_call":
                    audio.setCallActive(true);
                    GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                    break;
                case "androidauto_session_active":
                    GenericModel.getInstance().getAudio().setAndroidAutoState(true);
                    GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                    break;
                case "androidauto_session_inactive":
                    GenericModel.getInstance().getAudio().setAndroidAutoState(false);
                    GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                    break;
                case "native_voice_recog_active":
                    GenericModel.getInstance().getAudio().setType("vr");
                    // Guarded, unlike the full load: a null or empty source list skips the retag,
                    // and otherwise the active source, or the first one, gets "vr".
                    if (audio.getSources() != null && audio.getSources().size() != 0) {
                        getActiveSource().setType("vr");
                    }
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                    break;
                case "native_voice_recog_inactive":
                    // Uses the same mapping from the stored curActSrc as parkassist_off. It then
                    // sets power mode 3 and posts "tsr_init" instead of calling onSourceActivated.
                    switch (GenericModel.getInstance().getAudio().getCurActSrc()) {
                        case "tuner":
                        case "fmradio":
                            getActiveSource().setType("tuner_FM");
                            GenericModel.getInstance().getAudio().setType("tuner_FM");
                            break;
                        case "amradio":
                            getActiveSource().setType("tuner_AM");
                            GenericModel.getInstance().getAudio().setType("tuner_AM");
                            break;
                        case "usbaudio":
                            getActiveSource().setType("usb");
                            GenericModel.getInstance().getAudio().setType("usb");
                            break;
                        case "ipod":
                            getActiveSource().setType("ipod");
                            GenericModel.getInstance().getAudio().setType("ipod");
                            break;
                        case "bt_audio":
                            getActiveSource().setType("btsa");
                            GenericModel.getInstance().getAudio().setType("btsa");
                            break;
                        case "aux":
                            getActiveSource().setType("AUX");
                            GenericModel.getInstance().getAudio().setType("AUX");
                            break;
                        case "usbvideo":
                            getActiveSource().setType("usb");
                            GenericModel.getInstance().getAudio().setType("usb");
                            break;
                        case "pictureviwer":
                            getActiveSource().setType("usb");
                            GenericModel.getInstance().getAudio().setType("usb");
                            break;
                    }
                    GenericModel.getInstance().setVehiclePowerMode(3);
                    EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                    break;
            }
        }
    }

    /**
     * Fills the tuner model for tuner sources from the active source hmi state, which must be
     * present. Band, frequency and presets come from the message, while step sizes, ranges and
     * preset totals are fixed values rewritten on each call.
     */
    void updateData(InitNotify initNotify) {
        // The frequency is written back in its string form, so the substring logic below works on
        // text.
        initNotify.getCurActvSrcHmiState().setCurFrequency("" + initNotify.getCurActvSrcHmiState().getCurFrequency());
        // The sources "fmradio" and "tuner" give band "FM". "drmradio" also reaches this
        // method and gets "AM".
        tuner.setBand(initNotify.getCurActvSrc().equals("fmradio") || initNotify.getCurActvSrc().equals("tuner") ? "FM" : "AM");
        tuner.setStationName(initNotify.getCurActvSrcHmiState().getCurStationname());
        // For FM the last character is dropped, so "9830" becomes "983"; AM frequencies such as
        // "1008" are kept whole. An empty FM frequency makes substring throw.
        tuner.setFq(tuner.getBand().equals("FM") ? initNotify.getCurActvSrcHmiState().getCurFrequency().substring(0, initNotify.getCurActvSrcHmiState().getCurFrequency().length() - 1) : initNotify.getCurActvSrcHmiState().getCurFrequency());
        Log.d("VisteonHUCon:::", tuner.getFq());
        // Fixed step sizes: FM is "100", and AM and DRM are "9".
        tuner.setFmStepSize("100");
        tuner.setAmStepSize("9");
        tuner.setDrmStepSize("9");
        // The AM range is 531 to 1611 and the FM range 88 to 108 on every call. Existing range
        // objects are updated in place, and missing ones are created.
        if (tuner.getAmRange() != null) {
            tuner.getAmRange().setMax("1611");
            tuner.getAmRange().setMin("531");
        } else {
            AmRange amRange = new AmRange();
            amRange.setMax("1611");
            amRange.setMin("531");
            tuner.setAmRange(amRange);
        }

        if (tuner.getFmRange() != null) {
            tuner.getFmRange().setMax("108");
            tuner.getFmRange().setMin("88");
        } else {
            FmRange fmRange = new FmRange();
            fmRange.setMax("108");
            fmRange.setMin("88");
            tuner.setFmRange(fmRange);
        }
        // Both preset totals are "20" regardless of how many presets the message lists.
        tuner.setAmTotalPreset("20");
        tuner.setFmTotalPreset("20");

        // The presets list is kept and cleared, so it is the same list object across messages.
        if (tuner.getPresets() == null) {
            tuner.setPresets(new ArrayList<>());
        } else {
            tuner.getPresets().clear();
        }

        // Entries are split on "," without trimming, so " 0" or any non-numeric entry makes
        // parseInt throw. The existing list is cleared and refilled with the new presets.
        // Ids count from 1 in message order, so "0,9830" gives preset 1 empty and preset 2
        // with "983" on FM.
        String[] presets = initNotify.getCurActvSrcHmiState().getPresetList().split(",");
        int i = 1;
        for (String preset : presets) {
            Preset preset1 = new Preset();
            preset1.setEmpty(Integer.parseInt(preset) == 0);
            if (!preset1.isEmpty()) {
                preset1.setFq(tuner.getBand().equals("FM") ? preset.substring(0, preset.length() - 1) : preset);
            } else {
                preset1.setFq(preset);
            }

            // Every preset gets the current tuner band and starts as not playing; nothing here
            // marks the station that is currently tuned.
            preset1.setBand(tuner.getBand());
            preset1.setPresetId("" + i);
            preset1.setPlaying(false);
            tuner.getPresets().add(preset1);
            i++;
        }
    }
}
