/*
 * Shows one doctor's name, HTML-formatted detail and expertise, taken from the serializable "item"
 * extra, and lets the user follow or unfollow that doctor. A tap on the right title text sends a
 * doMark request once the user is logged in. When the reply's status is positive, the handler
 * flips the doctor's collect flag between "0" and "1". Leaving through the return button or the
 * back key hands the current flag back to the caller as result code 20, unless the launching
 * intent carried "hideCollection".
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DoctorjieshaoActivity extends BaseActivity {

	DoctorjieshaoActivity activity;
	DocDetal doctor;

	TextView expertView;
	TextView detailView;

	TextView collectView;

	PreferencesHelper preferences;

	/**
	 * Handles the doMark reply; case 1 matches the request code passed in initViews. A positive
	 * status toggles the flag and the label. The reply's msg is toasted whatever the status, so a
	 * refused request shows the server's text without changing state. An empty reply is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject jsobj = new JSONObject((String) msg.obj);
						if (jsobj.getInt("status") > 0) {

							if (doctor.getCollect().equals("0")) {
								doctor.setCollect("1");
								collectView.setText("已关注");
							} else {
								doctor.setCollect("0");
								collectView.setText("关注");
							}
							Config.locationAddress = "have";
						}

						String msgtip = jsobj.getString("msg");

						Toast.makeText(activity, msgtip, Toast.LENGTH_LONG).show();

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	public void initViews() {
		((TextView) findViewById(R.id.shoufang_title_text)).setText(doctor.getDoctor_name());
		collectView = (TextView) findViewById(R.id.shoufang_right_text);
		// With hideCollection present the follow control is hidden and no click listener is
		// attached, so the collect flag cannot change and no result is returned on exit.
		if (getIntent().hasExtra("hideCollection")) {
			collectView.setVisibility(View.GONE);
		} else {
			collectView.setVisibility(View.VISIBLE);
			if (doctor.getCollect().equals("0")) {
				collectView.setText("关注");
			} else {
				collectView.setText("已关注");
			}
			collectView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ApplicationUtil.ensureLoggedIn(activity)) {
						Map<String, String> mapjson = new HashMap<String, String>();
						mapjson.put("city_id", preferences.getValue("city_id"));
						mapjson.put("f_id", preferences.getValue("f_id"));
						mapjson.put("type", "1");
						// The request carries no follow or unfollow choice; on success the handler
						// simply inverts whatever flag the doctor currently has.
						mapjson.put("type_id", doctor.getDoctor_id());
						ConnectionUntil.requestWithMap(activity, mapjson, "doMark", "user", 1, true, handler);
					}
				}
			});
		}
		findViewById(R.id.shoufang_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!getIntent().hasExtra("hideCollection")) {
					Intent intent = new Intent();
					intent.putExtra("shoucang", doctor.getCollect());
					setResult(20, intent);
				}
				finish();
			}
		});

		detailView = (TextView) findViewById(R.id.tvjieshao);
		detailView.setText(Html.fromHtml(doctor.getDetail()));

		expertView = (TextView) findViewById(R.id.tvshanchang_zhuanjia);
		expertView.setText(doctor.getExpert());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_jieshao);
		this.activity = this;
		this.doctor = (DocDetal) getIntent().getSerializableExtra("item");
		this.preferences = new PreferencesHelper(this.activity);
		// A missing item extra leaves every view unwired, which is why onKeyDown checks doctor for
		// null before reading the flag.
		if (this.doctor != null)
			initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (doctor != null && !getIntent().hasExtra("hideCollection")) {
				Intent intent = new Intent();
				intent.putExtra("shoucang", doctor.getCollect());
				setResult(20, intent);
			}
			finish();
			flag = true;
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

}
