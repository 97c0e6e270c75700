package com.zallatra.pkuszh.view.customcalendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A day cell of a MonthView. Its tag is the day's MonthCellDescriptor.
 */
public class CalendarCellView extends TextView {

	public CalendarCellView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(0, 20, 0, 20);
	}
}
