/*
 * Screen where the user sets a pay password. It finds the input and button views, attaches the
 * submit and back listeners, and owns two handlers that receive network replies. The submit
 * listener sends a setPayPwd request, and its reply goes to payPwdHandler. When that reply has a
 * positive status, the handler asks UserReq to check the pay password, and userHandler receives
 * the result and reports the final outcome.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.User;

/**
 * 设置支付密码页
 * 
 */

public class SetPaypasswordActivity extends BaseActivity {
	SetPaypasswordActivity self;

	EditText passwordInput;

	EditText repeatPasswordInput;

	Button submitButton;

	TextView titleView;
	TextView backView;

	/**
	 * Filled by SetPaypasswordUserHandler from the check reply.
	 */
	User user;

	Handler userHandler = new SetPaypasswordUserHandler(this);

	Handler payPwdHandler = new SetPaypasswordPayPwdHandler(this);

	private void initViews() {
		passwordInput = (EditText) findViewById(R.id.input_password);
		repeatPasswordInput = (EditText) findViewById(R.id.repeat_input_password);
		submitButton = (Button) findViewById(R.id.btn_login_reg);
		submitButton.setOnClickListener(new SetPaypasswordSubmitListener(this));
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("设置支付密码");
		backView = (TextView) findViewById(R.id.btn_top_back);
		backView.setOnClickListener(new SetPaypasswordBackListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set first because the listeners and handlers use self as the Context for their toasts,
		// dialogs and requests.
		self = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_paypassword_layout);
		initViews();
		initTitleBar();
	}
}
