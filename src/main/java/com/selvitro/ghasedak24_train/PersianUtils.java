package com.selvitro.ghasedak24_train;

/**
 * Digit conversion between Latin digits and Persian digits. Every other character is kept as it
 * is, and a null text comes back as null.
 */
public class PersianUtils {

    public static String toFarsiForText(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            builder.append(c >= '0' && c <= '9' ? (char) (c - '0' + '\u06F0') : c);
        }
        return builder.toString();
    }

    public static String toFarsi(String number) {
        return toFarsiForText(number);
    }

    /**
     * Persian digits and Arabic-Indic digits both become Latin digits.
     */
    public static String toEnglishForText(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9')
                c = (char) (c - '\u06F0' + '0');
            else if (c >= '\u0660' && c <= '\u0669')
                c = (char) (c - '\u0660' + '0');
            builder.append(c);
        }
        return builder.toString();
    }
}
