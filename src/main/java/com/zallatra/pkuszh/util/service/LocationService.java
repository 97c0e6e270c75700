/*
 * Runs one high-accuracy location fix for each start command and hands the result on before
 * stopping itself. The client is built once and reused by later starts. onLocationChanged saves
 * coordinates to preferences, sends two broadcasts and posts an EventBus event. onDestroy then
 * stops and releases the client.
 */
package com.zallatra.pkuszh.util.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.LocationModel;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import de.greenrobot.event.EventBus;

/**
 * 定位服务（action UTIL.SERVICE.LOCATIONSERVICE）：每次启动做一次单次定位。成功时保存经纬度和地址；成功与否，
 * 都把定位到的城市广播给选择城市页和引导页（失败时为空），并发出LocationModel（error_code 0 为成功），然后停止。
 */
public class LocationService extends Service implements AMapLocationListener {
	/**
	 * Created lazily by the first start command and released in onDestroy.
	 */
	private AMapLocationClient locationClient;

	/**
	 * The service can only be started; binding returns no interface.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later starts skip setup and reuse the already configured client.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			locationOption.setOnceLocation(true);// 只单次定位
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationClient.setLocationOption(locationOption);
			locationClient.setLocationListener(this);
		}
		// Each start asks for a fresh single fix; the SDK reports it through onLocationChanged.
		locationClient.startLocation();
		// If the process is killed, the system does not recreate the service to redeliver this
		// start.
		return START_NOT_STICKY;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		LocationModel model = new LocationModel();
		// Stays empty on failure, so both broadcasts then carry an empty city.
		String city = "";
		if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
			PreferencesHelper preferences = new PreferencesHelper(this);
			preferences.putValue("longitude", String.valueOf(location.getLongitude()));
			preferences.putValue("latitude", String.valueOf(location.getLatitude()));
			preferences.putValue("address", location.getAddress());
			city = location.getCity();
			model.setMessage(location.getAddress());
		} else {
			// A null location gets -1; otherwise the SDK's own error code is passed on.
			model.setError_code(location == null ? -1 : location.getErrorCode());
			model.setMessage(getString(R.string.location_failure));
		}
		sendBroadcast(new Intent(Config.provinceCityReceiverName).putExtra("type", Config.locationServiceName)
				.putExtra(Config.locationCityInfoName, city));
		sendBroadcast(new Intent(Config.viewPagerImgReceiverName).putExtra(Config.locationCityInfoName, city));
		EventBus.getDefault().post(model);
		// Stopping here triggers onDestroy, which releases the client after the single result.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
	}
}
