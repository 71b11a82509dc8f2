/*
 * Carries one flight offer from search results, with prices, capacity and times kept as strings.
 * Most members only expose a field, but getCost turns the adult price into an Integer, and
 * getImage resolves the airline logo from a separate airline list by matching airline_id.
 */
package com.selvitro.ghasedak24_train.flight.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightTicketModel implements Serializable {

    private String aircraft;
    private String aircraft_id;
    private String airline;
    private String airline_id;
    private String arrival;
    private String arrival_time_string;
    private String capacity;
    private String child_price;
    /**
     * The JSON key is class, a reserved word in Java, so the field is named classX and mapped
     * through Gson's SerializedName.
     */
    @SerializedName("class")
    private String classX;
    private String date;
    private String departure;
    private String flight_no;
    private String infant_price;
    private String price;
    private String seat_class;
    private String ticket_id;
    private String time_string;
    private boolean foreign;
    /**
     * A whole number of days, unlike the other numeric-looking fields, which stay strings.
     */
    private int passport_expire_days;
    private boolean issys;


    public String getArrival_time_string() {
        return arrival_time_string;
    }

    public void setArrival_time_string(String arrival_time_string) {
        this.arrival_time_string = arrival_time_string;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setChild_price(String child_price) {
        this.child_price = child_price;
    }

    public void setInfant_price(String infant_price) {
        this.infant_price = infant_price;
    }

    public int getPassport_expire_days() {
        return passport_expire_days;
    }

    public String getTime() {
        return time_string;
    }

    /**
     * Integer.valueOf throws NumberFormatException when price is null or not a plain integer, for
     * example "1200000.0".
     */
    public Integer getCost() {
        return Integer.valueOf(price);
    }

    public String getOwner_name() {
        return airline;
    }

    /**
     * Linear search that stops at the first airline whose id equals airline_id; with no match, or
     * an empty list, the result is the empty string.
     */
    public String getImage(List<FlightAirLineModel> allAirline) {
        String image = "";
        for (FlightAirLineModel flightAirLineModel : allAirline) {
            if (flightAirLineModel.getId().equals(airline_id)) {
                image = flightAirLineModel.getLogo();
                break;
            }
        }
        return image;
    }

    public String getCapacity() {
        return capacity;
    }

    public boolean isIssys() {
        return issys;
    }

    public String getSeat_class() {
        return seat_class;
    }

    public String getPrice() {
        return price;
    }

    public String getChild_price() {
        return child_price;
    }

    public String getInfant_price() {
        return infant_price;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public String getClassX() {
        return classX;
    }

    public String getAircraft() {
        return aircraft;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
