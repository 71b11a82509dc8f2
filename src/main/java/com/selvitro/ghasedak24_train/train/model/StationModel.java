/*
 * Station with an id, name and code, each read from a JsonObject through Utils.checkNull using the
 * field's default as the current value. Static helpers scan a list for the first station whose id
 * or exact name matches.
 */
package com.selvitro.ghasedak24_train.train.model;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class StationModel implements Serializable {

    private Integer id = -1;
    private String name = "";
    private String code = "";


    public StationModel(JsonObject object) {
        id = (Integer) Utils.checkNull(id, "id", object);
        name = (String) Utils.checkNull(name, "name", object);
        code = (String) Utils.checkNull(code, "code", object);
    }


    /**
     * Returns the first match, so with duplicate ids the earlier entry wins; no match or an empty
     * list gives null. Integer.equals compares values, not boxed references.
     */
    public static StationModel findById(List<StationModel> list, Integer id) {
        for (StationModel station : list) {
            if (station.getId().equals(id)) {
                return station;
            }
        }
        return null;
    }

    public static StationModel findByName(List<StationModel> list, String name) {
        for (StationModel station : list) {
            if (station.getName().equals(name)) {
                return station;
            }
        }
        return null;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
