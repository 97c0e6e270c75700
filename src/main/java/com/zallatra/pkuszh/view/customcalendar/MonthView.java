package com.zallatra.pkuszh.view.customcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date picker grid of the doctor lists: rows of seven days, Sunday first, from the week holding
 * today through WEEKS weeks. Days before today are disabled; today and the chosen day are marked.
 * A tap on any day cell goes to the Listener, which decides what a disabled day does.
 */
public class MonthView extends LinearLayout {

	public interface Listener {
		void onCellClicked(CalendarCellView cellView);
	}

	static final int WEEKS = 5;
	private static final int DISABLED_TEXT_COLOR = Color.LTGRAY;
	private static final int SELECTED_BACKGROUND = 0xFF02C8B1;

	private int dayTextColorRes;

	public MonthView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Text colour (a colour resource) of the days that can be picked. */
	public void setDayTextColor(int colorRes) {
		dayTextColorRes = colorRes;
	}

	/**
	 * Builds the weeks of cells for the grid that starts at the week of today; selected may be
	 * null when no day is chosen.
	 */
	public List<List<MonthCellDescriptor>> buildMonthCells(Calendar today, Calendar selected) {
		Calendar day = (Calendar) today.clone();
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
		for (int w = 0; w < WEEKS; w++) {
			List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
			for (int d = 0; d < 7; d++) {
				boolean isToday = sameDay(day, today);
				boolean beforeToday = !isToday && day.before(today);
				week.add(new MonthCellDescriptor(day.getTime(), beforeToday, isToday,
						selected != null && sameDay(day, selected)));
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			weeks.add(week);
		}
		return weeks;
	}

	/** Fills the grid with a cell per day; each cell carries its descriptor as its tag. */
	public void bindMonthCells(List<List<MonthCellDescriptor>> weeks, final Listener listener) {
		removeAllViews();
		Calendar calendar = Calendar.getInstance();
		for (List<MonthCellDescriptor> week : weeks) {
			LinearLayout row = new LinearLayout(getContext());
			for (MonthCellDescriptor cell : week) {
				final CalendarCellView cellView = new CalendarCellView(getContext());
				calendar.setTime(cell.getDate());
				cellView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
				cellView.setTag(cell);
				if (cell.isDisabled()) {
					cellView.setTextColor(DISABLED_TEXT_COLOR);
				} else if (cell.isSelected()) {
					cellView.setTextColor(Color.WHITE);
					cellView.setBackgroundColor(SELECTED_BACKGROUND);
				} else if (dayTextColorRes != 0) {
					cellView.setTextColor(getResources().getColor(dayTextColorRes));
				}
				if (cell.isToday()) {
					cellView.getPaint().setFakeBoldText(true);
				}
				cellView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onCellClicked(cellView);
						}
					}
				});
				row.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(row);
		}
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
