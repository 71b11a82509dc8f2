/*
 * Describes one flight passenger and derives the fare category (infant, child or adult) from the
 * birth date and the departure date of a FlightSearchModel. A passenger is either domestic, with a
 * national code and a Solar Hijri birth date in birthDate, or foreign, with a passport and a
 * Gregorian birth date in foreignBirthDate; both dates are "year-month-day" strings. The JSON
 * constructor and both birth-date setters end by calling setFlightPassengerType(PersianCalendar),
 * which reads isForeign to choose which string to split, so isForeign and the matching birth date
 * must be set before a setter is given a non-null search model.
 */
package com.selvitro.ghasedak24_train.flight.model;

import android.content.Context;

import com.selvitro.ghasedak24_train.flight.enumration.FlightPassengerType;
import com.selvitro.ghasedak24_train.main.enumration.Gender;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

import saman.zamani.persiandate.PersianDate;

public class FlightPassengerModel implements Serializable {

    private FlightPassengerType flightPassengerType;
    private String name;
    private String foreignBirthDate;
    private String lastName;
    private String nationalCode;
    private String birthDate;
    /**
     * Decides which birth date, identity number and passport fields are meaningful; false, the
     * default, means domestic.
     */
    private boolean isForeign = false;
    private String passport;
    private String passportExpireDate;
    private String passportCountry;

    public String getPassportCountry() {
        return passportCountry;
    }

    public void setPassportCountry(String passportCountry) {
        this.passportCountry = passportCountry;
    }

    public FlightPassengerType getFlightPassengerType() {
        return flightPassengerType;
    }

    /**
     * Accepts a stored type code; the empty string clears the category instead of being passed to
     * findByCode.
     */
    public void setFlightPassengerType(String flightPassengerType) {
        if (flightPassengerType.isEmpty()){
            this.flightPassengerType = null;
        }else {
            this.flightPassengerType = FlightPassengerType.findByCode(flightPassengerType);
        }
    }

    /**
     * Computes whole years from birth to departure and buckets them: under 2 is INFANT, 2 to 11 is
     * CHILD, 12 and over is ADULT. A foreign date is read directly as Gregorian year, month and
     * day, while a domestic one is first set on a PersianCalendar and turned into a LocalDate
     * through its millisecond time, so both sides are compared as Gregorian dates.
     */
    public void setFlightPassengerType(PersianCalendar depDate) {

        LocalDate depDateL3 = new LocalDate(depDate.getTimeInMillis());
        LocalDate birthDateL3;

        if (isForeign) {
            String[] foreignBirthDateSplit = foreignBirthDate.split("-");
            birthDateL3 = new LocalDate(Integer.valueOf(foreignBirthDateSplit[0]), Integer.valueOf(foreignBirthDateSplit[1]), Integer.valueOf(foreignBirthDateSplit[2]));
        } else {

            String[] birthDateSplit = birthDate.split("-");
            PersianCalendar birthDate = new PersianCalendar();
            // The stored month is one-based, as the constructor writes it, and is shifted down by
            // one exactly as the departure month is before setPersianDate.
            birthDate.setPersianDate(Integer.valueOf(birthDateSplit[0]), Integer.valueOf(birthDateSplit[1]) - 1, Integer.valueOf(birthDateSplit[2]));
            birthDateL3 = new LocalDate(birthDate.getTimeInMillis());
        }

        int age = getDiffYears(birthDateL3, depDateL3);

        if (age < 2) {
            this.flightPassengerType = FlightPassengerType.INFANT;
        } else if (age < 12) {
            this.flightPassengerType = FlightPassengerType.CHILD;
        } else {
            this.flightPassengerType = FlightPassengerType.ADULT;
        }
    }

    /**
     * Counts completed years: the plain year difference, less one if the later date's month and
     * day fall before the earlier one's. From 2015-06-10 to 2017-06-09 the difference 2 drops to
     * 1, giving INFANT, while 2017-06-10 keeps 2 and gives CHILD. The LocalDate values pass
     * through their ISO text into java.sql.Date so Calendar can read the fields.
     */
    private static int getDiffYears(LocalDate first, LocalDate last) {
        java.sql.Date firstDate = (java.sql.Date.valueOf(first.toString()));
        java.sql.Date lastDate = (java.sql.Date.valueOf(last.toString()));

        Calendar a = getCalendar(firstDate);
        Calendar b = getCalendar(lastDate);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (b.get(Calendar.MONTH) < a.get(Calendar.MONTH) || b.get(Calendar.MONTH) == a.get(Calendar.MONTH) && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH)) {
            diff--;
        }

        return diff;
    }

    private static Calendar getCalendar(final Date date) {
        // Locale.US keeps a Gregorian calendar whatever the device locale is.
        final Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    private Gender gender;


    /**
     * Builds a passenger from a booking JSON object: a present, non-null national_id marks a
     * domestic passenger, otherwise passport_no is read. The birth date loses its zero padding, so
     * "1990-03-07" becomes foreignBirthDate "1990-3-7" for a foreign passenger, or is converted
     * through PersianDate into Solar Hijri year, month and day for a domestic one. The category is
     * then derived against the search's departure date, and a foreign passport country falls back
     * to "IR" when passport_issue is absent or JSON null.
     */
    public FlightPassengerModel(Context context, JsonObject jsonObject, FlightSearchModel flightSearchModel) {

        name = jsonObject.get("firstname_en").getAsString();
        lastName = jsonObject.get("lastname_en").getAsString();
        if (jsonObject.has("national_id") && !jsonObject.get("national_id").isJsonNull()) {
            isForeign = false;
            nationalCode = jsonObject.get("national_id").getAsString();
        } else {
            isForeign = true;
            passport = jsonObject.get("passport_no").getAsString();
        }

        Date date;
        PersianDate persianDate;
        // Only the date part is used afterwards, so only it is parsed. A time part after it, as in
        // "1990-03-07 00:00:00", is ignored, and a date without one parses too.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (isForeign) {
            try {
                date = simpleDateFormat.parse(jsonObject.get("birth_date").getAsString());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar.MONTH is zero-based, hence the +1 to store the usual one-based month.
                foreignBirthDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                date = simpleDateFormat.parse(jsonObject.get("birth_date").getAsString());
                persianDate = new PersianDate(date.getTime());
                birthDate = persianDate.getShYear() + "-" + persianDate.getShMonth() + "-" + persianDate.getShDay();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        PersianCalendar depDate = new PersianCalendar();
        depDate.setPersianDate(flightSearchModel.getYear(), flightSearchModel.getMonth() - 1, flightSearchModel.getDay());
        setFlightPassengerType(depDate);

        if (isForeign) {
            passportCountry = jsonObject.has("passport_issue") ? !jsonObject.get("passport_issue").isJsonNull() ? jsonObject.get("passport_issue").getAsString() : "IR" : "IR";
            try {
                date = simpleDateFormat.parse(jsonObject.get("passport_exp").getAsString());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                passportExpireDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        gender = Gender.findByCode(jsonObject.get("gender").getAsString());

    }

    public FlightPassengerModel() {
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public String getForeignBirthDate() {
        return foreignBirthDate;
    }

    /**
     * A null search model only stores the string and leaves the current category unchanged; the
     * same holds for setBirthDate.
     */
    public void setForeignBirthDate(String foreignBirthDate, FlightSearchModel flightSearchModel) {
        this.foreignBirthDate = foreignBirthDate;

        if (flightSearchModel != null) {
            PersianCalendar depDate = new PersianCalendar();
            depDate.setPersianDate(flightSearchModel.getYear(), flightSearchModel.getMonth() - 1, flightSearchModel.getDay());
            setFlightPassengerType(depDate);
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate, FlightSearchModel flightSearchModel) {
        this.birthDate = birthDate;

        if (flightSearchModel != null) {
            PersianCalendar depDate = new PersianCalendar();
            depDate.setPersianDate(flightSearchModel.getYear(), flightSearchModel.getMonth() - 1, flightSearchModel.getDay());
            setFlightPassengerType(depDate);
        }
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setForeign(boolean aForeign) {
        isForeign = aForeign;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassportExpireDate() {
        return passportExpireDate;
    }

    public void setPassportExpireDate(String passportExpireDate) {
        this.passportExpireDate = passportExpireDate;
    }


}
