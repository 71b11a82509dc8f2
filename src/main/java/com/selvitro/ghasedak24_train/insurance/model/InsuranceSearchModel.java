/*
 * Holds the criteria of one insurance search: destination, travel days and visa type, each as an
 * id paired with a display name. It also holds a start date, a multiple-visa flag and a list of
 * passenger dates. It is `Serializable`; the list is an `ArrayList` unless a setter replaces it.
 * Setters store values as given, and no method relates an id to its name.
 */
package com.selvitro.ghasedak24_train.insurance.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsuranceSearchModel implements Serializable {
    /**
     * A boxed `Integer`, so null can mean "not chosen". Unboxing it into an `int` while null
     * throws `NullPointerException`.
     */
    private Integer destinationId;
    /**
     * Set separately from `destinationId`; a caller changing one must change the other.
     */
    private String destinationName;
    private Integer travelDays;
    private String travelDaysName;
    /**
     * Kept as text with no format check; the model neither parses nor compares it.
     */
    private String travelStartDate;
    private Integer visaType;
    private String visaTypeName;
    /**
     * A primitive `boolean`, so it reads false until set.
     */
    private boolean should_bought_multiple_visa;
    /**
     * Starts as an empty list, so the getter returns non-null until the setter replaces it. The
     * getter hands out the live list: adding through it changes this model.
     */
    private List<String> passengersDate = new ArrayList<>();

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getTravelDaysName() {
        return travelDaysName;
    }

    public void setTravelDaysName(String travelDaysName) {
        this.travelDaysName = travelDaysName;
    }

    public String getVisaTypeName() {
        return visaTypeName;
    }

    public void setVisaTypeName(String visaTypeName) {
        this.visaTypeName = visaTypeName;
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
    }

    public Integer getTravelDays() {
        return travelDays;
    }

    public void setTravelDays(Integer travelDays) {
        this.travelDays = travelDays;
    }

    public List<String> getPassengersDate() {
        return passengersDate;
    }

    /**
     * Stores the given list itself, not a copy, and accepts null. After null, `getPassengersDate`
     * returns null.
     */
    public void setPassengersDate(List<String> passengersDate) {
        this.passengersDate = passengersDate;
    }

    public String getTravelStartDate() {
        return travelStartDate;
    }

    public void setTravelStartDate(String travelStartDate) {
        this.travelStartDate = travelStartDate;
    }

    public Integer getVisaType() {
        return visaType;
    }

    public void setVisaType(Integer visaType) {
        this.visaType = visaType;
    }

    public boolean isShould_bought_multiple_visa() {
        return should_bought_multiple_visa;
    }

    public void setShould_bought_multiple_visa(boolean should_bought_multiple_visa) {
        this.should_bought_multiple_visa = should_bought_multiple_visa;
    }
}
