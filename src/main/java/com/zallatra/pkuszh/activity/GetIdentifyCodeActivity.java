/*
 * Screen whose submit button sends the pay-password check request through SendCodeClickListener.
 * CodeHandler receives the reply, stores the user and the length bounds here, and opens the next
 * screen.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.User;

/**
 * 获取验证码的页面
 **/
public class GetIdentifyCodeActivity extends BaseActivity {
	GetIdentifyCodeActivity activity;
	/**
	 * Filled by CodeHandler from the parsed reply.
	 */
	User user;
	/**
	 * 输入验证码
	 */
	EditText codeEdit;
	private TextView titleView;
	/**
	 * 验证图片
	 */
	ImageView captchaView;
	private Button submitButton;
	/**
	 * Set by CodeHandler from the user, with defaults 6 and 11 when the reply gives none.
	 */
	int minLength, maxLength;
	
	Handler handler = new CodeHandler(this);
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the listener and handler can use it from the start.
		this.activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_identify_code);
		codeEdit = (EditText) findViewById(R.id.code_edittext);
		titleView = (TextView) findViewById(R.id.textview);
		captchaView = (ImageView) findViewById(R.id.captcha);
		submitButton = (Button) findViewById(R.id.textTitle);
		
		// Each tap sends a new request, and its reply goes to handler.
		submitButton.setOnClickListener(new SendCodeClickListener(this));
	}
}
