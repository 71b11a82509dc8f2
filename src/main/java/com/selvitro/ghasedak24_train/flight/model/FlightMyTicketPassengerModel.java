/*
 * Holds one passenger of a booked flight, filled from outside and read-only except for a
 * cancel-check flag the screen can set; every field is a String apart from that boolean.
 */
package com.selvitro.ghasedak24_train.flight.model;

import com.selvitro.ghasedak24_train.main.model.CancelStatus;

import java.io.Serializable;

public class FlightMyTicketPassengerModel implements Serializable {

    private String id;
    private String firstname;
    private String lastname;
    private String gender;
    private String type;
    private String national_id;
    private String passport_no;
    private String passport_exp;
    private String birth_date;
    private String passport_issue;
    private String status_cancel;
    /**
     * Starts false and is the only field with a setter, so it is the one value changed after the
     * object is filled.
     */
    private boolean cancelChecked;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getGender() {
        return gender;
    }

    public String getType() {
        return type;
    }

    public String getNational_id() {
        return national_id;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public String getPassport_exp() {
        return passport_exp;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getPassport_issue() {
        return passport_issue;
    }

    /**
     * Converts the stored text to a CancelStatus through CancelStatus.findByType on every call, so
     * callers see the enum, never the raw text.
     */
    public CancelStatus getStatus_cancel() {
        return CancelStatus.findByType(status_cancel);
    }

    public boolean isCancelChecked() {
        return cancelChecked;
    }

    public void setCancelChecked(boolean cancelChecked) {
        this.cancelChecked = cancelChecked;
    }
}
