/*
 * A mutable pair of a date and a price, both plain text; the setters let a caller fill in or
 * change either value after construction.
 */
package com.selvitro.ghasedak24_train.insurance.model;

public class InsuranceDetailPassengerModel {

    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
