// Stand-in for the Thai date-time picker, which no registry serves: a DialogFragment that shows the
// platform date picker and reports the chosen Gregorian date, month zero-based.
package com.layernet.thaidatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    private OnDateSetListener callback;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Calendar maxDate;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The stub shows the platform date picker dialog, unlike the library, which draws its own
        // calendar views.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), (picker, y, m, d) -> {
            year = y;
            monthOfYear = m;
            dayOfMonth = d;
            if (callback != null) {
                callback.onDateSet(DatePickerDialog.this, y, m, d);
            }
        }, year, monthOfYear, dayOfMonth);
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }
}
