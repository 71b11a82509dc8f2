/*
 * One passenger age group with a changeable count. InsuranceMainDataModel sums the counts of all
 * groups into its passenger total. id and title are fixed at construction, and setCount is the
 * only way to change a group.
 */
package com.selvitro.ghasedak24_train.insurance.model;

public class InsurancePassengerCounterModel {

    private int id;
    private String title;
    private int count;

    public InsurancePassengerCounterModel(int id, String title, int count) {
        this.id = id;
        this.title = title;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
