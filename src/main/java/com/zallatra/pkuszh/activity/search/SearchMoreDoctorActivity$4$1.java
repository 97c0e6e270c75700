package com.zallatra.pkuszh.activity.search;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class SearchMoreDoctorActivity$4$1 implements CustomAlertDialog.OnCustomClickListener {

	final private SearchMoreDoctorActivity$4 handler;

	SearchMoreDoctorActivity$4$1(SearchMoreDoctorActivity$4 arg) {
		this.handler = arg;
	}

	/**
	 * Cancel closes the dialog and nothing is retried. Cancelling a later page gives back the page
	 * number taken by load-more.
	 */
	@Override
	public void onClick(CustomAlertDialog dialog) {
		if (this.handler.activity.pageNum > 1)
			this.handler.activity.pageNum--;
		dialog.dismiss();
	}
};
