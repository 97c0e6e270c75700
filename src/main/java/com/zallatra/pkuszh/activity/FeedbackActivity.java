/*
 * Collects a feedback text and a phone number and posts them, with the stored city_id, as a
 * feedback request under sys; the phone is sent without checks. The 完成 title action checks that
 * the text is not empty before sending. The handler toasts the server's msg and closes the screen
 * when status is positive. An empty reply instead offers to resend through a confirm dialog,
 * reusing the content captured at the first tap.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

	FeedbackActivity activity;
	String content = "";
	EditText contentEdit, phoneEdit;

	/**
	 * Case 0 matches the request code used by both send paths. A reply whose status is zero or
	 * below is still toasted but keeps the screen open for another attempt.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
						try {
							JSONObject jsonObj = new JSONObject((String)msg.obj);
							String msgstr = jsonObj.getString("msg");
							int status = jsonObj.getInt("status");
							Toast.makeText(activity, msgstr, Toast.LENGTH_SHORT).show();
							if (status > 0) {
								finish();
							}
						} catch (JSONException ex) {
							ex.printStackTrace();
						}
					} else {
						DialogManager.showConfirmDialog(activity, getString(R.string.hint), "提交失败，是否重新提交?",
								getString(R.string.cancel), getString(R.string.confirm), new CustomAlertDialog.OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										dialog.dismiss();
									}
								},
								new CustomAlertDialog.OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {

										PreferencesHelper preferences = new PreferencesHelper(activity);

										Map<String, String> mapjson = new HashMap<String, String>();
										mapjson.put("phone", phoneEdit.getText().toString());
										mapjson.put("city_id", preferences.getValue("city_id"));
										// Resends the content field saved at the original tap, not
										// the current edit text, while the phone is read again
										// from its field.
										mapjson.put("content", content);
										ConnectionUntil.requestWithMap(activity, mapjson, "feedback", "sys", 0, true, handler);
										dialog.dismiss();

									}
								});
					}
				break;
			}
		}
	};

	private void initViews() {
		((TextView) findViewById(R.id.shoufang_title_text)).setText(R.string.feedback);
		((TextView) findViewById(R.id.shoufang_return)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		((TextView) findViewById(R.id.shoufang_right_text)).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.shoufang_right_text)).setText("完成");
		((TextView) findViewById(R.id.shoufang_right_text)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kept in the field so the retry dialog in the handler can resend the same text.
				content = contentEdit.getText().toString();
				// An empty entry only shows a toast; no request is made.
				if (StringUtils.isEmptyOrNull(content)) {
					Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
				} else {
					PreferencesHelper preferences = new PreferencesHelper(activity);
					Map<String, String> mapjson = new HashMap<String, String>();
					mapjson.put("phone", phoneEdit.getText().toString());
					mapjson.put("city_id", preferences.getValue("city_id"));
					mapjson.put("content", content);
					ConnectionUntil.requestWithMap(activity, mapjson, "feedback", "sys", 0, true, handler);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		this.activity = this;
		initViews();
		// The edit fields are looked up after initViews wires the listeners; this works because
		// those listeners only read them on a later click.
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		phoneEdit = (EditText) findViewById(R.id.feedback_phone_edit);
	}
}
