/*
 * Shows a paged, pull-to-refresh list of doctors for either a department or an illness, chosen by
 * whether the intent carries "unit_id". The refresh and load-more listeners request a page from
 * DoctorReq with request code 1 or 2, and handler receives the result under that code: 1 replaces
 * doctorItems and 2 appends to it. The adapter reads doctorItems through this activity, so both
 * paths end with notifyDataSetChanged. pageIndex is shared between the listeners and the handler,
 * which steps it back when a load-more page fails. Tapping a row opens the doctor's home page with
 * the unit, department and doctor ids.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.DoctorReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SanchangDoctorListActivity extends BaseActivity {
    SanchangDoctorListActivity activity;
    NyListView listView;
    TextView emptyText;
    /**
     * The 1-based page last requested; refresh resets it to 1 and load-more advances it before the
     * request.
     */
    int pageIndex = 1;

    List<DoctorItem> doctorItems;
    SanchangDoctorListActivity$ListAdapter adapter;
    RelativeLayout emptyLayout;

    /**
     * deptId stays "" in illness mode, so row clicks fall back to each item's own dep_id.
     */
    String unitId = "", deptId = "", deptName = "";

    private void initTitleBar() {

        ((TextView) findViewById(R.id.title_title_tv)).setText(deptName);
        findViewById(R.id.title_left_back_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }

        );

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String result="";
            switch(msg.what){
                // Refresh result: the parsed list replaces doctorItems outright rather than being
                // merged.
                case 1:
                    finishRefreshAndLoad();
                    result = (String)msg.obj;

                    // On an empty reply only a toast is shown; the current rows and views are left
                    // as they were.
                    if (StringUtils.isEmptyOrNull(result)) {
                        Until.showToast(activity,activity.getResources().getString(R.string.getinfo_error));
                    } else {
                        doctorItems = DoctorReq.parseDoctorList(activity, result);
                        if(doctorItems!=null&&doctorItems.size() > 0){
                            // A page holding exactly Config.unitTypeId items may be followed by
                            // another, so load-more is enabled; a shorter page is treated as the
                            // last one.
                            if (doctorItems.size() == Integer.valueOf(Config.unitTypeId)) {
                                listView.setPullLoadEnable(true);
                            } else {
                                listView.setPullLoadEnable(false);
                            }

                            emptyLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                        else{

                            // No doctors: the empty layout takes the list's place and load-more is
                            // switched off.
                            emptyLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            listView.setPullLoadEnable(false);
                        }

                    }
                    break;
                // Load-more result for the page that pageIndex now names.
                case 2:
                    finishRefreshAndLoad();
                    result = (String)msg.obj;
                    if (StringUtils.isEmptyOrNull(result)) {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page; for example, pageIndex goes from 2 to 3 on load-more, returns
                        // to 2 here, and the retry requests 3 again.
                        pageIndex -= 1;
                        Until.showToast(activity, activity.getResources().getString(R.string.getinfo_error));
                    } else {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A negative status shows the server's "msg" and leaves the list
                            // untouched. Parse errors are printed. Neither counts the page as read.
                            if (obj.getInt("status") < 0) {
                                Toast.makeText(activity, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                                pageIndex -= 1;
                            } else {
                                List<DoctorItem> newItems = DoctorReq.parseDoctorList(activity, result);
                                if (newItems != null && newItems.size() > 0) {
                                    if (newItems.size() == Integer.valueOf(Config.unitTypeId)) {
                                        listView.setPullLoadEnable(true);
                                    } else {
                                        listView.setPullLoadEnable(false);
                                    }
                                    // New rows are appended after the existing ones, so rows
                                    // already shown keep their positions.
                                    doctorItems.addAll(newItems);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page ends paging; pageIndex keeps its value because
                                    // the page was read.
                                    listView.setPullLoadEnable(false);
                                }
                            }
                        } catch (JSONException e) {
                            pageIndex -= 1;
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
    };
    /**
     * Stops both the refresh and the load-more indicator, whichever one the reply belongs to.
     */
    final  void finishRefreshAndLoad(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_doclist);
        activity = this;

        // "unit_id" selects department mode; otherwise the "ill_id" extra is stored in unitId and
        // sent to the illness request instead.
        if(getIntent().hasExtra("unit_id")){
            unitId = getIntent().getStringExtra("unit_id");
            deptId = getIntent().getStringExtra("dep_id");
            deptName = getIntent().getStringExtra("dep_name");
        }else{
            unitId=getIntent().getStringExtra("ill_id");
            deptName=getIntent().getStringExtra("dep_name");
        }

        initTitleBar();
        findViewById(R.id.filter_layout).setVisibility(View.GONE);

        listView = (NyListView) findViewById(R.id.uploadinglistview);
        // The list must exist before the adapter is attached, since the adapter's getCount reads
        // it.
        doctorItems = new ArrayList<DoctorItem>();
        adapter = new SanchangDoctorListActivity$ListAdapter(this);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        emptyLayout=(RelativeLayout)findViewById(R.id.error_layout);
        emptyText=(TextView) findViewById(R.id.error_text);
        emptyText.setText("暂无医生信息~！");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position 0 is the list header
                if (position!= 0) {
                    // Row positions are shifted by one from doctorItems, so position 1 opens
                    // doctorItems[0].
                    DoctorItem item = doctorItems.get(position - 1);
                    Intent intent = new Intent(activity, DocHomepageActivity.class);
                    intent.putExtra("unit_id", item.getUnit_id());
                    // A department passed in the intent takes precedence over the item's own
                    // dep_id.
                    if (StringUtils.isEmptyOrNull(deptId)) {
                        intent.putExtra("dep_id", item.getDep_id());
                    } else {
                        intent.putExtra("dep_id", deptId);
                    }
                    intent.putExtra("doc_id", item.getDoctor_id());
                    intent.putExtra("doc_name", item.getDoctor_name());
                    startActivity(intent);
                }
            }
        });

        listView.setListViewListener(new NyListViewListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Request code 1 routes the reply to the replacing branch of handler.
                if (getIntent().hasExtra("unit_id")) {
                    DoctorReq.requestDocListByDep(activity, 1, unitId, deptId,String.valueOf(pageIndex), false, handler);
                }else {
                    DoctorReq.requestIllDocPage(activity,1,unitId,String.valueOf(pageIndex),false,handler);
                }

            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; handler steps it back if the page fails.
                pageIndex += 1;
                if (getIntent().hasExtra("unit_id")) {
                    DoctorReq.requestDocListByDep(activity, 2, unitId, deptId,String.valueOf(pageIndex), false, handler);
                }else {
                    DoctorReq.requestIllDocPage(activity,2,unitId,String.valueOf(pageIndex),false,handler);
                }
            }
        });
        // Runs last, once the adapter and the listeners are in place.
        listView.startRefresh();
    }

}
