/*
 * Read-only title and penalty pair; penalty is kept as text, not a number.
 */
package com.selvitro.ghasedak24_train.flight.model;

public class RulesModel {

    private String title;
    private String penalty;

    public String getTitle() {
        return title;
    }

    public String getPenalty() {
        return penalty;
    }
}
