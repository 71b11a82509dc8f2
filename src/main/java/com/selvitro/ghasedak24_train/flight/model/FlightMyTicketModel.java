/*
 * Holds one booked flight as shown in a ticket list: reservation id, flight number, airline name
 * and logo, date, and departure and arrival city names, each a plain string with a getter and
 * setter. Being Serializable, an instance can travel whole in an Intent extra or Bundle.
 */
package com.selvitro.ghasedak24_train.flight.model;

import java.io.Serializable;

public class FlightMyTicketModel implements Serializable {

    /**
     * No value is parsed or checked here, so the date, id and logo keep whatever text was stored
     * and callers must interpret them.
     */
    private String reservation_id;
    private String flight_no;
    private String logo;
    private String airline_name;
    private String date;
    private String departure_city_name;
    private String arrival_city_name;

    public String getFlight_no() {
        return flight_no;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDeparture_city_name() {
        return departure_city_name;
    }

    public void setDeparture_city_name(String departure_city_name) {
        this.departure_city_name = departure_city_name;
    }

    public String getArrival_city_name() {
        return arrival_city_name;
    }

    public void setArrival_city_name(String arrival_city_name) {
        this.arrival_city_name = arrival_city_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAirline_name() {
        return airline_name;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }
}
