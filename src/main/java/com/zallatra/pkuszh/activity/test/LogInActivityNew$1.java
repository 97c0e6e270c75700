/*
 * Handles the reply to the login request. A successful status with data saves the user info under
 * the entered phone, starts push registration on a background thread, posts a DocDetal event and
 * closes the screen. The server's message is toasted in every status case, including after the
 * screen is closed. A JSON error shows a generic retry toast instead.
 */
package com.zallatra.pkuszh.activity.test;

import android.util.Log;

import com.android.volley.Response;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.request.base.UserinfoRequest;
import com.zallatra.pkuszh.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;

class LogInActivityNew$1 implements com.zallatra.pkuszh.callback.LogicCallback.CallbackHasFailure {
	final LogInActivityNew activity;

	LogInActivityNew$1(LogInActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Response<BaseEntity> response) {
		Log.i("test", "---11111");
		BaseEntity result = response.result;
		Log.i("test", "---" + result.getData().toString());
		// A JSONException from any call in this block skips the remaining steps, so the screen
		// stays open and only the retry toast is shown.
		try {
			Log.i("test", "---" + result.getStatus());
			if (result.isSuccess()) {
				if (result.hasData()) {
					Log.i("test", "---6666");
					UserinfoRequest.saveUserInfo(result, this.activity.phone, this.activity.preferences);
					(new LogInActivityNew$1$1(this)).start();
					EventBus.getDefault().post(new DocDetal());
					// -1 equals Activity.RESULT_OK, telling the calling screen that the login went
					// through.
					this.activity.setResult(-1);
					this.activity.finish();
				}
				Logger.showShortToast(this.activity.activity, result.getMsg());
			} else {
				Logger.showShortToast(this.activity.activity, result.getMsg());
			}
		} catch (JSONException e) {
			Log.i("test", "----error");
			e.printStackTrace();
			Logger.showShortToast(this.activity.activity, "登录失败，请重试");
		}
	}

	@Override
	public void onFailure(int status, String message) {
		// Only status 0 shows the message; any other failure status produces no feedback here.
		if (status == 0) {
			Logger.showShortToast(this.activity.activity, message);
		}
	}
}
