/*
 * Parses one seat from a Gson JsonObject, reading id and status through Utils.checkNull with the
 * field defaults (-1 and an empty string) passed in. isChecked is a local selection flag that
 * starts false and is not read from the JSON.
 */
package com.selvitro.ghasedak24_train.bus.model;

import com.selvitro.ghasedak24_train.train.model.Utils;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class SeatModel implements Serializable {

    private Integer id = -1;
    private String status = "";

    private boolean isChecked = false;

    public SeatModel(JsonObject object) {
        // The casts are checked only at run time, so a value of another type throws
        // ClassCastException here.
        id = (Integer) Utils.checkNull(id, "id", object);
        status = (String) Utils.checkNull(status, "status", object);
    }

    /**
     * Unboxes id, so a null stored id would throw NullPointerException.
     */
    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
