/*
 * Describes one rentable car offer. Gson fills carId from the car_id key and fills the nested
 * CarInfo with the car's specs. The price pairs (daily, all days, drop cost and payment) each hold
 * one amount as a price and as a toman figure, and they have setters so callers can fill or
 * overwrite them after parsing. The class and CarInfo are Serializable, so an instance can be
 * passed along whole.
 */
package com.selvitro.ghasedak24_train.carRental.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarRentalModel implements Serializable {

    /**
     * The JSON key car_id differs from the field name, so it is mapped explicitly; unannotated
     * fields bind under their own names.
     */
    @SerializedName("car_id")
    int carId;

    private int dailyToman;
    private int dailyPrice;
    CarInfo carInfo;

    /**
     * Each pair holds one amount as a price and as a toman figure; the setters change them
     * independently, so keeping a pair consistent is left to the caller.
     */
    private int allDaysPrice , allDaysToman;

    private int dropCostPrice , dropCostToman;

    private int payment , paymentToman;



    public int getCarId() {
        return carId;
    }

    public int getDailyToman() {
        return dailyToman;
    }

    public int getDailyPrice() {
        return dailyPrice;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setDailyPrice(int dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public int getAllDaysPrice() {
        return allDaysPrice;
    }

    public void setAllDaysPrice(int allDaysPrice) {
        this.allDaysPrice = allDaysPrice;
    }

    public void setDailyToman(int dailyToman) {
        this.dailyToman = dailyToman;
    }

    public int getAllDaysToman() {
        return allDaysToman;
    }

    public void setAllDaysToman(int allDaysToman) {
        this.allDaysToman = allDaysToman;
    }

    public int getDropCostPrice() {
        return dropCostPrice;
    }

    public void setDropCostPrice(int dropCostPrice) {
        this.dropCostPrice = dropCostPrice;
    }

    public int getDropCostToman() {
        return dropCostToman;
    }

    public void setDropCostToman(int dropCostToman) {
        this.dropCostToman = dropCostToman;
    }

    public int getPaymentToman() {
        return paymentToman;
    }

    public void setPaymentToman(int paymentToman) {
        this.paymentToman = paymentToman;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CarRentalModel; it is
     * filled from the carInfo value of the car.
     */
    public class CarInfo implements Serializable{
        int min_lic_age, min_driver_age;
        String[] photosUrl;
        String type;
        String title;
        String fuel;
        String transmission;
        int seats;
        int capacity;
        @SerializedName("type_fa")
        String typeFa;


        public String getTypeFa() {
            return typeFa;
        }


        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getFuel() {
            return fuel;
        }

        public String getTransmission() {
            return transmission;
        }

        public int getSeats() {
            return seats;
        }

        public int getCapacity() {
            return capacity;
        }

        public int getMin_lic_age() {
            return min_lic_age;
        }

        public int getMin_driver_age() {
            return min_driver_age;
        }

        /**
         * Returns the stored array itself, so changes made by the caller show up in this object.
         */
        public String[] getPhotosUrl() {
            return photosUrl;
        }
    }



}
