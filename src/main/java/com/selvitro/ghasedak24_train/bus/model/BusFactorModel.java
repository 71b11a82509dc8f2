/*
 * Holds the data for a bus booking request: the chosen service ids and seat lists for departure
 * and return, one contact passenger, a per-seat list of national codes, an optional discount code
 * and payment settings. It has no logic beyond getters and setters. The field initializers are the
 * only values it fills in itself.
 */
package com.selvitro.ghasedak24_train.bus.model;

import java.util.ArrayList;
import java.util.List;

public class BusFactorModel {

    private String discount_code;
    /**
     * Uses a boxed Integer so the id can stay null until a caller sets it. The getter returns that
     * null as it is.
     */
    private Integer serviceId;
    private Integer returnServiceId;
    /**
     * Created eagerly so getPassenger returns an object ready to fill in, unless setPassenger has
     * replaced it with null.
     */
    private BusFactorModel.PassengerBean passenger = new BusFactorModel.PassengerBean();
    /**
     * Both seat lists start as null and are filled only by their setters.
     */
    private List<Integer> seats;
    private List<Integer> returnSeats;
    /**
     * Defaults to "bank" until setPayment_pgw changes it.
     */
    private String payment_pgw = "bank";

    /**
     * Starts at 1 and has no getter or setter in this class.
     */
    private int deeplink = 1;

    /**
     * Starts as an empty list, and getTravelers returns this same list, so callers can add entries
     * to it directly.
     */
    private List<PassengerNationalCode> travelers = new ArrayList<>();

    public String getPayment_pgw() {
        return payment_pgw;
    }

    public void setPayment_pgw(String payment_pgw) {
        this.payment_pgw = payment_pgw;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getReturnServiceId() {
        return returnServiceId;
    }

    public void setReturnServiceId(Integer returnServiceId) {
        this.returnServiceId = returnServiceId;
    }

    public BusFactorModel.PassengerBean getPassenger() {
        return passenger;
    }

    public void setPassenger(BusFactorModel.PassengerBean passenger) {
        this.passenger = passenger;
    }

    public List<Integer> getSeats() {
        return seats;
    }

    public void setSeats(List<Integer> seats) {
        this.seats = seats;
    }

    public List<Integer> getReturnSeats() {
        return returnSeats;
    }

    public void setReturnSeats(List<Integer> returnSeats) {
        this.returnSeats = returnSeats;
    }

    public List<PassengerNationalCode> getTravelers() {
        return travelers;
    }

    public void setTravelers(List<PassengerNationalCode> travelers) {
        this.travelers = travelers;
    }

    /**
     * Holds the contact passenger's mobile number, name, family and sex type as plain strings with
     * no checks.
     */
    public static class PassengerBean {

        private String mobileNumber;
        private String name;
        private String family;
        private String sexType;

        public String getSexType() {
            return sexType;
        }

        public void setSexType(String sexType) {
            this.sexType = sexType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }

    /**
     * Pairs one seat number with one national code string. The constructor sets both.
     */
    public static class PassengerNationalCode {
        private int seat;
        private String national_code;

        public PassengerNationalCode(int seat, String national_code) {
            this.seat = seat;
            this.national_code = national_code;
        }

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public String getNational_code() {
            return national_code;
        }

        public void setNational_code(String national_code) {
            this.national_code = national_code;
        }
    }
}
