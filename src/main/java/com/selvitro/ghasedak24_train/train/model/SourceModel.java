package com.selvitro.ghasedak24_train.train.model;

/**
 * A train operator id and its name.
 */
public class SourceModel {
    private int id;
    private String name;

    public SourceModel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
