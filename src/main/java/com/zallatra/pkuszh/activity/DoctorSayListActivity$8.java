/*
 * Like button of one row: it sends a like for that row's notice and passes the row position so the
 * like handler can update the matching view.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class DoctorSayListActivity$8 implements View.OnClickListener{

	final DoctorSayListActivity activity;
	final int position;

	DoctorSayListActivity$8(DoctorSayListActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.likeNotice(activity.activity, activity.notices.get(position).getNid(), position, 
				true, activity.likeHandler);
	}
}
