package com.zallatra.pkuszh.activity.search;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class SearchMoreDoctorActivity$4$1 implements CustomAlertDialog.OnCustomClickListener {

	final private SearchMoreDoctorActivity$4 handler;

	SearchMoreDoctorActivity$4$1(SearchMoreDoctorActivity$4 arg) {
		this.handler = arg;
	}

	/**
	 * Cancel only closes the dialog. The list keeps its state and nothing is retried.
	 */
	@Override
	public void onClick(CustomAlertDialog dialog) {
		dialog.dismiss();
	}
};
