package com.selvitro.ghasedak24_train.main.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the home drawer: an icon and a title.
 */
public class DrawerModel {
    private Drawable image;
    private String title;

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
