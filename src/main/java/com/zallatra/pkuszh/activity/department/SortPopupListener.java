/*
 * Listens to the level button's popup. Showing the popup records a sort click event, and
 * dismissing it does nothing.
 */
package com.zallatra.pkuszh.activity.department;

import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

class SortPopupListener implements PopupButtonListener {
    final DepartmentsListActivity activity;

    SortPopupListener(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupShow() {
        // Fires each time the popup opens, before any item is chosen; the pick itself is handled
        // by LevelItemClickListener.
        UmengMobclickAgentUntil.recordEvent(activity.activityContext, "departmenthospitallist_sort_click");
    }

    @Override
    public void onPopupDismiss() {
    }
}
