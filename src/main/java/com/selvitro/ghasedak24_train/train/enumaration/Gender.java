/*
 * Two genders, each with a display title, a numeric id and a lowercase code. Each of the three
 * static finders scans both constants and returns the first one whose id, title or code matches,
 * or null when none does.
 */
package com.selvitro.ghasedak24_train.train.enumaration;

import java.io.Serializable;

public enum  Gender implements Serializable {
    MALE("آقا",1,"male"),
    FEMALE("خانم",2,"female");


    private String title;
    private int id;
    private String code;

    Gender(String title, int id,String code) {
        this.title = title;
        this.id = id;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static Gender findById(int id) {
        for (Gender e : Gender.values()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    public static Gender findByTitle(String title) {
        for (Gender e : Gender.values()) {
            if (e.getTitle().equals(title)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive: "male" finds MALE, while "Male" or a null argument
     * finds nothing and returns null.
     */
    public static Gender findByCode(String code) {
        for (Gender e : Gender.values()) {
            if (e.getCode().equals(code)) {
                return e;
            }
        }
        return null;
    }

}
