/*
 * Two genders, each with a Persian title, a numeric id and a text code. There is a lookup by each
 * of the three keys, and each lookup returns null when nothing matches.
 */
package com.selvitro.ghasedak24_train.flight.enumration;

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

    /**
     * For example, 2 returns FEMALE and 0 returns null.
     */
    public static Gender findById(int id) {
        for (Gender gender : values())
            if (gender.getId() == id)
                return gender;
        return null;
    }

    /**
     * equals is called on each stored title, so a null argument returns null instead of throwing.
     */
    public static Gender findByTitle(String title) {
        for (Gender gender : values())
            if (gender.getTitle().equals(title))
                return gender;
        return null;
    }

    /**
     * The match is exact, so "male" finds MALE while "Male" returns null.
     */
    public static Gender findByCode(String code) {
        for (Gender gender : values())
            if (gender.getCode().equals(code))
                return gender;
        return null;
    }
}
