/*
 * Lists the states of a cancellation request. Each state has a numeric id, a Persian label, a flag
 * for whether the flow can continue, and a hex display color. findById maps an id back to its
 * state, and toString shows the label.
 */
package com.selvitro.ghasedak24_train.flight.enumration;

public enum CancelStatus {
    NEW(-1, "بدون درخواست", true, "#000000"),
    WAITING(0, "در حال بررسی", false, "#1e79d0"),
    CANCELED(1, "کنسل شده", false, "#00CA20"),
    REJECTED(2, "رد شده", true, "#ca4527");

    private final int id;
    private final String title;
    /**
     * Only NEW and REJECTED are continuable.
     */
    private final boolean continuable;
    private final String color;

    CancelStatus(int id, String title, boolean continuable, String color) {
        this.id = id;
        this.title = title;
        this.continuable = continuable;
        this.color = color;
    }

    /**
     * Searches the four values in order and returns null for an unlisted id such as 3, so callers
     * must handle null.
     */
    public static CancelStatus findById(int id) {
        for (CancelStatus cancelStatus : values()) {
            if (cancelStatus.id == id)
                return cancelStatus;
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean isContinuable() {
        return continuable;
    }

    public String getColor() {
        return color;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
