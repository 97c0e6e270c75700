/*
 * Shows a server-loaded list of cities and handles a tap according to the "type" extra. onCreate
 * reads the type and an optional service filter, builds the title bar, and then initList creates
 * prefs, an empty list and the adapter and starts CityReq. The handler replaces cities with the
 * parsed response and refreshes the adapter, which reads the activity's list on every call.
 * isResumed, toggled in onResume and onPause, stops the failure dialog from appearing while the
 * screen is paused. On a tap, each type except "3" saves the city to preferences before the screen
 * acts on the choice and closes.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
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
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements OnItemClickListener,
		OnClickListener {
	CityActivity activity;
	String type = "0";
	/**
	 * Starts true so a response arriving before the first onResume can still show the retry
	 * dialog.
	 */
	boolean isResumed = true;
	List<CityItem> cities;
	ListView listView;
	MyAdapter adapter;
	String service = "";
	PreferencesHelper prefs;
	TextView titleView;
	TextView backView;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (StringUtils.isEmptyOrNull(((String) msg.obj))) {// request
																	// data null
																	// or
																	// error
					if (isResumed) {
						// While paused, a failed response is dropped with no dialog and no retry.
						DialogManager.showConfirmDialog(activity,
								getString(R.string.dialog_title),
								"获取城市失败，是否重新获取",
								getString(R.string.dialog_cancel),
								getString(R.string.dialog_yes),
								new OnCustomClickListener() {
									public void onClick(CustomAlertDialog dialog) {
										finish();
										dialog.dismiss();
									}
								}, new OnCustomClickListener() {
									public void onClick(CustomAlertDialog dialog) {
										// The retry sends the first request again, with its
										// service filter.
										CityReq.requestCity(activity,
												true, service, handler);
										dialog.dismiss();
									}
								});
					}
				} else {
					// The adapter reads activity.cities directly, so swapping the list reference
					// and notifying is enough to redraw.
					cities = CityReq.parseCities(activity, (String) msg.obj);
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		// Only "1", "2" and "3" are taken. Any other value leaves type "0", for which a tap only
		// saves the city and closes.
		if(getIntent().hasExtra("type")){
			if (getIntent().getStringExtra("type").equals("1"))
			{
				type = "1";
			}else if(getIntent().getStringExtra("type").equals("2")){
				type="2";
			}else if (getIntent().getStringExtra("type").equals("3")){
				type="3";
			}
		}
		if (getIntent().hasExtra("service")) {
			service = getIntent().getStringExtra("service");
		}
		
		// initTitleBar must come before initList because it assigns activity, which initList
		// passes to CityReq. initList must come before the guide check because it creates prefs.
		initTitleBar();
		initList();

		/** 首屏引导页面信息加载 **/
		if (prefs.getValueOrDefault("guide", "0")
				.equals("0")) {
			Intent intent = new Intent(CityActivity.this,
					ViewPagerImgActivity.class);
			startActivity(intent);
		}
	}
	private void initList() {
		prefs = new PreferencesHelper(this);
		listView = (ListView) findViewById(R.id.lv_city);
		// Starts empty so getCount returns 0 until the response arrives.
		cities = new ArrayList<CityItem>();
		adapter = new MyAdapter(this,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		CityReq.requestCity(activity, true, service, handler);
	}
	private void initTitleBar() {
		 activity = this;
		  titleView = (TextView) findViewById(R.id.title_tv);
		  titleView.setText("选择城市");
		  backView=(TextView) findViewById(R.id.rl_back);
		  // For type "1" the back button is hidden and the back key shows an exit prompt instead
		  // (see onKeyDown).
		  if(type.equals("1")){
			  backView.setVisibility(View.GONE);
		  }
		  backView.setOnClickListener(this);
	}

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final CityActivity activity;
		public final class ViewHolder {
			public TextView cityName;
			public TextView unitNum;
			final MyAdapter adapter;
			public ViewHolder(MyAdapter adapter){
				this.adapter = adapter;
			}
		}

		public MyAdapter(CityActivity activity,Context context) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return activity.cities.size();
		}
		@Override
		public boolean isEnabled(int position) {
			int type = getItemViewType(position);
			if (type == 1) {
				return false;
			} else {
				return super.isEnabled(position);
			}
		}
		@Override
		public Object getItem(int position) {
			return activity.cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A view is inflated only when no recycled one is given; the recycled view's tag
			// carries its holder, so the lookups are done once per row view.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_city,null);
				holder = new ViewHolder(this);
				holder.cityName = (TextView) convertView
						.findViewById(R.id.tv___city_name);

				holder.unitNum = (TextView) convertView
						.findViewById(R.id.data_num);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CityItem item = activity.cities.get(position);
			// For example, a unit_num of "12" shows "12家医院"; an empty or null value hides the
			// count label.
			if (!StringUtils.isEmptyOrNull(item.getUnit_num())) {
				holder.unitNum.setText(item.getUnit_num() +"家医院");
				holder.unitNum.setVisibility(View.VISIBLE);
			} else {
				holder.unitNum.setVisibility(View.GONE);
			}
			holder.cityName.setText(item.getCity_name());
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The zero repeat count means holding the key down opens the exit alert only once, and
		// only for type "1"; other types get normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& type.equals("1")) {
			showExitAlert();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Type "3" returns the choice to its caller without overwriting the saved city.
		if (!type.equals("3")) {

			prefs.putValue("city", cities.get(position).getCity_name());
			prefs.putValue("city_id", cities.get(position).getCity_id());
		}
		if (type.equals("1")) {
			Intent intent = new Intent(activity, TabMainActivity.class);
			startActivity(intent);
		} else if (type.equals("2")) {
			Intent intent = new Intent(CityActivity.this, SaixuanActivity.class);
			CityItem item=cities.get(position);
			Bundle b = new Bundle();
			intent.putExtra("city_id", item.getCity_id());
			intent.putExtra("city_name", item.getCity_name() );
			Log.i("CityActivity", item.getCity_id()+type);
			// Type "2" returns result code 2 and type "3" returns 10001, each with city_id and
			// city_name extras; type "1" instead starts TabMainActivity.
			setResult(2, intent);
			finish();
		} else if (type.equals("3")) {
			Intent intent = new Intent();
			CityItem item = cities.get(position);
			
			intent.putExtra("city_id", item.getCity_id());
			intent.putExtra("city_name", item.getCity_name());
			
			setResult(10001, intent);
		}
		// Every tap ends by closing this screen, including type "0", which only saves the city.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
	}
}
