/*
 * Pairs each gender with a Persian display title, a numeric id and a text code, and finds the
 * constant that matches any one of these. Each finder scans the two constants in order and returns
 * null when nothing matches, so callers must check for null. Title and code are compared exactly
 * and case-sensitively, and a null argument simply matches nothing.
 */
package com.selvitro.ghasedak24_train.main.enumration;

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
            if (gender.getId() == id)
                return gender;
        }
        return null;
    }

    public static Gender findByTitle(String title) {
        for (Gender gender : Gender.values()) {
            if (gender.getTitle().equals(title))
                return gender;
        }
        return null;
    }

    public static Gender findByCode(String code) {
        for (Gender gender : Gender.values()) {
            if (gender.getCode().equals(code))
                return gender;
        }
        return null;
    }
}
