/*
 * Three plain contact strings, each read through its getter and null if never set.
 */
package com.selvitro.ghasedak24_train.main.model;

/**
 * Support contacts from initData "contact".
 */
public class ContactModel {
    private String phone;
    private String instagram;
    private String whatsapp;

    public String getPhone() {
        return phone;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }
}
