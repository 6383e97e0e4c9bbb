/*
 * Holds vehicle details as five strings that Gson maps from JSON keys written with a leading
 * capital letter.
 */
package com.calsalor.models.tata.Init;

import com.google.gson.annotations.SerializedName;

public class Vehicle {
    /**
     * Each SerializedName gives the exact, case-sensitive key, so JSON {"CarName":"X"} fills
     * carName while {"carName":"X"} leaves it null; serializing writes the capitalized keys too.
     */
    @SerializedName("FuelType")
    private String fuelType;
    @SerializedName("InfotainmentType")
    private String infotainmentType;
    /**
     * vc is read only from the key Vc; no other spelling fills it, and it stays null when that key
     * is absent.
     */
    @SerializedName("Vc")
    private String vc;
    @SerializedName("CarVariant")
    private String carVariant;
    @SerializedName("CarName")
    private String carName;

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getInfotainmentType() {
        return infotainmentType;
    }

    public void setInfotainmentType(String infotainmentType) {
        this.infotainmentType = infotainmentType;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getCarVariant() {
        return carVariant;
    }

    public void setCarVariant(String carVariant) {
        this.carVariant = carVariant;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
