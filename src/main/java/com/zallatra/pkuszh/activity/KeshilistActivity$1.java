/*
 * Pull-to-refresh and load-more listener for the department list. Each callback adjusts the
 * activity's shared page counter and sends a request whose reply goes to the activity's handler.
 * When the launching intent carries cat_no, both callbacks request the unit list for catNo.
 * Otherwise they request departments by illness with the current page, passing 1 for refresh and 2
 * for load-more, which match the handler's two message cases.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

class KeshilistActivity$1 implements NyListViewListener {

    KeshilistActivity$1(final KeshilistActivity keshilistactivity) {
        activity = keshilistactivity;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page, so a later load-more continues from page 2.
        activity.page = 1;
        if (activity.getIntent().hasExtra("cat_no")) {
            KeshilistReq.requestUnitList(activity.activity, activity.catNo,
                    true, activity.handler);
        } else {
            KeshilistReq.requestDepListByIll(activity.activity,
                    activity.catNo, String.valueOf(activity.page), 1,
                    false, activity.handler);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the illness request asks for the next page;
        // the handler lowers it again if that load-more fails.
        activity.page++;
        if (activity.getIntent().hasExtra("cat_no")) {
            KeshilistReq.requestUnitList(activity.activity, activity.catNo,
                    true, activity.handler);
        } else {
            KeshilistReq.requestDepListByIll(activity.activity,
                    activity.catNo, String.valueOf(activity.page), 2,
                    false, activity.handler);
        }
    }

    final KeshilistActivity activity;
}
