/*
 * Receives the date chosen in the date picker that InfoEditDialog opens and writes it to the
 * TextView as year-month-day text, which showDatePickerDialog can parse again.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

final class InfoEditDialog$2 implements DatePickerDialog.OnDateSetListener {
    final TextView textView;

    InfoEditDialog$2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at zero, so one is added; for example 1995, 2, 7 becomes
        // 1995-03-07.
        String birth = String.valueOf(year) + "-" + String.format("%02d", new Object[]{Integer.valueOf(monthOfYear + 1)}) + "-" + String.format("%02d", new Object[]{Integer.valueOf(dayOfMonth)});
        this.textView.setText(birth);
    }
}
