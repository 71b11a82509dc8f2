package com.selvitro.ghasedak24_train.main.model;

import java.io.Serializable;

/**
 * The buyer. Read from "data.customer" of the saved-passengers call, or typed in, and passed
 * between screens as the "customer" extra.
 */
public class CustomerModel implements Serializable {
    private String name;
    private String mobile;
    private String email;

    public CustomerModel() {
    }

    public CustomerModel(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    public CustomerModel(String name, String mobile, String email) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
