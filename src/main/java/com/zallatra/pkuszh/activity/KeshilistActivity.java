/*
 * Department list screen, opened either for a category (extra cat_no) or for an illness (extra
 * ill_id), with cat_name as its title. onCreate stores the chosen key in catNo, then sets up the
 * title and the list. The list's refresh and load-more listener sends requests whose replies reach
 * handler, which fills items. The adapter reads items straight from this activity. Tapping a row
 * opens the doctor list for that row's unit and department.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表
 */
public class KeshilistActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	NyListView listView;
	/**
	 * Set to this in initTitle; the listener, handler and click code all go through it, so
	 * initTitle must run before initListView starts the first refresh.
	 */
	KeshilistActivity activity;

	TextView titleText;
	TextView backButton;

	/**
	 * Holds the cat_no value or the ill_id value, depending on which extra launched the screen.
	 */
	String catNo = "";
	String catName = "";
	/**
	 * Page number for illness requests: refresh resets it to 1, load-more raises it, and the
	 * handler lowers it when a load-more fails.
	 */
	int page = 1;
	TextView emptyView;
	PreferencesHelper preferences;

	KeshilistActivity$MyAdapter adapter;

	List<HospitalItem> items;

	/**
	 * 初始化listView
	 */
	private void initListView() {
		emptyView = (TextView) this.findViewById(R.id.emptyView);
		preferences = new PreferencesHelper(this);
		listView = (NyListView) this.findViewById(R.id.listview);
		// items is created before the adapter is attached because getCount reads its size.
		items = new ArrayList<HospitalItem>();
		adapter = new KeshilistActivity$MyAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
		listView.setListViewListener(new KeshilistActivity$1(this));
		// Runs last, once the adapter, the empty view and the listener are all in place.
		listView.startRefresh();
	}

	/**
	 * 停止加载
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Created by a field initialiser at construction, so it exists before onCreate sends any
	 * request.
	 */
	Handler handler = new KeshilistActivity$2(this);

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		activity = this;
		titleText = (TextView) this.findViewById(R.id.text_title);
		titleText.setText(catName);
		backButton = (TextView) this.findViewById(R.id.text_back);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case (R.id.text_back):
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keshilist);
		// The presence of cat_no chooses category mode; the listener repeats this check to choose
		// the request type, so the two checks must stay in step.
		if (getIntent().hasExtra("cat_no")) {
			catNo = getIntent().getStringExtra("cat_no");
			catName = getIntent().getStringExtra("cat_name");
		} else {
			catNo = getIntent().getStringExtra("ill_id");
			catName = getIntent().getStringExtra("cat_name");
		}
		initTitle();
		initListView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header
		if (position != 0) {
			// List position n maps to items index n-1; for example, tapping position 3 opens
			// items.get(2).
			HospitalItem item = items.get(position - 1);
			Intent intent = new Intent(activity, DoctorListActivity.class);
			intent.putExtra("unit_id", item.getUnit_id());
			intent.putExtra("dep_id", item.getDep_id());
			intent.putExtra("dep_name", item.getDep_name());
			startActivity(intent);
		}

	}
}
