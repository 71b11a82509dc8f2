/*
 * Holds one banner's image, type and data strings, which can only be read through getters. The
 * class itself does not interpret them.
 */
package com.selvitro.ghasedak24_train.main.model;

public class BannerModel {
    private String image;
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getImage() {
        return image;
    }
}
