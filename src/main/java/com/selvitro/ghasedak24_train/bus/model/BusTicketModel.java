/*
 * Describes one bus service offer: its source and service id; the origin, destination and final
 * stop, each with an id, name and terminal; the company and icon; the date and time; prices,
 * discounts and seat counts; the bus type, description and a list of destinations. Most values
 * come in pairs, a raw value and an _fa string, and the class stores both without deriving one
 * from the other. The only computed getter is getMax_passengers, which falls back to the remaining
 * seats. DestinationsBean is also Serializable, which Java serialization needs when the
 * destinations list is non-null.
 */
package com.selvitro.ghasedak24_train.bus.model;

import java.io.Serializable;
import java.util.List;

public class BusTicketModel implements Serializable {

    private String source;
    private int service_id;
    private int from_id;
    private String from_name;
    private String from_terminal;
    private int to_id;
    private String to_name;
    private String to_terminal;
    /**
     * The final_ fields are set and read separately from the to_ fields, and nothing here links
     * them.
     */
    private int final_id;
    private String final_name;
    private String final_terminal;
    private String company_name;
    private String icon;
    private String date;
    private String date_fa;
    private String time;
    private String time_fa;
    /**
     * price and price_fa are independent fields, and setting one never updates the other, so both
     * must be set to stay consistent. The same holds for full_price, discount, discount_percent
     * and seats_remaining and their _fa twins.
     */
    private int price;
    private String price_fa;
    private int full_price;
    private String full_price_fa;
    /**
     * discount is not computed from price and full_price here. For example, a price of 900 and a
     * full_price of 1000 leave discount at whatever was stored.
     */
    private int discount;
    private String discount_fa;
    private int discount_percent;
    private String discount_percent_fa;
    /**
     * Also serves as the fallback that getMax_passengers uses.
     */
    private int seats_remaining;
    /**
     * Has no setter in this class. A value of 0 makes getMax_passengers return seats_remaining
     * instead.
     */
    private int max_passengers;
    private String seats_remaining_fa;
    private String bus_type;
    private String description;
    /**
     * Null until set. Each entry holds a String id, unlike the int ids above.
     */
    private List<DestinationsBean> destinations;


    /**
     * Returns max_passengers unless it is 0, in which case it returns seats_remaining. A max of 0
     * with 12 seats left gives 12, while a max of 4 gives 4 even if only 2 seats remain.
     */
    public int getMax_passengers() {
        return max_passengers == 0 ? seats_remaining : max_passengers;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getFrom_id() {
        return from_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getFrom_terminal() {
        return from_terminal;
    }

    public void setFrom_terminal(String from_terminal) {
        this.from_terminal = from_terminal;
    }

    public int getTo_id() {
        return to_id;
    }

    public void setTo_id(int to_id) {
        this.to_id = to_id;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public String getTo_terminal() {
        return to_terminal;
    }

    public void setTo_terminal(String to_terminal) {
        this.to_terminal = to_terminal;
    }

    public int getFinal_id() {
        return final_id;
    }

    public void setFinal_id(int final_id) {
        this.final_id = final_id;
    }

    public String getFinal_name() {
        return final_name;
    }

    public void setFinal_name(String final_name) {
        this.final_name = final_name;
    }

    public String getFinal_terminal() {
        return final_terminal;
    }

    public void setFinal_terminal(String final_terminal) {
        this.final_terminal = final_terminal;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_fa() {
        return date_fa;
    }

    public void setDate_fa(String date_fa) {
        this.date_fa = date_fa;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime_fa() {
        return time_fa;
    }

    public void setTime_fa(String time_fa) {
        this.time_fa = time_fa;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPrice_fa() {
        return price_fa;
    }

    public void setPrice_fa(String price_fa) {
        this.price_fa = price_fa;
    }

    public int getFull_price() {
        return full_price;
    }

    public void setFull_price(int full_price) {
        this.full_price = full_price;
    }

    public String getFull_price_fa() {
        return full_price_fa;
    }

    public void setFull_price_fa(String full_price_fa) {
        this.full_price_fa = full_price_fa;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDiscount_fa() {
        return discount_fa;
    }

    public void setDiscount_fa(String discount_fa) {
        this.discount_fa = discount_fa;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public String getDiscount_percent_fa() {
        return discount_percent_fa;
    }

    public void setDiscount_percent_fa(String discount_percent_fa) {
        this.discount_percent_fa = discount_percent_fa;
    }

    public int getSeats_remaining() {
        return seats_remaining;
    }

    public void setSeats_remaining(int seats_remaining) {
        this.seats_remaining = seats_remaining;
    }

    public String getSeats_remaining_fa() {
        return seats_remaining_fa;
    }

    public void setSeats_remaining_fa(String seats_remaining_fa) {
        this.seats_remaining_fa = seats_remaining_fa;
    }

    public String getBus_type() {
        return bus_type;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DestinationsBean> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<DestinationsBean> destinations) {
        this.destinations = destinations;
    }

    /**
     * Must implement Serializable because it sits in a field of a Serializable class. A non-null
     * list of non-serializable items would make serialization fail.
     */
    public static class DestinationsBean implements Serializable{

        /**
         * The id is kept as a String, unlike the int ids of BusTicketModel.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    
}
