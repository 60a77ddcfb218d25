/*
 * Builds a Dialog holding a DatePicker that cannot go past the moment it opens, and mirrors the
 * selected date into a year label and a day-and-month label. Callers reach one shared object
 * through getInstance and then call showConfirmDialog, which stores the context, inflates the
 * layout and registers this object as the picker's OnDateChangedListener. Dismissing the dialog
 * clears the static instance, so the next getInstance call creates a fresh object.
 */
package com.calmeria.boonterm.wallet.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment implements DatePicker.OnDateChangedListener {
    private TextView textYear;
    private TextView textDayAndMonth;


    private TextView btnCancel;
    private TextView btnConfirm;
    int mYears;
    int mMonth;
    int mDay;
    private DatePicker datePicker;

    /**
     * Created lazily by getInstance and cleared by the dismiss listener in showConfirmDialog.
     */
    public static DatePickerFragment mDialog;
    private Context mContext;


    public static DatePickerFragment getInstance() {
        if (mDialog == null) {
            mDialog = new DatePickerFragment();
        }
        return mDialog;
    }

    /**
     * month is zero-based, as DatePicker expects; the label adds one when it is displayed.
     */
    public void showConfirmDialog(int year, int month, int day, Context context) {

        this.mContext = context;

        final Dialog confirmDialog = new Dialog(mContext);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_date_picker);

        Date currentTime = Calendar.getInstance().getTime();
        textYear = confirmDialog.findViewById(R.id.textYear);
        textDayAndMonth = confirmDialog.findViewById(R.id.textDayAndMonth);

        btnCancel = confirmDialog.findViewById(R.id.btnCancel);
        btnConfirm = confirmDialog.findViewById(R.id.btnConfirm);

        datePicker = confirmDialog.findViewById(R.id.date_picker);

        // init registers this object as the listener. The header texts are set in
        // onDateChanged, which is also called once here for the starting date.
        datePicker.init(year, month, day, this);
        datePicker.updateDate(year, month, day);
        // The maximum is the current time, so later dates cannot be chosen, and a later start date
        // is pulled back to today by the picker.
        datePicker.setMaxDate(currentTime.getTime());
        // The date is read back from the picker rather than taken from the arguments, so the
        // labels show it after any clamping by setMaxDate.
        onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        confirmDialog.setCancelable(false);
        confirmDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                // The static field is cleared only if it still points to this object, so a newer
                // instance created in the meantime is not dropped.
                if (mDialog == DatePickerFragment.this) {
                    mDialog = null;
                }
            }
        });
        confirmDialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        // Concatenating with "" prints the year as plain decimal digits, for example 2024 becomes
        // "2024".
        textYear.setText(year + "");
        // The month is printed as a one-based number. For example, 5 March shows as "5 3".
        textDayAndMonth.setText(String.format("%s %s", String.valueOf(dayOfMonth), month + 1));
    }
}
