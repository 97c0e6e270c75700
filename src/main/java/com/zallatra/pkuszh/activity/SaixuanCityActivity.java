/*
 * Shows the city list fetched from the server and returns the tapped city to the screen that
 * started it. loadCities installs an empty list and adapter, then CityReq.requestAllCities posts
 * its reply to the handler, which swaps in the parsed cities and refreshes the list. A tap sets
 * RESULT_OK with city_id and city_name and finishes.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SaixuanCityActivity  extends BaseActivity implements OnClickListener, OnItemClickListener {
	TextView titleText;
	TextView backText;

	SaixuanCityActivity activity;
	ListView cityList;

	List<CityItem> cities;
	MyAdapter adapter;
	
	/**
	 * Only what 1 is handled; an empty or null reply offers a dialog whose listeners either close
	 * the screen or repeat the same request into this handler.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String strResult = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(strResult)) {
					cities = CityReq.parseCities(activity, strResult);
					// Replacing the cities field is enough, since the adapter reads the field on
					// every call.
					adapter.notifyDataSetChanged();
				} else {
					DialogManager.showConfirmDialog(activity, getString(R.string.app_name), "获取城市失败，是否重新获取?", getString(R.string.resend), getString(R.string.cancel), new CustomAlertDialog.OnCustomClickListener() {
						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							finish();
							dialog.dismiss();
							
						}
					}, new CustomAlertDialog.OnCustomClickListener() {
						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							CityReq.requestAllCities(activity, true, handler);
							dialog.dismiss();
						}
					});
				}
				break;
			}
		}
	};

	private void loadCities() {
		cityList = (ListView) findViewById(R.id.list_city);
		// Starts empty so getCount returns 0 until the reply arrives.
		cities = new ArrayList<CityItem>();
		adapter = new MyAdapter(this);
		cityList.setAdapter(adapter);
		cityList.setOnItemClickListener(this);
		CityReq.requestAllCities(activity, true, handler);
	}
	
	private void initViews() {
		activity = this;
		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("城市选择");
		backText = (TextView) findViewById(R.id.nav_left_button);
		backText.setOnClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area);
		// initViews runs first because it sets activity, which loadCities passes to the request.
		initViews();
		loadCities();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_button:
			finish();
			break;

		}

	}
	
	/**
	 * Draws each city name in fake bold from the current cities list.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every position; convertView is not reused.
			convertView = inflater.inflate(R.layout.cell_province, null);
			
			TextView cityName = (TextView) convertView.findViewById(R.id.city_name);
			cityName.getPaint().setFakeBoldText(true);
			cityName.setText(cities.get(position).getCity_name());
			return convertView;
		}
		
		@Override  
		public boolean isEnabled(int position) {
			// MyAdapter doesn't override getItemViewType, so BaseAdapter's default of 0 applies
			// and every row stays enabled.
			if (getItemViewType(position) == 1) {
				return false; 
			} else {
				return super.isEnabled(position);
			}
		} 
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Bundle bundle = new Bundle();
		// The intent is only the result carrier; SaixuanActivity reads these extras under
		// RESULT_OK.
		Intent areaIntent = new Intent(this,
				SaixuanActivity.class);
		CityItem item = cities.get(pos);
		areaIntent.putExtra("city_id", item.getCity_id());
		areaIntent.putExtra("city_name", item.getCity_name());
		Log.i("CityActivity", item.getCity_id());
		setResult(RESULT_OK, areaIntent);
		finish();
	}
}
