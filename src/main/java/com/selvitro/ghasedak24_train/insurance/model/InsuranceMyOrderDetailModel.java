/*
 * Read-only detail of one bought insurance order. It holds the plan, stay length, travel kind and
 * country, the passengers, the price and discount as text, the messages, and the buyer's name,
 * email and mobile. Every field has only a getter, so nothing in this class changes a value after
 * it is set. It is not Serializable, unlike InsuranceMyOrderModel.
 */
package com.selvitro.ghasedak24_train.insurance.model;

import java.util.List;

public class InsuranceMyOrderDetailModel {

    private String discount;
    private String plan_title;
    private String durationof_stay;
    private String travel_kind;
    /**
     * The getter returns this list object itself, or null if it was never set.
     */
    private List<InsuranceMyOrderPassengerModel> passengers;
    private String country;
    private String image_gateway;
    private String total_price;
    private List<String> messages;
    private String name;
    private String email;
    private String mobile;
    private String date;
    private String insurance_name;

    public String getDiscount() {
        return discount;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getDurationof_stay() {
        return durationof_stay;
    }

    public String getTravel_kind() {
        return travel_kind;
    }

    public List<InsuranceMyOrderPassengerModel> getPassengers() {
        return passengers;
    }

    public String getCountry() {
        return country;
    }

    public String getImage_gateway() {
        return image_gateway;
    }

    public String getTotal_price() {
        return total_price;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDate() {
        return date;
    }

    public String getInsurance_name() {
        return insurance_name;
    }
}
