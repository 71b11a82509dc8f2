/*
 * Holds one train ticket offer read from a JSON object; the no-argument constructor leaves every
 * field at its declared default. The JSON constructor passes each field's current default to
 * Utils.checkNull, which uses the default's runtime type to choose the Gson getter, and returns
 * the default unchanged when the key is absent or JSON null. Only the id can be changed after
 * construction.
 */
package com.selvitro.ghasedak24_train.train.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class TicketModel implements Serializable {
    /**
     * These initializers are more than fallbacks: checkNull picks its getter from the default's
     * type, so every default must be non-null. A null default would fall through to the last
     * branch, and the JSON value would be silently ignored.
     */
    private Integer id = -1;
    private String jdate_fa = "";
    private String time = "";
    private String time_of_arrival = "";
    private String source = "";
    private String train_number = "";
    private Integer wagon_type = -1;
    private String wagon_name = "";
    private String counting = "";
    private Integer price = 0;
    private Integer cost = 0;
    private String air_conditioning = "";
    private String media = "";
    private Integer owner = -1;
    private String owner_name = "";
    private String compartment_capacity = "";
    private String image = "";
    private String from_title = "";
    private String to_title = "";

    public TicketModel() {

    }

    /**
     * Field initializers run before this body, so each call sees the declared default. For
     * example, a payload without "id", or with "id": null, leaves id at -1. A value that cannot be
     * read as the default's type makes the Gson getter throw, which aborts construction.
     */
    public TicketModel(JsonObject jsonObject) {
        id = (Integer) Utils.checkNull(id, "id", jsonObject);
        jdate_fa = (String) Utils.checkNull(jdate_fa, "jdate_fa", jsonObject);
        time = (String) Utils.checkNull(time, "time", jsonObject);
        time_of_arrival = (String) Utils.checkNull(time_of_arrival, "time_of_arrival", jsonObject);
        source = (String) Utils.checkNull(source, "source", jsonObject);
        train_number = (String) Utils.checkNull(train_number, "train_number", jsonObject);
        wagon_type = (Integer) Utils.checkNull(wagon_type, "wagon_type", jsonObject);
        wagon_name = (String) Utils.checkNull(wagon_name, "wagon_name", jsonObject);
        counting = (String) Utils.checkNull(counting, "counting", jsonObject);
        cost = (Integer) Utils.checkNull(cost, "cost", jsonObject);
        // price is filled from the "full_price" key, not from "price"; a payload lacking that key
        // keeps price at 0.
        price = (Integer) Utils.checkNull(price, "full_price", jsonObject);
        air_conditioning = (String) Utils.checkNull(air_conditioning, "air_conditioning", jsonObject);
        media = (String) Utils.checkNull(media, "media", jsonObject);
        owner = (Integer) Utils.checkNull(owner, "owner", jsonObject);
        owner_name = (String) Utils.checkNull(owner_name, "owner_name", jsonObject);
        compartment_capacity = (String) Utils.checkNull(compartment_capacity, "compartment_capacity", jsonObject);
        image = (String) Utils.checkNull(image, "image", jsonObject);
        from_title = (String) Utils.checkNull(from_title, "from_title", jsonObject);
        to_title = (String) Utils.checkNull(to_title, "to_title", jsonObject);
    }

    /**
     * This is the only mutator. It replaces the id that the JSON constructor read or left at -1.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getJdate_fa() {
        return jdate_fa;
    }

    public String getTime() {
        return time;
    }

    public String getTime_of_arrival() {
        return time_of_arrival;
    }

    public String getSource() {
        return source;
    }

    public String getTrain_number() {
        return train_number;
    }

    public Integer getWagon_type() {
        return wagon_type;
    }

    public String getWagon_name() {
        return wagon_name;
    }

    public String getCounting() {
        return counting;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getCost() {
        return cost;
    }

    public String getAir_conditioning() {
        return air_conditioning;
    }

    public String getMedia() {
        return media;
    }

    public Integer getOwner() {
        return owner;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getCompartment_capacity() {
        return compartment_capacity;
    }

    public String getImage() {
        return image;
    }

    public String getFrom_title() {
        return from_title;
    }

    public String getTo_title() {
        return to_title;
    }
}
