/*
 * Lets the user change their password. onClick checks the three fields, then sends the old and new
 * passwords with the stored f_id and city_id to the updPwd action, and handler reacts to the
 * reply. On a JSON reply the server msg is toasted, and a positive status closes the screen. An
 * empty reply opens a confirm dialog whose confirm button rebuilds and resends the same request.
 * The oldPwd and newPwd fields are shared by onClick and that retry, so the retry sends the values
 * from the last submit without rereading the edit fields.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PassWordModifyActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Alias of this, set in onCreate, used as the Context from inside the handler and the
	 * anonymous listeners.
	 */
	PassWordModifyActivity activity;
	EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
	/**
	 * Snapshot of the inputs, taken on each submit; the retry dialog in handler reads oldPwd and
	 * newPwd from here.
	 */
	String oldPwd, newPwd, confirmPwd;

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0: // 修改密码

				// A null or empty reply skips parsing and goes to the retry dialog below.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						String info = jsonObject.getString("msg");
						int status = jsonObject.getInt("status");
						Toast.makeText(activity, info, Toast.LENGTH_SHORT)
								.show();
						// Only a positive status closes the screen; zero or negative leaves the
						// form open after the message is shown.
						if (status > 0) {
							finish();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// Unparseable reply: the empty message with what 0 comes back to this case
						// with a null obj, which takes the else branch and shows the retry dialog.
						sendEmptyMessage(0);
					}

				} else {
					// Of the two listeners, the first only dismisses; the second builds the same
					// request as onClick and sends it again.
					DialogManager.showConfirmDialog(activity,
							getString(R.string.str_tips), "修改密码失败，是否重新提交?",
							getString(R.string.btn_confirm_txt),
							getString(R.string.btn_cancel_txt),
							new OnCustomClickListener() {

								@Override
								public void onClick(
										CustomAlertDialog customAlertDialog) {
									customAlertDialog.dismiss();

								}
							}, new OnCustomClickListener() {

								@Override
								public void onClick(
										CustomAlertDialog customAlertDialog) {

									PreferencesHelper pHelper = new PreferencesHelper(
											activity);

									Map<String, String> params = new HashMap<String, String>();
									params.put("f_id",
											pHelper.getValue("f_id"));
									params.put("city_id",
											pHelper.getValue("city_id"));
									params.put("oldpwd", oldPwd);
									params.put("newpwd", newPwd);
									ConnectionUntil.requestWithMap(activity,
											params, "updPwd", "user", 0, true,
											handler);

									customAlertDialog.dismiss();

								}

							});

				}

				break;
			}

		}
	};

	private void initViews() {

		((TextView) findViewById(R.id.headTxtV))
				.setText(R.string.str_passwordModify);
		((TextView) findViewById(R.id.headerBackTxtV))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
		// Turns the header's submitTxtV into the save button, handled by onClick below.
		TextView txtView = (TextView) findViewById(R.id.submitTxtV);
		txtView.setVisibility(View.VISIBLE);
		txtView.setText("保存");
		txtView.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_modify);
		activity = this;
		// initViews only touches header views, so it can run before the edit fields are looked up.
		initViews();
		oldPwdEdit = (EditText) findViewById(R.id.oldPwdEdit);
		newPwdEdit = (EditText) findViewById(R.id.newPwdEdit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmPwdEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitTxtV:
			oldPwd = oldPwdEdit.getText().toString();
			newPwd = newPwdEdit.getText().toString();
			confirmPwd = confirmPwdEdit.getText().toString();

			// Checks run in order and stop at the first failure: empty old, empty new, empty
			// confirm, then confirm not equal to new. For example, new "abc123" with confirm
			// "abc124" gives the mismatch toast and sends no request.
			if (StringUtils.isEmptyOrNull(oldPwd))
				Toast.makeText(activity, "旧密码不能为空", Toast.LENGTH_SHORT).show();
			else if (StringUtils.isEmptyOrNull(newPwd))
				Toast.makeText(activity, "新密码不能为空", Toast.LENGTH_SHORT).show();
			else if (StringUtils.isEmptyOrNull(confirmPwd))
				Toast.makeText(activity, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			else if (!confirmPwd.equals(newPwd))
				Toast.makeText(activity, "密码输入不一致,请重新输入",
						Toast.LENGTH_SHORT).show();
			else {
				PreferencesHelper pHelper = new PreferencesHelper(activity);

				Map<String, String> params = new HashMap<String, String>();
				// f_id and city_id come from stored preferences, not from the form.
				params.put("f_id", pHelper.getValue("f_id"));
				params.put("city_id", pHelper.getValue("city_id"));
				params.put("oldpwd", oldPwd);
				params.put("newpwd", newPwd);
				ConnectionUntil.requestWithMap(activity, params, "updPwd",
						"user", 0, true, handler);
			}
			break;
		}
	}
}
