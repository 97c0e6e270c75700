/*
 * Runs the verification-code screen for registration, password setting and phone binding, steered
 * by the "type", "pay_type", "code" and "phone" extras. The typed code is checked on the device
 * against the expected code in the code field. That field comes from the launching intent or from
 * a later SMS reply. A background thread posts one tick per second to the shared handler, which
 * updates the resend button. The same handler also receives the SMS reply (what 1) and the
 * bindPhone reply (what 3). Back navigation, from the title bar or the hardware key, reopens
 * RegistOneActivity with matching extras.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.SetPassActivity;
import com.zallatra.pkuszh.activity.userinfo.SetPaypasswordActivity;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.SendSmsReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SetyzmActivity extends BaseActivity {

	/**
	 * Self reference used as the Context inside anonymous listeners and the handler; it is set in
	 * onCreate before any listener can fire.
	 */
	SetyzmActivity activity;

	TextView resendButton;
	EditText codeInput;
	TextView phoneText;
	String phone;
	/**
	 * "2" marks the payment-password path and changes both back navigation and which password
	 * screen follows a correct code.
	 */
	String payType = "0";
	/**
	 * "0", "1" and "2" choose the step after a correct code: finish registration, set a password,
	 * or bind the phone on the server.
	 */
	String type = "0";
	/**
	 * Expected code, replaced by the "ncode" of each successful SMS reply.
	 */
	String code = "";
	/**
	 * Current countdown thread, kept so that a restart or onDestroy can interrupt it.
	 */
	private Thread countdownThread;

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.title_name);
		title.setText("验证码");

		TextView backView = (TextView) findViewById(R.id.title_back);
		backView.setText("返回");
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// With payType "2" the previous screen is reopened in its type "1" mode instead of
				// receiving this screen's type.
				if (payType.equals("2")) {
					intent = new Intent(activity, RegistOneActivity.class);
					intent.putExtra("pay_type", "2");
					intent.putExtra("type", "1");
					startActivity(intent);
					finish();
				} else {
					intent = new Intent(activity, RegistOneActivity.class);
					intent.putExtra("type", type);
					startActivity(intent);
					finish();
				}

			}
		});

		TextView nextView = (TextView) findViewById(R.id.title_send);
		nextView.setText("下一步 >");
		nextView.setVisibility(View.VISIBLE);

		nextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check is local, and a mismatch stops here with a toast and no navigation.
				if (!codeInput.getText().toString().equals(code)) {
					Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
				} else {
					if (type.equals("0")) {
						Intent intent = new Intent(activity,
								RegistFinishActivity.class);
						intent.putExtra("phone", phone);
						startActivity(intent);
						finish();
					} else if (type.equals("1")) {
						Intent intent;
						// payType "2" leads to the payment-password screen, and any other value
						// leads to the login-password screen.
						if (!payType.equals("2")) {
							intent = new Intent(activity,
									SetPassActivity.class);
							startActivity(intent);

						} else {
							intent = new Intent(activity,
									SetPaypasswordActivity.class);
							startActivity(intent);
						}
						finish();
					} else if (type.equals("2")) {
						// Binding does not close the screen here; handler case 3 closes it once
						// the server reports success.
						PreferencesHelper pHelper = new PreferencesHelper(
								activity);
						Map<String, String> params = new HashMap<String,String>();
						params.put("f_id", pHelper.getValue("f_id"));
						params.put("city_id", pHelper.getValue("city_id"));
						params.put("type", "2");
						// Sends the expected code, which equals the typed code at this point.
						params.put("ncode", code);
						params.put("phone", phone);
						ConnectionUntil.requestWithMap(activity, params,
								"bindPhone", "user", 3, true, handler);
					}

				}
			}
		});
	}

	/**
	 * Disables the resend button and runs a 60-second countdown on a new thread. Any earlier
	 * countdown is interrupted and its queued ticks are removed, so the old countdown stops
	 * driving the button.
	 */
	public void startCountdown() {
		resendButton.setEnabled(false);
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		handler.removeMessages(2);
		Thread backGroundThread = (new Thread(new Runnable() {
			public void run() {
				// count 1 to 60 gives arg1 values 59 down to 0, one per second, and the tick with
				// 0 re-enables the button.
				int count = 1;
				while (count < 61) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
					// Catches an interrupt that arrived after the sleep returned.
					if (Thread.currentThread().isInterrupted()) {
						return;
					}
					Message msg = new Message();
					msg.arg1 = 60 - count;
					msg.what = 2;
					handler.sendMessage(msg);
					count++;
				}

			}
		}));
		countdownThread = backGroundThread;
		backGroundThread.start();
	}

	/**
	 * Created on the main thread during construction, so all view changes from countdown ticks and
	 * network replies happen here.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// For example, arg1 30 shows 30 seconds remaining, and arg1 0 is the last tick and
				// unlocks resending.
				if (msg.arg1 > 0) {
					resendButton.setText("重新获取验证码(" + msg.arg1 + ")");
				} else {
					resendButton.setText("重新获取验证码");
					resendButton.setEnabled(true);
				}
				break;

			case 1: {
				// A null or empty reply is ignored and leaves the running countdown as it is.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					// Each non-empty SMS reply restarts the 60-second countdown from this moment.
					startCountdown();
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						String info = json.getString("msg");
						// Only a positive status carries a data object with a new code; the server
						// message is shown either way.
						if (status > 0) {
							JSONObject data = json.getJSONObject("data");
							Config.locationCity = data.getString("ncode");
							code = data.getString("ncode");
						}
						Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}

			case 3: {
				try {
					JSONObject json = new JSONObject((String) msg.obj);
					int status = json.getInt("status");
					String info = json.getString("msg");
					// On success the screen closes; otherwise it stays open so the user can retry.
					// The server message is shown in both cases.
					if (status > 0) {
						Config.locationDistrict = phone;
						finish();
					}
					Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}

			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setyzm_layout);
		this.activity = this;

		// Each extra is read only when present, so the field defaults apply otherwise.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
		}
		if (getIntent().hasExtra("code")) {
			code = getIntent().getStringExtra("code");
		}
		if (getIntent().hasExtra("pay_type")) {
			payType = getIntent().getStringExtra("pay_type");
		}

		// The title-bar listeners read the fields when clicked, so they see the values set above
		// and below.
		initTitleBar();

		codeInput = (EditText) findViewById(R.id.code);
		phoneText = (TextView) findViewById(R.id.phone);
		phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);

		resendButton = (TextView) findViewById(R.id.resend);
		resendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startCountdown();

				// type "0" passes "0" to the SMS request, and every other type passes "1".
				if (type.equals("0")) {
					SendSmsReq.requestSendSmsDefault(activity, "0", phone,
							true, handler);
				} else {
					SendSmsReq.requestSendSmsDefault(activity, "1", phone,
							true, handler);
				}
			}
		});
		// The countdown starts as soon as the screen opens, so resending is locked for the first
		// 60 seconds.
		startCountdown();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown thread and drops queued messages so they do not reach the views of a
		// destroyed activity.
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press navigates, not key repeats, and the routing matches the title-bar
		// back button.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			Intent intent = new Intent(activity, RegistOneActivity.class);
			if (payType.equals("2")) {
				intent.putExtra("pay_type", "2");
				intent.putExtra("type", "1");
			} else {
				intent.putExtra("type", type);
			}
			startActivity(intent);
			finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
