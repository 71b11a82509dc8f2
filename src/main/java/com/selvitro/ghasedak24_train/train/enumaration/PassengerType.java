/*
 * Four passenger categories, each with a display title, a numeric id from 1 to 4 and a lowercase
 * code. Each static finder scans all constants and returns the first match on id, title or code,
 * or null when none matches.
 */
package com.selvitro.ghasedak24_train.train.enumaration;

import java.io.Serializable;

public enum PassengerType implements Serializable {
    ADULT("بزرگسال",1,"adult"),
    CHILD("کودک (2 تا 12 سال)",2,"child"),
    INFANT("زیر 2 سال (بدون بلیط)",3,"infant"),
    COUPE("کوپه",4,"coupe");

    private String title;
    private int id;
    private String code;

    PassengerType(String title,int id,String code){
        this.title = title;
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public static PassengerType findById(int id){
        for (PassengerType e : PassengerType.values()) {
            if (e.getId() == id){
                return e;
            }
        }
        return null;
    }

    public static PassengerType findByTitle(String title){
        for (PassengerType e : PassengerType.values()) {
            if (e.getTitle().equals(title)){
                return e;
            }
        }
        return null;
    }

    /**
     * Codes are matched exactly and case-sensitively, so "adult" maps to ADULT while "ADULT" or
     * null returns null; PassengerModel uses this for the age_type value.
     */
    public static PassengerType findByCode(String code){
        for (PassengerType e : PassengerType.values()) {
            if (e.getCode().equals(code)){
                return e;
            }
        }
        return null;
    }
}
