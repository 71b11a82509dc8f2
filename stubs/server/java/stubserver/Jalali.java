// Stand-in for the web service's Persian (Jalali) calendar: the dates the app sends and shows. The
// conversion is the PersianDate stand-in's (stubs/lib).
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;

import saman.zamani.persiandate.PersianDate;

public class Jalali {

    /** {year, month (1-12), day} of a Gregorian date. */
    public static int[] of(LocalDate date) {
        PersianDate persian = new PersianDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return new int[]{persian.getShYear(), persian.getShMonth(), persian.getShDay()};
    }

    /** "yyyy/MM/dd" in the Jalali calendar of a Gregorian date. */
    public static String text(LocalDate date) {
        int[] d = of(date);
        return String.format("%d/%02d/%02d", d[0], d[1], d[2]);
    }
}
