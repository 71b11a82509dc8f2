/*
 * Lists the service kinds a discount can apply to. toString returns each constant's code, such as
 * "train" for TRAIN, instead of the constant name.
 */
package com.selvitro.ghasedak24_train.main.enumration;

public enum DiscountType {

    BUS("bus"),
    FLIGHT_DOMESTIC("flight_domestic"),
    FLIGHT_FORIGEN("flight_foreign"),
    TRAIN("train"),
    INSURANCE("insurance"),
    RENTAL_CAR("rentalcar");

    private String coed;

    DiscountType(String coed) {
        this.coed = coed;
    }

    @Override
    public String toString() {
        return coed;
    }
}
