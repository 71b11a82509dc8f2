/*
 * Holds one airport entry mapped from JSON, where the code, name, NameFa and FullName keys fill
 * the matching fields, all read through getters.
 */
package com.selvitro.ghasedak24_train.carRental.model;

import com.google.gson.annotations.SerializedName;

public class CarRentalAirportModel {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("NameFa")
    private String persianName ;

    @SerializedName("FullName")
    private String fullName;

    /**
     * Has no SerializedName, so it binds under its own name and stays 0 when no such value is
     * supplied.
     */
    private int id;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPersianName() {
        return persianName;
    }

    public String getFullName() {
        return fullName;
    }
}
