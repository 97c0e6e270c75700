/*
 * Runs one screen for two flows, chosen by the intent's type extra: registration ("1") and
 * password recovery ("2"), with registerMode telling the rest of the code which flow is active.
 * onCreate sets the layout, injects the views, adapts the labels for recovery and then wires the
 * shared text, focus, checkbox and click listeners. Clicks on send-code and confirm issue network
 * requests that are given the handler, and the handler applies replies and countdown ticks back to
 * this activity. The counting flag is shared by the handler, the text watcher and startCountdown,
 * which keeps the send-code button disabled while a countdown runs.
 */
package com.zallatra.pkuszh.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.XieYiActivity;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.SendSmsReq;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.util.HashMap;
import java.util.Map;

public class UserRegistActivity extends BaseActivity implements View.OnClickListener {
	
	RelativeLayout registTopLayout;
	TextView checkAgreeText;
	TextView confirmText;
	TextView titleText;
	TextView sendCodeText;
	CheckBox passwordVisibleCheck;
	RelativeLayout agreementLayout;
	CheckBox agreeCheck;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	TextView agreeRegistText;
	ImageView phoneClearImage;
	ImageView codeClearImage;
	ImageView passwordClearImage;
	ImageView backImage;
	/**
	 * Message codes 0 to 3 match the handler's case labels: SMS reply, countdown tick,
	 * registration reply and password-reset reply.
	 */
	private final int msgSmsResult = 0x0000;
	private final int msgCountdown = msgSmsResult + 1;
	private final int msgRegisterResult = msgCountdown + 1;
	private final int msgSetPwdResult = msgRegisterResult + 1;
	/**
	 * True from startCountdown until the handler receives the zero tick; while it is true, typing
	 * never re-enables the send-code button.
	 */
	boolean counting = false;
	/**
	 * Starts in register mode, so a type extra other than "2" keeps the registration behaviour.
	 */
	boolean registerMode = true;
	/**
	 * Set to this in onCreate and used as the context for statistics and toasts; it is null before
	 * onCreate.
	 */
	UserRegistActivity activity;

	// 点击监听
	private void setClickListeners(View... views) {
		for (View v : views) {
			v.setOnClickListener(this);
		}
	}

	/**
	 * One watcher and one focus listener serve all three fields, because both refresh every field
	 * whatever the source. This must run after inject, since it dereferences the injected views.
	 */
	public void setupListeners() {
		UserRegistActivity$MytextWathcher textWatcher = new UserRegistActivity$MytextWathcher(this);
		phoneEdit.addTextChangedListener(textWatcher);
		codeEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
		UserRegistActivity$MyFocusedListener lis = new UserRegistActivity$MyFocusedListener(this);
		phoneEdit.setOnFocusChangeListener(lis);
		codeEdit.setOnFocusChangeListener(lis);
		passwordEdit.setOnFocusChangeListener(lis);
		agreeCheck.setOnCheckedChangeListener(new UserRegistActivity$1(this));
		// 设置点击监听器
		setClickListeners(agreeRegistText, sendCodeText, phoneClearImage,
				codeClearImage, passwordClearImage, passwordVisibleCheck,
				checkAgreeText, confirmText, backImage);
		passwordEdit.setFilters(ViewCommonUtils.getInputFilters());

	}

	/**
	 * Created while the activity is constructed, so it binds to that thread's looper. The
	 * countdown thread sends its ticks through it, so the button updates run there.
	 */
	Handler handler = new UserRegistActivity$2(this);

	// 开始倒计时
	public void startCountdown() {
		counting = true;
		sendCodeText.setEnabled(false);
		new Thread(new UserRegistActivity$3(this)).start();
	}

	/**
	 * 根据输入显示状态更新确定按钮状态
	 */
	public void updateConfirmButton() {
		// Enabled only when all three fields are non-empty and the agreement box is checked; for
		// example, a filled phone and code with an empty password keep it disabled. Password
		// length is checked later, on click.
		if (phoneEdit.getText().toString().length() > 0
				&& codeEdit.getText().toString().length() > 0
				&& passwordEdit.getText().toString().length() > 0
				&& agreeCheck.isChecked()) {
			confirmText.setEnabled(true);
		} else {
			confirmText.setEnabled(false);
		}
	}

	/****************** 空间点击监听****************************************************/
	@Override
	public void onClick(View v) {
		PreferencesHelper preferencesHelper = null;
		Map<String, String> params = null;
		String phone = phoneEdit.getText().toString();
		switch (v.getId()) {
			case R.id.regist_back:
				finish();
				break;
			case R.id.regist_phone_cancl: // 清空手机号码文本
				phoneEdit.setText("");
				break;
			case R.id.regist_verification_code_cancl: // 清空验证码
				codeEdit.setText("");
				break;
			case R.id.regist_password_cancl: // 清空密码
				passwordEdit.setText("");
				break;
			case R.id.regist_password_isvisible: // 设置密码可见按钮
				// Checked shows the password as plain text; either way, the cursor is then put
				// back at the end of the text.
				if (passwordVisibleCheck.isChecked()) {
					passwordEdit
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					passwordEdit
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
				passwordEdit.setSelection(passwordEdit.getText().toString()
						.length());
				break;
			case R.id.i_agree_regist: // 点选注册同意用户协议按钮
				// setChecked also fires the checkbox listener, which recomputes the confirm button
				// as well.
				if (agreeCheck.isChecked()) {
					UmengMobclickAgentUntil.recordEvent(activity,
							"user_protocol_cancel_selection_click");
					agreeCheck.setChecked(false); // 不选中
				} else {
					agreeCheck.setChecked(true);
				}
				updateConfirmButton();
				break;
			case R.id.regist_check_agree: // 查看用户协议
				startActivity(new Intent(this, XieYiActivity.class));
				break;
			case R.id.regist_send_verification_code: // 获取验证码
				if (registerMode) { // 是否是注册界面
					// The label reads 重发 only after a countdown has finished, so this tells a
					// first request from a resend for statistics.
					if(!sendCodeText.getText().toString().equals("重发")){
						UmengMobclickAgentUntil.recordEvent(activity,
								"register_verifycodeacquire_click");

					}else{
						UmengMobclickAgentUntil.recordEvent(activity,
								"register_verifycodereacquire_click");

					}
					SendSmsReq.requestSendSms(this, "0", phone, 0, true, handler);
				} else {
					SendSmsReq.requestSendSms(this, "1", phone, 0, true, handler); // 找回密码界面获取验证码
				}
				break;
			case R.id.regist_confirm: // 请求接口事件 注册接口与找回密码接口
				// The password must be 6 to 20 characters, inclusive. For example, 5 or 21
				// characters show the register_password message and send nothing.
				if (passwordEdit.getText().toString().length() >= 6
						&& passwordEdit.getText().toString().length() <= 20) {
					if (registerMode) {// 是否是注册界面
						UmengMobclickAgentUntil.recordEvent(activity,
								"register_submit_click");

						// The request is tagged with msgRegisterResult (2), the value the handler
						// treats as a registration reply.
						params = new HashMap<String, String>();
						params.put("password", passwordEdit.getText().toString());
						params.put("phone", phoneEdit.getText().toString());
						params.put("device_id", Until.getDeviceId(this));
						params.put("code", codeEdit.getText().toString());
						ConnectionUntil.requestWithMap(this, params, "doRegister",
								"user", msgRegisterResult, true, handler);
					} else {
						//密码找回的接口
						preferencesHelper = new PreferencesHelper(this);
						params = new HashMap<String, String>();
						params.put("f_id", preferencesHelper.getValue("f_id"));
						params.put("password", passwordEdit.getText().toString());
						params.put("phone", phoneEdit.getText().toString());
						params.put("code", codeEdit.getText().toString());
						ConnectionUntil.requestWithMap(this, params, "setPwd",
								"user", msgSetPwdResult, true, handler);
					}
				} else {
					Until.showToast(UserRegistActivity.this, getString(R.string.register_password));
				}
				break;
		}
	}

	/************** life 周期内*************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		activity = this;
		ButterKnife.inject(this);
		// 设置不可以侧滑返回
		setSwipeBackEnable(false);

		// The type extra is read without a default, so the launching intent has to supply it. "1"
		// keeps register mode and records a page event; "2" switches to recovery and hides the
		// agreement row.
		if(getIntent().getStringExtra("type").equals("1")){//注册
			UmengMobclickAgentUntil.recordEvent(activity, "registerpage");
			registerMode = true;
		}else if(getIntent().getStringExtra("type").equals("2")){//找回密码
			registerMode = false;
			titleText.setText(getString(R.string.find_password));
			confirmText.setText(getString(R.string.find));
			agreementLayout.setVisibility(View.GONE);
		}
		setupListeners();
	}
}
