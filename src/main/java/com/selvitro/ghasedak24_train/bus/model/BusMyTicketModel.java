/*
 * Holds the summary of one reserved bus ticket: the reservation id and date, the departure and
 * return dates and icons, and the terminals and company name for each leg. All values are strings
 * with plain getters and setters and no checks. It carries a subset of BusMyTicketDetailModel's
 * fields, but the two are unrelated types, and nothing here copies values between them. Being
 * Serializable, an instance can be passed whole through Java serialization.
 */
package com.selvitro.ghasedak24_train.bus.model;

import java.io.Serializable;

public class BusMyTicketModel implements Serializable {

    private String reservation_id;
    private String date_reserve;
    private String dep_date;
    /**
     * The return-leg fields are independent of the departure ones, and nothing here checks that
     * they are filled together.
     */
    private String ret_date;
    private String dep_icon;
    private String ret_icon;

    /**
     * Departure terminals and company. The ret_ fields below hold the same data for the return
     * leg.
     */
    private String from_terminal;
    private String to_terminal;
    private String company_name;
    private String ret_from_terminal;
    private String ret_to_terminal;
    private String ret_company_name;

    /**
     * Getters return the raw stored values, which are null for any field never set.
     */
    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getDate_reserve() {
        return date_reserve;
    }

    public void setDate_reserve(String date_reserve) {
        this.date_reserve = date_reserve;
    }

    public String getDep_date() {
        return dep_date;
    }

    public void setDep_date(String dep_date) {
        this.dep_date = dep_date;
    }

    public String getRet_date() {
        return ret_date;
    }

    public void setRet_date(String ret_date) {
        this.ret_date = ret_date;
    }

    public String getDep_icon() {
        return dep_icon;
    }

    public void setDep_icon(String dep_icon) {
        this.dep_icon = dep_icon;
    }

    public String getRet_icon() {
        return ret_icon;
    }

    public void setRet_icon(String ret_icon) {
        this.ret_icon = ret_icon;
    }

    public String getFrom_terminal() {
        return from_terminal;
    }

    public void setFrom_terminal(String from_terminal) {
        this.from_terminal = from_terminal;
    }

    public String getTo_terminal() {
        return to_terminal;
    }

    public void setTo_terminal(String to_terminal) {
        this.to_terminal = to_terminal;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getRet_company_name() {
        return ret_company_name;
    }

    public void setRet_company_name(String ret_company_name) {
        this.ret_company_name = ret_company_name;
    }

    public String getRet_from_terminal() {
        return ret_from_terminal;
    }

    public void setRet_from_terminal(String ret_from_terminal) {
        this.ret_from_terminal = ret_from_terminal;
    }

    public String getRet_to_terminal() {
        return ret_to_terminal;
    }

    public void setRet_to_terminal(String ret_to_terminal) {
        this.ret_to_terminal = ret_to_terminal;
    }
}
