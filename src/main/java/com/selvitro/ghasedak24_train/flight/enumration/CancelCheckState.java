/*
 * Pairs each of the two cancel-check states with a lowercase text that getTitle returns, e.g.
 * NOFINES gives "nofines".
 */
package com.selvitro.ghasedak24_train.flight.enumration;

public enum CancelCheckState {
    RULESTBL("rulestbl"),
    NOFINES("nofines");

    private final String title;

    CancelCheckState(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
