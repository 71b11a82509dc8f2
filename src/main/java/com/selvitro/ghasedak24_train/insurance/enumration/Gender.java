/*
 * Two genders, each with a display title, a numeric id and a string code. Three static lookups
 * scan `values()` in order and return the first constant whose id, title or code matches, or null
 * when none does.
 */
package com.selvitro.ghasedak24_train.insurance.enumration;

import java.io.Serializable;

public enum Gender implements Serializable {
    MALE("آقا", 1, "male"),
    FEMALE("خانم", 2, "female");

    private String title;
    private int id;
    private String code;

    Gender(String title, int id, String code) {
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
        for (Gender gender : Gender.values()) {
            if (gender.getId() == id) {
                return gender;
            }
        }
        return null;
    }

    public static Gender findByTitle(String title) {
        for (Gender gender : Gender.values()) {
            // `equals` is called on the constant's title, so a null argument yields null rather
            // than an exception.
            if (gender.getTitle().equals(title)) {
                return gender;
            }
        }
        return null;
    }

    public static Gender findByCode(String code) {
        for (Gender gender : Gender.values()) {
            // Same null handling as `findByTitle`. The passenger adapter relies on a null result
            // to show an empty gender.
            if (gender.getCode().equals(code)) {
                return gender;
            }
        }
        return null;
    }
}
