/*
 * Static helpers that open system dialogs to edit a profile field shown in a TextView. One is a
 * gender list whose taps go to InfoEditDialog$1, and the other is a date picker seeded from the
 * current text, whose result InfoEditDialog$2 writes back.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class InfoEditDialog {
	public static void showOptionDialog(TextView textView, Context context) {
		new AlertDialog.Builder(context).setTitle(context.getString(R.string.choice))
		        .setItems(new String[] { context.getString(R.string.man), context.getString(R.string.woman) },
		                new InfoEditDialog$1(textView, context)).show();
	}

	public static void showDatePickerDialog(TextView textView, Context context) {
		String currentTime = textView.getText().toString();
		// When the text holds no dash, the picker opens on January 1, 1990, with the month counted
		// from zero as DatePickerDialog expects.
		int year = 1990, month = 0, day = 1;
		// Any dash means the text must hold three dash-separated integers, or split and
		// Integer.valueOf throw; for example 1995-03-07 gives 1995, 2, 7.
		if (currentTime.contains("-")) {
			year = Integer.valueOf(currentTime.split("-")[0]);
			month = Integer.valueOf(currentTime.split("-")[1]) - 1;
			int parsedDay = Integer.valueOf(currentTime.split("-")[2]);
			if (year == 0) {
				year = 2000;
				month = 1;
			} else {
				day = parsedDay;
			}
		}
		DatePickerDialog datePicker = new DatePickerDialog(context, new InfoEditDialog$2(textView), year, month, day);
		datePicker.show();
	}
}
