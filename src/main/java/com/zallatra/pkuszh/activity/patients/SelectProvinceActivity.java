/*
 * Lets the user pick a province from areas stored in a local SQLite table whose rows link to a
 * parent area, and lets them jump straight to the areas under their saved location. On creation it
 * reads the saved province and city names, shows them, and fills the list with the rows whose
 * parent is the current parentId. Tapping a row hands that row's id to the city screen; tapping
 * the location row resolves the saved city under the saved province and hands its id to the area
 * screen.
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

public class SelectProvinceActivity extends BaseSelectActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    TextView topTitle;
    TextView locationText;
    ListView listView;
    TextView emptyView;
    RelativeLayout locationLayout;

    String parentId = "1";// area whose child areas are listed
    String provinceName;
    String cityName;
    String selectedAreaId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);
        preferencesHelper = new PreferencesHelper(this);
        initViews();
    }

    /**
     * Takes AREA_ID from the first row with this exact name, so with duplicate names only the
     * first row counts; no match yields "".
     */
    private String findAreaId(String areaName) {
        String sql = "SELECT * from jyt_area where NAME=?";
        Cursor cur = database.rawQuery(sql, new String[]{String.valueOf(areaName)});
        String areaId = "";
        if (cur != null && cur.moveToFirst()) {
            areaId = cur.getString(cur.getColumnIndex("AREA_ID"));
        }
        if (cur != null) {
            cur.close();
        }
        return StringUtils.isEmptyOrNull(areaId) ? "" : areaId;
    }

    // looks up the area named sonName below the area named parentName
    private String findAreaIdByParent(String parentName, String sonName){
        // Resolves the parent name first and matches the child name only under that id; if the
        // parent name is unknown the child is searched under an empty PARENT_ID.
        String sql = "SELECT * from jyt_area where NAME=? and " + "PARENT_ID=?";
        Cursor cur = database.rawQuery(sql, new String[]{String.valueOf(sonName), findAreaId(parentName)});
        String areaId = "";
        if (cur != null && cur.moveToFirst()) {
            areaId = cur.getString(cur.getColumnIndex("AREA_ID"));
        }
        if (cur != null) {
            cur.close();
        }
        return StringUtils.isEmptyOrNull(areaId) ? "" : areaId;
    }

    private void initViews() {
        topTitle.setText(getString(R.string.select_province));
        provinceName = preferencesHelper.getValue("province");
        cityName = preferencesHelper.getValue("city");
        locationText.setText(provinceName+"  "+ cityName);
        // The list is attached to the adapter while empty, then filled and the adapter notified,
        // so rows appear only after notifyDataSetChanged.
        cityItems = new ArrayList<CityItem>();
        areaAdapter = new AreaAdapter(activity, cityItems, true);
        listView.setAdapter(areaAdapter);
        listView.setOnItemClickListener(this);
        cityItems.addAll(loadSubAreas());
        areaAdapter.notifyDataSetChanged();
    }

    public List<CityItem> loadSubAreas() {
        // parentId is appended to the SQL text as is; with the default "1" this reads the rows
        // whose PARENT_ID is 1.
        String sql = "SELECT * from jyt_area where PARENT_ID=" + parentId;
        Cursor cur = database.rawQuery(sql, null);
        List<CityItem> items = new ArrayList<>();
        // One CityItem per row, holding its AREA_ID and NAME; an empty or null cursor gives an
        // empty list.
        if (cur != null && cur.moveToFirst()) {
            do {
                CityItem item = new CityItem();
                item.setCity_id(cur.getString(cur.getColumnIndex("AREA_ID")));
                item.setCity_name(cur.getString(cur.getColumnIndex("NAME")));
                items.add(item);
            } while (cur.moveToNext());
        }
        if (cur != null) {
            cur.close();
        }

        return items;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlLocation:{
                // The lookup runs once to test and again for the extra, two queries each time; if
                // the saved city is not found under the saved province, nothing opens.
                if(!StringUtils.isEmptyOrNull(findAreaIdByParent(provinceName,cityName))) {
                    Intent intent = new Intent(activity, SelectAreaActivity.class);
                    intent.putExtra("parent_id", findAreaIdByParent(provinceName,cityName));
                    startActivity(intent);
                }
                break;
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parentId is overwritten with the tapped row's id, so a later loadSubAreas on this
        // activity would list that row's children.
        parentId = cityItems.get(position).getCity_id();
        // The city screen opens only when the tapped row has a non-empty id.
        if(!StringUtils.isEmptyOrNull(parentId)) {
            Intent intent = new Intent(activity, SelectCityActivity.class);
            intent.putExtra("parent_id", parentId);
            startActivity(intent);
        }
    }
}
