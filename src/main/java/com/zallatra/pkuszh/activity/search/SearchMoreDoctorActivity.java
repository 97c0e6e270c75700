/*
 * Doctor search results screen. The search string from the intent drives SearchReq.requestFindDoc
 * in pages of pageSize, the reply arrives in handler (SearchMoreDoctorActivity$4), and results are
 * shown through HospitalAdapter with pull-to-refresh and load-more. pageNum is shared with the
 * list listener and the error dialog, which change it before or after requestDoctors.
 */
package com.zallatra.pkuszh.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.SearchReq;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreDoctorActivity extends BaseActivity {

	NyListView listView;
	TextView emptyView;
	RelativeLayout noDataLayout;

	SearchMoreDoctorActivity context;
	/**
	 * 1-based page number sent with each request; refresh resets it and load-more increments it.
	 */
	int pageNum = 1;
	String pageSize = "20";
	/**
	 * Last fetched page only; shownDoctors holds everything on screen.
	 */
	List<DoctorItem> doctors = new ArrayList<DoctorItem>();
	List<DoctorItem> shownDoctors = new ArrayList<DoctorItem>();
	String searchKeyword = "";

	SearchMoreDoctorActivity$HospitalAdapter adapter;
	static String AD_FLAG = "1";

	private void initHeader() {
		TextView title = (TextView) findViewById(R.id.text_title);
		title.setText(getResources().getString(R.string.lbl_docList));
		View back = findViewById(R.id.btn_back);
		back.setOnClickListener(new SearchMoreDoctorActivity$1(this));
	}

	private void initList() {
		if (getIntent().hasExtra("search_str"))
			searchKeyword = getIntent().getStringExtra("search_str");

		adapter = new SearchMoreDoctorActivity$HospitalAdapter(this);
		listView.setAdapter(adapter);
		// Load-more stays off until a page arrives with exactly pageSize doctors.
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new SearchMoreDoctorActivity$2(this));
		listView.setListViewListener(new SearchMoreDoctorActivity$3(this));
		// The first load goes through the list's autoRefresh rather than a direct requestDoctors
		// call.
		listView.autoRefresh();
	}

	final void requestDoctors() {
		SearchReq.requestFindDoc(context, searchKeyword, String.valueOf(pageNum),
				pageSize, 1, false, handler);
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_hospital);
		// Views must be injected before initList, which configures listView.
		ButterKnife.inject(this);

		context = this;
		initHeader();
		initList();
	}

	Handler handler = new SearchMoreDoctorActivity$4(this);

	final void refreshList() {
		// Replaces the shown list with the page just fetched; an empty or null page hides the list
		// and shows noDataLayout instead.
		shownDoctors.clear();
		shownDoctors.addAll(doctors);
		if (doctors != null && doctors.size() > 0) {
			if (doctors.size() == Integer.valueOf(pageSize)) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}
}
