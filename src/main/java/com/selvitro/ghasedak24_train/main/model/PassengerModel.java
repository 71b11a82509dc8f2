/*
 * Holds one passenger's names in English and Persian, national and passport identifiers, dates
 * kept as strings, and a foreign-passenger flag. Gender and type are stored as raw codes and are
 * turned into Gender and PassengerType constants each time they are read. Either getter returns
 * null when the code is missing, empty or unknown.
 */
package com.selvitro.ghasedak24_train.main.model;

import com.selvitro.ghasedak24_train.main.enumration.Gender;
import com.selvitro.ghasedak24_train.main.enumration.PassengerType;

import java.io.Serializable;

public class PassengerModel implements Serializable {

    private String firstname_en;

    private String lastname_en;

    private String firstname_fa;

    private String lastname_fa;

    private String national_id;

    private String passport_no;

    private String birth_date;

    private String nationality_iso;

    private String passport_exp;

    private String passport_issue;

    private String type;

    private String gender;

    /**
     * This is a boxed Boolean, so isForeign can return null when the flag was never set, and
     * unboxing that null into a boolean would throw.
     */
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

    public Gender getGender(){
        // A null or empty code returns null here without a lookup. An unknown code such as "x"
        // still gives null, this time from findByCode.
        if(gender == null || gender.isEmpty())
            return null;

        return Gender.findByCode(gender);
    }

    public PassengerType getType() {
        // Works the same way as getGender: "chd" gives CHILD, and a null or empty code gives null.
        if(type == null || type.isEmpty())
            return null;

        return PassengerType.findByCode(type);
    }

    public Boolean isForeign() {
        return is_foreign;
    }

    public void setForeign(Boolean foreign) {
        is_foreign = foreign;
    }
}
