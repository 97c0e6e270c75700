/*
 * Handles a tap on a calendar day in the date filter popup and turns the tapped day into the
 * doctor list's date filter. It writes the choice straight into the activity's package-visible
 * fields (selectedDate, selectedDateText, dateFilter, page), updates the pbDate button, restarts
 * the list refresh and rebuilds the calendar through initDatePopup.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.customcalendar.CalendarCellView;
import com.zallatra.pkuszh.view.customcalendar.MonthCellDescriptor;
import com.zallatra.pkuszh.view.customcalendar.MonthView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ExpertCommunityListActivity$CellClickedListener implements MonthView.Listener {
    final ExpertCommunityListActivity activity;

    ExpertCommunityListActivity$CellClickedListener(ExpertCommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCellClicked(CalendarCellView cellView) {
        // Recorded on every tap, including taps on disabled cells or cells without a descriptor
        // tag; only the branch below changes any state.
        UmengMobclickAgentUntil.recordEvent(activity.activity, "date_click");
        MonthCellDescriptor cellDescriptor = (MonthCellDescriptor) cellView.getTag();
        if (cellDescriptor != null && !cellDescriptor.isDisabled()) {
            UmengMobclickAgentUntil.recordEvent(activity.activity, "skdoctors_selectdate_date_click");

            activity.pbDate.dismissPopup();
            activity.pbDate.setChoice(true);

            Date cellDate = cellDescriptor.getDate();
            if (activity.selectedDate == null) {
                activity.selectedDate = Calendar.getInstance();
            }
            final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            activity.selectedDateText = sf.format(cellDate);
            activity.selectedDate.setTime(cellDate);
            activity.pbDate.clearPopupWindow();
            // Date.getMonth() is zero-based, so a day in the third month gives 2 here and the
            // button shows 3, with getDate() supplying the day of the month.
            int month = cellDate.getMonth() + 1;
            activity.pbDate.setText(String.format(activity.getString(R.string.date_format), month, cellDate.getDate()));
            activity.dateFilter = activity.selectedDateText;
            activity.page = 1;
            activity.lvExpert.startRefresh();
            activity.initDatePopup();
        }
    }
}
