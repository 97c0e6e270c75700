/*
 * Lists the jyt_area rows whose PARENT_ID equals the parent_id extra, using the same layout and
 * query as SelectAreaActivity. Tapping a row with a non-empty id opens SelectAreaActivity with
 * that id as its parent_id, so the choice narrows one level per screen. The final selection is
 * posted from SelectAreaActivity, not here. The database, cityItems, areaAdapter and
 * preferencesHelper fields are inherited from BaseSelectActivity.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Intent;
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
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseSelectActivity implements AdapterView.OnItemClickListener{
	String parentId;
	
	TextView btnTopBack;
	TextView tvTopTitle;
	
	TextView tvMyLocation;
	TextView tvLocation;
	RelativeLayout rlLocation;
	TextView tvAreaTitle;
	ListView list;
	TextView empty;

	public void onClick() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The inherited activity field is set first because setupAdapter passes it to AreaAdapter.
		super.activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hn_select_area_activity);
		ButterKnife.inject(this);
		preferencesHelper = new PreferencesHelper(this);
		//获取传递过来的从TextView显示区域到所点击项中进行查询的ID
		if (getIntent().hasExtra("parent_id"))
			parentId = getIntent().getStringExtra("parent_id");
		setupAdapter();
	}

	private void setupAdapter() {
		tvTopTitle.setText(getString(2131165864));
		tvAreaTitle.setText(getString(R.string.area_title));
		tvMyLocation.setVisibility(View.GONE);
		rlLocation.setVisibility(View.GONE);
		
		cityItems = new ArrayList<CityItem>();
		areaAdapter = new AreaAdapter(activity, cityItems, true);
		
		list.setAdapter(areaAdapter);//添加listView
		list.setOnItemClickListener(this);//添加监听器
		
		// Rows are added after the adapter is attached, which is why the notify call is needed for
		// them to appear.
		cityItems.addAll(queryAreas()); //从数据库中获取相应的数据
		areaAdapter.notifyDataSetChanged();//通知适配器更新数据
	}

	public List<CityItem> queryAreas() {
		String sql = "SELECT * from jyt_area where PARENT_ID=?";
		// Same query as SelectAreaActivity.queryAreas: a missing parent_id extra makes the
		// argument the text "null", and an empty cursor yields an empty list.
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
			long id) {//传递点击项目的对应ID
		// parentId is overwritten with the tapped row's id even when that id is empty, so
		// afterwards the field holds the last tapped id rather than this screen's parent.
		parentId = cityItems.get(position).getCity_id();//点击项目的id
		if (!StringUtils.isEmptyOrNull(parentId)) {//判断是不是有下一级选择项
			Intent intent = new Intent(this, SelectAreaActivity.class);//进入下一个选项层
			intent.putExtra("parent_id", parentId);//采用的是key-value存储
			startActivity(intent);//启动Intent
		}
	}
}
