package com.zallatra.pkuszh.view.customcalendar;

import java.util.Date;

/**
 * One day of a MonthView: its date, whether it can be picked, and whether it is today or the
 * chosen day.
 */
public class MonthCellDescriptor {
	private final Date date;
	private final boolean disabled;
	private final boolean today;
	private final boolean selected;

	MonthCellDescriptor(Date date, boolean disabled, boolean today, boolean selected) {
		this.date = date;
		this.disabled = disabled;
		this.today = today;
		this.selected = selected;
	}

	public Date getDate() {
		return date;
	}

	public boolean isDisabled() {
		return disabled;
	}

	boolean isToday() {
		return today;
	}

	boolean isSelected() {
		return selected;
	}
}
