/*
 * Pull-to-refresh handler that loads the next page. It raises the activity's page and requests
 * that page with the current area and level filters, passing false where the first load and filter
 * changes pass true.
 */
package com.zallatra.pkuszh.activity.department;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zallatra.pkuszh.request.KeshilistReq;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final DepartmentsListActivity activity;

    RefreshListener(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.page++;
        KeshilistReq.requestUnitListByDepartment(activity.activityContext, activity.catNo, activity.areaId, activity.levelId, activity.page, 0, false,
                activity.handler);
    }
}
