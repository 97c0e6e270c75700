/*
 * Base for city-selection screens; it registers the activity with ActivityCollectorUtil and keeps
 * the area database open for the activity's lifetime. onCreate adds the activity and opens the
 * database. onDestroy removes the activity and closes the database only if one was opened.
 */
package com.zallatra.pkuszh.activity.patients;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.adapter.AreaAdapter;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.util.ActivityCollectorUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.List;

/**
 * 文件描述:选择居住城市基类
 */
public class BaseSelectActivity extends BaseActivity {
    List<CityItem> cityItems = null;
    AreaAdapter areaAdapter;
    PreferencesHelper preferencesHelper;
    SQLiteDatabase database;
    BaseSelectActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
        database = DButil.openAreaDatabase(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
        if (database != null) {
            database.close();
        }
    }
}
