/*
 * Holds one article entry's title and URL, which can only be read through getters.
 */
package com.selvitro.ghasedak24_train.main.model;

public class ArticleDataModel {

    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
