/*
 * Read-only id and message pair; with no setters, only reflection can fill it.
 */
package com.selvitro.ghasedak24_train.flight.model;

public class FeatureModel {

    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
