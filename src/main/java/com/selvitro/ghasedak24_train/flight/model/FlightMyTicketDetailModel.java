/*
 * Holds one booked flight ticket for display: route, flight date and number, buyer contact,
 * prices, payment gateway, a file name and extension, plus lists of passengers and messages. Every
 * field is read-only through its getter and nothing here assigns them, so they are filled from
 * outside by reflection or deserialization, and their snake_case names are what any name-based
 * mapping matches; renaming one breaks that match.
 */
package com.selvitro.ghasedak24_train.flight.model;

import java.io.Serializable;
import java.util.List;

public class FlightMyTicketDetailModel implements Serializable {

    private String reservation_id;
    private String departure_city_name;
    private String arrival_city_name;
    private String date_flight;
    /**
     * Null until filled; the list elements are Serializable, so serializing the ticket works when
     * the list instance is too.
     */
    private List<FlightMyTicketPassengerModel> passengers;
    private List<String> messages;
    private String discount;
    /**
     * Prices and discount are strings, so they need parsing before any arithmetic.
     */
    private String total_price;
    private String adult_price;
    private String child_price;
    private String infant_price;
    private String image_gateway;
    private String name;
    private String email;
    private String mobile;
    private String date_reserve;
    private String flight_no;
    /**
     * The file name and its extension are kept apart; joining them is left to the caller.
     */
    private String file_name;
    private String file_ext;
    private String gateway;

    public String getReservation_id() {
        return reservation_id;
    }

    public String getDeparture_city_name() {
        return departure_city_name;
    }

    public String getArrival_city_name() {
        return arrival_city_name;
    }

    public String getDate_flight() {
        return date_flight;
    }

    public List<FlightMyTicketPassengerModel> getPassengers() {
        return passengers;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getAdult_price() {
        return adult_price;
    }

    public String getChild_price() {
        return child_price;
    }

    public String getInfant_price() {
        return infant_price;
    }

    public String getImage_gateway() {
        return image_gateway;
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

    public String getDate_reserve() {
        return date_reserve;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public String getGateway() {
        return gateway;
    }
}
