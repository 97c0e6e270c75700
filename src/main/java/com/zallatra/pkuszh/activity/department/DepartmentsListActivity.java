/*
 * Screen listing the hospitals for one department, filtered by area and level and paged by
 * pull-to-refresh. onCreate reads the department name and numbers from the intent, binds views,
 * then sends the first request. DepartmentsResponseHandler fills the shared lists and calls
 * setupContent on each page-1 reply. The listener and adapter classes all hold this activity and
 * read or write its package-private fields directly, so page, areaId and levelId together make up
 * the current query.
 */
package com.zallatra.pkuszh.activity.department;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.AreaItem;
import com.zallatra.pkuszh.entity.DepartmentHospital;
import com.zallatra.pkuszh.entity.LevelItem;
import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;
import com.zallatra.pkuszh.view.popupview.PopupButton;

import java.util.List;

/**
 * 某个科室下的医院
 */
public class DepartmentsListActivity extends BaseActivity {

    /**
     * Points at this activity; set in onCreate and passed wherever a context is needed.
     */
    DepartmentsListActivity activityContext;

    TextView departmentExpand;
    TextView titleText;
    TextView backButton;
    TextView depInfo;
    RelativeLayout expandLayout;
    ImageView arrowImage;
    LinearLayout noDataLayout;
    PullToRefreshScrollView refreshScrollView;
    PopupButton areaButton;
    PopupButton levelButton;

    ScrollViewIncludeListView2 listView;
    HospitalAdapter hospitalAdapter;

    String catName;
    String catId;
    String catNo;

    DepartmentHospital hospitalData;
    /**
     * Filled from the page-1 reply; the popup adapters and item listeners index into these lists,
     * so they must be set before setupContent runs.
     */
    List<AreaItem> areaItems;
    List<LevelItem> levelItems;
    List<DepartmentHospital.DepartmentHospitalItem> hospitalItems;
    List<DepartmentHospital.DepartmentHospitalItem> moreItems;

    /**
     * Page last requested: filter changes reset it to 1, and pull-to-refresh adds one.
     */
    int page = 1;
    /**
     * An empty string means no area filter; otherwise it holds the chosen area's id.
     */
    String areaId = "";
    String levelId = "";

    /**
     * 科室的内容改变
     */
    @SuppressWarnings("deprecation")
    public void setupContent() {
        // Runs on every page-1 reply, so the adapters, popup views and listeners are rebuilt each
        // time a filter changes.
        hospitalAdapter = new HospitalAdapter(this);
        listView.setAdapter(hospitalAdapter);
        depInfo.setText(hospitalData.getDep_info());
        listView.setOnItemClickListener(new HospitalItemClickListener(this));

        // 地区选择弹出菜单
        View areaMenuView = LayoutInflater.from(activityContext).inflate(R.layout.layout_popup_window, null);
        ListView areaMenuListView = (ListView) areaMenuView.findViewById(R.id.pwl_listView);
        areaMenuListView.setAdapter(new PopupAreaAdapter(this));
        areaButton.setPopupView(areaMenuView);
        areaMenuListView.setOnItemClickListener(new AreaItemClickListener(this));

        // 综合排序弹出窗口
        View sortMenuView = LayoutInflater.from(activityContext).inflate(R.layout.layout_popup_window, null);
        ListView sortMenuListView = (ListView) sortMenuView.findViewById(R.id.pwl_listView);
        sortMenuListView.setAdapter(new PopupLevelAdapter(this));
        levelButton.setPopupView(sortMenuView);
        levelButton.setListener(new SortPopupListener(this));
        sortMenuListView.setOnItemClickListener(new LevelItemClickListener(this));

        // Hides the expand row when the department description is empty.
        if (depInfo.getText().equals("")) {
            expandLayout.setVisibility(View.GONE);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created by the field initializers, so it exists before onCreate sends the first request.
     */
    Handler handler = new DepartmentsResponseHandler(this);

    public void initViews() {
        listView = (ScrollViewIncludeListView2) findViewById(R.id.expandable_listview);
        // refreshScrollView must already be bound, so this relies on ButterKnife.inject running
        // first in onCreate.
        refreshScrollView.setOnRefreshListener(new RefreshListener(this));
        areaButton = (PopupButton) findViewById(R.id.dep_area);
        levelButton = (PopupButton) findViewById(R.id.dep_common);

        titleText.setText(catName);
    }

    // 科室的收放
    @SuppressWarnings("deprecation")
    public void expandillness() {
        // Expands to 100 lines only when at most two lines are laid out and the label reads
        // expand; every other case collapses to two lines.
        if (depInfo.getLineCount() <= 2 && departmentExpand.getText().toString().equals(getString(R.string.expand))) {
            depInfo.setMaxLines(100);
            departmentExpand.setText(getString(R.string.fold));
            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up_selector));
        } else {
            depInfo.setMaxLines(2);
            departmentExpand.setText(getString(R.string.expand));
            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_selector));
        }
    }

    public void back() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departments_list);

        // Only cat_name is checked; cat_id and cat_no are read alongside it, and without cat_name
        // all three stay null.
        if (getIntent().hasExtra("cat_name")) {
            catName = getIntent().getStringExtra("cat_name");
            catId = getIntent().getStringExtra("cat_id");
            catNo = getIntent().getStringExtra("cat_no");
        }

        // Must come before initViews, which uses refreshScrollView and titleText.
        ButterKnife.inject(this);
        activityContext = this;

        initViews();
        KeshilistReq.requestUnitListByDepartment(activityContext, catNo, areaId, levelId, page, 0, true, handler);
    }

}
