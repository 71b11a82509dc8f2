/*
 * Holds a car-rental customer's details as ten String fields, each with a plain getter and setter
 * that store and return the value unchanged. No field is validated or formatted, so birthDate,
 * phone, email, nationalId and passport keep whatever text the caller set, and any unset field
 * reads null. With only Strings inside, the object can be written out whole by Java serialization.
 */
package com.selvitro.ghasedak24_train.carRental.model;

import java.io.Serializable;

public class CarRentalCustomerModel implements Serializable {

    private String name;
    private String lastName;
    private String nationalId;
    private String passport;
    private String phone;
    private String birthDate;
    private String city;
    /**
     * Two separate address fields; setting one never touches the other, so either can be null
     * while the other is filled.
     */
    private String addressOfIran;
    private String addressOfTurkey;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddressOfIran() {
        return addressOfIran;
    }

    public void setAddressOfIran(String addressOfIran) {
        this.addressOfIran = addressOfIran;
    }

    public String getAddressOfTurkey() {
        return addressOfTurkey;
    }

    public void setAddressOfTurkey(String addressOfTurkey) {
        this.addressOfTurkey = addressOfTurkey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
