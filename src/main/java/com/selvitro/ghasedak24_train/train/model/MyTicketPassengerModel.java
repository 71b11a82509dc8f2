package com.selvitro.ghasedak24_train.train.model;

import com.selvitro.ghasedak24_train.main.model.CancelStatus;

import java.io.Serializable;

/**
 * A passenger of a bought train ticket. gender and type are codes ("male", "adult", ...), and the
 * cancel states are the server's strings, read through CancelStatus. cancelChecked is only the
 * cancel screen's tick, not part of the JSON.
 */
public class MyTicketPassengerModel implements Serializable {
    private String id;
    private String firstname;
    private String family;
    private String gender;
    private String type;
    private String ncode;
    private String name_food;
    private boolean is_foreign;
    private String dep_cancel;
    private String ret_cancel;
    private boolean cancelChecked;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFamily() {
        return family;
    }

    public String getGender() {
        return gender;
    }

    public String getType() {
        return type;
    }

    public String getNcode() {
        return ncode;
    }

    public String getName_food() {
        return name_food;
    }

    public boolean isIs_foreign() {
        return is_foreign;
    }

    public CancelStatus getDep_cancel() {
        return CancelStatus.findByType(dep_cancel);
    }

    public CancelStatus getRet_cancel() {
        return CancelStatus.findByType(ret_cancel);
    }

    public boolean isCancelChecked() {
        return cancelChecked;
    }

    public void setCancelChecked(boolean cancelChecked) {
        this.cancelChecked = cancelChecked;
    }
}
