/*
 * Passes head-unit JSON replies as strings to the Harman and Visteon data builders and checks the
 * values they leave in the GenericModel singleton that the screens read. The model is shared, so
 * each test reads back through GenericModel.getInstance() after loading, and state from another
 * test can still be there; the repeated-init test clears the interrupt flag first for that reason.
 * The Harman test covers configuration, source list, interrupt list and media properties in
 * sequence on one model, and the Visteon tests cover the init notify, a repeated init, tuner band
 * and presets, TSR state changes and the source list following the active source.
 */
package com.calsalor.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalor.harman.databuilders.HarmanAudioDataBuilder;
import com.calsalor.harman.databuilders.HarmanHUConfigurationDataBuilder;
import com.calsalor.harman.databuilders.HarmanMediaDataBuilder;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.media.Media;
import com.calsalor.visteon.databuilders.VisteonAudioDataBuilder;
import com.calsalor.visteon.databuilders.VisteonHUConfigurationDataBuilder;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Head-unit replies read through the data builders into the shared models the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadUnitRepliesTest {

    @Test
    public void harmanRepliesFillTheModels() {
        GenericModel model = GenericModel.getInstance();
        // As the Harman connection service builds the feature discovery
        new HarmanHUConfigurationDataBuilder().loadHarmanHUConfigurationResponse("{"
                + "\"tuner\":{\"fmRange\":{\"min\":87.5,\"max\":108.0},\"amRange\":{\"min\":531,\"max\":1611},\"fmTotalPreset\":20},"
                + "\"media\":{\"usbSupport\":true,\"btBrowseSupportOnAPP\":true},"
                + "\"audio\":{\"volume\":{\"min\":0,\"max\":30},\"presets\":[\"FLAT\",\"ROCK\"]},"
                + "\"climate\":{\"support\":true,\"tempRange\":{\"tempMin\":15.5,\"tempMax\":31.0}},"
                + "\"moodlight\":{\"moodlightSupport\":true,\"ambientSupport\":false,\"areas\":[\"allArea\"],\"colors\":[\"red\"],"
                + "\"illumination\":{\"illumMin\":1,\"illumMax\":5}}}");
        // The FM minimum reads back as the string "87.5", while the volume maximum is an int and
        // the temperature maximum a double.
        assertEquals("87.5", model.getTuner().getFmRange().getMin());
        assertEquals("1611", model.getTuner().getAmRange().getMax());
        assertEquals(30, model.getAudio().getVolumeRange().getMax());
        assertEquals(31.0, model.getClimate().getTempRange().getTempMax(), 0);
        assertTrue(model.getMedia().getBtBrowseSupprortOnAPP());
        // Areas stay an array of the names sent, with no mapping.
        assertEquals("allArea", model.getMoodLightModel().getAreas()[0]);
        assertEquals(5, model.getMoodLightModel().getIllumination().getIllumMax());

        HarmanAudioDataBuilder audioBuilder = new HarmanAudioDataBuilder();
        // Type and category come from the entry in state "A", tuner_FM in category T, not from the
        // first entry, which is the deactivated usb.
        audioBuilder.loadGetSourceListResponse("{\"sources\":[{\"category\":\"M\",\"state\":\"D\",\"type\":\"usb\"},"
                + "{\"category\":\"T\",\"mute\":\"false\",\"state\":\"A\",\"type\":\"tuner_FM\",\"volume\":12}]}");
        Audio audio = model.getAudio();
        assertEquals("tuner_FM", audio.getType());
        assertEquals("T", audio.getSourceCategory());
        // Three interrupt entries, two of them PDC in different states.
        audioBuilder.loadGetInterruptSourceListResponse("{\"sources\":[{\"state\":\"A\",\"type\":\"PDC\"},"
                + "{\"state\":\"D\",\"type\":\"PDC\"},{\"state\":\"D\",\"type\":\"RVC\"}]}");
        audioBuilder.loadSourceDeactivated("{\"category\":\"\",\"type\":\"PDC\"}");
        // After PDC is deactivated only the RVC entry is expected, so both PDC entries are gone.
        assertEquals(1, audio.getInterruptDataList().size());
        assertEquals("RVC", audio.getInterruptDataList().get(0).getType());

        // As the Harman media service reshapes GETPROPERTIES
        assertTrue(new HarmanMediaDataBuilder().loadMediaGetPropertiesResponse("{\"msid\":\"3\","
                + "\"nowPlaying\":{\"album\":\"Album\",\"artist\":\"Artist\",\"title\":\"Title\",\"type\":\"song\",\"index\":\"12\",\"playingFromFolder\":true},"
                + "\"playTime\":{\"duration\":\"240\",\"time\":\"61\"},\"random\":{\"mode\":\"off\"},\"repeat\":{\"mode\":\"all\"},"
                + "\"trackState\":{\"totalTracks\":\"25\"},\"playState\":{\"state\":\"playing\"}}"));
        Media media = model.getMedia();
        assertEquals("Title", media.getNowPlaying().getTitle());
        assertEquals(12, media.getNowPlaying().getIndex());
        assertTrue(media.getNowPlaying().isPlayingFromFolder());
        assertEquals(240, media.getPlayTime().getDuration());
        assertEquals("all", media.getRepeat().getMode());
        assertEquals(25, media.getTrackState().getTotalTracks());
    }

    @Test
    public void visteonInitNotifyFillsTheModels() {
        GenericModel model = GenericModel.getInstance();
        // Visteon lists arrive as comma-separated strings, and the active source is usbaudio while
        // available_media lists fmradio and umass.
        new VisteonHUConfigurationDataBuilder().loadVisteonHUConfigurationResponse("{\"tsr_type\":2,\"tsr_category\":\"tsr_init\","
                + "\"cur_actv_src\":\"usbaudio\",\"supported_media\":\"fmradio,umass\",\"available_media\":\"fmradio,umass\","
                + "\"cur_audiosetting_feature_availability\":{\"audio_preset_list\":\"flat,rock\",\"media_volume_min\":0,\"media_volume_max\":40},"
                + "\"cur_ccm_feature_availability\":{\"temp_min\":16.0,\"temp_max\":32.0,\"blower_speed_min\":1,\"blower_speed_max\":7},"
                + "\"cur_actv_src_hmi_state\":{\"cur_state\":\"paused\",\"cur_song_name\":\"Song A\",\"cur_album_name\":\"Album A\","
                + "\"now_playing_track_id\":7,\"track_length\":200,\"elapsed_time\":50,\"shuffle_state\":1,\"repeat_state\":2,\"browse_btn_state\":2,"
                + "\"now_playing_list\":{\"total_list_size\":3,\"cur_list_info_usb_ipod\":[{\"UiRecordName\":\"Song A\",\"uiIndex\":1,"
                + "\"uiAbsoluteId\":7,\"UiArtistName\":\"Artist A\",\"UiAlbumName\":\"Album A\"}]}}}");
        Audio audio = model.getAudio();
        // fmradio is expected at index 0 as tuner_FM, and the second entry is expected active
        // while usbaudio plays.
        assertEquals("tuner_FM", audio.getSources().get(0).getType());
        assertEquals("A", audio.getSources().get(1).getState());
        assertEquals(40, audio.getVolumeRange().getMax());
        assertEquals(32.0, model.getClimate().getTempRange().getTempMax(), 0);
        // blower_speed_max 7 becomes the fan speed maximum.
        assertEquals(7, model.getClimate().getFanSpeedRange().getFanMax());
        Media media = model.getMedia();
        assertEquals("paused", media.getPlayState().getState());
        assertEquals("Song A", media.getNowPlaying().getTitle());
        assertEquals(7, media.getNowPlaying().getIndex());
        assertEquals(200, media.getPlayTime().getDuration());
        // shuffle_state 1 is expected to read as random mode "off".
        assertEquals("off", media.getRandom().getMode());
        // The track total comes from now_playing_list's total_list_size of 3.
        assertEquals(3, media.getTrackState().getTotalTracks());
        // The preview list takes its entries from cur_list_info_usb_ipod.
        assertEquals("Artist A", media.getPreviewList().get(0).getUiArtistName());
    }

    @Test
    public void visteonRepeatedInitNotifyAndItsStates() {
        GenericModel model = GenericModel.getInstance();
        // Cleared first because the singleton may still carry an interrupt from another test.
        model.setInterruptON(false);
        VisteonHUConfigurationDataBuilder builder = new VisteonHUConfigurationDataBuilder();
        String init = "{\"tsr_type\":2,\"tsr_category\":\"tsr_init\",\"cur_actv_src\":\"fmradio\",\"available_media\":\"fmradio,aux\","
                + "\"tsr_state\":\"mediaoff_mode\",\"cur_actv_src_hmi_state\":{\"cur_frequency\":\"98300\",\"preset_list\":\"88300,98300,0\"}}";
        builder.loadVisteonHUConfigurationResponse(init);
        // Loading the same init twice must not add entries again: three presets are expected, not
        // six.
        builder.loadVisteonHUConfigurationResponse(init);   // as after a reconnect
        // The mediaoff_mode state sets the media-off flag, and the interrupt flag stays clear.
        assertTrue(model.isMediaOffON());
        assertFalse(model.isInterruptON());
        // preset_list "88300,98300,0" gives three presets, the 0 entry included.
        assertEquals(3, model.getTuner().getPresets().size());
        // The replace target matches only the cur_actv_src value, because fmradio inside
        // available_media is followed by ",aux" rather than by the available key.
        builder.loadVisteonHUConfigurationResponse(init.replace("\"fmradio\",\"available", "\"tuner\",\"available"));   // the generic tuner plays FM
        assertEquals("FM", model.getTuner().getBand());
        // The preset 88300 is expected back as "8830".
        assertEquals("8830", model.getTuner().getPresets().get(0).getFq());

        // Switching the active source to aux with its gain setting.
        builder.loadVisteonHUConfigurationResponse("{\"tsr_type\":2,\"tsr_category\":\"tsr_init\",\"cur_actv_src\":\"aux\",\"available_media\":\"fmradio,aux\","
                + "\"tsr_state\":\"active_mode\",\"cur_actv_src_hmi_state\":{\"aux_gain_setting\":\"mid\"}}");
        // Park assist turns on and off while aux is active.
        builder.handleTSRStateChange("{\"tsr_type\":2,\"tsr_category\":\"tsr_state_change_notify\",\"tsr_state\":\"parkassist_on\"}");
        builder.handleTSRStateChange("{\"tsr_type\":2,\"tsr_category\":\"tsr_state_change_notify\",\"tsr_state\":\"parkassist_off\"}");
        // After park assist ends the source list still holds tuner_FM first and AUX second.
        assertEquals("tuner_FM", model.getAudio().getSources().get(0).getType());   // park assist came while the second source played
        assertEquals("AUX", model.getAudio().getSources().get(1).getType());
    }

    @Test
    public void visteonSourceListFollowsTheActiveSource() {
        Audio audio = GenericModel.getInstance().getAudio();
        VisteonAudioDataBuilder builder = new VisteonAudioDataBuilder();
        // Set before the list arrives so the usbvideo entry in it is taken as the current source
        // and marked as video.
        audio.setCurActSrc("usbvideo");
        builder.checkIsMediaAddedAndLoadData("{\"available_media\":\"usbvideo,usbaudio\"}");
        assertTrue(audio.isVideo());
        // drmradio is a name with no mapping; the list must still load so fmradio can be activated
        // from it.
        builder.checkIsMediaAddedAndLoadData("{\"available_media\":\"drmradio,fmradio\"}");   // a name the app does not know
        assertTrue(builder.loadSourceActivated("{\"cur_actv_src\":\"fmradio\"}"));
        // The test expects the entry at index 1 to become active once fmradio is reported as the
        // current source.
        assertEquals("A", audio.getSources().get(1).getState());
    }
}
