/*
 * Holds a titled list that Gson maps from the JSON keys "data" and "title". The list entries reuse
 * NewsModel, so each item carries NewsModel's fields.
 */
package com.selvitro.ghasedak24_train.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqModel {
        @SerializedName("data")
        private List<NewsModel> data;

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public List<NewsModel> getData() {
            return data;
        }
    }
