/*
 * Lists the cancellation states, each with a numeric id, a display title, a continuable flag and a
 * hex color string. findById maps a stored id back to its constant.
 */
package com.selvitro.ghasedak24_train.bus.enumaration;

import androidx.annotation.NonNull;

public enum CancelStatus {
    WAITING(0, "در حال بررسی", false, "#1e79d0"),
    CANCELED(1, "کنسل شده", false, "#00CA20"),
    REJECTED(2, "رد شده", true, "#ca4527"),
    NEW(3, "بدون درخواست", true, "#000000"),
    NOTCANCELABLE(4, "قابلیت کنسلی وجود ندارد", false, "#777777");

    private final int id;
    private final String title;
    private final String color;
    private final boolean continuable;

    /**
     * The constructor takes continuable before color, unlike the field order, so new constants
     * must follow the constructor's argument order.
     */
    CancelStatus(int id, String title, boolean continuable, String color) {
        this.id = id;
        this.title = title;
        this.continuable = continuable;
        this.color = color;
    }

    /**
     * Scans values() in turn and returns the first matching constant. An unmatched id, such as 5,
     * returns null.
     */
    public static CancelStatus findById(int id) {
        for (CancelStatus s : CancelStatus.values()) {
            if (s.id == id)
                return s;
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

    /**
     * Returns the title, so string conversion shows the label rather than the constant name.
     */
    @NonNull
    @Override
    public String toString() {
        return getTitle();
    }
}
