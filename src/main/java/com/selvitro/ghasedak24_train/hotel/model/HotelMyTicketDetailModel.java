/*
 * Holds the full detail of one hotel reservation: stay dates, place data, prices, the booked rooms
 * and the buyers, plus message, warning, rule and download texts. Each field has only a getter,
 * and the nested Room and Buyer types work the same way, so nothing in this class changes a value
 * once it is set. Amounts such as total_price and discount are stored as text, so any arithmetic
 * on them needs parsing by the caller. Unlike HotelMyTicketModel, neither this class nor its
 * nested types implement Serializable, so it cannot be put into an Intent extra as a Serializable.
 */
package com.selvitro.ghasedak24_train.hotel.model;

import java.util.List;

public class HotelMyTicketDetailModel {

    private String discount;
    /**
     * The only numeric field of the reservation: if it is never set it reads 0, not null.
     */
    private int place_grade;
    private String city;
    private String dep_date;
    private String ret_date;
    private String hotel_reserve_code;
    private String address;
    private String place_phone;
    private String image_gateway;
    private String total_price;
    /**
     * Each list getter returns the stored list object itself, or null if it was never set, so a
     * caller that changes the returned list changes this model too.
     */
    private List<String> messages;
    private List<Room> rooms;
    /**
     * The name is singular, but the field holds every buyer of the reservation as a list.
     */
    private List<Buyer> buyer;
    private String warnings;
    private String rulesAndRegulation;
    private String information;
    private String name;
    private String email;
    private String mobile;
    private String timestamp;
    private String link_download;
    private String hotel_name;

    public String getDiscount() {
        return discount;
    }

    public int getPlace_grade() {
        return place_grade;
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

    public String getHotel_reserve_code() {
        return hotel_reserve_code;
    }

    public String getAddress() {
        return address;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public String getImage_gateway() {
        return image_gateway;
    }

    public String getTotal_price() {
        return total_price;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public List<Buyer> getBuyer() {
        return buyer;
    }

    public String getWarnings() {
        return warnings;
    }

    public String getRulesAndRegulation() {
        return rulesAndRegulation;
    }

    public String getInformation() {
        return information;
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

    public String getTimestamp() {
        return timestamp;
    }

    public String getLink_download() {
        return link_download;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    /**
     * One booked room entry: count, bed count, price and extra-bed figures are all text, and
     * services is a list of plain strings.
     */
    public static class Room {

        private String bed_count;
        private String count;
        private String title;
        private String total_price;
        private String extra_bed;
        private String extra_bed_price;
        private List<String> services;

        public String getBed_count() {
            return bed_count;
        }

        public String getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getExtra_bed() {
            return extra_bed;
        }

        public String getExtra_bed_price() {
            return extra_bed_price;
        }

        public List<String> getServices() {
            return services;
        }
    }

    /**
     * One buyer entry: national_id and passport_no are separate fields, and either reads null if
     * it was never set.
     */
    public static class Buyer {

        private String count;
        private String name;
        private String mobile;
        private String national_id;
        private String passport_no;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNational_id() {
            return national_id;
        }

        public String getPassport_no() {
            return passport_no;
        }
    }
}
