/*
 * Shows a list of cities handed in by the starting Intent, under a fixed title with a back button.
 * onCreate injects the views, wires the title and back button, and attaches a CityAdapter over an
 * empty cityList. It then replaces cityList and provinceName from the Intent extras and refreshes
 * the adapter. The adapter and the item-click listener both read cityList and provinceName through
 * this activity, so these fields are shared state.
 */
package com.zallatra.pkuszh.activity.patients;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.ProvinceCityItem.City;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：城市选择列表，选中后通过EventBus发送所选城市
 */
public class PatientIDCardCityActivity extends BaseActivity {
    
    TextView btnTopBack;
    
    TextView tvTopTitle;
    
    ListView cityListView;
    
    PatientIDCardCityActivity self;
    
    private PreferencesHelper preferencesHelper;
    
    private PatientIDCardCityActivity$CityAdapter cityAdapter;
    
    List<City> cityList;
    
    /**
     * Stays empty when no province_name extra is passed; the click listener copies this value onto
     * the chosen City.
     */
    String provinceName = "";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968679);
        ButterKnife.inject(this);
        self = this;
        preferencesHelper = new PreferencesHelper(this);
        initViews();
        initAdapter();
        // Must run after initAdapter, which would otherwise overwrite the list from the Intent
        // with a fresh empty one.
        loadIntentExtras();
    }
    
    /**
     * 描述：获取Intent传递过来的数据-城市信息列表
     */
    private void loadIntentExtras() {
        // 获取城市信息列表
        if (getIntent().hasExtra("citylist")) {
            cityList = (List<City>) getIntent().getSerializableExtra("citylist");
        }
        // 获取传递过来的省/直辖市名称
        if (getIntent().hasExtra("province_name")) {
            provinceName = getIntent().getStringExtra("province_name");
        }
        
        refreshAdapter();
    }
    
    private void initAdapter() {
        cityList = new ArrayList<>();
        cityAdapter = new PatientIDCardCityActivity$CityAdapter(this, self);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new PatientIDCardCityItemClickListener(this));
    }
    
    private void initViews() {
        tvTopTitle.setText(getString(2131165864));
        btnTopBack.setOnClickListener(new PatientIDCardCityBackClickListener(this));
    }
    
    /**
     * 通知要刷新所绑定的数据源
     */
    private void refreshAdapter() {
        cityAdapter.notifyDataSetChanged();
    }
}
