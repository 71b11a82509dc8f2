package com.selvitro.ghasedak24_train.train.model;

/**
 * A meal that can be ordered on a train (elements of "departure_foods" / "return_foods"). The
 * price is in rials.
 */
public class FoodModel {
    private Integer id;
    private String name;
    private int price;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
