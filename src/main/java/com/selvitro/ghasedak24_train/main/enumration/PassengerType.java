/*
 * Names the passenger age categories, each with a Persian title, a short code and a numeric id,
 * and maps a code or id back to its constant. toString returns the Persian title, so a constant
 * shows as that title wherever it is turned into text.
 */
package com.selvitro.ghasedak24_train.main.enumration;

import java.io.Serializable;

public enum PassengerType implements Serializable {
    ADULT("بزرگسال", "adl", 1),
    CHILD("کودک", "chd", 2),
    INFANT("نوزاد", "inf", 3);

    private final String title;
    private final String code;
    private final Integer id;

    PassengerType(String title, String code, Integer id) {
        this.title = title;
        this.code = code;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public static PassengerType findByCode(String code) {
        PassengerType resultPassengerType = null;
        // The loop checks every constant without stopping early, so if codes were duplicated the
        // last match would win. With no match, the result stays null.
        for (PassengerType passengerType :
                PassengerType.values()) {
            if (passengerType.code.equals(code))
                resultPassengerType = passengerType;
        }
        return resultPassengerType;
    }

    public static PassengerType findById(Integer id) {
        PassengerType resultPassengerType = null;
        for (PassengerType passengerType :
                PassengerType.values()) {
            // The ids are compared with equals rather than ==, so boxed values still match by
            // value. A null id matches nothing and gives null.
            if (passengerType.id.equals(id))
                resultPassengerType = passengerType;
        }
        return resultPassengerType;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
