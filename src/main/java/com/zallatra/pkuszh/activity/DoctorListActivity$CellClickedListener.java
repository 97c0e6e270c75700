/*
 * Handles a tap on a day cell of the calendar popup in DoctorListActivity. Every tap records an
 * event and sets dateSelected. A tap on an enabled day also does more: it stores the date in
 * selectedCalendar and selectedDateText, shows the date on the top-right button, rebuilds the
 * calendar and asks the list to refresh, and the list's refresh request sends selectedDateText.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.customcalendar.CalendarCellView;
import com.zallatra.pkuszh.view.customcalendar.MonthCellDescriptor;
import com.zallatra.pkuszh.view.customcalendar.MonthView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DoctorListActivity$CellClickedListener implements MonthView.Listener {
    final DoctorListActivity activity;

    DoctorListActivity$CellClickedListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCellClicked(CalendarCellView calendarCellView) {
        UmengMobclickAgentUntil.recordEvent(activity.activity, "date_click");
        activity.dateSelected = true;
        MonthCellDescriptor monthCellDescriptor = (MonthCellDescriptor) calendarCellView.getTag();
        // If a cell has no descriptor tag or its day is disabled, nothing more happens, although
        // dateSelected is already true at this point.
        if (monthCellDescriptor != null) {
            if (!monthCellDescriptor.isDisabled()) {
                activity.btnTopRight.dismissPopup();
                Date date = monthCellDescriptor.getDate();
                if (activity.selectedCalendar == null) {
                    activity.selectedCalendar = Calendar.getInstance();
                }
                activity.selectedDateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                activity.selectedCalendar.setTime(date);
                // The old popup is cleared here because initCalendar below inflates and binds a
                // new one that marks the new selectedCalendar.
                activity.btnTopRight.clearPopupWindow();
                activity.btnTopRight.setCompoundDrawables(null, null, null, null);
                // Date.getMonth counts from zero, so the first month gives 0 and is shown as 1.
                int month = date.getMonth() + 1;
                activity.btnTopRight.setText(String.format(activity.getString(R.string.doctor_calendar_selected_date), month, date.getDate()));
                activity.initCalendar();
                activity.listView.autoRefresh();
                // This is cleared so that the reply to this refresh does not record the first-load
                // event.
                activity.firstLoad = false;
            }
        }
    }
}
