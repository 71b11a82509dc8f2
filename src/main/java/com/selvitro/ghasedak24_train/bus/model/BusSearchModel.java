/*
 * Carries a bus search through a plain bean: every setter stores its argument as given and every
 * getter returns it, with no checks or derived values. Nothing links goDate to goYear, goMonth and
 * goDay, or clears the return fields when goBack turns false, so a caller that edits one must keep
 * the others in step. Implementing Serializable lets the whole form be written out with Java
 * serialization, since every field is a primitive, String or Integer.
 */
package com.selvitro.ghasedak24_train.bus.model;

import java.io.Serializable;

/**
 * The bus search form. Dates are Jalali "year-month-day" with a 1-based month. goBack starts
 * false and every other field null until it is chosen.
 */
public class BusSearchModel implements Serializable {
    /**
     * A primitive, so it reads false before any set, while the Integer fields read null; unboxing
     * one of those to int before it is chosen throws NullPointerException.
     */
    private boolean goBack;
    private Integer originId;
    private String originName;
    private Integer destinationId;
    private String destinationName;
    private String goDate;
    private Integer goYear;
    private Integer goMonth;
    private Integer goDay;
    /**
     * Return-leg values are independent of goBack and may hold a date while goBack is false.
     */
    private String returnDate;
    private Integer returnYear;
    private Integer returnMonth;
    private Integer returnDay;

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public Integer getGoYear() {
        return goYear;
    }

    public void setGoYear(Integer goYear) {
        this.goYear = goYear;
    }

    public Integer getGoMonth() {
        return goMonth;
    }

    public void setGoMonth(Integer goMonth) {
        this.goMonth = goMonth;
    }

    public Integer getGoDay() {
        return goDay;
    }

    public void setGoDay(Integer goDay) {
        this.goDay = goDay;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public Integer getReturnYear() {
        return returnYear;
    }

    public void setReturnYear(Integer returnYear) {
        this.returnYear = returnYear;
    }

    public Integer getReturnMonth() {
        return returnMonth;
    }

    public void setReturnMonth(Integer returnMonth) {
        this.returnMonth = returnMonth;
    }

    public Integer getReturnDay() {
        return returnDay;
    }

    public void setReturnDay(Integer returnDay) {
        this.returnDay = returnDay;
    }
}
