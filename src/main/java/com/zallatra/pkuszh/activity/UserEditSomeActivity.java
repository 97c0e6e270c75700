/*
 * Single-field edit screen that takes its title from the "name" extra and its input kind and
 * length limit from an optional "type" extra. On confirm it trims the text and rejects an empty
 * value. When the type equals MyEditActivity.EXTRA_SHEBAOKA it also requires letters and digits
 * only. A valid value is sent back with RESULT_OK as the "type" and "value" extras.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.MyEditActivity;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

/**
 * Single-field editor whose entered value is returned to {@link MyEditActivity}.
 */
public class UserEditSomeActivity extends BaseActivity implements
		OnClickListener {
	UserEditSomeActivity activity;
	String name = "";
	String value = "";
	/**
	 * Defaults to "" so the type check in onClick can call equals even when no "type" extra was
	 * passed.
	 */
	String type = "";
	TextView titleView;
	TextView cancelView;
	TextView confirmView;
	EditText editText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reg_other_editlayout);
		// Must be read before initViews, because the action-bar title and the empty-input toast
		// both use it.
		name = getIntent().getStringExtra("name");
		initViews();
		initEditText();
	}

	private void initEditText() {
		editText = (EditText) findViewById(R.id.userregother_et);
		// Without a "type" extra the field keeps the layout's own input settings and no length
		// filter is added.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
			// Plain text is set first; the phone branch then overrides it with the phone keypad
			// and an 11-character limit, and any other type gets a 50-character limit.
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			if (getIntent().getStringExtra("type").equals("phone")) {
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						11) });
			} else {
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						50) });
			}
		}
	}

	private void initViews() {
		activity = this;
		titleView = (TextView) findViewById(R.id.actionbartitle);
		findViewById(R.id.check).setVisibility(View.GONE);
		findViewById(R.id.rightbarview).setVisibility(View.GONE);
		titleView.setText(name);
		cancelView = (TextView) findViewById(R.id.back);
		cancelView.setText("取消");
		cancelView.setOnClickListener(this);
		confirmView = (TextView) findViewById(R.id.rightbtn);
		confirmView.setText("确定");
		confirmView.setOnClickListener(this);
		confirmView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightbtn:
			// Trimming means input of only spaces becomes empty and shows the prompt toast instead
			// of being returned.
			value = editText.getText().toString().trim();
			if (StringUtils.isEmptyOrNull(value)) {
				Toast.makeText(activity, "请输入" + name, Toast.LENGTH_LONG).show();
			} else {
				if (type.equals(MyEditActivity.EXTRA_SHEBAOKA)) {
					// The whole string must match, so "AB12" passes while "AB-12" fails; the early
					// return keeps the screen open for correction.
					boolean isCardNum = value.matches("[A-Za-z0-9]+");
					if (!isCardNum) {
						Until.showToast(activity, getString(R.string.cardinfo));
						return;
					}
				}
				Intent returnIntent = new Intent(activity,
						MyEditActivity.class);
				// Echoes the incoming type extra back beside the entered value.
				returnIntent.putExtra("type", getIntent().getStringExtra("type"));
				returnIntent.putExtra("value", value);
				setResult(Activity.RESULT_OK, returnIntent);
				finish();
			}
			break;
		case R.id.back:
			// Finishing without setResult leaves the default RESULT_CANCELED for the caller.
			finish();
			break;
		}
	}

}
