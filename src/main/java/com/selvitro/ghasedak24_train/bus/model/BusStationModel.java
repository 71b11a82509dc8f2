package com.selvitro.ghasedak24_train.bus.model;

/**
 * A bus station or city: initData "bus.data" (origins) and the destinations of an origin.
 */
public class BusStationModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
