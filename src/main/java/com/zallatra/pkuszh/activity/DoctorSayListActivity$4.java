/*
 * Same paging scheme as the docmain listener, but it calls requestNoticeList and is installed when
 * the docmain extra is absent.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

class DoctorSayListActivity$4 implements NyListViewListener{

	final DoctorSayListActivity activity;

	DoctorSayListActivity$4(DoctorSayListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1 so that later load-more calls count from there, and
		// action 1 makes the handler replace the list.
		activity.page = 1;
		ZixunDocListReq.requestNoticeList(activity.activity, 1, activity.doctorId,
				String.valueOf(activity.page), false, activity.replyHandler);
	}

	@Override
	public void onLoadMore() {
		// Action 2 makes the handler append the result. A failed page decrements page again.
		activity.page++;
		ZixunDocListReq.requestNoticeList(activity.activity, 2, activity.doctorId,
				String.valueOf(activity.page), false, activity.replyHandler);
	}
}
