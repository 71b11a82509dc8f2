/*
 * A plain mutable holder for one passenger of an order. Every field is a `String`, starts as null,
 * and is stored and returned unchanged, with no checks or conversions.
 */
package com.selvitro.ghasedak24_train.insurance.model;

/**
 * Getter and setter names mirror the snake_case field names exactly. Renaming a field therefore
 * also means renaming its accessors.
 */
public class InsuranceMyOrderPassengerModel {
    /**
     * Gender is kept as a raw string, not a `Gender` constant, so it can hold any value.
     */
    private String gender;
    private String firstname;
    private String lastname;
    private String national_id;
    private String nationality_iso;
    private String passport_no;
    private String birth_date;
    /**
     * Null until set, like every other field; nothing here relates it to the other fields.
     */
    private String file_link;

    public String getFile_link() {
        return file_link;
    }

    public void setFile_link(String file_link) {
        this.file_link = file_link;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNational_id() {
        return national_id;
    }

    public void setNational_id(String national_id) {
        this.national_id = national_id;
    }

    public String getNationality_iso() {
        return nationality_iso;
    }

    public void setNationality_iso(String nationality_iso) {
        this.nationality_iso = nationality_iso;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }
}
