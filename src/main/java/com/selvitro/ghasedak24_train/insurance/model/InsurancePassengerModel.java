/*
 * A mutable passenger record that `InsuranceShowPassengerAdapter` reads when it binds each row:
 * gender code, English names, nationality code, national id, passport number and birth date. It is
 * `Serializable`, and every field is a `String` or `int`, so the whole object can be written with
 * Java serialization. Setters store values as given, with no checks.
 */
package com.selvitro.ghasedak24_train.insurance.model;

import java.io.Serializable;

public class InsurancePassengerModel implements Serializable {

    /**
     * Holds a code that the adapter passes to `Gender.findByCode`. For example, "male" shows the
     * `MALE` title, and any other value shows nothing.
     */
    private String gender;
    /**
     * Stored independently of `gender`; nothing here keeps the two in step.
     */
    private String gender_name;
    private String firstname_en;
    private String lastname_en;
    private String national_id;
    private String nationality_iso;
    /**
     * Kept apart from `nationality_iso`. The adapter does not read it and instead looks the name
     * up in its country list.
     */
    private String nationality_iso_name;
    private String passport_no;
    /**
     * Unlike the other strings, this one starts as "" rather than null. `getBirth_date` therefore
     * returns non-null until a caller sets it to null.
     */
    private String birth_date = "";
    private String visa_type;
    /**
     * An `int`, so it reads 0 until set, with no way to tell unset from an explicit 0.
     */
    private int visa_id;

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    public String getNationality_iso_name() {
        return nationality_iso_name;
    }

    public void setNationality_iso_name(String nationality_iso_name) {
        this.nationality_iso_name = nationality_iso_name;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstname_en() {
        return firstname_en;
    }

    public void setFirstname_en(String firstname_en) {
        this.firstname_en = firstname_en;
    }

    public String getLastname_en() {
        return lastname_en;
    }

    public void setLastname_en(String lastname_en) {
        this.lastname_en = lastname_en;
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

    public String getVisa_type() {
        return visa_type;
    }

    public void setVisa_type(String visa_type) {
        this.visa_type = visa_type;
    }

    public int getVisa_id() {
        return visa_id;
    }

    public void setVisa_id(int visa_id) {
        this.visa_id = visa_id;
    }
}
