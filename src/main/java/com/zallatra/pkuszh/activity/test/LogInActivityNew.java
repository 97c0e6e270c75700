/*
 * Login screen that binds its widgets, wires edit, focus and click listeners, and sends the phone
 * and password through UserinfoRequest.login. LogInActivityNew$1 handles the reply. The text
 * watcher and focus listener read this activity's fields directly, so binding must finish before
 * initViews runs. Phone and password are copied from the inputs only when the login button is
 * clicked, and the reply handler reads phone from here when it saves the user info.
 */
package com.zallatra.pkuszh.activity.test;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.request.base.UserinfoRequest;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

public class LogInActivityNew extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回按钮控件
	 */
	ImageView backButton;

	/**
	 * 最上层的布局
	 */
	RelativeLayout topLayout;

	/**
	 * 手机号输入框控件
	 */
	EditText phoneInput;

	/**
	 * 清除手机号内容按钮控件
	 */
	ImageView phoneClearButton;

	/**
	 * 密码输入框控件
	 */
	EditText passwordInput;

	/**
	 * 清除密码内容(所有)按钮控件
	 */
	ImageView passwordClearButton;

	/**
	 * 控制密码显示/隐藏 复选框控件
	 */
	CheckBox passwordVisibleCheckBox;

	/**
	 * 确认登录按钮控件
	 */
	TextView  loginButton;

	/**
	 * 跳转到注册页面按钮控件
	 */
	TextView registerText;

	/**
	 * 查找密码控件 跳转按钮
	 */
	TextView findPasswordText;
	
	/**
	 * 滚动视图布局
	 */
	ScrollView registScrollView;
	
	/**
	 * Set to this activity in onCreate; the helper listener and callback classes reach the context
	 * through it.
	 */
	LogInActivityNew activity;
	/**
	 * Created in onCreate and handed by the reply handler to saveUserInfo.
	 */
	PreferencesHelper preferences;

	/**
	 * 手机号
	 */
	String phone = "";

	/**
	 * 密码
	 */
	String password = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968651);
        // Must precede initViews, which attaches listeners to the bound fields and would otherwise
        // dereference nulls.
        ButterKnife.inject(this);
		activity = this;
		preferences = new PreferencesHelper(this);
		initViews();
        ViewCommonUtils.keepVisibleOnFocus(phoneInput, registScrollView, activity);
	}


	private void initViews() {
		Log.i("test", "33333");
		LogInActivityNew$MytextWathcher mytextWathcher = new LogInActivityNew$MytextWathcher(this);
		phoneInput.addTextChangedListener(mytextWathcher);
		passwordInput.addTextChangedListener(mytextWathcher);
		
		LogInActivityNew$MyFocusedListener myFocusedListener = new LogInActivityNew$MyFocusedListener(this);
		phoneInput.setOnFocusChangeListener(myFocusedListener);
		passwordInput.setOnFocusChangeListener(myFocusedListener);
		
		// Only the password field gets these input filters; the phone field is left unfiltered.
		passwordInput.setFilters(ViewCommonUtils.getInputFilters());
		
		setClickListeners(loginButton,phoneClearButton,passwordClearButton,registerText,passwordVisibleCheckBox,backButton,findPasswordText);
	}
	
	/**
	 * Sends clicks from each given view to onClick. The checkbox is included so that toggling it
	 * switches the password's masking.
	 */
	private void setClickListeners(View... views){
		for(View view : views){
			view.setOnClickListener(this);
		}
	}

	/**
	 * Uses the phone and password captured at the last login click, not the live input text, so
	 * both are empty strings until that first click.
	 */
	public void login() {
		new UserinfoRequest().login(activity, phone, password, true, new LogInActivityNew$1(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
//		返回按钮
		case R.id.logine_back:
			finish();
			break;
//		手机号清除按钮
		case R.id.input_login_phone_cancl:
			phoneInput.setText("");
			break;
//		密码清除按钮
		case R.id.input_login_password_cancl:
			passwordInput.setText("");
			break;
//		密码显示按钮
		case R.id.input_login_password_isvisible:
			// A CheckBox toggles before its click listener runs, so isChecked is the new state:
			// checked shows plain text and unchecked masks it.
			if (passwordVisibleCheckBox.isChecked()) {
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				passwordInput.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			// Puts the cursor after the last character, e.g. at position 6 for a six-character
			// password, after the display mode changes.
			passwordInput.setSelection(passwordInput.getText().toString().length());
			break;
//		跳转注册按钮 点击快速注册
		case R.id.go_to_regist:
			UmengMobclickAgentUntil.recordEvent(activity, "personalhome_register_click");
			// The register and forgotten-password links open the same target, told apart only by
			// the string "1" or "2".
			ComprehensiveJumpUntil.openUserRegist(activity, "1");
			break;
			//忘记密码点击事件 
		case R.id.find_password:
			ComprehensiveJumpUntil.openUserRegist(activity, "2");
			break;
//		登录按钮
		case R.id.login_confirm:
			Log.i("test", "0000");
//			获取手机号和密码
			phone = phoneInput.getText().toString();
			password = passwordInput.getText().toString();
			login();
			break;
		}
	}
}
