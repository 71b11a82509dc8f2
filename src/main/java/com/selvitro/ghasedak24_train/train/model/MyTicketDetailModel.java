/*
 * Serializable data holder for one reservation's detail view. Paired dep_ and ret_ fields hold the
 * wagon, date, source, wagon type, wagon name, total price and per-category prices for each leg.
 * Alongside them sit reservation-wide totals, contact details, gateway and file info, messages and
 * the passenger list. There is no logic: each getter returns the stored reference and each setter
 * assigns it directly, so values pass through unchanged.
 */
package com.selvitro.ghasedak24_train.train.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes both lists, so MyTicketPassengerModel and
 * whatever List implementation is set must be serializable, or writeObject fails with
 * NotSerializableException.
 */
public class MyTicketDetailModel implements Serializable {
    /**
     * All fields start null, except coupe, which starts false, until a setter or deserializing
     * code fills them.
     */
    private String gateway;
    private String reservation_id;
    private String dep_wagon;
    private String ret_wagon;
    /**
     * Prices are kept as strings, so any sum or comparison needs parsing by the caller. This class
     * never checks that total_price agrees with the dep_ and ret_ totals or the discount.
     */
    private String dep_total_price;
    private String ret_total_price;
    private String discount;
    private String total_price;
    private String dep_date;
    private String ret_date;
    /**
     * date_reserve, dep_date and ret_date are plain strings that are not parsed here, so their
     * format is whatever the setter was given.
     */
    private String date_reserve;
    private String dep_source;
    private String ret_source;
    /**
     * from_station and to_station are single fields shared by both legs, unlike the dep_ and ret_
     * pairs.
     */
    private String from_station;
    private String to_station;
    private String dep_WagonType;
    private String ret_WagonType;
    private String name;
    private String email;
    private String mobile;
    /**
     * image_gateway and logo are held as strings alongside gateway; this class neither loads nor
     * validates them.
     */
    private String image_gateway;
    /**
     * Each leg has one price field for each of adult, child, infant and coupe, and nothing here
     * ties them to the totals or requires any of them to be set.
     */
    private String dep_adult_price;
    private String ret_adult_price;
    private String dep_child_price;
    private String ret_child_price;
    private String dep_infant_price;
    private String ret_infant_price;
    private String dep_coupe_price;
    private String ret_coupe_price;
    private String dep_wagonname;
    private String ret_wagonname;
    private String file_name;
    private String logo;
    /**
     * This is a primitive boolean, so unlike the String fields it cannot be null and reads false
     * when never set.
     */
    private boolean coupe;
    /**
     * Both lists are stored by reference: getMessages and getPassengers return the same list the
     * setter received, so changes made through either are seen by every holder of the model.
     */
    private List<String> messages;
    /**
     * Stays null until setPassengers is called, so callers iterating it must check first.
     */
    private List<MyTicketPassengerModel> passengers;

    /**
     * Accessor names copy the field names, underscores and capitals included, for example
     * getDep_WagonType beside getDep_wagonname, so callers must use those exact spellings.
     */
    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getDep_wagon() {
        return dep_wagon;
    }

    public void setDep_wagon(String dep_wagon) {
        this.dep_wagon = dep_wagon;
    }

    public String getRet_wagon() {
        return ret_wagon;
    }

    public void setRet_wagon(String ret_wagon) {
        this.ret_wagon = ret_wagon;
    }

    public String getDep_total_price() {
        return dep_total_price;
    }

    public void setDep_total_price(String dep_total_price) {
        this.dep_total_price = dep_total_price;
    }

    public String getRet_total_price() {
        return ret_total_price;
    }

    public void setRet_total_price(String ret_total_price) {
        this.ret_total_price = ret_total_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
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

    public String getDate_reserve() {
        return date_reserve;
    }

    public void setDate_reserve(String date_reserve) {
        this.date_reserve = date_reserve;
    }

    public String getDep_source() {
        return dep_source;
    }

    public void setDep_source(String dep_source) {
        this.dep_source = dep_source;
    }

    public String getRet_source() {
        return ret_source;
    }

    public void setRet_source(String ret_source) {
        this.ret_source = ret_source;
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

    public String getDep_WagonType() {
        return dep_WagonType;
    }

    public void setDep_WagonType(String dep_WagonType) {
        this.dep_WagonType = dep_WagonType;
    }

    public String getRet_WagonType() {
        return ret_WagonType;
    }

    public void setRet_WagonType(String ret_WagonType) {
        this.ret_WagonType = ret_WagonType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImage_gateway() {
        return image_gateway;
    }

    public void setImage_gateway(String image_gateway) {
        this.image_gateway = image_gateway;
    }

    public String getDep_adult_price() {
        return dep_adult_price;
    }

    public void setDep_adult_price(String dep_adult_price) {
        this.dep_adult_price = dep_adult_price;
    }

    public String getRet_adult_price() {
        return ret_adult_price;
    }

    public void setRet_adult_price(String ret_adult_price) {
        this.ret_adult_price = ret_adult_price;
    }

    public String getDep_child_price() {
        return dep_child_price;
    }

    public void setDep_child_price(String dep_child_price) {
        this.dep_child_price = dep_child_price;
    }

    public String getRet_child_price() {
        return ret_child_price;
    }

    public void setRet_child_price(String ret_child_price) {
        this.ret_child_price = ret_child_price;
    }

    public String getDep_infant_price() {
        return dep_infant_price;
    }

    public void setDep_infant_price(String dep_infant_price) {
        this.dep_infant_price = dep_infant_price;
    }

    public String getRet_infant_price() {
        return ret_infant_price;
    }

    public void setRet_infant_price(String ret_infant_price) {
        this.ret_infant_price = ret_infant_price;
    }

    public String getDep_coupe_price() {
        return dep_coupe_price;
    }

    public void setDep_coupe_price(String dep_coupe_price) {
        this.dep_coupe_price = dep_coupe_price;
    }

    public String getRet_coupe_price() {
        return ret_coupe_price;
    }

    public void setRet_coupe_price(String ret_coupe_price) {
        this.ret_coupe_price = ret_coupe_price;
    }

    public String getDep_wagonname() {
        return dep_wagonname;
    }

    public void setDep_wagonname(String dep_wagonname) {
        this.dep_wagonname = dep_wagonname;
    }

    public String getRet_wagonname() {
        return ret_wagonname;
    }

    public void setRet_wagonname(String ret_wagonname) {
        this.ret_wagonname = ret_wagonname;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isCoupe() {
        return coupe;
    }

    public void setCoupe(boolean coupe) {
        this.coupe = coupe;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public List<MyTicketPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<MyTicketPassengerModel> passengers) {
        this.passengers = passengers;
    }
}
