/*
 * Shows three message categories, system notices, latest news and the user's own activities, each
 * with an unread-count badge. Every onResume asks NoticeListReq for the counts, and the handler
 * stores them in systemNum, newsNum and mineNum. A badge is shown only when its count is not the
 * string "0". Tapping a row opens the matching list screen and hides that badge locally; the next
 * resume refreshes all three from the server reply.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.NoticeListReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicActivity extends BaseActivity implements View.OnClickListener {

	PreferencesHelper preferences;

	DynamicActivity activity;
	RelativeLayout systemLayout, healLayout, activeLayout;
	TextView titleView, systemNumView, newsNumView, mineNumView;

	String systemNum, mineNum;

	/**
	 * Last raw notice reply, kept so the system row can forward it unchanged to
	 * NoticeListActivity; stays empty until the first reply arrives.
	 */
	String responseJson = "";
	String newsNum = "0";

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

					// Stored before parsing, so even a reply that fails to parse is what the
					// system row forwards.
					responseJson = (String) msg.obj;

					try {

						JSONObject jsobj = new JSONObject(responseJson);
						// A non-positive status or a null data field leaves badges and counters as
						// they were.
						if (jsobj.getInt("status") > 0 && !jsobj.isNull("data")) {
							jsobj = jsobj.getJSONObject("data");

							systemNum = jsobj.getString("syst_num");
							newsNum = jsobj.getString("news_num");
							mineNum = jsobj.getString("mine_num");
							if (!systemNum.equals("0")) {
								systemNumView.setVisibility(View.VISIBLE);
								systemNumView.setText(systemNum);
							} else {
								systemNumView.setVisibility(View.GONE);
							}

							if (!newsNum.equals("0")) {
								newsNumView.setVisibility(View.VISIBLE);
								newsNumView.setText(newsNum);
							} else {
								newsNumView.setVisibility(View.GONE);
							}

							if (!mineNum.equals("0")) {
								mineNumView.setVisibility(View.VISIBLE);
								mineNumView.setText(mineNum);
							} else {
								mineNumView.setVisibility(View.GONE);
							}
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}

	};

	private void initTitle() {
		// Sets activity here, during onCreate, because onResume passes it to the request; onResume
		// runs after onCreate, so it is not null there.
		this.activity = this;
		titleView = (TextView) findViewById(R.id.shoufang_title_text);
		titleView.setText("动态");
		TextView returnView = (TextView) findViewById(R.id.shoufang_return);
		returnView.setVisibility(View.GONE);
	}

	private void initViews() {
		preferences = new PreferencesHelper(this);

		systemLayout = (RelativeLayout) findViewById(R.id.dynamic_system_layout);
		healLayout = (RelativeLayout) findViewById(R.id.dynamic_heal_layout);
		activeLayout = (RelativeLayout) findViewById(R.id.dynamic_active_layout);
		systemLayout.setOnClickListener(this);
		healLayout.setOnClickListener(this);
		activeLayout.setOnClickListener(this);

		systemNumView = (TextView) findViewById(R.id.dynamic_system_num);
		newsNumView = (TextView) findViewById(R.id.dynamic_heal_num);
		mineNumView = (TextView) findViewById(R.id.dynamic_active_num);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 系统消息
		case R.id.dynamic_system_layout:
			systemNum = "0";
			systemNumView.setVisibility(View.GONE);
			intent = new Intent(this.activity, NoticeListActivity.class);
			// Passes the whole reply JSON rather than a count, while the news row below passes
			// only its count string.
			intent.putExtra("str", responseJson);
			startActivity(intent);
			break;
		// 最新动态
		case R.id.dynamic_heal_layout:
			intent = new Intent(this.activity, HealListActivity.class);
			intent.putExtra("str", newsNum);
			startActivity(intent);
			newsNumView.setVisibility(View.GONE);
			newsNum = "0";
			break;
		// 我的活动
		case R.id.dynamic_active_layout:
			// Unlike the other two rows, this one requires login; if ensureLoggedIn returns false,
			// nothing opens and the badge stays.
			if (ApplicationUtil.ensureLoggedIn(this.activity)) {
				intent = new Intent(this.activity, ActiveListActivity.class);
				startActivity(intent);
				mineNumView.setVisibility(View.GONE);
				mineNum = "0";
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic);

		initTitle();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		NoticeListReq.requestMyNotices(activity, false, handler);
	}

}
