/*
 * Reports the outcome of the reply request sent by sendRequest. On success it logs status and
 * message, and derives elapsed time from the captured start. It appends that time to the
 * activity's running log, then shows the log and the message. Failures toast only for status 0.
 */
package com.zallatra.pkuszh.activity.test;

import android.util.Log;

import com.android.volley.Response;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.Logger;

class TestActivity$3 implements com.zallatra.pkuszh.callback.LogicCallback.CallbackHasFailure {
	final TestActivity activity;
	final long startTime;
	final int requestType;

	TestActivity$3(TestActivity activity, long startTime, int requestType) {
		this.activity = activity;
		this.startTime = startTime;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(Response<BaseEntity> response) {
		String msg = "请求成功 ；请求结果：status= " + response.result.getStatus() + " ; " + response.result.getMsg();
		Log.e("request result---", msg);
		// Milliseconds divided by 1000f give fractional seconds, e.g. 1530 ms becomes 1.53
		// followed by the seconds label.
		String time = (System.currentTimeMillis() - this.startTime) / 1000f + " 秒 ";
		Log.e("time-", "------sendRequest(" + this.requestType + ")---执行耗时 : " + time);
		// timeLog is only ever appended to, so each request adds an entry and the text view shows
		// all of them.
		this.activity.timeLog.append(" time = " + time + "; ");
		this.activity.timeText.setText("请求时长 : " + this.activity.timeLog.toString());
		Logger.showShortToast(this.activity.activity, msg);
	}

	@Override
	public void onFailure(int status, String message) {
		if (status == 0) {
			Logger.showShortToast(this.activity.activity, message);
		}
	}
}
