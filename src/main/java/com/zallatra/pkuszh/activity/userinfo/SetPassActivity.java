/*
 * Lets the user set a password: both fields must be non-empty and equal, then a setPwd request
 * with the stored f_id is sent. The handler's case 0 shows the server message and, on a positive
 * status, starts push setup on a background thread and closes the screen. An empty reply offers a
 * retry that sends the saved password again. Leaving through the top back button or the back key
 * clears the stored f_id before finishing.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.push.PushUtils;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码
 */
public class SetPassActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Looked up in onCreate after initViews; this works because they are read only when the finish
	 * button is clicked.
	 */
	EditText passEdit;
	EditText confirmPassEdit;

	String password;
	/**
	 * Kept as a field so the retry dialog can resend the last submitted password without reading
	 * the inputs again.
	 */
	String confirmPassword;

	SetPassActivity activity;

	PreferencesHelper preferencesHelper;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Case 0 matches the request code passed with every setPwd request on this screen.
			switch (msg.what) {
			case 0:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject((String) msg.obj);
						String message = jsonObject.getString("msg");
						int status = jsonObject.getInt("status");
						Toast.makeText(activity, message, Toast.LENGTH_SHORT)
								.show();

						// Push setup runs off the main thread and its exceptions are only printed,
						// so finish does not wait for it.
						if (status > 0) {
							new Thread() {
								public void run() {
									try {
										PushUtils.initPush(activity);
									} catch (Exception e) {
										e.printStackTrace();
									}
								};
							}.start();
							finish();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Cancel only dismisses the dialog and leaves the user on this screen to try
					// again.
					DialogManager.showConfirmDialog(activity,
							getString(R.string.dialog_title), "请求失败，是否重新请求?",
							getString(R.string.dialog_cancle),
							getString(R.string.dialog_ok),
							new CustomAlertDialog.OnCustomClickListener() {
								@Override
								public void onClick(
										CustomAlertDialog alertDialog) {
									alertDialog.dismiss();
								}
							}, new CustomAlertDialog.OnCustomClickListener() {
								@Override
								public void onClick(
										CustomAlertDialog alertDialog) {
									PreferencesHelper preferencesHelper1 = new PreferencesHelper(
											activity);
									Map<String, String> params = new HashMap<String, String>();
									params.put("f_id", preferencesHelper1
											.getValue("f_id"));
									params.put("city_id", preferencesHelper1
											.getValue("city_id"));
									// Sends the password saved at the last submission, which
									// already passed the equality check.
									params.put("password", confirmPassword);
									ConnectionUntil.requestWithMap(activity,
											params, "setPwd", "user", 0, true,
											handler);
									alertDialog.dismiss();
								}
							});
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass);
		activity = this;
		preferencesHelper = new PreferencesHelper(activity);
		initViews();

		passEdit = (EditText) findViewById(R.id.edt_password);
		confirmPassEdit = (EditText) findViewById(R.id.edt_confrim_password);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_top_title))
				.setText(R.string.set_password);
		((TextView) findViewById(R.id.btn_top_back))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing f_id on exit discards the stored id, the same way the back key
						// does.
						preferencesHelper.putValue("f_id", "");
						finish();
					}
				});
		TextView topRightButton = (TextView) findViewById(R.id.btn_top_right);
		topRightButton.setText("完成");
		topRightButton.setVisibility(View.VISIBLE);
		topRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order (confirmation empty, password empty, mismatch), and each
				// one stops at its own toast.
				password = passEdit.getText().toString();
				confirmPassword = confirmPassEdit.getText().toString();

				if (StringUtils.isEmptyOrNull(confirmPassword)) {
					Toast.makeText(activity, R.string.password_empty,
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (StringUtils.isEmptyOrNull(password)) {
					Toast.makeText(activity, R.string.confrim_password_empty,
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!confirmPassword.equals(password)) {
					Toast.makeText(activity, "两次密码输入不一致",
							Toast.LENGTH_SHORT).show();
					return;
				}
				PreferencesHelper preferencesHelper = new PreferencesHelper(
						activity);
				Map<String, String> params = new HashMap<String, String>();
				params.put("f_id", preferencesHelper.getValue("f_id"));
				// confirmPassword equals password here because of the check above.
				params.put("password", confirmPassword);
				ConnectionUntil.requestWithMap(activity, params, "setPwd",
						"user", 0, true, handler);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, so key repeats fall through to the default
		// handling; returning true consumes the press.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			preferencesHelper.putValue("f_id", "");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
	}
}
