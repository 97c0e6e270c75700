/*
 * Shows the time slots of one schedule and lets the user book one. onCreate reads the unit,
 * schedule and doctor name from the intent and sets up the title bar. It then builds the list and
 * requests the slots with SchDetlReq. The reply arrives in handler, which replaces items and
 * refreshes the adapter, or offers a retry dialog on failure. Picking a slot with places left
 * opens the booking confirmation after a login check.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.SchDetlItem;
import com.zallatra.pkuszh.request.SchDetlReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SchDetlActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	SchDetlActivity activity;

	TextView backButton;
	TextView titleView;
	ListView listView;
	SchDetlActivity$MyAdapter adapter;
	List<SchDetlItem> items;

	/**
	 * Null when the intent lacks "unit_id", since the extras are read only in that case.
	 */
	String unitId, schId, doctorName;

	/**
	 * Only code 6 is sent by the requests made here (sch/getSchDetl).
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				// A non-empty reply replaces the whole items list, which the adapter then reads
				// through this activity.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					items = SchDetlReq.parseSchDetlList(activity,
							(String) msg.obj);
					adapter.notifyDataSetChanged();
				} else {
					// On an empty reply, one dialog listener closes the screen and the other
					// repeats the same request with the same handler.
					DialogManager.showConfirmDialog(activity,
							getString(2131165919), "获取信息失败，是否重新获取?",getString(R.string.dialog_cancel),getString(R.string.dialog_ok), new OnCustomClickListener() {
									@Override
									public void onClick(CustomAlertDialog dialog) {
										activity.finish();
										dialog.dismiss();
									}
								},new OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog dialog) {
									SchDetlReq.requestSchDetl(activity, unitId, schId, true, handler);
									dialog.dismiss();
								}
							});
				}
				break;
			}

		};
	};

	private void initList() {
		listView = (ListView) findViewById(R.id.uploadinglistview);
		items = new ArrayList<SchDetlItem>();
		adapter = new SchDetlActivity$MyAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		SchDetlReq.requestSchDetl(activity, unitId, schId, true, handler);
	}

	private void initViews() {
		activity = this;
		titleView = (TextView) findViewById(R.id.title_title_tv);
		titleView.setText(doctorName);

		backButton = (TextView) findViewById(R.id.title_left_back_btn);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_list_placeholder);

		if (getIntent().hasExtra("unit_id")) {
			unitId = getIntent().getStringExtra("unit_id");
			schId = getIntent().getStringExtra("sch_id");
			doctorName = getIntent().getStringExtra("doctor_name");
		}

		// Must run before initList, because it sets activity, which initList passes to the
		// request.
		initViews();
		initList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchDetlItem item = items.get(position);
		// num must contain a "/". Equal halves, such as "5/5", mean no places are left, while
		// "3/5" proceeds.
		String[] nums = item.getNum().split("/");
		if (nums[0].equals(nums[1])) {
			Toast.makeText(activity,"该时段没有号源,请选择其他时段~!", Toast.LENGTH_LONG).show();
		} else {
			// Navigation happens only when ensureLoggedIn returns true; otherwise nothing is
			// started here.
			if (ApplicationUtil.ensureLoggedIn(activity)) {
				Intent intent = new Intent(activity, DoConfirmActivity.class);
				intent.putExtra("sch_id", item.getSch_id());
				intent.putExtra("unit_id", unitId);
				// The slot's detl_id is sent under the "dep_id" key.
				intent.putExtra("dep_id", item.getDetl_id());
				intent.putExtra("endTime", item.getEnd_time());
				startActivity(intent);
			}

		}
	}
}
