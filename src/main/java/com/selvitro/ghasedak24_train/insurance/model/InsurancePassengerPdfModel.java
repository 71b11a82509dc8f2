/*
 * A plain mutable holder for one passenger's entry with its document fields. Every field, `count`
 * included, is a `String` that starts null and is returned exactly as set, with no parsing or
 * checks. Unlike `InsurancePassengerModel`, it does not implement `Serializable`.
 */
package com.selvitro.ghasedak24_train.insurance.model;

public class InsurancePassengerPdfModel {

    /**
     * A count kept as text: a caller needing a number must parse it. `Integer.parseInt` throws
     * `NumberFormatException` on non-numeric text and on null.
     */
    private String count;
    private String gender;
    private String name;
    private String nationality_iso;
    private String national_id;
    private String birth_date;
    /**
     * This field and the next two are independent strings; the model does not require any of them
     * to be set.
     */
    private String pdf_policy;
    private String pdf_covered_items;
    private String pdf_public_conditions;
    /**
     * Null until set; no method here sets it from, or checks it against, the other fields.
     */
    private String failure;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationality_iso() {
        return nationality_iso;
    }

    public void setNationality_iso(String nationality_iso) {
        this.nationality_iso = nationality_iso;
    }

    public String getNational_id() {
        return national_id;
    }

    public void setNational_id(String national_id) {
        this.national_id = national_id;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getPdf_policy() {
        return pdf_policy;
    }

    public void setPdf_policy(String pdf_policy) {
        this.pdf_policy = pdf_policy;
    }

    public String getPdf_covered_items() {
        return pdf_covered_items;
    }

    public void setPdf_covered_items(String pdf_covered_items) {
        this.pdf_covered_items = pdf_covered_items;
    }

    public String getPdf_public_conditions() {
        return pdf_public_conditions;
    }

    public void setPdf_public_conditions(String pdf_public_conditions) {
        this.pdf_public_conditions = pdf_public_conditions;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }
}
