package com.selvitro.ghasedak24_train.main.model;

/**
 * A country from initData "countries": its ISO code and its name.
 */
public class CountryModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
