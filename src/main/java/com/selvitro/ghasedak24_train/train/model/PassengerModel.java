/*
 * Passenger entry built either from values passed directly or from a Gson JsonObject. The JSON
 * constructor reads the code, names, gender and age codes, the foreign flag and, for each leg, an
 * optional food name and price. It turns each price into a display string through PersianUtils and
 * also stores the raw integer. Gender and PassengerType come from their findByCode lookups, so
 * unknown codes leave those fields null.
 */
package com.selvitro.ghasedak24_train.train.model;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class PassengerModel implements Serializable {
    /**
     * code, name and lastName default to empty strings, and the JSON constructor passes those
     * defaults to Utils.checkNull as the current value, together with each key.
     */
    private String code = "";
    private Gender gender;
    private PassengerType passengerType;
    private String name = "";
    private String lastName = "";
    private boolean foreign;
    /**
     * goFood and backFood stay null unless the JSON constructor finds a food name for that leg, in
     * which case they are set to -1.
     */
    private Integer goFood;
    private String goFoodName;
    private Integer backFood;
    private String backFoodName;
    /**
     * Raw prices exactly as read from the JSON, not divided by 10; only getters exist for them.
     */
    private Integer goFoodPrice;
    private Integer backFoodPrice;

    public PassengerModel() {
    }

    /**
     * Reads sex_type, age_type and is_foreign through get(...).getAsString() without a has check,
     * so the object must carry all three keys with non-null values.
     */
    public PassengerModel(JsonObject object) {
        code = (String) Utils.checkNull(code, "ncode", object);
        name = (String) Utils.checkNull(name, "name", object);
        lastName = (String) Utils.checkNull(lastName, "family", object);
        gender = Gender.findByCode(object.get("sex_type").getAsString());
        passengerType = PassengerType.findByCode(object.get("age_type").getAsString());
        // Only the exact string "0" means not foreign; "1", "false" or any other value sets
        // foreign to true.
        if (object.get("is_foreign").getAsString().equals("0")) {
            foreign = false;
        } else {
            foreign = true;
        }
        // Runs only when dep_food_name is present and non-null. It appends ", " and then either
        // PersianUtils.toFarsiForText("0") or the formatted price, followed by the unit suffix.
        if (object.has("dep_food_name") && !object.get("dep_food_name").isJsonNull()) {
            goFood = -1;
            goFoodName = object.get("dep_food_name").getAsString() + " , ";
            if (object.get("dep_food_price").isJsonNull()) {
                goFoodName += PersianUtils.toFarsiForText("0") + " تومان";
            } else {
                // The int division by 10 happens before Double.valueOf, so a price of 45005
                // becomes 4500 and then 4500.0 before formatting; the remainder is dropped.
                goFoodName += PersianUtils.toFarsiForText(com.selvitro.ghasedak24_train.Utils.format(Double.valueOf(object.get("dep_food_price").getAsInt() / 10))) + " تومان";
            }
        }
        if (object.has("ret_food_name") && !object.get("ret_food_name").isJsonNull()) {
            backFood = -1;
            backFoodName = object.get("ret_food_name").getAsString() + " , ";
            if (object.get("ret_food_price").isJsonNull()) {
                backFoodName += PersianUtils.toFarsiForText("0") + " تومان";
            } else {
                backFoodName += PersianUtils.toFarsiForText(com.selvitro.ghasedak24_train.Utils.format(Double.valueOf(object.get("ret_food_price").getAsInt() / 10))) + " تومان";
            }
        }
        // The raw price is stored apart from the name, so goFoodPrice can be set even when
        // dep_food_name is missing, and it keeps the undivided value, for example 45005.
        if (object.has("dep_food_price") && !object.get("dep_food_price").isJsonNull()) {
            goFoodPrice = object.get("dep_food_price").getAsInt();
        }
        if (object.has("ret_food_price") && !object.get("ret_food_price").isJsonNull()) {
            backFoodPrice = object.get("ret_food_price").getAsInt();
        }
    }

    /**
     * Leaves every food field null, so getGoFood and getGoFoodPrice return null for passengers
     * built this way.
     */
    public PassengerModel(String code, Gender gender, PassengerType passengerType, String name, String lastName, boolean foreign) {
        this.code = code;
        this.gender = gender;
        this.passengerType = passengerType;
        this.name = name;
        this.lastName = lastName;
        this.foreign = foreign;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public PassengerType getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(PassengerType passengerType) {
        this.passengerType = passengerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isForeign() {
        return foreign;
    }

    public void setForeign(boolean foreign) {
        this.foreign = foreign;
    }

    public Integer getGoFood() {
        return goFood;
    }

    public void setGoFood(Integer goFood) {
        this.goFood = goFood;
    }

    public Integer getBackFood() {
        return backFood;
    }

    public void setBackFood(Integer backFood) {
        this.backFood = backFood;
    }

    public String getGoFoodName() {
        return goFoodName;
    }

    public void setGoFoodName(String goFoodName) {
        this.goFoodName = goFoodName;
    }

    public String getBackFoodName() {
        return backFoodName;
    }

    public void setBackFoodName(String backFoodName) {
        this.backFoodName = backFoodName;
    }

    public Integer getGoFoodPrice() {
        return goFoodPrice;
    }

    public Integer getBackFoodPrice() {
        return backFoodPrice;
    }
}
