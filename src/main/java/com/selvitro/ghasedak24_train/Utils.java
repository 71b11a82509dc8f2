/*
 * Static helpers for a train-booking app that do four jobs: turn Gregorian date strings into
 * PersianDate values and into zero-padded year-month-day text, check user input (passport number,
 * Persian-script name, email, mobile number, a ten-digit code with a check digit), map Shamsi
 * month and day names to numbers and back, and read app and device details through an Android
 * Context. No state is kept between calls, and each method builds its own formatter or Pattern
 * every time it runs. The unpadded text from miladiToShamsiWithoutTime can be passed to
 * getDateInCorrectFormatShamsi(String) to get padded output.
 */
package com.selvitro.ghasedak24_train;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.selvitro.ghasedak24_train.main.enumration.PassengerType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import saman.zamani.persiandate.PersianDate;

public class Utils {

    public static PersianDate miladiToShamsi(String date) {

        // SimpleDateFormat uses the default time zone and locale. A parse failure or null input is
        // caught below, and null is returned instead of throwing.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = df1.parse(date);
            PersianDate persianDate = new PersianDate(date1.getTime());
            return persianDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String miladiToShamsiWithoutTime(String date) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = df.parse(date);
            PersianDate persianDate = new PersianDate(date1.getTime());
            // The parts are not padded, so month 3 and day 5 give "Y-3-5". The String overload of
            // getDateInCorrectFormatShamsi turns that into "Y-03-05".
            String s = persianDate.getShYear() + "-" + persianDate.getShMonth() + "-" + persianDate.getShDay();
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the Shamsi fields and pads month and day to two digits before passing the text through
     * PersianUtils.toFarsiForText.
     */
    public static String getDateInCorrectFormatShamsi(PersianDate persianDate) {

        StringBuilder date = new StringBuilder();

        date.append(persianDate.getShYear());
        date.append("-");
        if (persianDate.getShMonth() < 10)
            date.append("0");
        date.append(persianDate.getShMonth());
        date.append("-");
        if (persianDate.getShDay() < 10)
            date.append("0");
        date.append(persianDate.getShDay());

        String s = date.toString();
        String result = PersianUtils.toFarsiForText(s);

        return result;
    }

    public static String getDateInCorrectFormatShamsi(String persianDate) {

        // Input needs at least three dash-separated parts, or an ArrayIndexOutOfBoundsException is
        // thrown. The year part is copied as written.
        String[] tempDate = persianDate.split("-");

        // month and day must be numeric
        int month = Integer.valueOf(tempDate[1]);
        int day = Integer.valueOf(tempDate[2]);

        // The parsed values are used to pad month and day to two digits.
        String date = tempDate[0] + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
        String result = PersianUtils.toFarsiForText(date);

        return result;
    }

    /**
     * Same padding as the Shamsi overload, but it reads the Gregorian fields of the same
     * PersianDate.
     */
    public static String getDateInCorrectFormatMiladi(PersianDate persianDate) {
        StringBuilder date = new StringBuilder();
        date.append(persianDate.getGrgYear());
        date.append("-");
        if (persianDate.getGrgMonth() < 10)
            date.append("0");
        date.append(persianDate.getGrgMonth());
        date.append("-");
        if (persianDate.getGrgDay() < 10)
            date.append("0");
        date.append(persianDate.getGrgDay());

        String s = date.toString();
        String result = PersianUtils.toFarsiForText(s);

        return result;
    }

    public static String getDateInCorrectFormatMiladi(String persianDate) {
        StringBuilder date = new StringBuilder();

        String[] tempDate = persianDate.split("-");

        date.append(tempDate[0]);
        date.append("-");
        // The parsed value only decides whether a zero is added. The part is appended as written,
        // while the Shamsi overload appends the parsed number.
        if (Integer.valueOf(tempDate[1]) < 10)
            date.append("0");
        date.append(tempDate[1]);
        date.append("-");
        if (Integer.valueOf(tempDate[2]) < 10)
            date.append("0");
        date.append(tempDate[2]);

        String s = date.toString();
        String result = PersianUtils.toFarsiForText(s);

        return result;
    }

    public static PassengerType calculatePassengerTypeFromBirthDate() {
        return PassengerType.ADULT;

    }

    public static void setLocale(Context activity, String languageCode) {
        // The Locale is built from the language code alone, with no country.
        Locale locale = new Locale(languageCode);
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // Both branches end by updating the configuration of the Resources obtained from the given
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.createConfigurationContext(config);
            res.updateConfiguration(config, dm);
        } else {
            res.updateConfiguration(config, dm);
        }

    }

    /**
     * If the package lookup throws, the stack trace is printed and 1 is returned.
     */
    public static Integer getAppVersionCode(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1;
    }

    /**
     * If the package lookup throws, the string "1" is returned.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "1";
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        // The brand and model are joined with an underscore.
        return Build.BRAND + "_" + Build.MODEL;
    }

    public static Integer getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result depends only on whether an active network is reported.
        return cm.getActiveNetworkInfo() != null;
    }

    public static String format(double d) {
        // The pattern groups digits in threes and shows no fraction digits. Separators follow the
        // default locale, so 1234567.0 becomes "1,234,567".
        DecimalFormat formatter = new DecimalFormat("###,###,###,###");
        String formattedNumber = formatter.format(BigDecimal.valueOf(d));
        return formattedNumber;
    }

    /**
     * Pads each non-null part to two digits and puts a colon before minute and second. For
     * example, (9, 5, null) gives "09:05", and (null, 5, null) gives ":05".
     */
    public static String formatTime(Integer hour, Integer minute, Integer second) {
        String time = "";
        if (hour != null) {
            if (hour >= 10) {
                time += hour;
            } else {
                time += "0" + hour;
            }
        }
        if (minute != null) {
            if (minute >= 10) {
                time += ":" + minute;
            } else {
                time += ":0" + minute;
            }
        }
        if (second != null) {
            if (second >= 10) {
                time += ":" + second;
            } else {
                time += ":0" + second;
            }
        }
        return time;
    }


    public static boolean IsPassportNo(String passportNo) {

        // matches() must cover the whole string: one ASCII letter, then exactly eight digits, as
        // in "A12345678". A null argument throws.
        String expression = "[a-zA-Z]{1}[0-9]{8}";

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(passportNo);

        return (matcher.matches());

    }

    public static boolean isPersian(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }

        // Every character must fall in the Arabic Unicode block U+0600 to U+06FF. A name
        // containing a space or a Latin letter therefore returns false.
        String expression = "[\\u0600-\\u06ff]+";

        CharSequence inputStr = name;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);

        return (matcher.matches());
    }

    public static boolean isValidEmailAddress(String email) {
        // A local part, "@", a domain, then a dot and 2 to 10 letters at the end. A null argument
        // throws.
        String ePattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,10}";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isMobileNumber(String mobileNumber) {
        // Accepts exactly eleven digits starting with "09".
        String expression = "^[0][9][0-9]{9,9}$";
        CharSequence inputStr = mobileNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);

        return (matcher.matches());
    }

    public static boolean isMeliCodeValid(String melicode) {
        // Input must be exactly ten digits. A non-digit is stripped below, which shortens the
        // string, and such input is then rejected.
        if (melicode == null || melicode.isEmpty() || melicode.length() != 10) {
            return false;
        }

        melicode = melicode.replaceAll("[^0-9]", "");
        if (melicode.length() != 10) {
            return false;
        }
        // Digit i (0 to 8) is weighted by 10 - i. For example, "0000000019" has only digit 1 at i
        // = 8, so sum = 2 and c = 2. That case needs the last digit to be 11 - 2 = 9, so the code
        // is accepted.
        int sum = 0, c;
        for (int i = 0; i < 9; ++i) {
            sum += Integer.parseInt(melicode.substring(i, i + 1)) * (10 - i);
        }
        // The remainder of the weighted sum decides the check digit.
        c = sum % 11;
        // When the remainder is 0 or 1, the check digit must equal it. Otherwise the check digit
        // must equal 11 minus the remainder.
        return (c < 2 && c == Integer.parseInt(melicode.substring(9, 10))) || (c >= 2 && (11 - c) == Integer.parseInt(melicode.substring(9, 10)));

    }

    public static Integer findMonthNumberByName(String shamsiMonth) {

        // A null argument throws a NullPointerException when the switch runs. An unmatched name
        // falls through and returns null.
        switch (shamsiMonth) {

            case "فروردین":
                return 1;
            case "اردیبهشت":
                return 2;
            case "خرداد":
                return 3;
            case "تیر":
                return 4;
            case "مرداد":
                return 5;
            case "شهریور":
                return 6;
            case "مهر":
                return 7;
            case "آبان":
                return 8;
            case "آذر":
                return 9;
            case "دی":
                return 10;
            case "بهمن":
                return 11;
            case "اسفند":
                return 12;
            // Two other spellings also map to months 8 and 9, alongside the spellings above.
            case "ابان":
                return 8;
            case "اذر":
                return 9;
        }
        return null;
    }


    public static Integer findDayNumberByName(String shamsiDay) {

        int num = 0;
        Integer day = 0;

        // Words are split on single spaces. More than three words returns null, and with one or
        // two words only the first word is looked up.
        String[] splitDate = shamsiDay.split(" ");
        if (splitDate.length > 3)
            return null;
        String dayName = splitDate[0];

        // Only three-word input is treated as a tens word, a middle word and a units word. The
        // middle word is never checked.
        if (splitDate.length == 3) {

            switch (splitDate[0]) {
                case "بیست":
                    num = 20;
                    break;
                case "سی":
                    num = 30;
                    break;
            }

            // If the first word is not one of the two tens words, num stays 0 and the first word
            // is still looked up below.
            if (num > 0)
                dayName = splitDate[2];

        }


        switch (dayName) {
            case "یکم":
                day = 1;
                break;
            case "دوم":
                day = 2;
                break;
            case "سوم":
                day = 3;
                break;
            case "چهارم":
                day = 4;
                break;
            case "پنجم":
                day = 5;
                break;
            case "ششم":
                day = 6;
                break;
            case "هفتم":
                day = 7;
                break;
            case "هشتم":
                day = 8;
                break;
            case "نهم":
                day = 9;
                break;
            case "دهم":
                day = 10;
                break;
            case "یازدهم":
                day = 11;
                break;
            case "دوازدهم":
                day = 12;
                break;
            case "سیزدهم":
                day = 13;
                break;
            case "چهاردهم":
                day = 14;
                break;
            case "پانزدهم":
                day = 15;
                break;
            case "شانزدهم":
                day = 16;
                break;
            case "هفدهم":
                day = 17;
                break;
            case "هجدهم":
                day = 18;
                break;
            case "نوزدهم":
                day = 19;
                break;
            case "بیستم":
                day = 20;
                break;
            case "سی":
            case "سی ام":
                day = 30;
                break;
        }
        // The result is the tens value plus the units value, so a first word mapped to 20 with a
        // third word mapped to 1 gives 21. If the third word is unmatched, the tens value alone is
        // returned, and a total of 0 becomes null.
        day = num + day == 0 ? null : num + day;
        return day;
    }

    /**
     * This is the reverse of findMonthNumberByName, using the first spelling of each month. Any
     * value outside 1 to 12 returns null.
     */
    public static String findMonthNameByNumber(int shamsiMonth) {
        switch (shamsiMonth) {
            case 1:
                return "فروردین";
            case 2:
                return "اردیبهشت";
            case 3:
                return "خرداد";
            case 4:
                return "تیر";
            case 5:
                return "مرداد";
            case 6:
                return "شهریور";
            case 7:
                return "مهر";
            case 8:
                return "آبان";
            case 9:
                return "آذر";
            case 10:
                return "دی";
            case 11:
                return "بهمن";
            case 12:
                return "اسفند";
        }
        return null;
    }


}
