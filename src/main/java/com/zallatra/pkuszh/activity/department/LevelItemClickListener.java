/*
 * Handles a pick in the level popup. It updates the level button, stores the chosen level id and
 * requests the hospital list again with the current area filter.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final DepartmentsListActivity activity;

    LevelItemClickListener(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Back to page 1, so the response replaces the list and rebuilds the popups.
        activity.page = 1;
        activity.levelButton.setText(activity.levelItems.get(position).getLevel_name());
        activity.levelButton.dismissPopup();
        // Position 0 leaves the button unmarked; any other row marks it as chosen.
        activity.levelButton.setChoice(!(position == 0));
        // An id of "0" becomes "", which the popup adapter treats as the all-levels row. The event
        // below is recorded only for level id "1".
        activity.levelId = activity.levelItems.get(position).getLevel_id().equals("0") ? "" : activity.levelItems.get(position).getLevel_id();
        if (activity.levelId.equals("1")) {
            UmengMobclickAgentUntil.recordEvent(activity.activityContext, "departmenthospitallist_grade_click");
        }
        KeshilistReq.requestUnitListByDepartment(activity.activityContext, activity.catNo, activity.areaId, activity.levelId, activity.page, 0, true,
                activity.handler);
    }
}
