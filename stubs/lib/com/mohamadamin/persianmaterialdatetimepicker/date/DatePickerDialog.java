// Stand-in for DatePickerDialog of the PersianMaterialDateTimePicker library, written for this
// project. Only the members the app calls: a plain dialog with year, month and day pickers in the
// Persian calendar, kept between the min and max dates. Months are 0-based in and out.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Picks a Persian date with three NumberPickers for year, month and day in a plain AlertDialog,
 * where the library's dialog shows a month grid and a year list. Each change runs update(), which
 * cuts the day to the month's length and pulls the date back between the min and max dates.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private PersianCalendar minDate, maxDate;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setMinDate(PersianCalendar minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(PersianCalendar maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        yearPicker.setMinValue(minDate != null ? minDate.getPersianYear() : year - 100);
        yearPicker.setMaxValue(maxDate != null ? maxDate.getPersianYear() : year + 100);
        String[] monthNames = new String[12];
        PersianCalendar calendar = new PersianCalendar();
        for (int i = 0; i < 12; i++) {
            calendar.setPersianDate(1400, i, 1);
            monthNames[i] = calendar.getPersianMonthName();
        }
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(day);
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> update();
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        update();

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("تأیید", (dialog, which) -> listener.onDateSet(this,
                        yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()))
                .setNegativeButton("انصراف", null)
                .create();
    }

    // Fits the day to the month and the whole date between the min and max dates.
    private void update() {
        int y = yearPicker.getValue();
        int m = monthPicker.getValue();
        int d = Math.min(dayPicker.getValue(), monthLength(y, m));
        int key = y * 10000 + m * 100 + d;
        PersianCalendar bound = null;
        if (minDate != null && key < key(minDate))
            bound = minDate;
        else if (maxDate != null && key > key(maxDate))
            bound = maxDate;
        if (bound != null) {
            y = bound.getPersianYear();
            m = bound.getPersianMonth();
            d = bound.getPersianDay();
        }
        yearPicker.setValue(y);
        monthPicker.setValue(m);
        dayPicker.setMaxValue(monthLength(y, m));
        dayPicker.setValue(d);
    }

    private static int key(PersianCalendar calendar) {
        return calendar.getPersianYear() * 10000 + calendar.getPersianMonth() * 100 + calendar.getPersianDay();
    }

    // Esfand has 30 days in a leap year: day 30 then stays in month 11.
    private static int monthLength(int year, int month) {
        if (month < 6)
            return 31;
        if (month < 11)
            return 30;
        PersianCalendar calendar = new PersianCalendar();
        calendar.setPersianDate(year, 11, 30);
        return calendar.getPersianMonth() == 11 ? 30 : 29;
    }
}
