/*
 * Holds a car-rental search as plain fields whose getters and setters store values unchanged and
 * check nothing. Each end of the rental has an id, a display name, a date and a time, kept as
 * separate fields, so changing the id does not update the name and changing the date leaves the
 * time as it was.
 */
package com.selvitro.ghasedak24_train.carRental.model;

import java.io.Serializable;

public class CarRentalSearchModel implements Serializable {

    /**
     * Integer rather than int, so an origin or destination not yet picked reads null; unboxing it
     * first throws NullPointerException.
     */
    private Integer originId;
    private Integer destinationId;
    private String originName;
    private String destinationName;
    private String originDate;
    private String originTime;
    private String destinationDate;
    private String destinationTime;

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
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

    public String getOriginDate() {
        return originDate;
    }

    public void setOriginDate(String originDate) {
        this.originDate = originDate;
    }

    public String getOriginTime() {
        return originTime;
    }

    public void setOriginTime(String originTime) {
        this.originTime = originTime;
    }

    public String getDestinationDate() {
        return destinationDate;
    }

    public void setDestinationDate(String destinationDate) {
        this.destinationDate = destinationDate;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }
}
