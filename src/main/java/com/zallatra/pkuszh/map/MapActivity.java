/*
 * Shows one unit's position on an AMap 2D map together with the device's current location and the
 * straight-line distance between them. It also lets the user open route planning or send an error
 * report about the map. onCreate inflates the layout, injects the views, starts the MapView and
 * reads the intent extras, which leads to initMap. initMap registers this activity as the map's
 * LocationSource and turns on the location layer, so the map calls activate, which creates a
 * one-shot, high-accuracy location client and starts it. Each fix arrives in onLocationChanged,
 * which stores myLatLng, shows the route-plan button, moves the camera and rewrites the distance
 * text. deactivate and onDestroy tear the client down again.
 */
package com.zallatra.pkuszh.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.request.MapReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * 本类主要实现地图查看功能
 * 显示医院位置，当前位置，并换乘路径规划
 * */
 public class MapActivity extends BaseActivity  implements AMapLocationListener,LocationSource {


	/**
	 * Holds the activity itself and is passed wherever a Context is needed: toasts, dialogs,
	 * analytics and requests.
	 */
	Context context = this;

	MapView mapView;


    TextView btnTopBack;
	TextView tvTopTitle;

	TextView tvHosName;
	TextView tvDistanceAndAddress;
	Button btGotoRouteplan;

	/**
	 * Stays null until initMap has run, and stays null if mapView.getMap() returns null.
	 * addUnitMarker and onLocationChanged use it without a null check.
	 */
	AMap aMap;
    private LatLng myLatLng;// 我的位置信息
    /**更改地图缩放级别*/
	float zoomLevel = 14f;

    private ProgressDialog progressDialog = null;

	private String unitName;
	private String unitAddress;
	LatLng unitLatLng;
	private OnLocationChangedListener locationListener;
	/**
	 * Set by location() so that the next successful fix centers the camera on the user instead of
	 * on the unit. It is cleared after that fix, and also when a fix fails.
	 */
	private boolean locatingMyPosition = false;
	/**纠错用的单位编号*/
	String unitId;
	/**纠错用的单位类型*/
	String classId;
	/**
	 * Created lazily by initLocationClient, and destroyed and nulled by deactivate. location()
	 * does nothing while it is null.
	 */
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;

	 /**
	  * The handler is created while the activity is constructed on the main thread, so its
	  * messages run on the UI thread. It is passed to MapReq.requestAddAmapError to receive the
	  * error-report result.
	  */
	 Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// msg.obj is expected to be a JSON string with an integer "status". A status above
				// 0 shows the request-error toast. A status of 0 or less, or an empty or null
				// string, shows nothing. A parse failure is only printed as a stack trace.
				case 0://收到服务器发现的消息
					if (!StringUtils.isEmptyOrNull((String)msg.obj)){
						try {
							JSONObject json = new JSONObject((String)msg.obj);
							if (json.getInt("status")>0){
								Until.showToast(context,getString(R.string.error_requster));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					break;
				// Centers the camera on the unit at zoomLevel, but only once both the map and the
				// unit position exist.
				case 1://移动到单位位置
					if (aMap != null && unitLatLng!=null)
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(unitLatLng, zoomLevel));
					break;
				default:
					break;
			}
	    }
	};

    /**格式化距离*/
	private String formatDistance(LatLng pointStart, LatLng pointEnd) {
		// The distance is AMap's straight-line distance in meters, not a route length. A null
		// point on either side returns the "no distance" string.
		String distance="";
		if (pointStart == null || pointEnd == null)
			return getString(R.string.map_distance_null);
		
		float lineDistance = AMapUtils.calculateLineDistance(pointStart, pointEnd);
		if (lineDistance < 500) {
			distance =getString(R.string.map_distance_lessthan500);
		}
		else if (lineDistance >= 500 && lineDistance < 1000){
			// In the 500 to 999 m band the value is truncated, not rounded: 742.9 m becomes "742"
			// followed by the meter-unit string.
			distance =(int)lineDistance+getString(R.string.map_distance_not_newkm);
		}else if (lineDistance >= 1000 && lineDistance < 100000) {
			// In the 1 km to 100 km band the value gets one decimal place: 2345 m becomes "2.3"
			// followed by the km string. At 100 km and above, 123456 m becomes "123" followed by
			// the km string.
			DecimalFormat decimalFormat = new DecimalFormat("##0.0");
			distance =decimalFormat.format(lineDistance / 1000) + getString(R.string.map_distance_km);
		}else if (lineDistance >= 100000) {
			distance =(int)(lineDistance / 1000)+ getString(R.string.map_distance_km);

		}else{
			// None of the comparisons above hold only for NaN, so only a NaN distance reaches this
			// branch.
			distance =getString(R.string.map_distance_null);
		}

		
		return distance;
	}
	   /**
     * 加载外部传递数据
     */
    private void loadIntentExtras(){
    	// Every extra is optional. A missing name or address leaves the layout's own text in the
    	// title, hospital-name and address views. This must run after ButterKnife.inject, because
    	// it writes to the injected text views.
    	Intent intent= getIntent();
    	if (intent.hasExtra("unit_latlng")) {
    		this.unitLatLng = intent.getParcelableExtra("unit_latlng");
		}
    	if (intent.hasExtra("unit_name")) {
    		this.unitName = intent.getStringExtra("unit_name");
    		tvTopTitle.setText(unitName);
    		tvHosName.setText(unitName);
    	}
    	if (intent.hasExtra("unit_address")) {
    		this.unitAddress = intent.getStringExtra("unit_address");
			tvDistanceAndAddress.setText(unitAddress);
		}
    	if (intent.hasExtra("unit_id")) {
         	unitId = getIntent().getStringExtra("unit_id");
		}
    	if (intent.hasExtra("class_id")) {
    		classId = getIntent().getStringExtra("class_id");
		}

		// initMap runs last so that unitLatLng is already loaded when addUnitMarker places the
		// marker and moves the camera.
		initMap();
	}

	/**
	 * 添加单位信息到地图
	 */
	private void addUnitMarker() {
		// Adds the unit's custom icon at unitLatLng and centers the camera there at zoomLevel.
		// This is the first camera position before any location fix arrives.
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.unit));// 设置更改后的图标
		markerOptions.position(unitLatLng);// 放置图标的位置
		aMap.addMarker(markerOptions);// 添加
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(unitLatLng, zoomLevel));
	}

	/**
	 * 初始化地图
	 */
	private void initMap(){
		// getMap needs mapView.onCreate to have run first, which onCreate does before
		// loadIntentExtras. The built-in location button and zoom controls are hidden because the
		// layout provides its own "my location" button.
		aMap = mapView.getMap();
		if (aMap != null) {
			aMap.setLocationSource(this);// 设置定位监听
			// Enabling the location layer with this activity as the LocationSource is what leads
			// the map to call activate and start locating.
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
			aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
			aMap.getUiSettings().setScaleControlsEnabled(false);// 设置比例尺是否显示
			aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否显示
			addUnitMarker();

		}
		
		UmengMobclickAgentUntil.recordEvent(context, "hospitalmap");
	}

	/**
	 * 初始化定位
	 */
	private void setupLocation() {
		// The client is created before the style is applied. Both are set up on every activate,
		// but the client is created only when none exists yet.
		initLocationClient();
		setupLocationStyle();
	}

	/**
	 * 初始化定位风格
	 */
	private void setupLocationStyle() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 自定义定位蓝点图标
		myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.margin_left_text_color));// 自定义精度范围的圆形边框填充颜色
		myLocationStyle.strokeColor(context.getResources().getColor(R.color.margin_left_text_color));// 自定义精度范围的圆形边框颜色
		myLocationStyle.strokeWidth(2f);// 自定义精度范围的圆形边框宽度
		if (aMap != null)
			aMap.setMyLocationStyle(myLocationStyle);
	}

	/** 初始化AMapLocationClientOption对象 */
	private void initLocationClient() {
		// Once mode means each startLocation call delivers a single fix. This is why location()
		// can simply call startLocation again to get a fresh position.
		if (null == locationClient) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			locationOption.setOnceLocation(true);// 只单次定位
			locationClient.setLocationListener(this);
			// 设置定位模式为高精度模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
		}
	}
	/**
	 * 显示进度条对话框
	 */
	private void showProgressDialog() {
		// One dialog instance is reused across calls. Nothing is shown while the activity is
		// finishing, so no dialog is opened on a window that is being torn down.
		if (context != null && !this.isFinishing()) {
			if (progressDialog == null)
				progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(context.getString(R.string.loading));
			progressDialog.show();
		}
	}

	/**
	 * 隐藏进度条对话框
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	public void back(){
		finish();
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener must be stored before locating starts, because onLocationChanged ignores
		// fixes while it is null. A client destroyed by an earlier deactivate is rebuilt by
		// setupLocation.
		locationListener = listener;
		setupLocation();
		showProgressDialog();
		locationClient.startLocation();

	}
    public void feedback(){

        // The cancel button only closes the dialog. The correction button sends unitId and
        // classId, both of which may be null if the intent lacked them, and the result comes back
        // to the handler.
        DialogManager.showConfirmDialog(this,getString(R.string.feedback_bug),getString(R.string.map_show_cuoming),getString(R.string.cancel),getString(R.string.correction), new CustomAlertDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomAlertDialog dialog) {

                dialog.dismiss();
            }
        }, new CustomAlertDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomAlertDialog dialog) {
                // 调用反馈纠错接口
                MapReq.requestAddAmapError(context, unitId, classId, 0, false, handler);
                dialog.dismiss();
            }
        });
    }
    /**点击我的方位，回到定位位置*/
	public void location() {

    	// The event is recorded even when no client exists. In that case there is no dialog and no
    	// new fix.
    	UmengMobclickAgentUntil.recordEvent(context, "hospitalmap_my_situation_click");
			if (locationClient != null) {
				locatingMyPosition = true;
				showProgressDialog();
				locationClient.startLocation();
			}

	}

	/**点击到这里去，跳到路线规划*/
	public void gotoRoutePlan(){


        UmengMobclickAgentUntil.recordEvent(context, "hospitalmap_to_click");
			// myLatLng is null until the first successful fix. That fix is also what makes this
			// button visible. The unit position is passed under the same "unit_latlng" key that
			// this activity reads.
			Intent intent =new Intent(this, RoutePlanActivity.class);
			intent.putExtra("MyLocationLatLng", myLatLng);
			intent.putExtra("unit_latlng", unitLatLng);
			intent.putExtra("unit_name", unitName);
			startActivity(intent);


    }

	@Override
	public void deactivate() {
		// The listener and the client are both cleared, so any fix still arriving is ignored and
		// location() does nothing until the map calls activate again.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_map);
	        setSwipeBackEnable(false);
	        // Injection must come before mapView.onCreate and loadIntentExtras, because both use
	        // the injected views.
	        ButterKnife.inject(this);
	        mapView.onCreate(savedInstanceState);
	        loadIntentExtras();
	      
	        
	    }
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
			// deactivate stops and destroys the location client and nulls it before the MapView
			// itself is destroyed.
			deactivate();
	        mapView.onDestroy();
			if (locationClient!=null)
				locationClient.onDestroy();
	      
	    }
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
	        return super.onKeyDown(keyCode, event);
	    }
		@Override
		public void onLocationChanged(AMapLocation location) {
			// The dialog is dismissed on every callback, whether the fix succeeded or failed.
			dismissProgressDialog();
			// A null listener means deactivate has run, so the fix is dropped.
			if (locationListener!=null && location!=null) {
				if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
					locationClient.stopLocation();// 停止定位

					btGotoRouteplan.setVisibility(View.VISIBLE);
					locationListener.onLocationChanged(location);// 显示系统小蓝点
					myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
					// A fix requested through location() centers the camera on the user. Any other
					// fix re-centers it on the unit.
					if (locatingMyPosition) {
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, zoomLevel));
						locatingMyPosition = false;
					}else {
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(unitLatLng, zoomLevel));
					}
					// Replaces the address-only text set from the intent with a prefix string,
					// then the formatted distance, two spaces and the address.
					tvDistanceAndAddress.setText(getString(2131165276) + formatDistance(myLatLng, unitLatLng) + "  " + unitAddress);

				} else {
					// On failure the flag is reset, so the next successful fix centers the camera
					// on the unit. AMap's error text is shown as a toast.
					locatingMyPosition = false;
					Until.showToast(context, location.getErrorInfo());
				}
			}
		}
	    @Override
	    public void onPause() {
	        super.onPause();
            // The MapView must receive the activity's lifecycle calls so it can pause and resume
            // its rendering.
            mapView.onPause();
           

	    }

		@Override
		public void onResume() {
			super.onResume();
			mapView.onResume();

		}

	}
