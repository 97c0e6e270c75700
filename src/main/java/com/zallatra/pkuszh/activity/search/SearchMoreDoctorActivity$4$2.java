/*
 * Retry button of the network-error dialog: page 1 is retried through the list's autoRefresh, and
 * a later page by calling requestDoctors again with pageNum unchanged; the dialog then closes.
 */
package com.zallatra.pkuszh.activity.search;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class SearchMoreDoctorActivity$4$2 implements CustomAlertDialog.OnCustomClickListener {

	final private SearchMoreDoctorActivity$4 handler;

	SearchMoreDoctorActivity$4$2(SearchMoreDoctorActivity$4 arg) {
		this.handler = arg;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		if (this.handler.activity.pageNum == 1)
			this.handler.activity.listView.autoRefresh();
		else
			this.handler.activity.requestDoctors();
		dialog.dismiss();
	}

};
