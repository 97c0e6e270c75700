/*
 * Handles a pick in the area popup. It records an analytics event, updates the area button, stores
 * the chosen area id on the activity and requests the hospital list again with the current level
 * filter.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final DepartmentsListActivity activity;

    AreaItemClickListener(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UmengMobclickAgentUntil.recordEvent(activity.activityContext, "pecificdepartment_hospitallist_areaselect_click");
        // Back to page 1, so the response handler replaces the list instead of appending to it.
        activity.page = 1;
        activity.areaButton.setText(activity.areaItems.get(position).getArea_name());
        activity.areaButton.dismissPopup();
        activity.areaButton.setChoice(!(position == 0));
        // An id of "0" is stored as "", which the popup adapter also treats as the selected
        // all-areas row.
        activity.areaId = activity.areaItems.get(position).getArea_id().equals("0") ? "" : activity.areaItems.get(position).getArea_id();
        KeshilistReq.requestUnitListByDepartment(activity.activityContext, activity.catNo, activity.areaId, activity.levelId, activity.page, 0, true,
                activity.handler);
    }
}
