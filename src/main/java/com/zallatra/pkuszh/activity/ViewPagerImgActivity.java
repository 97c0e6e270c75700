/*
 * Guide screen that pages through four bundled images and records "guide" = "1" in preferences.
 * While alive it listens for a broadcast on Config.viewPagerImgReceiverName. On receipt it stops
 * the location service and, if city info is attached, asks CityReq for a city id with the handler
 * and message code 2. The handler stores the returned city name and id in preferences, where the
 * last guide page's click reads city_id.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerImgActivity extends Activity implements
        OnPageChangeListener {
    ViewPager viewPager;
    /**
     * Array order is page order; four entries give imageCount 4.
     */
    int[] imageIds = new int[]{R.drawable.guidemain, R.drawable.guideindex,
            R.drawable.guidekb, R.drawable.guidehospital};
    /**
     * Stays 0 until onCreate, so it is assigned before setAdapter because the adapter's getCount
     * reads it.
     */
    int imageCount = 0;
    Context context;
    PreferencesHelper preferences;
    String cityId;
    String cityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_layout);
        // Fills viewPager through the generated injector; viewPager is used only after this call.
        ButterKnife.inject(this);
        context = this;
        preferences = new PreferencesHelper(context);
        imageCount = imageIds.length;
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new ViewPagerImgActivity$ImagePagerAdapter(this));
        preferences.putValue("guide", "1");
        initPager();
        // Registered after context and preferences are assigned since the receiver uses both;
        // onDestroy unregisters it.
        registerReceiver(cityReceiver, new IntentFilter(Config.viewPagerImgReceiverName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cityReceiver);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    private void initPager() {
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Matches the code 2 passed to requestCityId in the receiver.
                case 2:
                    String json = (String) msg.obj;
                    if (StringUtils.isEmptyOrNull(json)) {
                        break;
                    }
                    try {
                        JSONObject obj = new JSONObject(json);
                        int status = obj.getInt("status");
                        // The value is discarded, but a missing "msg" still throws and skips
                        // storing anything.
                        obj.getString("msg");
                        // Example: {"status":1,"msg":"ok","data":{"city_id":"5","city_name":"X"}}
                        // stores city "X" and city_id "5"; status 0 or below stores nothing.
                        if (status > 0) {
                            JSONObject data = obj.getJSONObject("data");
                            cityId = data.getString("city_id");
                            cityName = data.getString("city_name");
                            preferences.putValue("city", cityName);
                            preferences.putValue("city_id", cityId);
                        }
                    } catch (JSONException e) {
                        // A missing key ends parsing here, so city and city_id are either both
                        // written or neither.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            intent.getAction();
            // 关闭服务
            Intent service = new Intent();
            // The action-only intent is turned into an explicit one by Until.toExplicitIntent
            // before stopService.
            service.setAction("UTIL.SERVICE.LOCATIONSERVICE");
            Intent intent2 = new Intent(Until.toExplicitIntent(
                    ViewPagerImgActivity.this.context, service));
            context.stopService(intent2);
            // Without the city info extra, the broadcast only stops the location service.
            if (intent.hasExtra(Config.locationCityInfoName)) {
                String cityInfo = intent.getStringExtra(Config.locationCityInfoName);
                CityReq.requestCityId(context, cityInfo, 2, false,
                        handler);
            }
        }
    };

}
