/*
 * Serializable summary of one reservation for a ticket list. It holds the reservation id, the from
 * and to stations, and a date, source and logo for each leg under dep_ and ret_ prefixes. Every
 * accessor reads or assigns its field directly, with no conversion.
 */
package com.selvitro.ghasedak24_train.train.model;

import java.io.Serializable;

public class MyTicketModel implements Serializable {
    /**
     * All fields start null, and nothing here requires the ret_ fields to be set, so readers must
     * handle them being null.
     */
    private String reservation_id;
    private String dep_date;
    private String from_station;
    private String to_station;
    private String dep_source;
    private String ret_date;
    private String ret_source;
    private String dep_logo;
    private String ret_logo;

    /**
     * dep_logo and ret_logo are separate per leg, unlike MyTicketDetailModel, which keeps a single
     * logo.
     */
    public String getDep_logo() {
        return dep_logo;
    }

    public void setDep_logo(String dep_logo) {
        this.dep_logo = dep_logo;
    }

    public String getRet_logo() {
        return ret_logo;
    }

    public void setRet_logo(String ret_logo) {
        this.ret_logo = ret_logo;
    }

    public String getRet_date() {
        return ret_date;
    }

    public void setRet_date(String ret_date) {
        this.ret_date = ret_date;
    }

    public String getRet_source() {
        return ret_source;
    }

    public void setRet_source(String ret_source) {
        this.ret_source = ret_source;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getDep_date() {
        return dep_date;
    }

    public void setDep_date(String dep_date) {
        this.dep_date = dep_date;
    }

    public String getFrom_station() {
        return from_station;
    }

    public void setFrom_station(String from_station) {
        this.from_station = from_station;
    }

    public String getTo_station() {
        return to_station;
    }

    public void setTo_station(String to_station) {
        this.to_station = to_station;
    }

    public String getDep_source() {
        return dep_source;
    }

    public void setDep_source(String dep_source) {
        this.dep_source = dep_source;
    }


}
