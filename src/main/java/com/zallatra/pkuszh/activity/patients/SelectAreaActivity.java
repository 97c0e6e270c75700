/*
 * Shows the rows of the local jyt_area table whose PARENT_ID equals the parent_id extra that
 * SelectCityActivity passes in. Tapping a row with a non-empty id posts a CityItem carrying that
 * id and the area's full name through EventBus, then calls ActivityCollectorUtil.finishAll. The
 * database, cityItems and areaAdapter fields are inherited from BaseSelectActivity. onCreate must
 * set the inherited activity field, inflate the layout and inject the views before setupAdapter
 * runs, because setupAdapter uses all of them.
 */
package com.zallatra.pkuszh.activity.patients;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.adapter.AreaAdapter;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.util.ActivityCollectorUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaActivity extends BaseSelectActivity implements
		AdapterView.OnItemClickListener {

	String parentId;

	TextView btnTopBack;
	TextView tvTopTitle;

	TextView tvMyLocation;
	TextView tvLocation;
	RelativeLayout rlLocation;
	TextView tvAreaTitle;
	ListView list;
	TextView empty;
	
	PreferencesHelper preferences;//缓存工具

	public void onClick() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hn_select_area_activity);
		ButterKnife.inject(this);
		preferences=new PreferencesHelper(this);
		
		// Without the extra, parentId stays null, String.valueOf turns it into the text "null" for
		// the query, and rows match only if PARENT_ID holds that text.
		if (getIntent().hasExtra("parent_id"))
			parentId = getIntent().getStringExtra("parent_id");
		setupAdapter();
	}

	private void setupAdapter() {
		tvTopTitle.setText(getString(R.string.select_area));
		tvAreaTitle.setText(getString(R.string.sub_unit_area_title));
		tvMyLocation.setVisibility(View.GONE);
		rlLocation.setVisibility(View.GONE);
		cityItems = new ArrayList<CityItem>();
		areaAdapter = new AreaAdapter(activity, cityItems, false);
		list.setAdapter(areaAdapter);
		list.setOnItemClickListener(this);
		// Rows are added after the adapter is attached, so the list shows them only after the
		// notify call below.
		cityItems.addAll(queryAreas());
		areaAdapter.notifyDataSetChanged();
	}

	public List<CityItem> queryAreas() {
		String sql = "SELECT * from jyt_area where PARENT_ID=?";
		// Each matching row becomes a CityItem built from AREA_ID and NAME, in cursor order; a
		// null cursor or no rows gives an empty list, and the cursor is closed once read.
		Cursor c = database.rawQuery(sql, new String[] { String.valueOf(parentId) });
		List<CityItem> list = new ArrayList<CityItem>();
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					CityItem item = new CityItem();
					item.setCity_id(c.getString(c
							.getColumnIndex("AREA_ID")));
					item.setCity_name(c.getString(c.getColumnIndex("NAME")));
					list.add(item);
				} while (c.moveToNext());
			}
			c.close();
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows without an id are ignored. The post runs on its own thread, so its order relative
		// to finishAll is not fixed.
		if (!StringUtils.isEmptyOrNull(cityItems.get(position).getCity_id())) {
			CityItem item = new CityItem();
			item.setCity_id(cityItems.get(position).getCity_id());
			item.setCity_name(getCityName(position));
			new SelectAreaActivity$EventBusThread(this, item).start();
			ActivityCollectorUtil.finishAll();
		}
	}
	
	/**
	 * Builds the name with DButil.getAreaFullName from the database for the row's id, rather than
	 * reusing the NAME shown in the list.
	 */
	private String getCityName(final int position){
		return DButil.getAreaFullName(database, cityItems.get(position).getCity_id());
	}
}
