/*
 * Holds one shared set of app-wide state: receiver objects built in the constructor, data models
 * built on first access, service handles and head-unit details set from outside, and several
 * boolean flags. getInstance() creates the object on its first call and returns that same object
 * afterwards, so every caller reads and writes the same fields. Each data-model getter creates its
 * model when the field is null, so those getters never return null. Setters swap objects in place,
 * and every later caller sees the new object.
 */
package com.calsalor.managers.genericmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quavorio.tsr.service.RCAService;
import com.misavex.connectnext_sdk.tpa.ConnectNextInterface;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.managers.callbacks.ITSRAudioReceiver;
import com.calsalor.managers.callbacks.ITSRConnectionReceiver;
import com.calsalor.managers.callbacks.ITSRMediaReceiver;
import com.calsalor.managers.callbacks.ITSRMoodLightReceiver;
import com.calsalor.managers.callbacks.ITSRTunerReceiver;
import com.calsalor.managers.callbacks.TSRAudioReceiver;
import com.calsalor.managers.callbacks.TSRCCMReceiver;
import com.calsalor.managers.callbacks.TSRConnectionReceiver;
import com.calsalor.managers.callbacks.TSRMediaReceiver;
import com.calsalor.managers.callbacks.TSRMoodLightReceiver;
import com.calsalor.managers.callbacks.TSRTunerReceiver;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.ccm.ClimateControlModel;
import com.calsalor.models.tata.media.Media;
import com.calsalor.models.tata.moodlight.MoodLightModel;
import com.calsalor.models.tata.tuner.Tuner;

public class GenericModel {
    /**
     * Null until the first getInstance() call; the public constructor can still build separate
     * objects that do not share this state.
     */
    private static GenericModel single_instance = null;

    /**
     * Plain flag that starts false and changes only through setFromPowerModeUpdate.
     */
    private boolean isFromPowerModeUpdate;

    /**
     * All receiver fields are filled once by the constructor; only the mood light receiver can
     * later be replaced, through setItsrMoodLightReceiver.
     */
    private ITSRTunerReceiver itsrTunerReceiver;
    private ITSRAudioReceiver itsrAudioReceiver;
    private ITSRMediaReceiver itsrMediaReceiver;
    private ITSRMoodLightReceiver itsrMoodLightReceiver;
    private ITSRConnectionReceiver itsrConnectionReceiver;

    /**
     * Starts false and changes only through setConnectionSubscribed; nothing in this class
     * subscribes by itself.
     */
    private boolean isConnectionSubscribed = false;


    private boolean isAlbumArtRequested;
    private String selectedBrowsecategory;

    /**
     * Stays null until setRCAService is called. The Gson annotations affect only Gson
     * serialization and leave getters and setters unchanged.
     */
    @Expose
    @SerializedName("slot_id")
    private RCAService rcaService;

    /* Data models */
    private Tuner tuner;
    /**
     * Each model starts null and is created by its getter on first access.
     */
    private ClimateControlModel climate;
    private Audio audio;
    private Media media;
    private MoodLightModel moodLightModel;

    /**
     * Typed as the concrete TSRCCMReceiver rather than an interface, and getItsrccmReceiver
     * returns that concrete type.
     */
    private TSRCCMReceiver itsrccmReceiver;
    private boolean isInitNotifyRecieved;

    /**
     * Null until setHuVariant is called, so callers must handle a null variant before that point.
     */
    private HUVariant huVariant;

    /**
     * Starts at 0 and holds whatever int setVehiclePowerMode last stored.
     */
    private int vehiclePowerMode;
    private boolean isConnectNextServiceConnected;

    @Expose
    @SerializedName("slot_id")
    private ConnectNextInterface connectNextInterface;

    /**
     * Builds all six receivers so their getters return non-null objects from the start. The flags
     * start false.
     */
    public GenericModel() {

        isFromPowerModeUpdate = false;

        itsrTunerReceiver = new TSRTunerReceiver();
        itsrAudioReceiver = new TSRAudioReceiver();
        itsrMediaReceiver = new TSRMediaReceiver();
        itsrMoodLightReceiver = new TSRMoodLightReceiver();
        itsrccmReceiver = new TSRCCMReceiver();
        itsrConnectionReceiver = new TSRConnectionReceiver();

        isInitNotifyRecieved = false;

    }


    /**
     * The first call creates and stores the object; later calls skip the null check's body and
     * return the stored one.
     */
    public static GenericModel getInstance() {
        if (single_instance == null)
            single_instance = new GenericModel();
        return single_instance;
    }

    public RCAService getRCAService() {
        return rcaService;
    }

    public void setRCAService(RCAService rcaService) {
        this.rcaService = rcaService;
    }


    public ConnectNextInterface getConnectNextInterface() {
        return connectNextInterface;
    }

    public void setConnectNextInterface(ConnectNextInterface connectNextInterface) {
        this.connectNextInterface = connectNextInterface;
    }

    public boolean getConnectNextServiceConnected() {
        return isConnectNextServiceConnected;
    }

    public void setConnectNextServiceConnected(boolean connectNextServiceConnected) {
        isConnectNextServiceConnected = connectNextServiceConnected;
    }


    /**
     * After setTuner(null), the next getTuner() builds a fresh Tuner, so any earlier tuner state
     * is dropped rather than restored.
     */
    public Tuner getTuner() {
        if (tuner == null)
            tuner = new Tuner();
        return tuner;
    }

    /**
     * Climate has no setter, so this getter is the only place its model gets created.
     */
    public ClimateControlModel getClimate() {
        if (climate == null)
            climate = new ClimateControlModel();
        return climate;
    }

    /**
     * Replaces the model for every later getTuner() caller. Passing null makes the next get create
     * an empty Tuner.
     */
    public void setTuner(Tuner tuner) {
        this.tuner = tuner;
    }

    public ITSRAudioReceiver getItsrAudioReceiver() {
        return itsrAudioReceiver;
    }

    public HUVariant getHuVariant() {
        return huVariant;
    }

    public void setHuVariant(HUVariant hwVariant) {
        this.huVariant = hwVariant;
    }

    public ITSRTunerReceiver getItsrTunerReceiver() {
        return itsrTunerReceiver;
    }

    public ITSRMediaReceiver getItsrMediaReceiver() {
        return itsrMediaReceiver;
    }

    /**
     * Returns the concrete receiver type, unlike the other receiver getters.
     */
    public TSRCCMReceiver getItsrccmReceiver() {
        return itsrccmReceiver;
    }


    /**
     * Same rule as getTuner: a null field is replaced by a new Audio on access.
     */
    public Audio getAudio() {
        if (audio == null)
            audio = new Audio();
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Media getMedia() {
        if (media == null)
            media = new Media();
        return media;
    }

    /**
     * A setter that passes null is undone here by creating a new MoodLightModel on the next call.
     */
    public MoodLightModel getMoodLightModel() {
        if (moodLightModel == null)
            moodLightModel = new MoodLightModel();
        return moodLightModel;
    }

    public void setMoodLightModel(MoodLightModel moodLightModel) {
        this.moodLightModel = moodLightModel;
    }


    public void setMedia(Media media) {
        this.media = media;
    }


    public ITSRMoodLightReceiver getItsrMoodLightReceiver() {
        return itsrMoodLightReceiver;
    }

    public void setItsrMoodLightReceiver(ITSRMoodLightReceiver itsrMoodLightReceiver) {
        this.itsrMoodLightReceiver = itsrMoodLightReceiver;
    }

    public int getVehiclePowerMode() {
        return vehiclePowerMode;
    }

    public void setVehiclePowerMode(int vehiclePowerMode) {
        this.vehiclePowerMode = vehiclePowerMode;
    }

    public boolean isFromPowerModeUpdate() {
        return isFromPowerModeUpdate;
    }

    public void setFromPowerModeUpdate(boolean fromPowerModeUpdate) {
        isFromPowerModeUpdate = fromPowerModeUpdate;
    }

    public boolean isInitNotifyRecieved() {
        return isInitNotifyRecieved;
    }

    public void setInitNotifyRecieved(boolean initNotifyRecieved) {
        isInitNotifyRecieved = initNotifyRecieved;
    }

    public ITSRConnectionReceiver getItsrConnectionReceiver() {
        return itsrConnectionReceiver;
    }


    public boolean isConnectionSubscribed() {
        return isConnectionSubscribed;
    }

    public void setConnectionSubscribed(boolean connectionSubscribed) {
        isConnectionSubscribed = connectionSubscribed;
    }


    public boolean isAlbumArtRequested() {
        return isAlbumArtRequested;
    }

    public void setAlbumArtRequested(boolean albumArtRequested) {
        isAlbumArtRequested = albumArtRequested;
    }

    public String getSelectedBrowsecategory() {
        return selectedBrowsecategory;
    }

    public void setSelectedBrowsecategory(String selectedBrowsecategory) {
        this.selectedBrowsecategory = selectedBrowsecategory;
    }

    /**
     * Declared next to its accessors. It starts false and is changed only through setInterruptON.
     */
    private boolean isInterruptON = false;

    public boolean isInterruptON() {
        return isInterruptON;
    }

    public void setInterruptON(boolean interruptON) {
        isInterruptON = interruptON;
    }

    /**
     * Starts false and is changed only through setMediaOffON.
     */
    private boolean isMediaOffON = false;

    public boolean isMediaOffON() {
        return isMediaOffON;
    }

    public void setMediaOffON(boolean  mediaOffON) {
        isMediaOffON = mediaOffON;
    }
}
