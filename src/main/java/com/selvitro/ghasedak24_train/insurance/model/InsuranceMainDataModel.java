/*
 * Holds the data an insurance form is built from: a warning text, countries, day options, visa
 * types and passenger age groups. Only the age groups can change: they can be replaced, emptied in
 * place, and summed into one passenger total.
 */
package com.selvitro.ghasedak24_train.insurance.model;

import java.util.ArrayList;
import java.util.List;

public class InsuranceMainDataModel {

    private String insuranceWarning;
    private List<CountryModel> countries;
    private List<BaseModel> days;
    private List<BaseModel> visaTypes;
    private List<InsurancePassengerCounterModel> passengerAges;

    public String getInsuranceWarning() {
        return insuranceWarning;
    }

    public List<CountryModel> getCountries() {
        return countries;
    }

    public List<BaseModel> getDays() {
        return days;
    }

    public List<BaseModel> getVisaTypes() {
        return visaTypes;
    }

    public List<InsurancePassengerCounterModel> getPassengerAges() {
        return passengerAges;
    }

    /**
     * The parameter type is ArrayList, which supports the in-place clear() used below.
     */
    public void setPassengerAges(ArrayList<InsurancePassengerCounterModel> passengerAges) {
        this.passengerAges = passengerAges;
    }

    /**
     * Empties the current list object itself, so any other holder of the same reference sees it
     * empty too; passengerAges must be non-null here.
     */
    public void clearPassengerAges() {
        passengerAges.clear();
    }

    /**
     * Total of the counts over all age groups.
     */
    public int getPassengerAgesCount() {
        // Adds up every group's count, e.g. groups with counts 2, 1 and 0 give 3; an empty list
        // gives 0, and passengerAges must be non-null.
        int count = 0;
        for (InsurancePassengerCounterModel model : passengerAges)
            count += model.getCount();
        return count;
    }

    public static class CountryModel {

        private int id;
        private String name_fa;
        private String name_en;

        public int getId() {
            return id;
        }

        public String getName_fa() {
            return name_fa;
        }

        public String getName_en() {
            return name_en;
        }
    }

    public static class BaseModel {

        private int id;
        private String text;
        private boolean should_bought_multiple_visa;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isShould_bought_multiple_visa() {
            return should_bought_multiple_visa;
        }
    }
}
