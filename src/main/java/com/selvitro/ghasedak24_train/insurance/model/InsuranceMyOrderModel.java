package com.selvitro.ghasedak24_train.insurance.model;

import java.io.Serializable;

/**
 * Summary row of one insurance order: image, id, insurance name, country and plan title, all as
 * text. It implements Serializable, so it can be passed in an Intent extra.
 */
public class InsuranceMyOrderModel implements Serializable {

    private String insurance_img;
    private String insurance_id;
    private String insurance_name;
    private String country;
    private String plan_title;

    public String getInsurance_img() {
        return insurance_img;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public String getCountry() {
        return country;
    }

    public String getPlan_title() {
        return plan_title;
    }
}
