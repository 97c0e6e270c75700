/*
 * Collects the slots to display in items. Slot records passed in are added at once. The schedule
 * ids of all other entries are joined into a single SchDetlReq request, and the handler appends
 * the parsed reply. The adapter reads items directly, so appended slots appear only after
 * notifyDataSetChanged. A tap first tests whether the slot is full, then checks login before
 * opening the confirm screen with the slot's ids and times.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.SchDetlItem;
import com.zallatra.pkuszh.request.SchDetlReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Time slots of the schedules the doctor homepage hands over in "schList". Items that already are
 * slots (with a begin time) are listed as they are; schedule days (SchDetlItem, DocDetal.ListItem,
 * DocDetal.MoreArrItem) have their slots fetched with sch/getSchDetl. A full slot ("5/5") is
 * refused; any other slot opens DoConfirmActivity for a logged-in user, as SchDetlActivity does.
 */
public class ScheduleDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Alias for this, used by the anonymous handler and adapter.
	 */
	ScheduleDetailActivity activity;
	List<SchDetlItem> items = new ArrayList<SchDetlItem>();
	BaseAdapter adapter;
	/**
	 * unitId starts from the intent extra, but a DocDetal.MoreArrItem overwrites it. With several
	 * such items the last one wins, and its unit is used for the single combined request.
	 */
	String unitId, depId;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 6 is the code SchDetlReq.requestSchDetl replies with.
			if (msg.what == 6 && !StringUtils.isEmptyOrNull((String) msg.obj)) {
				// Appends rather than replaces, so the slots passed in directly stay first and the
				// fetched slots follow them.
				items.addAll(SchDetlReq.parseSchDetlList(activity, (String) msg.obj));
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_placeholder);
		activity = this;
		unitId = getIntent().getStringExtra("unit_id");
		depId = getIntent().getStringExtra("dep_id");
		((TextView) findViewById(R.id.title_title_tv)).setText(getIntent().getStringExtra("doc_name"));
		findViewById(R.id.title_left_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<String> schIds = new ArrayList<String>();
		List<?> handed = (List<?>) getIntent().getSerializableExtra("schList");
		// A missing list behaves like an empty one: nothing is shown and no request is sent.
		for (Object o : handed == null ? new ArrayList<Object>() : handed) {
			// The begin time decides: a SchDetlItem that has one is a ready slot, while one
			// without only contributes its sch_id. Objects of any other type are skipped.
			if (o instanceof SchDetlItem && !StringUtils.isEmptyOrNull(((SchDetlItem) o).getBegin_time())) {
				items.add((SchDetlItem) o);
			} else if (o instanceof SchDetlItem) {
				schIds.add(((SchDetlItem) o).getSch_id());
			} else if (o instanceof DocDetal.ListItem) {
				schIds.add(((DocDetal.ListItem) o).getSch_id());
			} else if (o instanceof DocDetal.MoreArrItem) {
				unitId = ((DocDetal.MoreArrItem) o).getUnit_id();
				schIds.addAll(((DocDetal.MoreArrItem) o).getSch());
			}
		}
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflates a new row on every call and does not reuse convertView.
				View v = LayoutInflater.from(activity).inflate(R.layout.item_sch_time, null);
				((TextView) v.findViewById(R.id.time_value_tv)).setText(items.get(position).getBegin_time());
				((TextView) v.findViewById(R.id.num_value_tv)).setText(items.get(position).getNum());
				return v;
			}
		};
		ListView listView = (ListView) findViewById(R.id.uploadinglistview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The request is skipped when every handed item was already a slot.
		if (!schIds.isEmpty()) {
			// Example: schedule ids A, B and C are sent as the single string "A|B|C".
			SchDetlReq.requestSchDetl(activity, unitId, android.text.TextUtils.join("|", schIds), true, handler);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchDetlItem item = items.get(position);
		// Example: "5/5" splits into 5 and 5, which are equal, so the slot counts as full, while
		// "3/5" passes. A num without "/" yields one part and is never treated as full.
		String[] nums = item.getNum().split("/");
		if (nums.length > 1 && nums[0].equals(nums[1])) {
			Toast.makeText(activity, "该时段没有号源,请选择其他时段~!", Toast.LENGTH_LONG).show();
		} else if (ApplicationUtil.ensureLoggedIn(activity)) {
			Intent intent = new Intent(activity, DoConfirmActivity.class);
			intent.putExtra("sch_id", item.getSch_id());
			// The slot's own unit id is preferred; an empty or null one falls back to the screen's
			// unitId.
			intent.putExtra("unit_id", StringUtils.isEmptyOrNull(item.getUnit_id()) ? unitId : item.getUnit_id());
			// dep_id carries the slot's detl_id rather than the dep_id extra read in onCreate.
			intent.putExtra("dep_id", item.getDetl_id());
			intent.putExtra("startTime", item.getBegin_time());
			intent.putExtra("endTime", item.getEnd_time());
			startActivity(intent);
		}
	}
}
