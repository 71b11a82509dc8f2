/*
 * Read-only terms entry: title and url strings plus a visibility flag that reads false when never
 * set.
 */
package com.selvitro.ghasedak24_train.flight.model;

public class TermsModel {

    private boolean visibility;
    private String title;
    private String url;

    public boolean isVisibility() {
        return visibility;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
