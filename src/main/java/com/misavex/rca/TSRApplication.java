/*
 * Process-wide application object that starts crash reporting and exposes itself as a static
 * singleton. It holds one set of vendor-specific managers for connection, tuner, audio, media, CCM
 * and mood light. The managers stay null until one of the two init methods picks a vendor and
 * fills them all, so callers must run an init method before using the getters. The chosen vendor
 * is kept in the static huVendor field, and onTerminate unsubscribes the connection manager if one
 * was created.
 */
package com.misavex.rca;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.calsalor.common.Utilities;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.harman.sdkcalls.HarmanAudioManager;
import com.calsalor.harman.sdkcalls.HarmanCCMManager;
import com.calsalor.harman.sdkcalls.HarmanConnectionManager;
import com.calsalor.harman.sdkcalls.HarmanMediaManager;
import com.calsalor.harman.sdkcalls.HarmanMoodLightManager;
import com.calsalor.harman.sdkcalls.HarmanTunerManager;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRAudio;
import com.calsalor.managers.interfaces.ITSRCCM;
import com.calsalor.managers.interfaces.ITSRConnection;
import com.calsalor.managers.interfaces.ITSRMedia;
import com.calsalor.managers.interfaces.ITSRMoodLight;
import com.calsalor.managers.interfaces.ITSRTuner;
import com.calsalor.visteon.callbacks.GenericDataReceiverVisteon;
import com.calsalor.visteon.sdkcalls.VisteonAudioManager;
import com.calsalor.visteon.sdkcalls.VisteonCCMManager;
import com.calsalor.visteon.sdkcalls.VisteonConnectionManager;
import com.calsalor.visteon.sdkcalls.VisteonMediaManager;
import com.calsalor.visteon.sdkcalls.VisteonMoodLightManager;
import com.calsalor.visteon.sdkcalls.VisteonTunerManager;

import io.fabric.sdk.android.Fabric;

public class TSRApplication extends MultiDexApplication {

	/**
	 * Static status flags shared across the process. Within this class only initHarman writes one
	 * of them, setting tpaHeartBeatStatus to true.
	 */
	public static boolean tpaHeartBeatStatus;
	public static boolean sdkConnectionStatus;
	public static HUVendor huVendor;
	/**
	 * Set in onCreate; getInstance and getContext return null until then.
	 */
	private static TSRApplication instance;

	private GenericModel genericModel;
	private ITSRConnection itsrConnection;
	private ITSRTuner tunerManager;
	private ITSRAudio audioManager;
	private ITSRMedia mediaManager;
	private ITSRCCM ccmManager;
	private ITSRMoodLight moodLightManager;
	private boolean isConnectionSubscribed;

	public static TSRApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		instance = this;

		// Caches the shared GenericModel so that getGenericModel returns the same object on every
		// call.
		genericModel = GenericModel.getInstance();

		MultiDex.install(getApplicationContext());
	}

	/**
	 * Creates the six managers for the first vendor branch, then hands them all to a data receiver
	 * attached to the connection manager. Every manager must therefore exist before that last
	 * statement runs. Its cast holds because itsrConnection was just assigned a
	 * VisteonConnectionManager.
	 */
	public void initVisteon() {
		huVendor = HUVendor.VISTEON;
		itsrConnection = new VisteonConnectionManager();
		tunerManager = new VisteonTunerManager();
		audioManager = new VisteonAudioManager();
		mediaManager = new VisteonMediaManager();
		ccmManager = new VisteonCCMManager();
		moodLightManager = new VisteonMoodLightManager();

		((VisteonConnectionManager) itsrConnection).setGenericDataReceiverVisteon(new GenericDataReceiverVisteon(itsrConnection, tunerManager, audioManager, mediaManager, ccmManager, moodLightManager));
	}

	/**
	 * Sets tpaHeartBeatStatus to true and creates the six managers for the second vendor branch.
	 * Unlike initVisteon, it attaches no data receiver.
	 */
	public void initHarman() {
		huVendor = HUVendor.HARMAN;
		tpaHeartBeatStatus = true;
		itsrConnection = new HarmanConnectionManager();
		tunerManager = new HarmanTunerManager();
		audioManager = new HarmanAudioManager();
		mediaManager = new HarmanMediaManager();
		ccmManager = new HarmanCCMManager();
		moodLightManager = new HarmanMoodLightManager();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// The connection manager is null if neither init method ran, so it is unsubscribed only
		// when one did.
		if (itsrConnection != null) {
			itsrConnection.unSubscribe();
		}
		Utilities.systemOutPrint("************* onTerminate *************");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public GenericModel getGenericModel() {
		return genericModel;
	}

	public ITSRConnection getItsrConnection() {
		return itsrConnection;
	}

	public ITSRTuner getTunerManager() {
		return tunerManager;
	}

	public ITSRAudio getAudioManager() {
		return audioManager;
	}

	public ITSRMedia getMediaManager() {
		return mediaManager;
	}

	/**
	 * Replaces the manager chosen at init time; later getMediaManager calls return the new object.
	 */
	public void setMediaManager(ITSRMedia mediaManager) {
		this.mediaManager = mediaManager;
	}


	public ITSRCCM getCCMManager() {
		return ccmManager;
	}

	public void setCCMManager(ITSRCCM ccmManager) {
		this.ccmManager = ccmManager;
	}

	public ITSRMoodLight getMoodLightManager() {
		return moodLightManager;
	}

	public void setMoodLightManager(ITSRMoodLight moodLightManager) {
		this.moodLightManager = moodLightManager;
	}

	/**
	 * Starts false, and nothing in this class changes it except setConnectionSubscribed.
	 */
	public boolean isConnectionSubscribed() {
		return isConnectionSubscribed;
	}

	public void setConnectionSubscribed(boolean connectionSubscribed) {
		isConnectionSubscribed = connectionSubscribed;
	}


}
