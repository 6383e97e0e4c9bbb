/*
 * Gathers the discovered feature groups (tuner, audio, aux gain, mood light, media, climate) into
 * one object. Each field stays null until its setter is called.
 */
package com.calsalor.models.harman.init;

import com.calsalor.models.tata.moodlight.MoodLightModel;

public class FeatureDiscoveryHarman {
	/**
	 * The fully qualified name selects the tuner type from the tata tuner package, not the Tuner
	 * class in this init package.
	 */
	private com.calsalor.models.tata.tuner.Tuner tuner;

    private Audio audio;

    private AuxGain auxGain;

    private MoodLightModel moodlight;

    private Media media;

    private Climate climate;


    public com.calsalor.models.tata.tuner.Tuner getTuner() {
        return tuner;
    }

    public void setTuner(com.calsalor.models.tata.tuner.Tuner tuner) {
        this.tuner = tuner;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public AuxGain getAuxGain() {
        return auxGain;
    }

    public void setAuxGain(AuxGain auxGain) {
        this.auxGain = auxGain;
    }

    public MoodLightModel getMoodlight() {
        return moodlight;
    }

    public void setMoodlight(MoodLightModel moodlight) {
        this.moodlight = moodlight;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Climate getClimate() {
        return climate;
    }

    public void setClimate(Climate climate) {
        this.climate = climate;
    }

    /**
     * Concatenates each field through that field's own toString, and any null field appears as the
     * text null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [tuner = "+tuner+", audio = "+audio+", auxGain = "+auxGain+", moodlight = "+moodlight+", media = "+media+", climate = "+climate+"]";
    }
}
