/*
 * Read-only airline id and logo, both strings, with no setters to fill them.
 */
package com.selvitro.ghasedak24_train.flight.model;

public class FlightAirLineModel {

    private String id;
    private String logo;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }
}
