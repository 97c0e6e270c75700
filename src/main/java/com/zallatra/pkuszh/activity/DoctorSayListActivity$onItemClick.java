/*
 * Row click listener that only records the row's position as the activity's selectedPosition, the
 * index the reply path uses.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class DoctorSayListActivity$onItemClick implements View.OnClickListener {
	int position = 0;
	final DoctorSayListActivity activity;

	public DoctorSayListActivity$onItemClick(DoctorSayListActivity activity, int _position) {
		super();
		this.activity = activity;
		position = _position;
	}

	@Override
	public void onClick(View v) {
		
		activity.selectedPosition = position;
	}
}
