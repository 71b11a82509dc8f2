/*
 * Serializable, mutable set of train search criteria. It holds the gender category, origin and
 * destination ids with their names, the passenger number, outbound and return dates, a round-trip
 * flag and a coupe flag. Each field has a plain getter and setter, and no method here derives or
 * checks one field from another.
 */
package com.selvitro.ghasedak24_train.train.model;

import com.selvitro.ghasedak24_train.train.enumaration.GenderType;

import java.io.Serializable;

public class SearchModel implements Serializable {

    /**
     * Starts at NORMAL, so a model that is never touched reports GenderType id 0.
     */
    private GenderType genderType = GenderType.NORMAL;
    /**
     * Dates are held twice, as year, month and day ints that start at 0 and as the goDate and
     * backDate strings. The setters are independent, so whoever sets one form must also update the
     * other.
     */
    private int goYear;
    private int goMonth;
    private int goDay;
    private int backYear;
    private int backMonth;
    private int backDay;
    /**
     * -1 marks an origin, destination or number that has not been set, matching the -1 default of
     * StationModel.id; callers can test for it before using the value.
     */
    private int origin = -1;
    private String originName = "";
    private int destination = -1;
    private String destinationName = "";
    private int number = -1;
    private String goDate = "";
    /**
     * goBack starts false, and setGoBack does not clear the back date fields, so they keep
     * whatever was last set even after it is switched off.
     */
    private boolean goBack = false;
    private String backDate = "";
    private boolean coupe = false;

    public int getNumber() {
        return number;
    }

    public String getGoDate() {
        return goDate;
    }

    public boolean isCoupe() {
        return coupe;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public void setCoupe(boolean coupe) {
        this.coupe = coupe;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public int getGoMonth() {
        return goMonth;
    }

    public void setGoMonth(int goMonth) {
        this.goMonth = goMonth;
    }

    public int getGoYear() {
        return goYear;
    }

    public void setGoYear(int goYear) {
        this.goYear = goYear;
    }

    public int getGoDay() {
        return goDay;
    }

    public void setGoDay(int goDay) {
        this.goDay = goDay;
    }

    public GenderType getGenderType() {
        return genderType;
    }

    public void setGenderType(GenderType genderType) {
        this.genderType = genderType;
    }

    public int getBackYear() {
        return backYear;
    }

    public void setBackYear(int backYear) {
        this.backYear = backYear;
    }

    public int getBackMonth() {
        return backMonth;
    }

    public void setBackMonth(int backMonth) {
        this.backMonth = backMonth;
    }

    public int getBackDay() {
        return backDay;
    }

    public void setBackDay(int backDay) {
        this.backDay = backDay;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }
}
