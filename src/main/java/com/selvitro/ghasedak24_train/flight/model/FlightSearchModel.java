/*
 * Holds a flight search form as a plain bean whose setters store values unchanged; date and the
 * year, month and day fields are set separately, so nothing keeps them consistent.
 */
package com.selvitro.ghasedak24_train.flight.model;

import java.io.Serializable;

public class FlightSearchModel implements Serializable {

    private String from;
    private String to;
    private String fromName;
    private String toName;
    private String date;
    /**
     * Primitive ints read 0 before being set, so an unset date part looks like 0 rather than null.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Integer, so it stays null until set; unboxing it first throws NullPointerException.
     */
    private Integer number;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
