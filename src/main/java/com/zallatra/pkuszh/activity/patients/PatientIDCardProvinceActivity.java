/*
 * Lets the user pick a province, passes that province's cities to the city screen, and closes once
 * a chosen city comes back as an event. loadProvinces shows a cached list at once when one exists
 * and then requests a fresh one. The reply arrives through the handler, which parses it into
 * provinces and refreshes the adapter, and the shared fromCache flag decides whether an empty
 * reply is ignored or met with a retry dialog.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.ProvinceCityItem;
import com.zallatra.pkuszh.entity.ProvinceCityItem.City;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatientIDCardProvinceActivity extends BaseActivity {

    TextView backButton;
    TextView titleView;
    ListView provinceListView;

    private PreferencesHelper preferencesHelper;
    PatientIDCardProvinceActivity activity;
    List<ProvinceCityItem> provinces;
    private PatientIDCardProvinceActivity$ProvinceAdapter adapter;
    ACache cache;
    /**
     * Set in loadProvinces before the first request; true means a cached list is already on
     * screen.
     */
    boolean fromCache = true;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //获取城市列表
            switch (msg.what) {
                // Only messages whose what is 1 are handled, and obj is read as the reply text.
                case 1:
                    if(StringUtils.isEmptyOrNull((String)msg.obj)){
                        // An empty reply is ignored while cached provinces are showing. Without
                        // them a dialog offers a retry, which requests again with true, the same
                        // flag used when no cache exists.
                        if (!fromCache){
                            DialogManager.showConfirmDialog(activity, getString(2131165919),
                                    getString(2131165539),
                                    getString(2131165339), getString(2131165400),
                                    new CustomAlertDialog.OnCustomClickListener() {
                                        @Override
                                        public void onClick(CustomAlertDialog customAlertDialog) {
                                            customAlertDialog.dismiss();
                                        }
                                    },
                                    new CustomAlertDialog.OnCustomClickListener() {
                                        @Override
                                        public void onClick(CustomAlertDialog customAlertDialog) {
                                            CityReq.requestProvinceCity(activity, true,handler);
                                            customAlertDialog.dismiss();
                                        }
                                    });
                        }
                    }else {
                        // A non-empty reply replaces the whole list, including a cached one, and
                        // the adapter then reads the new field.
                        provinces = CityReq.parseProvinceCities(activity, (String) msg.obj);
                        refreshAdapter();
                    }
                    break;
            }
        }
    };

    private void loadProvinces() {
        provinces = new ArrayList<ProvinceCityItem>();
        // activity is passed as the Context, so onCreate has to assign it before it calls
        // loadProvinces.
        adapter = new PatientIDCardProvinceActivity$ProvinceAdapter(this, activity);
        provinceListView.setAdapter(adapter);

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard keeps taps from indexing an empty list; the city list is passed as a
                // Serializable under citylist, with the province name alongside.
                if (provinces != null && provinces.size() > 0) {
                    provinces.get(position).getCity();
                    Intent intent = new Intent(activity, PatientIDCardCityActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("citylist", (Serializable) provinces.get(position).getCity());
                    intent.putExtras(bundle);
                    intent.putExtra("province_name", provinces.get(position).getArea_name());
                    startActivity(intent);
                }
            }
        });

        //从缓存中获取数据
        List<ProvinceCityItem> cacheArray = getCachedProvinces();
        // Example: a cached list of 34 entries is shown at once, fromCache becomes true, and a
        // request with false follows. A null or empty cache leaves the list empty, sets fromCache
        // to false and requests with true.
        if (cacheArray != null) {
            if (cacheArray.size() > 0) {
                fromCache = true;
                provinces = cacheArray;
                refreshAdapter();
                CityReq.requestProvinceCity(activity, false, handler);
            } else {
                fromCache = false;
                CityReq.requestProvinceCity(activity, true, handler);
            }
        } else {
            fromCache = false;
            CityReq.requestProvinceCity(activity, true, handler);
        }


    }

    private void initViews() {
        titleView.setText(getString(2131165865));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private List<ProvinceCityItem> getCachedProvinces() {
        List<ProvinceCityItem> array = new ArrayList<ProvinceCityItem>();
        // Returns null when nothing is stored under provincecity_cache; otherwise the stored
        // object is cast to an ArrayList without checking its element type.
        Object obj = cache.getAsObject("provincecity_cache");
        if (obj != null) {
            array = (ArrayList<ProvinceCityItem>) obj;
        } else {
            array = null;
        }
        return array;
    }

    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968679);
        ButterKnife.inject(this);

        activity = this;

        preferencesHelper = new PreferencesHelper(this);
        cache = ACache.get(activity);

        // This call is paired with the unregister call in onDestroy; onEventMainThread follows
        // EventBus's naming for a subscriber method that runs on the main thread.
        EventBusUtil.registerEventBus(activity);

        initViews();
        loadProvinces();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregisterEventBus(activity);
    }

    /**
     * The province name from the City is stored as the item's area name, so whoever receives the
     * reposted item reads the province from getArea_name and the city from the city id and name
     * fields.
     */
    public void onEventMainThread(ProvinceCityItem.City city) {
        ProvinceCityItem provinceCityItem = new ProvinceCityItem();
        provinceCityItem.setCity_id(city.getArea_id());
        provinceCityItem.setCity_name(city.getArea_name());
        provinceCityItem.setArea_name(city.getProvince_name());
        EventBus.getDefault().post(provinceCityItem);

        finish();
    }
}
