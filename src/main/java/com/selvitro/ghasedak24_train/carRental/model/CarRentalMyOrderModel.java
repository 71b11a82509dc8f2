/*
 * Carries a placed car rental order as it is read back: station names, pickup and drop-off dates
 * and times, amounts and file names. Three nested groups hold the car with its prices and specs,
 * the chosen extra packages, and the customer's identity details. Every field is private and has
 * only a getter, so values come from deserialization rather than from setters in this class. All
 * nested classes are Serializable non-static inner classes, so the whole tree serializes together
 * with its outer order object.
 */
package com.selvitro.ghasedak24_train.carRental.model;

import java.io.Serializable;
import java.util.List;

public class CarRentalMyOrderModel  implements Serializable {

    private String issueReferenceNumber;
    private String sourceStationName;
    private String destinationStationName;
    private String pickupDate;
    private String pickupTime;
    private String dropOffDate;
    private String dropOffTime;
    private String photosUrl;
    /**
     * The delivery amount is kept in two currencies, TL and rial, as separate ints, with no
     * conversion between them here.
     */
    private int deliveryAmountTL;
    private int  deliveryAmountRial;
    /**
     * payment, discount and totalPrice are independent stored values; this class does not compute
     * any of them from the others.
     */
    private int payment;
    private int discount;
    private int totalPrice;
    private String image_gateway;
    private String date;
    private String day;
    private String file_name_fa;
    private String file_name_en;


    /**
     * Nothing in this class assigns the list, so it stays null unless deserialization fills it,
     * and callers should check before iterating.
     */
    private List<CarRentalMyOrderPackage> packages;
    private CarRentalMyOrderCustomer customer;
    private CarRentalMyOrderCar car;

    public String getIssueReferenceNumber() {
        return issueReferenceNumber;
    }

    public String getSourceStationName() {
        return sourceStationName;
    }

    public String getDestinationStationName() {
        return destinationStationName;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getDropOffDate() {
        return dropOffDate;
    }

    public String getDropOffTime() {
        return dropOffTime;
    }

    public String getPhotosUrl() {
        return photosUrl;
    }

    public int getDeliveryAmountTL() {
        return deliveryAmountTL;
    }

    public int getDeliveryAmountRial() {
        return deliveryAmountRial;
    }

    public int getPayment() {
        return payment;
    }

    public int getDiscount() {
        return discount;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getImage_gateway() {
        return image_gateway;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getFile_name_fa() {
        return file_name_fa;
    }

    public String getFile_name_en() {
        return file_name_en;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this order.
     */
    public List<CarRentalMyOrderPackage> getPackages() {
        return packages;
    }

    public CarRentalMyOrderCar getCar() {
        return car;
    }

    public CarRentalMyOrderCustomer getCustomer() {
        return customer;
    }

    /**
     * The car section of the order: each cost (daily, all days, drop cost and payment) appears
     * once in TL and once in rial, next to the car's specs in the nested info class.
     */
    public class CarRentalMyOrderCar implements Serializable{
        private int  dailyTL;
        private int allDaysTL;
        private int dailyRial;
        private int allDaysRial;
        private int dropCostTL;
        private int dropCostRial;
        private int paymentRial;
        private int paymentTL;

        private CarRentalMyOrderCarInfo carInfo;

        public int getDailyTL() {
            return dailyTL;
        }

        public int getAllDaysTL() {
            return allDaysTL;
        }

        public int getDailyRial() {
            return dailyRial;
        }

        public int getAllDaysRial() {
            return allDaysRial;
        }

        public int getDropCostTL() {
            return dropCostTL;
        }

        public int getDropCostRial() {
            return dropCostRial;
        }

        public int getPaymentRial() {
            return paymentRial;
        }

        public int getPaymentTL() {
            return paymentTL;
        }

        public CarRentalMyOrderCarInfo getCarInfo() {
            return carInfo;
        }

        /**
         * An inner class of an inner class, so each instance belongs to a CarRentalMyOrderCar,
         * which in turn belongs to an order.
         */
        public class CarRentalMyOrderCarInfo implements Serializable{
            private int min_lic_age;
            private int min_driver_age;
            private String type;
            private String type_fa;
            private String title;
            private String fuel;
            private String transmission;
            private int seats;
            private int capacity;

            public String getType() {
                return type;
            }

            public String getType_fa() {
                return type_fa;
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

            /**
             * Returns the stored value as is; no unit or range is enforced here.
             */
            public int getMin_lic_age() {
                return min_lic_age;
            }

            public int getMin_driver_age() {
                return min_driver_age;
            }
        }
    }

    /**
     * One extra package chosen with the order, priced per day and in total, each in both TL and
     * rial; no total is derived from the per-day figure here.
     */
    public class CarRentalMyOrderPackage implements Serializable{
        private String titleIR;
        private String description;
        private int perDayTL;
        private int perDayRial;
        private int totalTL;
        private int totalRial;

        public String getTitleIR() {
            return titleIR;
        }

        public String getDescription() {
            return description;
        }

        public int getPerDayTL() {
            return perDayTL;
        }

        public int getPerDayRial() {
            return perDayRial;
        }

        public int getTotalTL() {
            return totalTL;
        }

        public int getTotalRial() {
            return totalRial;
        }
    }

    /**
     * Customer identity and contact details held as strings; dateOfBirth is a string too, so no
     * date parsing or validation happens here.
     */
    public class CarRentalMyOrderCustomer implements Serializable{
        private String firstName;
        private String lastName;
        private String mobile;
        private String email;
        private String nationalCode;
        private String passportNumber;
        private String city;
        private String address;
        private String dateOfBirth;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public String getPassportNumber() {
            return passportNumber;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }
    }
}
