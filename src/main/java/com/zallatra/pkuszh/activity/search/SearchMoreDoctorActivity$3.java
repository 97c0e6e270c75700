/*
 * Maps the list's pull gestures to paging: refresh resets pageNum to 1, load-more advances it by
 * one, and both call requestDoctors, whose reply reaches SearchMoreDoctorActivity$4.
 */
package com.zallatra.pkuszh.activity.search;

import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

class SearchMoreDoctorActivity$3 implements NyListViewListener {

	final private SearchMoreDoctorActivity activity;

	SearchMoreDoctorActivity$3(SearchMoreDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.pageNum = 1;
		this.activity.requestDoctors();
	}

	@Override
	public void onLoadMore() {
		this.activity.pageNum++;
		this.activity.requestDoctors();
	}
}
