/*
 * Applies the head unit's feature-discovery JSON to the shared tuner, audio, media, climate and
 * mood-light models held by GenericModel. The whole snapshot is deserialized once with Gson. Each
 * section is then copied into its model, and tuner, audio, media and climate are marked available
 * with a feature-availability object built with true. Climate mode settings are reset to zero
 * here, which also gives the CCM update handlers a non-null object to write into. Mood-light data
 * is copied only when the snapshot reports mood-light or ambient support.
 */
package com.calsalor.harman.databuilders;

import com.google.gson.Gson;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.init.FeatureDiscoveryHarman;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.ccm.CCMModeSetting;
import com.calsalor.models.tata.ccm.ClimateControlModel;
import com.calsalor.models.tata.media.Media;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.models.tata.tuner.Tuner;
import com.calsalor.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurAudiosettingFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurCcmFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurPictureviewerFeatureAvailability;

public class HarmanHUConfigurationDataBuilder {

    private Gson gson;
    private Audio audio;
    private Tuner tuner;
    private Media media;
    private ClimateControlModel climate;
    private MoodLightModel moodLightModel ;

    /**
     * All five model references are captured once here, so each load writes into these same
     * instances.
     */
    public HarmanHUConfigurationDataBuilder() {
        gson = new Gson();
        tuner = GenericModel.getInstance().getTuner();
        audio = GenericModel.getInstance().getAudio();
        climate = GenericModel.getInstance().getClimate();
        media = GenericModel.getInstance().getMedia();
        moodLightModel = GenericModel.getInstance().getMoodLightModel();
    }

    public void loadHarmanHUConfigurationResponse(String dataSnapshot) {
        FeatureDiscoveryHarman harmanModel;
        // Any exception, such as a NullPointerException from a missing tuner, audio, media or
        // climate section, is caught below after earlier setters have already run, leaving the
        // models partly updated.
        try {
            harmanModel = gson.fromJson(dataSnapshot, FeatureDiscoveryHarman.class);
            // Gson yields null for an empty snapshot, in which case no model is changed.
            if (harmanModel != null) {
                tuner.setAmRange(harmanModel.getTuner().getAmRange());
                tuner.setFmRange(harmanModel.getTuner().getFmRange());
                tuner.setFmTotalPreset(harmanModel.getTuner().getFmTotalPreset());
                tuner.setAmTotalPreset(harmanModel.getTuner().getAmTotalPreset());
                tuner.setDrmRange(harmanModel.getTuner().getDrmRange());
                tuner.setDrmSupport(harmanModel.getTuner().getDrmSupport());
                tuner.setAmStepSize(harmanModel.getTuner().getAmStepSize());
                tuner.setFmStepSize(harmanModel.getTuner().getFmStepSize());
                tuner.setDrmStepSize(harmanModel.getTuner().getDrmStepSize());
                tuner.setCurActvSrcFeatureAvailability(new CurActvSrcFeatureAvailability(true));
                audio.setCurActSrc("");
                audio.setVolumeRange(harmanModel.getAudio().getVolume());
                audio.setAudioPresets(harmanModel.getAudio().getPresets());
                audio.setBalanceFadeRange(harmanModel.getAudio().getBalanceFadeRange());
                audio.setBmtRange(harmanModel.getAudio().getBmtRange());
                audio.setBmtRange(harmanModel.getAudio().getBmtRange());
                audio.setAuxGain(harmanModel.getAuxGain());
                audio.setCurAudiosettingFeatureAvailability(new CurAudiosettingFeatureAvailability(true));

                media.setiAP1Support(harmanModel.getMedia().getIAP1Supprort());
                media.setUsbbrowseSupportOnAPP(harmanModel.getMedia().getUsbbrowseSupportOnAPP());
                media.setUsbSupport(harmanModel.getMedia().getUsbSupport());
                media.setiPodBrowseSupportOnAPP(harmanModel.getMedia().getIPodBrowseSupprortOnAPP());
                media.setiPodSupprort(harmanModel.getMedia().getIPodSupprort());
                media.setBtBrowseSupprortOnAPP(harmanModel.getMedia().getBtBrowseSupprortOnAPP());
                media.setSdCardSupport(harmanModel.getMedia().getSdCardSupport());
                media.setCurActvSrcFeatureAvailability(new CurActvSrcFeatureAvailability(true));
                media.setCurPictureviewerFeatureAvailability(new CurPictureviewerFeatureAvailability(true));

                climate.setSupport(harmanModel.getClimate().isSupport());
                climate.setFanSpeedRange(harmanModel.getClimate().getFanSpeedRange());
                climate.setTempRange(harmanModel.getClimate().getTempRange());
                // Fresh mode settings with AC, auto mode and control panel all 0; values received
                // before this load are overwritten.
                CCMModeSetting ccmModeSetting = new CCMModeSetting();
                ccmModeSetting.setAcState(0);
                ccmModeSetting.setAutoModeState(0);
                ccmModeSetting.setControlPanelState(0);
                climate.setCcmModeSettings(ccmModeSetting);
                climate.setAirFlowCirculation(harmanModel.getClimate().getAirFlowCirculation());
                climate.setCurCcmFeatureAvailability(new CurCcmFeatureAvailability(true));
                // Mood-light support wins: when both flags are true only this branch runs, copying
                // areas, colors and illumination. If the section is missing or neither flag is
                // set, the mood-light model keeps its previous values.
                if (harmanModel.getMoodlight() != null && harmanModel.getMoodlight().isMoodlightSupport()) {
                    moodLightModel.setMoodlightSupport(harmanModel.getMoodlight().isMoodlightSupport());
                    moodLightModel.setAreas(harmanModel.getMoodlight().getAreas());
                    moodLightModel.setColors(harmanModel.getMoodlight().getColors());
                    moodLightModel.setIllumination(harmanModel.getMoodlight().getIllumination());
                    moodLightModel.setCurMoodlightFeatureAvailability(new CurMoodlightFeatureAvailability(true));
                } else if (harmanModel.getMoodlight() != null && harmanModel.getMoodlight().isAmbientSupport()) {
                    moodLightModel.setAmbientSupport(harmanModel.getMoodlight().isAmbientSupport());
                    moodLightModel.setMoodlightSupport(harmanModel.getMoodlight().isMoodlightSupport());
                    moodLightModel.setIllumination(harmanModel.getMoodlight().getIllumination());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
