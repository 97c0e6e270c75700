/*
 * Receives the doctor search reply. It stops the list's loading indicators, parses the page into
 * activity.doctors, and either rebuilds the list for page 1 or appends a later page. An empty
 * reply is treated as a network error and opens a cancel/retry dialog handled by
 * SearchMoreDoctorActivity$4$1 and $4$2.
 */
package com.zallatra.pkuszh.activity.search;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.SearchReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class SearchMoreDoctorActivity$4 extends Handler {

	final SearchMoreDoctorActivity activity;

	SearchMoreDoctorActivity$4(SearchMoreDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.stopLoading();
			if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
				this.activity.doctors = SearchReq.parseDoctorList(this.activity.context, (String) msg.obj);
				if (this.activity.pageNum == 1) {
					UmengMobclickAgentUntil.recordEvent(this.activity.context, "search_result_doclist1");
					this.activity.refreshList();
				} else {
					if (this.activity.doctors != null && this.activity.doctors.size() > 0) {
						// A page exactly pageSize long means more may follow: with pageSize "20",
						// 20 results keep load-more on and 13 results turn it off.
						if (this.activity.doctors.size() == Integer.valueOf(this.activity.pageSize)) {
							this.activity.listView.setPullLoadEnable(true);
						} else {
							this.activity.listView.setPullLoadEnable(false);
						}
						this.activity.shownDoctors.addAll(this.activity.doctors);
						this.activity.adapter.notifyDataSetChanged();
					} else {
						// An empty later page turns load-more off and leaves shownDoctors as it
						// was.
						this.activity.listView.setPullLoadEnable(false);
					}
				}
			} else {
				DialogManager.showConfirmDialog(this.activity.context,
						this.activity.getString(R.string.submit_order_prompt),
						this.activity.getString(R.string.network_error_message),
						this.activity.getString(R.string.cancel),
						this.activity.getString(R.string.retry),
						new SearchMoreDoctorActivity$4$1(this),
						new SearchMoreDoctorActivity$4$2(this));
			}
			break;

		default:
			break;
		}
	};

}
