/*
 * Collects a phone number, asks the server to send an SMS code to it, and on success opens
 * SetyzmActivity with the type, a fixed "type_pay" of "2" and the phone. The "type" extra read in
 * onCreate sets payType. payType decides the title and whether the weiview block is shown, and it
 * is passed both to the SMS request and to the next screen. onClick stores the typed number in
 * phone before each request, and smsHandler gets the response body as a String under what 1.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.SendSmsReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPaypasswordActivity extends BaseActivity implements
		OnClickListener {
	CheckPaypasswordActivity activity;
	EditText phoneInput;
	TextView titleView;
	TextView cancelView;
	TextView nextView;
	String payType = "0";
	String phone = "";
	TextView agreementView;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on the UI thread and can show dialogs and toasts.
	 */
	Handler smsHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// An empty or null body counts as a failed request. Cancel closes this screen, and
				// confirm resends with the stored phone and payType, sending the reply back to
				// this same handler.
				if (StringUtils.isEmptyOrNull(((String) msg.obj))) {
					DialogManager.showConfirmDialog(activity,
							activity.getString(R.string.dialog_title), "获取验证码失败，是否重新登录", activity
									.getString(R.string.dialog_cancel), activity
									.getString(R.string.dialog_yes),
							new OnCustomClickListener() {
								public void onClick(CustomAlertDialog dialog) {
									activity.finish();
									dialog.dismiss();
								}
							}, new OnCustomClickListener() {
								public void onClick(CustomAlertDialog dialog) {
									SendSmsReq.requestSendSmsDefault(activity,
											payType, phone, true, smsHandler);
									dialog.dismiss();
								}
							});
				} else {
					try {
						JSONObject result = new JSONObject(((String) msg.obj));
						int status = result.getInt("status");
						String message = result.getString("msg");
						// Only a positive status moves on. The server's msg is toasted either way,
						// so a zero or negative status just shows it and leaves the user here to
						// try again.
						if (status > 0) {
							JSONObject jobj = result.getJSONObject("data");
							// Writes the response's ncode into the shared Config.locationCity.
							// f_id is saved to preferences only when the key is present and not
							// JSON null.
							Config.locationCity = jobj.getString("ncode");
							if (!jobj.isNull("f_id")) {
								PreferencesHelper prefs = new PreferencesHelper(
										activity);
								prefs.putValue("f_id", jobj.getString("f_id"));
							}
							Intent intent = new Intent(activity,
									SetyzmActivity.class);
							intent.putExtra("type", payType);
							intent.putExtra("type_pay", "2");
							intent.putExtra("phone", phone);
							activity.startActivity(intent);
							activity.finish();
						}
						Toast.makeText(activity, message, Toast.LENGTH_LONG)
								.show();
					} catch (JSONException e) {
						// A malformed response is logged and reported to the user as a failure.
						e.printStackTrace();
						Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_LONG)
								.show();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_next:
			// The number is only checked for being empty; any other text is sent as typed.
			phone = phoneInput.getText().toString();
			if (!StringUtils.isEmptyOrNull(phone)) {
				SendSmsReq.requestSendSmsDefault(activity, payType, phone,
						true, smsHandler);
			} else {
				Toast.makeText(activity, "请输入手机号", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	private void setupButtons() {
		activity = this;
		titleView = (TextView) findViewById(R.id.title_tv);
		// Only payType "0" keeps the weiview block visible, and only "2" switches the title to the
		// alternate wording.
		if(!payType.equals("0")){
			findViewById(R.id.weiview).setVisibility(View.GONE);
		}
		titleView.setText("填写手机号");
		if (payType.equals("2")) {
			titleView.setText("更换手机号");
		}
		cancelView = (TextView) findViewById(R.id.rl_back);
		cancelView.setText("取消");
		cancelView.setOnClickListener(this);
		nextView = (TextView) findViewById(R.id.rl_next);
		nextView.setText("下一步 >");
		nextView.setOnClickListener(this);
		nextView.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_content);
		agreementView = (TextView) findViewById(R.id.input_phone_protocal);
		agreementView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(activity, XieYiActivity.class);
				activity.startActivity(intent);
			}
		});
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputphone2);
		// Without the extra, payType stays "0".
		if (getIntent().hasExtra("type")) {
			payType = getIntent().getStringExtra("type");
		}
		// setupButtons must run first because it assigns activity, which the agreement listener
		// and smsHandler dereference.
		setupButtons();
		initViews();
	}
}
