/*
 * Read-only station with string id, code and name; no setters, so only reflection fills its
 * fields.
 */
package com.selvitro.ghasedak24_train.flight.model;

public class FlightStationModel {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
