/*
 * Vehicle record that has Gson keys for JSON and setters that VehicleInfoReader fills from
 * provider columns by position. Every field is marked @Expose, which matters only to a Gson built
 * with excludeFieldsWithoutExposeAnnotation; a plain new Gson() ignores it.
 */
package com.misavex.connectnext_sdk.oauth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CNVehicleInfoModel {
	@Expose
	@SerializedName("VIN")
	private String vin;

	@Expose
	@SerializedName("VC")
	private String vc;

	@Expose
	@SerializedName("LastConnectedTime")
	private String lastConnectedTime;

	@Expose
	@SerializedName("VehicleVariant")
	private String vehicleVariant;

	@Expose
	@SerializedName("VehicleName")
	private String vehicleName;

	/**
	 * Stored as an int and filled by VehicleInfoReader through getInt on column 6.
	 */
	@Expose
	@SerializedName("ConnectedOrConfigured")
	private int connectedOrConfigured;

	/**
	 * The JSON key ISLegacy differs from the field name, so renaming the field leaves the key
	 * unchanged; VehicleInfoReader fills it from column 7.
	 */
	@Expose
	@SerializedName("ISLegacy")
	private int isLegacyInfotainmentVersion;

	public int getConnectedOrConfigured() { return connectedOrConfigured; }

	public int getIsLegacyInfotainmentVersion() { return isLegacyInfotainmentVersion; }

	public String getLastConnectedTime() { return lastConnectedTime; }

	public String getVC() { return vc; }

	public String getVIN() { return vin; }

	public String getVehicleName() { return vehicleName; }

	public String getVehicleVariant() { return vehicleVariant; }

	public void setConnectedOrConfigured(int connectedOrConfigured) {
		this.connectedOrConfigured = connectedOrConfigured;
	}

	public void setIsLegacyInfotainmentVersion(int isLegacyInfotainmentVersion) {
		this.isLegacyInfotainmentVersion = isLegacyInfotainmentVersion;
	}

	public void setLastConnectedTime(String lastConnectedTime) {
		this.lastConnectedTime = lastConnectedTime;
	}

	public void setVC(String vc) { this.vc = vc; }

	public void setVIN(String vin) {
		this.vin = vin;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public void setVehicleVariant(String vehicleVariant) {
		this.vehicleVariant = vehicleVariant;
	}
}
