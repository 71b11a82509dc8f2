/*
 * Holds a titled group of article entries that Gson maps from the JSON keys "data" and "title".
 * There are no setters, so the values come only from deserialization.
 */
package com.selvitro.ghasedak24_train.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleModel {
        @SerializedName("data")
        private List<ArticleDataModel> data;

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public List<ArticleDataModel> getData() {
            return data;
        }
    }
