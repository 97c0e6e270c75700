/*
 * Receives the WeChat payment result. On success it routes to a follow-up screen chosen from
 * values the payment flow left in preferences and the cache. For pay responses it then shows a
 * toast for the outcome, and it always finishes. onCreate and onNewIntent both hand the intent to
 * the SDK, which calls onResp.
 */
package com.zallatra.pkuszh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;
import com.zallatra.pkuszh.activity.WaitDoListActivity;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
    TextView statusText;
	private IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxpay_entry);

		statusText = (TextView) findViewById(R.id.status_text);
    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
    	wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Until.logTagged("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        ACache cache = ACache.get(this);
		// Routing happens only for errCode 0, the success code.
		if(resp.errCode == 0){
			statusText.setText(getResources().getString(R.string.pay_result_callback_msg));
            PreferencesHelper pHelper = new PreferencesHelper(this);
            // typeFrom defaults to "1" and is removed at once, so a stale value cannot steer the
            // routing of a later payment.
            String typeFrom = pHelper.getValueOrDefault("typeFrom", "1");
			pHelper.removeValue("typeFrom");
            // For typeFrom 1, pay_type "1", "2" and "5" each open their own screen. An empty or
            // unknown pay_type opens JiFenChongZhiActivity with CLEAR_TOP, which reuses an
            // existing instance and drops the activities above it.
            if(Integer.parseInt(typeFrom)==1){
                String payType = pHelper.getValue("pay_type");
                if(TextUtils.isEmpty(payType)){
                    Intent integralIntent = new Intent(WXPayEntryActivity.this, JiFenChongZhiActivity.class);
                    integralIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(integralIntent);
                }else{
                    if(payType.equals("1")){
                        ComprehensiveJumpUntil.openDocHomepageFromPrefs(this);
                    }else if(payType.equals("2")){
                        ComprehensiveJumpUntil.openDocHomepageWithPayType(this);
                    }else if(payType.equals("5")) {
                        ComprehensiveJumpUntil.openMyAskChat(this);
                    }else{
						Intent integralIntent = new Intent(WXPayEntryActivity.this, JiFenChongZhiActivity.class);
						integralIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(integralIntent);
					}
                }
            }else if(Integer.parseInt(typeFrom)==0){
                String payType = pHelper.getValue("unit_pay_type");
                if(!StringUtils.isEmptyOrNull(payType)){
                    if(payType.equals("1")){
						ComprehensiveJumpUntil.openSuccessPage(this, cache.getAsString("yuyue_id"));
                    }else{
                        Intent toPageIntent = new Intent(WXPayEntryActivity.this, WaitDoListActivity.class);
                        startActivity(toPageIntent);
                    }
                }
            }else if(Integer.parseInt(typeFrom)==2){
                setResult(RESULT_OK);
                finish();
            }else if(Integer.parseInt(typeFrom)==3){
				//微信支付回调成功后，跳转处理
				String scourcekey=pHelper.getValue("insurance_from_key");
				// For typeFrom 3, the saved insurance source key and the cached yuyue_id go to the
				// shared callback handler.
				ComprehensiveJumpUntil.handlePayCallback(this,scourcekey,cache.getAsString("yuyue_id"));
			}
		}
        // Toasts only for pay-type responses. On failure the message shows the error-code prefix
        // followed by the code, so errCode -1 gives that prefix plus "-1".
        if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
            if(resp.errCode== com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL){
                Until.showToast(this,getResources().getString(R.string.pay_result_callback_user_cancel));
            }else if(resp.errCode== com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_OK){
                Until.showToast(this, getResources().getString(R.string.pay_result_callback_msg));
            }else {
                Until.showToast(this, getString(R.string.pay_result_callback_msg_fail, getResources().getString(R.string.pay_net_error_code) + String.valueOf(resp.errCode)));
            }
        }
        // Closes the screen on every outcome, after any navigation above has been started.
        finish();
	}
}
