// Stand-in for the PersianDate library (saman.zamani.persiandate), written for this project.
// Only the members the app calls. Jalali <-> Gregorian by day counts; Jalali leap years follow the
// 33-year rule ((25 * y + 11) mod 33 < 8), which matches the Iranian calendar for the years around
// now (checked on 1 Farvardin 1300, 1370, 1403 and 1404).
package saman.zamani.persiandate;

import java.util.Calendar;

public class PersianDate {

    // Days from 1970-01-01 to 1 Farvardin of Jalali year 1 on the 33-year rule.
    private static final long EPOCH = -492268;

    private int shYear, shMonth, shDay;
    private int grgYear, grgMonth, grgDay;

    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        grgYear = c.get(Calendar.YEAR);
        grgMonth = c.get(Calendar.MONTH) + 1;
        grgDay = c.get(Calendar.DAY_OF_MONTH);
        fromGregorian();
    }

    // Months are 1-based. A setter keeps the other two parts of its calendar as they are, so a
    // date may be set one part at a time, and recomputes the other calendar.
    public int getShYear() { return shYear; }
    public int getShMonth() { return shMonth; }
    public int getShDay() { return shDay; }
    public int getGrgYear() { return grgYear; }
    public int getGrgMonth() { return grgMonth; }
    public int getGrgDay() { return grgDay; }

    public void setShYear(int year) { shYear = year; fromJalali(); }
    public void setShMonth(int month) { shMonth = month; fromJalali(); }
    public void setShDay(int day) { shDay = day; fromJalali(); }
    public void setGrgYear(int year) { grgYear = year; fromGregorian(); }
    public void setGrgMonth(int month) { grgMonth = month; fromGregorian(); }
    public void setGrgDay(int day) { grgDay = day; fromGregorian(); }

    public PersianDate addDay(int days) {
        setDays(jalaliDays() + days);
        return this;
    }

    private void fromJalali() {
        setGregorian(jalaliDays());
    }

    private void fromGregorian() {
        // Days-from-civil over 400-year Gregorian eras, the year starting on 1 March.
        long y = grgMonth <= 2 ? grgYear - 1 : grgYear;
        long era = y / 400;
        long yoe = y - era * 400;
        long mp = grgMonth > 2 ? grgMonth - 3 : grgMonth + 9;
        long doy = (153 * mp + 2) / 5 + grgDay - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        setJalali(era * 146097 + doe - 719468);
    }

    // Sets both calendars from days since 1970-01-01.
    private void setDays(long days) {
        setJalali(days);
        setGregorian(days);
    }

    // Integer division here assumes dates after year 1 of either calendar.
    private void setGregorian(long days) {
        long z = days + 719468;
        long era = z / 146097;
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        grgDay = (int) (doy - (153 * mp + 2) / 5 + 1);
        grgMonth = (int) (mp < 10 ? mp + 3 : mp - 9);
        grgYear = (int) (yoe + era * 400 + (grgMonth <= 2 ? 1 : 0));
    }

    // Days since 1970-01-01 of the Jalali fields.
    private long jalaliDays() {
        int m = shMonth - 1;
        return EPOCH + daysBeforeYear(shYear) + (m < 6 ? 31 * m : 186 + 30 * (m - 6)) + shDay - 1;
    }

    private void setJalali(long days) {
        long n = days - EPOCH;
        int y = (int) ((33 * n + 3) / 12053) + 1;
        while (daysBeforeYear(y + 1) <= n) y++;
        while (daysBeforeYear(y) > n) y--;
        int doy = (int) (n - daysBeforeYear(y));
        int m = doy < 186 ? doy / 31 : 6 + (doy - 186) / 30;
        shYear = y;
        shMonth = m + 1;
        shDay = doy - (m < 6 ? 31 * m : 186 + 30 * (m - 6)) + 1;
    }

    // Days from 1 Farvardin of year 1 to 1 Farvardin of the year; leap years in 1..y-1 number
    // floor((8 * (y - 1) + 29) / 33).
    private static long daysBeforeYear(long y) {
        return 365 * (y - 1) + (8 * (y - 1) + 29) / 33;
    }
}
