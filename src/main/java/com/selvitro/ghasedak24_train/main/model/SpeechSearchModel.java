package com.selvitro.ghasedak24_train.main.model;

/**
 * The search the server read from a spoken sentence ("data" of search/voice). The codes are the
 * ids the search screen uses for its places, and dates are Jalali "year-month-day". A part that
 * was not understood is null.
 */
public class SpeechSearchModel {
    private String origin_code;
    private String origin_name;
    private String destination_code;
    private String destination_name;
    private String departure_date;
    private String return_date;

    public String getOrigin_code() {
        return origin_code;
    }

    public String getOrigin_name() {
        return origin_name;
    }

    public String getDestination_code() {
        return destination_code;
    }

    public String getDestination_name() {
        return destination_name;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public String getReturn_date() {
        return return_date;
    }
}
