/*
 * Describes one optional extra for a rental. Its identifiers and texts are read-only. The
 * selection flag and the per-day and total amounts, each kept as a price and as a toman figure,
 * have setters so a screen can tick the package and fill in its cost.
 */
package com.selvitro.ghasedak24_train.carRental.model;

import java.io.Serializable;

public class CarRentalPackageModel implements Serializable {

    private String packageCode;
    private String titleIR;
    int packageId;
    private String packageName;
    private String description;
    /**
     * Starts false, so a package is unselected until setChecked(true) is called.
     */
    private boolean isChecked = false;
    private  int totalPrice ;
    /**
     * Toman and price amounts are set separately, and nothing here keeps them in step.
     */
    private int perDayToman , totalToman;
    private int perDayPrice;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitleIR() {
        return titleIR;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getPerDayToman() {
        return perDayToman;
    }

    public void setPerDayToman(int perDayToman) {
        this.perDayToman = perDayToman;
    }

    public int getTotalToman() {
        return totalToman;
    }

    public void setTotalToman(int totalToman) {
        this.totalToman = totalToman;
    }

    public int getPerDayPrice() {
        return perDayPrice;
    }

    public void setPerDayPrice(int perDayPrice) {
        this.perDayPrice = perDayPrice;
    }
}
