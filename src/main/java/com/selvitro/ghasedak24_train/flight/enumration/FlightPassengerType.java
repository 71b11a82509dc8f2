/*
 * Passenger age categories, each with a Persian title and a short code; findByCode maps a code
 * back to its category.
 */
package com.selvitro.ghasedak24_train.flight.enumration;

import java.io.Serializable;

public enum FlightPassengerType implements Serializable {
    ADULT("بزرگسال", "adl"),
    CHILD("کودک", "chd"),
    INFANT("نوزاد", "inf");

    private final String title;
    private final String code;

    FlightPassengerType(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans every value and keeps the last match. The codes are distinct, so at most one value
     * matches. An unknown code or a null code returns null.
     */
    public static FlightPassengerType findByCode(String code) {
        FlightPassengerType result = null;
        for (FlightPassengerType ticketType : values()) {
            if (ticketType.code.equals(code))
                result = ticketType;
        }
        return result;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
