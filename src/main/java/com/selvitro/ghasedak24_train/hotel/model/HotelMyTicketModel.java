/*
 * Summary row of one hotel reservation: image, reservation id, hotel name, city and stay dates,
 * all as text. It implements Serializable, so it can be passed whole in an Intent extra.
 */
package com.selvitro.ghasedak24_train.hotel.model;

import java.io.Serializable;

public class HotelMyTicketModel implements Serializable {

    private String image;
    private String reservation_id;
    private String hotel_name;
    private String city;
    private String dep_date;
    private String ret_date;

    public String getImage() {
        return image;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getCity() {
        return city;
    }

    public String getDep_date() {
        return dep_date;
    }

    public String getRet_date() {
        return ret_date;
    }
}
