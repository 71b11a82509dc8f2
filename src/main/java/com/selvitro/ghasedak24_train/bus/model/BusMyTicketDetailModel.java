/*
 * Holds the details of one reserved bus ticket: reservation data, contact fields, data for the
 * departure and return legs (dates, icons, terminals, company, prices, passenger counts), payment
 * gateway info and a list of messages. Every scalar value is kept as a String, including prices
 * and counts, so any arithmetic needs parsing first. The two cancel fields are stored raw and
 * turned into a CancelStatus on each read. That type is imported from main.model, not the enum in
 * bus.enumaration, so the lookup used is findByType rather than findById. Implementing
 * Serializable lets instances be passed whole through Java serialization.
 */
package com.selvitro.ghasedak24_train.bus.model;

import com.selvitro.ghasedak24_train.main.model.CancelStatus;

import java.io.Serializable;
import java.util.List;

public class BusMyTicketDetailModel implements Serializable {

    private String reservation_id;
    private String date_reserve;
    private String dep_date;
    private String ret_date;
    private String dep_icon;
    private String ret_icon;
    private String mobile;
    private String email;
    private String discount;

    /**
     * These fields are plain strings, and this class neither validates nor converts any of them.
     */
    private String gender;
    private String dep_price;
    private String dep_price_all;
    private String ret_price;
    private String ret_price_all;
    private String total_price;
    private String pass_count;
    private String return_pass_count;
    private String name;
    private String file_download;
    private String from_terminal;
    private String to_terminal;
    private String company_name;
    private String ret_from_terminal;
    private String ret_to_terminal;
    private String ret_company_name;

    /**
     * Holds the raw cancel value for each leg. There are no setters, and the getters below return
     * a converted CancelStatus instead of these strings.
     */
    private String dep_cancel;
    private String ret_cancel;

    /**
     * Has a getter but no setter in this class.
     */
    private String gateway;
    private String image_gateway;

    /**
     * Stays null until setMessages is called, and the getter returns the stored list itself.
     */
    private List<String> messages;


    public String getGateway() {
        return gateway;
    }

    /**
     * Converts on every call, so the result tracks the current raw value. What an unknown or null
     * value yields depends on findByType.
     */
    public CancelStatus getDep_cancel() {
        return CancelStatus.findByType(dep_cancel);
    }

    /**
     * Performs the same conversion as getDep_cancel, for the return leg.
     */
    public CancelStatus getRet_cancel() {
        return CancelStatus.findByType(ret_cancel);
    }

    /**
     * The count stays a String, so parse it before comparing or adding.
     */
    public String getPass_count() {
        return pass_count;
    }

    public void setPass_count(String pass_count) {
        this.pass_count = pass_count;
    }

    public String getReturn_pass_count() {
        return return_pass_count;
    }

    public void setReturn_pass_count(String return_pass_count) {
        this.return_pass_count = return_pass_count;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Price for the departure leg, as text. dep_price_all is a separate field and is not derived
     * from it.
     */
    public String getDep_price() {
        return dep_price;
    }

    public void setDep_price(String dep_price) {
        this.dep_price = dep_price;
    }

    public String getDep_price_all() {
        return dep_price_all;
    }

    public void setDep_price_all(String dep_price_all) {
        this.dep_price_all = dep_price_all;
    }

    public String getRet_price() {
        return ret_price;
    }

    public void setRet_price(String ret_price) {
        this.ret_price = ret_price;
    }

    public String getRet_price_all() {
        return ret_price_all;
    }

    public void setRet_price_all(String ret_price_all) {
        this.ret_price_all = ret_price_all;
    }

    /**
     * total_price is stored, not computed from the leg prices, so changing a leg price does not
     * change it.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile_download() {
        return file_download;
    }

    public void setFile_download(String file_download) {
        this.file_download = file_download;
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

    /**
     * Return-leg counterparts of the departure terminal and company fields, set independently of
     * them.
     */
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

    public String getRet_company_name() {
        return ret_company_name;
    }

    public void setRet_company_name(String ret_company_name) {
        this.ret_company_name = ret_company_name;
    }

    /**
     * Stored text for the gateway image, set separately from gateway.
     */
    public String getImage_gateway() {
        return image_gateway;
    }

    public void setImage_gateway(String image_gateway) {
        this.image_gateway = image_gateway;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
