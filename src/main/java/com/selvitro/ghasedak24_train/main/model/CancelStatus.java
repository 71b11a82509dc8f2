/*
 * Maps each cancellation status code to a Persian display title and a color resource. findByType
 * compares the code exactly and returns null for an unknown code, so the caller must handle a
 * status it does not recognize.
 */
package com.selvitro.ghasedak24_train.main.model;

import com.selvitro.ghasedak24_train.R;

public enum CancelStatus {
    NOT_REQUESTED("not_request", "بدون درخواست", R.color.md_blue_grey_800),
    PENDING("pending", "در حال بررسی", R.color.colorPrimary),
    CANCELED("canceled", "استرداد شده", R.color.btn_green),
    REJECTED("rejected", "رد شده", R.color.md_red_500),
    IRREVOCABLE("irrevocable", "بدون قابلیت استرداد", R.color.md_grey_600),
    /**
     * RE_REQUESTED has the same title and color as PENDING, so the two look the same on screen and
     * differ only in their code.
     */
    RE_REQUESTED("re-requested", "در حال بررسی", R.color.colorPrimary);

    private final String type;
    private final String title;
    private  int colorResourceId;

    CancelStatus(String type, String title, int colorResourceId) {
        this.type = type;
        this.title = title;
        this.colorResourceId = colorResourceId;
    }

    public static CancelStatus findByType(String type) {
        for (CancelStatus cancelStatus : values()) {
            if (cancelStatus.type.equals(type))
                return cancelStatus;
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }
}
