/*
 * Seat classes, each with a one-letter code and a Persian title that toString returns.
 */
package com.selvitro.ghasedak24_train.flight.enumration;

public enum TicketType {
    ECONOMY("E", "اکونومی"),
    BUSINESS("B", "بیزنس");

    private final String code;
    private final String title;

    TicketType(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The result starts as ECONOMY and is replaced only on an exact match. Only "B" yields
     * BUSINESS, and any other code, null included, yields ECONOMY, so the result is never null.
     */
    public static TicketType findTicketType(String code) {
        TicketType ticketType = ECONOMY;

        for (TicketType item : values()) {
            if (item.code.equals(code))
                ticketType = item;
        }

        return ticketType;
    }

    @Override
    public String toString() {
        return title;
    }
}
