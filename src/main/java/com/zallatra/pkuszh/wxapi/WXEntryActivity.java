/*
 * Receives WeChat SDK callbacks for the app. onCreate and onNewIntent hand the launching intent to
 * the SDK, which then calls onReq or onResp. onResp turns the response code into a message string,
 * closes the activity and shows a toast.
 */
package com.zallatra.pkuszh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	String appId="YOUR_WECHAT_APP_ID";
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, appId, false);
		wxApi.registerApp(appId);
		wxApi.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent sees the newest callback, not the one
		// that created the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Every request type falls through to default, so incoming requests are ignored.
		switch (baseReq.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		String transaction = baseResp.transaction;
		int result;
		// Each branch picks a message and finishes; the toast below still shows after finish
		// because it is only queued.
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				finish();
				break;
			default:
				result = R.string.errcode_unknown;
				finish();
				break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}


}
