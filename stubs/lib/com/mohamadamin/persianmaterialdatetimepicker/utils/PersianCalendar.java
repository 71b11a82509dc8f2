// Stand-in for PersianCalendar of the PersianMaterialDateTimePicker library, written for this
// project. Only the members the app calls. The Calendar fields stay Gregorian; the Persian
// (Jalali) date is worked out from them through the PersianDate stand-in's day-count arithmetic.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

import saman.zamani.persiandate.PersianDate;

public class PersianCalendar extends GregorianCalendar {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // Indexed by DAY_OF_WEEK - 1, Sunday first.
    private static final String[] WEEKDAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه", "شنبه"};

    public int getPersianYear() {
        return persian().getShYear();
    }

    // 0-based, like Calendar.MONTH.
    public int getPersianMonth() {
        return persian().getShMonth() - 1;
    }

    public int getPersianDay() {
        return persian().getShDay();
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[getPersianMonth()];
    }

    public String getPersianWeekDayName() {
        return WEEKDAY_NAMES[get(DAY_OF_WEEK) - 1];
    }

    // The month is 0-based; the time of day is kept. An overflowing day runs on into the next
    // month, so (y, 11, 30) in a common year gives 1 Farvardin of y + 1.
    public void setPersianDate(int year, int month, int day) {
        PersianDate date = new PersianDate();
        date.setShYear(year);
        date.setShMonth(month + 1);
        date.setShDay(day);
        set(date.getGrgYear(), date.getGrgMonth() - 1, date.getGrgDay());
    }

    private PersianDate persian() {
        PersianDate date = new PersianDate();
        date.setGrgYear(get(YEAR));
        date.setGrgMonth(get(MONTH) + 1);
        date.setGrgDay(get(DAY_OF_MONTH));
        return date;
    }
}
