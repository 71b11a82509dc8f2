/*
 * Carries the details of a passenger: names in _en and _fa forms, national id, passport data,
 * birth date and a foreign flag. Gender and type are kept as raw string codes and turned into
 * enums only when read. Only the foreign flag has a setter, so the other fields stay null unless
 * they are filled in some other way.
 */
package com.selvitro.ghasedak24_train.train.model;

import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;

public class TrainLastPassengerModel {
    private String type;
    private String firstname_en;
    private String lastname_en;
    private String firstname_fa;
    private String lastname_fa;
    private String gender;
    private String national_id;
    private String passport_no;
    private String birth_date;
    private String nationality_iso;
    private String passport_exp;
    private String passport_issue;
    private Boolean is_foreign;

    public String getFirstname_en() {
        return firstname_en;
    }

    public String getLastname_en() {
        return lastname_en;
    }

    public String getFirstname_fa() {
        return firstname_fa;
    }

    public String getLastname_fa() {
        return lastname_fa;
    }

    public String getNational_id() {
        return national_id;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getNationality_iso() {
        return nationality_iso;
    }

    public String getPassport_exp() {
        return passport_exp;
    }

    public String getPassport_issue() {
        return passport_issue;
    }

    /**
     * A null or empty code returns null without calling Gender.findByCode. Any other code returns
     * whatever findByCode gives for it.
     */
    public Gender getGender() {
        if (gender == null || gender.isEmpty()) return null;
        return Gender.findByCode(gender);
    }

    /**
     * Uses the same null-or-empty guard as getGender before calling PassengerType.findByCode.
     */
    public PassengerType getType() {
        if (type == null || type.isEmpty()) return null;
        return PassengerType.findByCode(type);
    }

    /**
     * Returns the boxed field, which is null until it is set; assigning that to a primitive
     * boolean throws NullPointerException.
     */
    public Boolean isForeign() {
        return is_foreign;
    }

    public void setForeign(Boolean foreign) {
        is_foreign = foreign;
    }
}
