/*
 * Collects a phone number, asks the server through SendSmsReq to send an SMS code for it, and
 * passes the result on to SetyzmActivity. The type and pay_type extras read in onCreate set the
 * title and decide whether the agreement must be ticked. They also decide whether a stored mobile
 * number is filled in and submitted right away. The handler's what 1 branch parses the JSON reply,
 * stores f_id and Config.locationCity, and forwards type, pay_type, phone and the returned ncode.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.SendSmsReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistOneActivity extends BaseActivity implements OnClickListener {
	RegistOneActivity activity;
	PreferencesHelper preferences;
	String type = "0",payType = "0";
	EditText phoneEdit;
	TextView titleText;
	TextView nextText, cancelText;
	private CheckBox agreeCheckBox;
	TextView agreementText;
	String savedPhone = "";

	/**
	 * Gets the SMS reply as a String in msg.obj under what 1; other what values are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:
				String strResult = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(strResult)) {
					try {
						JSONObject jsonObject = new JSONObject(strResult);
						int flag = jsonObject.getInt("status");
						String msgtxt = jsonObject.getString("msg");
						// A status above 0 counts as success and the screen moves on and finishes;
						// the toast below still shows the server's msg in both cases.
						if (flag > 0) {
							JSONObject json_data = jsonObject.getJSONObject("data");
							Config.locationCity = json_data.getString("ncode");
							String cityId = json_data.getString("ncode");
							// f_id is written only when the reply carries a non-null value, so an
							// f_id stored earlier stays otherwise.
							if (!json_data.isNull("f_id")) {
								preferences.putValue("f_id", json_data.getString("f_id"));
							}

							Intent intent = new Intent(activity,SetyzmActivity.class);
							intent.putExtra("type", type);
							intent.putExtra("pay_type", payType);
							intent.putExtra("phone", phone);
							intent.putExtra("code", cityId);
							startActivity(intent);
							finish();

						}
						Toast.makeText(activity, msgtxt, Toast.LENGTH_LONG).show();

					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that isn't valid JSON, or lacks status, msg or data, posts what
						// 1 again with no obj, so it lands in the empty branch and offers the
						// retry dialog.
						sendEmptyMessage(1);
					}
				} else {
					DialogManager.showConfirmDialog(activity, getString(R.string.app_name), "获取验证码失败，是否重新获取?", getString(R.string.resend),
							getString(R.string.cancel), new CustomAlertDialog.OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									finish();
									dialog.dismiss();
								}
							}, new CustomAlertDialog.OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									// Repeats the request with the same type and the phone last
									// read, so the reply comes back into this handler.
									SendSmsReq.requestSendSmsDefault(activity,
											type, phone, true, handler);
									dialog.dismiss();
								}
							});
				}

				break;
			default:
				break;
			}
		}
	};

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edit_phone);  //电话号码
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_accpet); //同意协议选择框
		agreementText = (TextView) findViewById(R.id.text_agreement); //整个协议文字
		agreementText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, XieYiActivity.class);
				startActivity(intent);
			}
		});
		// Only a screen opened with pay_type has a stored number here; when it does, the request
		// goes out without a button press, and for type 0 the agreement check still applies.
		phoneEdit.setText(savedPhone);
		if (!savedPhone.equals(""))  {
			submitPhone();
		}
	}

	/**
	 * Set by submitPhone, then reused by the handler for the forward and for retries.
	 */
	String phone = "";

	private void initButtons() {
		titleText = (TextView) this.findViewById(R.id.text_title);
		if (!type.equals("0")) {  //如果不是注册新用户，则隐藏协议
			this.findViewById(R.id.tishi_text).setVisibility(View.GONE);
		}

		titleText.setText("填写手机号");
		if (type.equals("2")) {
			titleText.setText("更换手机号");
		}

		cancelText = (TextView) findViewById(R.id.nav_left_button);
		cancelText.setText("取消");
		cancelText.setOnClickListener(this);
		nextText = (TextView) findViewById(R.id.nav_right_button);
		nextText.setText("下一步 >");
		nextText.setOnClickListener(this);
		nextText.setVisibility(View.VISIBLE);
	}

	public void submitPhone() {
		// Empty input stops here with a toast; type 0 also needs the agreement ticked before any
		// request is sent.
		phone = phoneEdit.getText().toString();
		if (StringUtils.isEmptyOrNull(phone)) {
			Toast.makeText(activity, "请输入手机号！", Toast.LENGTH_SHORT).show();
		} else {
			if (type.equals("0")) {
				if (!agreeCheckBox.isChecked()) {
					Toast.makeText(activity, "请先同意示例平台用户协议再继续！",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			SendSmsReq.requestSendSmsDefault(activity, type, phone, true,
					handler);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_regist);
		activity = this;
		preferences = new PreferencesHelper(activity);
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
		}
		
		if (getIntent().hasExtra("pay_type")) {
			payType = getIntent().getStringExtra("pay_type");
			savedPhone = new PreferencesHelper(this).getValue("mobile");
			Log.i("11111", payType);
		}
		
		initButtons();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_button: //取消
			// Leaving a type 1 flow clears the stored f_id; the back key below does the same.
			if (type.equals("1")) {
				preferences.putValue("f_id", "");
			}
			finish();
			break;

		case R.id.nav_right_button://下一步>
			submitPhone();
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; returning true consumes it so the default back
		// handling doesn't also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (type.equals("1")) {
				preferences.putValue("f_id", "");
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
