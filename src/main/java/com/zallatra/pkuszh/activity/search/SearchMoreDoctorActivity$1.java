/*
 * Back-button listener that closes the doctor search screen by finishing its activity.
 */
package com.zallatra.pkuszh.activity.search;

import android.view.View;

class SearchMoreDoctorActivity$1 implements View.OnClickListener {

	final private SearchMoreDoctorActivity activity;

	SearchMoreDoctorActivity$1(SearchMoreDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
};
