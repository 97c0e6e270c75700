/*
 * Comment button of one row: it records which notice the next reply belongs to, makes the reply
 * field focusable again, focuses it and opens the keyboard.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class DoctorSayListActivity$7 implements View.OnClickListener{

	final DoctorSayListActivity activity;
	final int position;

	DoctorSayListActivity$7(DoctorSayListActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.selectedPosition = position;
		// Focusability has to be restored before requestFocus because the send button turns it off
		// after each reply.
		activity.replyEditText.setFocusable(true);
		activity.replyEditText.setFocusableInTouchMode(true);
		activity.replyEditText.requestFocus();
		activity.showSoftKeyboard();
	}
}
