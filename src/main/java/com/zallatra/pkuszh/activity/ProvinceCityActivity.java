/*
 * Lets the user pick a city from a two-column province and city list or from a location fix, and
 * stores the choice as the "city" and "city_id" preferences. onCreate binds views, reads the
 * "type" extra, registers the location receiver and builds both lists; provinces show at once from
 * the ACache copy when present, while CityReq fetches fresh data and reports to the handler with
 * what 1. Refreshing starts LocationService, whose broadcast address goes to CityReq with what 2,
 * and the handler offers a switch when the returned city id differs from the stored one.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ProvinceCityItem;
import com.zallatra.pkuszh.entity.ProvinceCityItem.City;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.service.LocationService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityActivity extends Activity {
	
	TextView locationText;
	ImageView refreshIcon;
	RelativeLayout locationLayout;
	TextView backButton;		// 返回按钮	
	TextView titleText;		// 标题
	
	/**
	 * Read directly by the province adapter; replaced wholesale by the cache read or the network
	 * parse.
	 */
	List<ProvinceCityItem> provinces;
	ProvinceCityActivity$ProvinceAdapter provinceAdapter;
	private ListView provinceListView;
	
	/**
	 * Shared with the city adapter, so after initViews it is only cleared and refilled, never
	 * reassigned.
	 */
	List<City> cities;
	ProvinceCityActivity$CityAdapter cityAdapter;
	private ListView cityListView;
	
	ProvinceCityActivity context;
	PreferencesHelper prefs;
	
	/**
	 * Entry type: "0" when no extra is given, otherwise "1" or Config.checkLocationAction; after a
	 * city tap only "0" and "1" open TabMainActivity.
	 */
	String type = "0";   // 参数
	String cityName;
	String cityId;
	
	/**
	 * Cleared in onPause and set in onResume; the city-switch dialog is shown only while this is
	 * true.
	 */
	boolean resumed = true;
	/**
	 * This is true when the province list came from the cache; the handler then leaves the city
	 * list alone and shows no network error.
	 */
	boolean cacheLoaded = true;
	
	ACache cache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_city);
		
		// Must run before locate below, which animates the injected refreshIcon.
		ButterKnife.inject(this);				// 绑定注入视图

		context = this;
		prefs = new PreferencesHelper(this);
		cache = ACache.get(context);		// 获取设置缓存
		
		// 从不同的入口传入的参数
		if(this.getIntent().hasExtra("type")) { 
			type = this.getIntent().getStringExtra("type");		// 获取类型
			if(type.equals("1")) {
				type = "1";
			} else if(type.equals(Config.checkLocationAction)) {				
				this.locate();       				// 进行定位
			}
		}
		
		registerLocationReceiver();		
		
		initTitleBar();					// 初始化标题栏
		initViews();					// 初始化视图
	}
	
	private void initViews() {
		initLocation();					// 定位
		provinceListView = (ListView) findViewById(R.id.lvProvinces);
		provinces = new ArrayList<ProvinceCityItem>();
		provinceAdapter = new ProvinceCityActivity$ProvinceAdapter(context, this);
		provinceListView.setAdapter(provinceAdapter);
		provinceListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Highlights the tapped province, then replaces the city list contents with that
				// province's cities, skipping the copy when provinces is empty.
				provinceAdapter.setSelectedPosition(position);
				if (!cities.isEmpty()) {
					cities.clear();
				}
				if (provinces != null && provinces.size() > 0) {
					for(City city : provinces.get(position).getCity()) {
						cities.add(city);
					}
				}
				
				cityAdapter.notifyDataSetChanged();
			}        	

        });
		
		cityListView = (ListView) findViewById(R.id.lvCities);
		cities = new ArrayList<City>();
		cityAdapter = new ProvinceCityActivity$CityAdapter(this, context, cities) ;
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the tapped city as the current choice; for type "0" or "1" it also opens
				// the main tab screen, and in every case it returns RESULT_OK and closes.
				String cityId = cities.get(position).getArea_id();
				prefs.putValue("city", cities.get(position).getArea_name());
				prefs.putValue("city_id", cityId);
				
				if(type.equals("0") || type.equals("1")) {
					
					startActivity(new Intent(context, TabMainActivity.class));
				}
				setResult(RESULT_OK);
				ProvinceCityActivity.this.finish();
			}
        });
		
		// This block must come after both adapters exist because updateCities notifies them. With
		// a non-empty cache the lists show at once and the refresh runs without a dialog; with no
		// cache entry or an empty one the request shows a dialog and the handler fills the city
		// list when data arrives.
		if (getCachedProvinces() != null) {
			if (getCachedProvinces().size() > 0) {
				cacheLoaded = true;
				provinces = getCachedProvinces();
				updateCities();
				CityReq.requestProvinceCity(context, false, handler); // 无对话框，在后台请求服务器数据更新
			} else {
				cacheLoaded = false;
				CityReq.requestProvinceCity(context, true, handler);
			}
		} else {
			cacheLoaded = false;
			CityReq.requestProvinceCity(context, true, handler);
		}
		
	}
	

	private void initLocation() {
		locationLayout.setVisibility(View.VISIBLE);
		refreshIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				locate();
			}
		});
	}

	// 定位入口：刷新图标转动，启动定位服务，结果由locationReceiver接收
	final void locate() {
		refreshIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.location_refresh_rotate));
		startService(new Intent(this, LocationService.class));
	}
	
	private void initTitleBar() {
		titleText.setText("选择城市");
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitOrSetDefaultCity();
			}
		});
	}

	final void exitOrSetDefaultCity() {
		// With no stored city id, leaving stores id "5" with the default city name and opens the
		// main tab screen; otherwise it just closes.
		if (StringUtils.isEmptyOrNull(prefs.getValueOrDefault("city_id", ""))) {  // 选的城市没有值
			prefs.putValue("city_id", "5");
			prefs.putValue("city", getString(R.string.default_city));
			startActivity(new Intent(context, TabMainActivity.class));
			ProvinceCityActivity.this.finish();
		} else {
			finish();
		}
	}
	
	private List<ProvinceCityItem> getCachedProvinces() {
		// Returns null when the cache has no "provincecity_cache" entry, otherwise the stored
		// list, which may be empty; initViews treats both of these as a miss.
		List<ProvinceCityItem> list = new ArrayList<ProvinceCityItem>();
		Object obj = cache.getAsObject("provincecity_cache");
		if (obj != null) {
			list = (ArrayList<ProvinceCityItem>) obj;
		} else {
			list = null;
		}
		return list;
	}
	
	final void updateCities() {
		// Appends the first province's cities without clearing, so callers need the city list
		// empty beforehand; the province adapter's starting selection of 0 keeps the highlight in
		// step.
		provinceAdapter.notifyDataSetChanged();
		if(provinces.size()>0) {
			for(City city : provinces.get(0).getCity()) {		// 默认显示第一个省份的城市
				cities.add(city);
			}
		}
		cityAdapter.notifyDataSetChanged();
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// what 1 carries the province and city response text from requestProvinceCity; what 2
			// carries the JSON reply from requestCityId, sent by the location receiver.
			switch(msg.what) {
			case 1:
				if(!StringUtils.isEmptyOrNull((String)msg.obj)) {			// 接受到省城市的请求消息
					// Replaces provinces with the parsed list even when the cache was shown; the
					// city column then keeps the cached cities and only the province column
					// redraws.
					provinces = CityReq.parseProvinceCities(context, (String)msg.obj);
					provinceAdapter.notifyDataSetChanged();
					if(!cacheLoaded) {   // 如果没有读取到缓存
						updateCities();// 更新城市列表
					} 
				} else {
					// An empty response only matters when nothing came from the cache: the dialog
					// lets the user leave with the default city or retry with a dialog shown.
					if (!cacheLoaded) {// 本地也没有读到缓存
						DialogManager.showConfirmDialog(context, getString(R.string.string_dialog_title_tips), getString(R.string.tip_network_anomaly), 
							getString(R.string.button_text_cancel), getString(R.string.button_text_try_again),
							new OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog dialog) {
									exitOrSetDefaultCity();
									dialog.dismiss();
								}
							}, new OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog dialog) {
									CityReq.requestProvinceCity(context, true, handler);
									dialog.dismiss();
								}
							}
						);
					}  
				}
				break;
			case 2:
				// 返回的城市ID
				if(!StringUtils.isEmptyOrNull((String)msg.obj)) {
					
					// JSON parse;
					try {
						// Expects status, msg and data fields; a status above 0 carries
						// data.city_id and data.city_name, otherwise msg is shown in the location
						// bar.
						JSONObject object = new JSONObject((String)msg.obj);
						int status = object.getInt("status");
						String desc = object.getString("msg");
						if(status > 0) {
							JSONObject data = object.getJSONObject("data");
							cityId = data.getString("city_id");
							cityName = data.getString("city_name");
							
							if(resumed) {
								// Only a located city that differs from the stored one prompts;
								// confirming stores it and opens the main tab screen without
								// closing this activity.
								if(!prefs.getValueOrDefault("city_id", "").equals(cityId)) {
									DialogManager.showConfirmDialog(context, getString(R.string.string_dialog_title_tips), String.format(getString(R.string.tip_city_change),cityName), 
											getString(R.string.string_dialog_action_cancel_switch), getString(R.string.string_dialog_action_switch),
											new OnCustomClickListener() {
												@Override
												public void onClick(CustomAlertDialog dialog) {
													dialog.dismiss();
												}
											}, new OnCustomClickListener() {
												@Override
												public void onClick(CustomAlertDialog dialog) {
													prefs.putValue("city", cityName);
													prefs.putValue("city_id", cityId);
													
													Intent intent = new Intent(context, TabMainActivity.class);
													ProvinceCityActivity.this.startActivity(intent);
													dialog.dismiss();
												}
											}
									);
								}
								
							}
						} else {
							locationText.setText(desc);
						}			
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
				
			default:
				break;
			}
		};
	};
	
	private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			// Stops the refresh animation for any broadcast with this action, then reads the
			// address only when a type extra is present.
			if(intent.getAction().equals(Config.provinceCityReceiverName)) {
				refreshIcon.clearAnimation();
				if(intent.hasExtra("type")) {
					
					if(intent.hasExtra(Config.locationCityInfoName)) {
						String address = intent.getStringExtra(Config.locationCityInfoName);
						// An empty address shows the failure text plus a dialog with no cancel
						// listener; a non-empty one is shown and sent to CityReq with what 2, so
						// the handler's case 2 takes the reply.
						if(StringUtils.isEmptyOrNull(address)) {
							locationText.setText(getString(R.string.location_failure));
							DialogManager.showConfirmDialog(ProvinceCityActivity.this.context, getString(R.string.location_failure_with_ignore), getString(R.string.tip_location_failure), getString(R.string.button_text_cancel), getString(R.string.string_dialog_button_text_if_you_want_set_city), null,
									new OnCustomClickListener() {
										@Override
										public void onClick(CustomAlertDialog dialog) {
											dialog.dismiss();
										}
									}
							);
						} else {
							locationText.setText(address);
							CityReq.requestCityId(ProvinceCityActivity.this.context, address, 2, false, handler);   // 根据地址获取城市ID
						}
					} else {
						locationText.setText(getString(R.string.location_failure));
					}	
				}
			}
		}
	};


	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;   
	
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Locates again on return from another screen, but only when Until reports GPS as on.
		if(Until.isGpsEnabled(context)) {
			locate();
		}
	}

	private void registerLocationReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.provinceCityReceiverName);
		// Listens only for Config.provinceCityReceiverName, the same action onReceive checks
		// again.
		registerReceiver(locationReceiver, filter);
	}	

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
	
}
