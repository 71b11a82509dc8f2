/*
 * Holds one news entry deserialized by Gson. The JSON key issue fills title, views_count fills
 * viewCount, and publish_at fills date.
 */
package com.selvitro.ghasedak24_train.main.model;

import com.google.gson.annotations.SerializedName;

public class NewsModel{
    private String id;
    private String image;

    /**
     * This is a boxed Float, so a missing rate stays null instead of becoming zero.
     */
    private Float rate;

    @SerializedName("issue")
    private String title;
    private String url;

    @SerializedName("views_count")
    private String viewCount;

    @SerializedName("publish_at")
    private String date;

    public String getImage() {
        return image;
    }

    public Float getRate() {
        return rate;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
