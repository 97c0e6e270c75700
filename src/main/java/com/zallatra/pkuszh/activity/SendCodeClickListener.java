/*
 * Submit-button action: it sends the pay-password check request, and GetIdentifyCodeActivity's
 * CodeHandler receives the reply.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.request.UserReq;

class SendCodeClickListener implements View.OnClickListener{
	
	final GetIdentifyCodeActivity activity;
	SendCodeClickListener(final GetIdentifyCodeActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		UserReq.requestCheckPayPwd(activity.activity, true, activity.handler);
	}

}
