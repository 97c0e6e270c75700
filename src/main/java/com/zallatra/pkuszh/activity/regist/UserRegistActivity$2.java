/*
 * Receives every result and tick for the registration screen and dispatches on msg.what: 0 is the
 * SMS-code reply, 1 a countdown tick, 2 the registration reply and 3 the password-reset reply.
 * Server replies arrive as JSON strings in msg.obj with an integer status, where a positive value
 * means success. Successful replies copy fields from the data object into PreferencesHelper, and
 * the stored f_id is what the password-reset request later sends. Tick messages drive the counting
 * flag and the send-code button that startCountdown set up.
 */
package com.zallatra.pkuszh.activity.regist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

class UserRegistActivity$2 extends Handler {
	UserRegistActivity$2(UserRegistActivity activity) { this.activity = activity; }

	final UserRegistActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0: // 获取验证码结果
				// An empty response only shows a message when the network is connected. A
				// JSONException shows the same message unless the countdown has already started.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						String toastMsg = json.optString("msg");
						if (activity.registerMode) { // 注册界面统计
							if (status > 0) {
								UmengMobclickAgentUntil.recordEvent(activity.activity,
										"register_verifycodeacquire_success");

							} else {
								UmengMobclickAgentUntil.recordEvent(activity.activity,
										"register_verifycodeacquire_fail");

							}
						}

						// Success starts the countdown before the data object is read. A malformed
						// data object therefore still leaves counting true, and that suppresses
						// the failure toast in the catch below.
						if (status > 0) {
							activity.startCountdown();

							// f_id and mobile are overwritten by each successful code request, and
							// the find-password confirm step reads f_id back.
							if (!json.isNull("data")) {
								JSONObject dataJson = json.getJSONObject("data");
								PreferencesHelper preferencesHelper = new PreferencesHelper(
										activity.activity);
								preferencesHelper.putValue("f_id",
										dataJson.getString("f_id"));
								preferencesHelper.putValue("mobile",
										dataJson.getString("phone"));
							}
						}
						Toast.makeText(activity.activity, toastMsg,
								Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
						if (!activity.counting) {
							Until.showToast(activity.activity, "获取验证码失败，请重新获取");
						}
					}
				} else {
					if (NetWork.isNetworkConnected(activity.activity)) {
						Until.showToast(activity.activity, "获取验证码失败，请重新获取");
					}
				}
				break;
			case 1: // 倒计时
				// arg1 runs from 59 down to 0. Any positive value shows text such as "59S". Zero
				// ends the countdown, clears counting and re-enables the button under the label
				// 重发, which onClick uses to tell a resend from a first request.
				if (msg.arg1 > 0) {
					// 显示剩余时间
					activity.sendCodeText.setText(msg.arg1 + "S");
				} else {
					// 倒计时完毕
					activity.counting = false;
					activity.sendCodeText.setText("重发");
					activity.sendCodeText.setEnabled(true);
				}
				break;
			case 2: // 注册结果
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						if (status > 0) {
							UmengMobclickAgentUntil.recordEvent(activity.activity,
									"register_success");

							// Only a reply that carries data logs the user in: the token fields
							// are stored, push is initialised on a separate thread, and the
							// activity finishes before AddUserInfoActivity starts. A positive
							// status without data only shows the message.
							if (!json.isNull("data")) {
								JSONObject dataJson = json.getJSONObject("data");
								PreferencesHelper preferencesHelper = new PreferencesHelper(
										activity.activity);
								preferencesHelper.putValue("f_id",
										dataJson.getString("f_id"));
								preferencesHelper.putValue("mobile",
										dataJson.getString("phone"));
								preferencesHelper.putValue("access_token",
										dataJson.getString("access_token"));
								preferencesHelper.putValue("token_expire",
										dataJson.getString("token_expire"));

								// 注册成功,去账户信息完善
								new UserRegistActivity$2$1(this).start();
								activity.finish();
								activity.startActivity(new Intent(activity.activity, AddUserInfoActivity.class));
							}
						} else if (status == -3) {
							UmengMobclickAgentUntil.recordEvent(activity.activity,
									"register_verifycodeconfirm_fail");

						} else if (status == -2) {
							UmengMobclickAgentUntil
									.recordEvent(activity.activity,
											"register_verifycodeconfirm_overtime");

						}
						Toast.makeText(activity.activity, json.getString("msg"),
								Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Until.showToast(activity.activity, "请求注册接口失败，请重新请求");
				}
				break;
			case 3: // 设置密码结果
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						String toastMsg = json.getString("msg");
						int status = json.getInt("status");
						Toast.makeText(activity.activity, toastMsg,
								Toast.LENGTH_SHORT).show();
						if (status > 0) {
							new UserRegistActivity$2$2(this).start();

							activity.finishtomain();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Until.showToast(activity.activity, "请求失败，请重新请求。");
				}
				break;
		}
	}
}
