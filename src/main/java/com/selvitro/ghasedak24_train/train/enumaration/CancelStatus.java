/*
 * Fixed set of cancellation states, each with a numeric id, a display title, a continuable flag
 * and a hex colour string. findById maps a stored or received id back to its constant by scanning
 * all values.
 */
package com.selvitro.ghasedak24_train.train.enumaration;

public enum CancelStatus {

    WAITING(0,"در حال بررسی",false,"#1e79d0"),
    CANCELED(1,"کنسل شده",false,"#00CA20"),
    REJECTED(2,"رد شده",true,"#ca4527"),
    NEW(3,"بدون درخواست",true,"#000000"),
    NOTCANCELABLE(4,"قابلیت کنسلی وجود ندارد",false,"#777777");

    private final int id;
    private final String title;
    private final boolean continuable;
    private final String color;

    CancelStatus(int id, String title,boolean continuable,String color) {
        this.id = id;
        this.title = title;
        this.continuable = continuable;
        this.color = color;
    }

    /**
     * Scans the five constants in declaration order and returns null for any id outside 0 to 4, so
     * callers must check for null.
     */
    public static CancelStatus findById(int id) {
        for (CancelStatus status : CancelStatus.values()) {
            if (status.id == id) {
                return status;
            }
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
     * Returns the title, so string concatenation and default list rendering show the display text
     * instead of the constant name.
     */
    @Override
    public String toString() {
        return getTitle();
    }
}
