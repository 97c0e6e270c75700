/*
 * Shows a paged list of consultation doctors that the user narrows by city, hospital, department
 * and sort order, with a search button and a link from each row to the doctor's home page. Popup
 * selections write the filter fields (cityId, unitId, departmentId, rankFilter) and call
 * listView.startRefresh, the same call initListView uses for the first load; the onRefresh
 * listener then sends ZixunDocListReq for page one. Replies arrive on dataHandler, which replaces
 * or appends to the shared doctors list that MyAdapter reads on every call. Choosing a city resets
 * the other filters and rebuilds all popups through reloadHandler, and hospital-list replies land
 * in dataHandler under their own case. Both search and opening a doctor require a stored f_id;
 * without one, LoginActivity opens instead.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.LoginActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZixunDocListActivity extends DoctorListChooiceBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ZixunDocListActivity activityContext;
    NyListView listView;
    TextView backButton;
    TextView cityTextView;
    TextView emptyTextView;
    PreferencesHelper preferencesHelper;

    PopupButton hospitalButton2;
    PopupButton departmentButton2;
    PopupButton sortButton2;
    RelativeLayout noDataLayout;

    String hospitalFilter = "0", departmentId = "", unitId = "";
    int pageIndex = 1;
    // 排序方式
    String rankFilter = "0";

    String keyword = "";

    /**
     * Order matters here. ButterKnife.inject fills the popup buttons and noDataLayout before
     * showPopupButtons uses them. initTitleViews sets activityContext before any listener or
     * handler can need it. initListView starts the first load only after the popups exist, while
     * the filters still hold their defaults: all hospitals, all departments and rank "0".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doclist);
        ButterKnife.inject(this);
        initTitleViews();
        showPopupButtons();
        initListView();
        cityView.setText("全国");
    }

    /**
     * Builds every filter popup for the service type "ask". It runs from onCreate and again from
     * reloadHandler after a city change. Every selection follows one pattern: store the chosen id
     * in its filter field, relabel the button, clear the list's empty view and restart a page-one
     * load.
     */
    public void showPopupButtons() {
        initServiceType("ask");
        initHospitalListener();
        // City choice resets the hospital, department and sort filters and their labels to their
        // all or default values, so the new city's list is not filtered by a hospital from the old
        // one. The popups are rebuilt by posting to reloadHandler rather than directly, so the
        // rebuild runs after this callback has returned.
        listener = new setPopWinClick() {

            @Override
            public void onSelected(String id, String item) {
                cityId = id;
                cityName = item;
                hospitalButton2.setText("全部医院");
                unitId = "";
                departmentButton2.setText("全部科室");
                departmentId = "";
                sortButton2.setText("默认排序");
                rankFilter = "0";
                cityView.setText(item);
                listView.setEmptyView(null);
                listView.startRefresh();
                reloadHandler.sendEmptyMessage(0);
            }
        };
        // Hospital choice stores hpid both in unitId, which the doctor-list request uses, and in
        // the base class's hospitalId. An empty id or "0" means all hospitals, so the department
        // popup switches to the sub-department list; any other id loads that hospital's own
        // departments.
        initHospitalPopup(new setPopWinClick() {
            @Override
            public void onSelected(String hpid, String hospitalName) {
                unitId = hpid;
                hospitalId = hpid;
                if (StringUtils.isEmptyOrNull(unitId) || unitId.equals("0")) {
                    initSubDepartmentPopup(new setPopWinClick() {
                        @Override
                        public void onSelected(String sdid, String departmentName) {
                            departmentId = sdid;
                            departmentButton2.setText(departmentName);
                            listView.setEmptyView(null);
                            listView.startRefresh();
                        }
                    }, departmentButton2);
                } else {
                    initDepartmentPopup(new setPopWinClick() {
                        @Override
                        public void onSelected(String dpid, String dpname) {
                            departmentId = dpid;
                            departmentButton2.setText(dpname);
                            listView.setEmptyView(null);
                            listView.startRefresh();
                        }

                    }, departmentButton2);
                }
                hospitalButton2.setText(hospitalName);
                listView.setEmptyView(null);
                listView.startRefresh();
            }
        }, hospitalButton2);

        // The label comparisons decide only which analytics event fires. The request uses the
        // popup's id through rankFilter, so changing those labels would silence the events but
        // would not change the sorting.
        initSortPopup(new setPopWinClick() {

            @Override
            public void onSelected(String id, String item) {
                if (item.equals("三甲医院")) {
                    UmengMobclickAgentUntil.recordEvent(activityContext, "chargecunsult_doclist_rankselect_levelthree_click");
                } else if (item.equals("按活跃度")) {
                    UmengMobclickAgentUntil.recordEvent(activityContext, "chargecunsult_doclist_rankselect_active_click");
                }
                rankFilter = id;
                sortButton2.setText(item);
                listView.setEmptyView(null);
                listView.startRefresh();
            }
        }, sortButton2);
        // With no hospital chosen, the department popup starts on the sub-department list. unitId
        // is "" at the first build and again after a city reset, and the hospital callback above
        // swaps the popup later.
        if (StringUtils.isEmptyOrNull(unitId) || unitId.equals("0")) {
            initSubDepartmentPopup(new setPopWinClick() {
                @Override
                public void onSelected(String sdid, String departmentName) {
                    departmentId = sdid;
                    departmentButton2.setText(departmentName);
                    listView.setEmptyView(null);
                    listView.startRefresh();
                }
            }, departmentButton2);
        }
    }

    /**
     * Only the opening of the hospital popup is recorded; dismissing it does nothing.
     */
    private void initHospitalListener() {
        hospitalButton2.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                // 点击医院下拉框可以进行统计
                UmengMobclickAgentUntil.recordEvent(activityContext, "chargecunsult_doclist_hospitalselect_click");
            }
            @Override
            public void onPopupDismiss() {
            }
        });
    }

    MyAdapter adapter;
    List<DoctorItem> doctors;

    private void initListView() {
        preferencesHelper = new PreferencesHelper(this);
        listView = (NyListView) findViewById(R.id.nyRecommendLv);
        // doctors must exist before the adapter, because MyAdapter.getCount reads owner.doctors on
        // every call. Load-more stays disabled until a first page comes back full.
        doctors = new ArrayList<DoctorItem>();
        adapter = new MyAdapter(this, this);
        listView.setAdapter(adapter);
        emptyTextView = ((TextView) findViewById(R.id.tv_no_data));
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(false);
        listView.setListViewListener(new NyListView.NyListViewListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                // The leading 1 and 2 in these calls are the same codes that dataHandler switches
                // on for first-page and next-page replies. Config.unitTypeId is also the count
                // that dataHandler compares each reply against to decide whether more pages may
                // follow.
                ZixunDocListReq.requestDocList(activityContext, 1, unitId, departmentId,
                        cityId, rankFilter, keyword, String.valueOf(pageIndex),
                        Config.unitTypeId, false, false, dataHandler);
            }


            // pageIndex holds the last page loaded successfully. After pages 1 and 2 have loaded
            // it is 2, so this asks for "3"; it is not advanced here, so a failed load-more asks
            // for the same page again.
            @Override
            public void onLoadMore() {
                ZixunDocListReq.requestDocList(activityContext, 2, unitId, departmentId,
                        cityId, rankFilter, keyword, String.valueOf(pageIndex + 1),
                        Config.unitTypeId, false, false, dataHandler);
            }
        });
        listView.startRefresh();// 首次加载
    }

    /**
     * True between onResume and onPause. The hospital-list failure dialog appears only while it is
     * true, so a reply that arrives while the activity is paused shows no dialog.
     */
    boolean resumed2 = true;
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // 第一页数据
                    stopLoading();
                    // Case 1 replaces the whole list with page one. An empty reply string is
                    // treated as a network failure, and JSON that fails to parse is only logged,
                    // leaving the current list untouched.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            // Only a positive status counts as success here; any other status
                            // shows the server's msg as a toast.
                            if (json.getInt("status") > 0) {
                                // 列表加载成功后进行统计
                                UmengMobclickAgentUntil.recordEvent(activityContext, "chargecunsult_doclist");
                                // doctors is reassigned rather than filled in place. The adapter
                                // still sees the new list because it reads owner.doctors on each
                                // call.
                                doctors = ZixunDocListReq.parseDoctorList(activityContext,(String) msg.obj);
                                if (doctors != null && doctors.size() > 0) {
                                    // A full page means more may follow. If Config.unitTypeId
                                    // parses to 10, a reply of 10 doctors enables pull-up loading
                                    // and a reply of 7 disables it. Config.unitTypeId must hold an
                                    // integer string, or Integer.valueOf throws.
                                    if (doctors.size() == Integer.valueOf(Config.unitTypeId))
                                        listView.setPullLoadEnable(true);
                                    else
                                        listView.setPullLoadEnable(false);
                                    noDataLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // No doctors came back, so the list is hidden and noDataLayout
                                    // shows the empty message.
                                    listView.setPullLoadEnable(false);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
									emptyTextView.setText("亲,暂时还没有医生哦!");
                                }
                            } else {
                                Toast.makeText(activityContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activityContext, "您的网络不给力，请上拉重新加载", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // 分页数据
                    stopLoading();
                    // Case 2 appends the next page. Unlike case 1, only a negative status counts
                    // as an error, so a status of 0 is parsed as data.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            if (json.getInt("status") < 0) {
                                Toast.makeText(activityContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                List<DoctorItem> tmpDoctors = ZixunDocListReq.parseDoctorList(activityContext,(String) msg.obj);
                                if (tmpDoctors != null && tmpDoctors.size() > 0) {
                                    if (tmpDoctors.size() == Integer.valueOf(Config.unitTypeId))
                                        listView.setPullLoadEnable(true);
                                    else
                                        listView.setPullLoadEnable(false);
                                    // pageIndex advances only here, after a non-empty page has
                                    // been appended, which keeps it in step with what the list
                                    // actually holds.
                                    pageIndex++;
                                    doctors.addAll(tmpDoctors);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty next page ends paging and leaves the rows already
                                    // shown untouched.
                                    listView.setPullLoadEnable(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activityContext, "您的网络不给力，请上拉重新加载", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 4:
                    // Case 4 carries the hospital list for the hospital popup: hospitals is
                    // replaced and the popup's adapter is refreshed. An empty reply offers a retry
                    // dialog instead.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        hospitals = HospitalReq.parseHospitalList(activityContext,(String) msg.obj);
                        hospitalListAdapter.notifyDataSetChanged();
                    } else {
                        if (resumed2) {
                            DialogManager.showConfirmDialog(activityContext,
                                    getString(R.string.tip),
                                    "获取医院列表失败，是否重新获取", getString(R.string.cancel),
                                    getString(R.string.try_again),
                                    new CustomAlertDialog.OnCustomClickListener() {

                                        @Override
                                        public void onClick(
                                                CustomAlertDialog dialog) {
                                            // The first listener finishes the whole activity, not
                                            // just the dialog.
                                            activityContext.finish();
                                            dialog.dismiss();
                                        }
                                    },
                                    new CustomAlertDialog.OnCustomClickListener() {

                                        @Override
                                        public void onClick(CustomAlertDialog dialog) {
                                            // Retry repeats the hospital request for the id stored
                                            // under city_id in preferences, with dataHandler as
                                            // the target so the reply returns to this handler.
                                            HospitalReq.requestUnitListByService(
                                                    activityContext,
                                                    preferences.getValue("city_id"), false, dataHandler,serviceType);
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Stops both the refresh and the load-more indicators whichever one was running, because the
     * first-page and next-page cases both call this.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed2 = true;
    }

    /**
     * Any message rebuilds the filter popups. The city callback sends what 0, but the value is
     * never checked.
     */
    Handler reloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showPopupButtons();
        }
    };

    /**
     * activityContext is assigned here, in the first method onCreate calls after binding. The
     * handlers and listeners use it for toasts, analytics and requests. The right-hand icon opens
     * search through onClick.
     */
    private void initTitleViews() {
        activityContext = this;
        cityTextView = (TextView) findViewById(R.id.tv_title);
        cityTextView.setText("选择城市");
        backButton = (TextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        ImageView right = (ImageView) findViewById(R.id.btn_right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 carries a new unit, department and city in the extras, so data must be
        // non-null in that case. The list is cleared and redrawn at once, so the old doctors
        // vanish while the page-one request (code 1) is pending; rankFilter and keyword keep their
        // current values.
        if (resultCode == 11) {
            doctors.clear();
            Bundle extras = data.getExtras();
            unitId = extras.getString("unit_id");
            departmentId = extras.getString("dep_id");
            cityId = extras.getString("city_id");
            pageIndex = 1;
            ZixunDocListReq.requestDocList(activityContext, 1, unitId, departmentId,
                    cityId, rankFilter, keyword, String.valueOf(pageIndex),
                    Config.unitTypeId, false, false, dataHandler);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                UmengMobclickAgentUntil.recordEvent(activityContext, "chargecunsult_doclist_search_click");
                PreferencesHelper helper = new PreferencesHelper(activityContext);
                // Search and row taps share the same gate: a missing or empty f_id in preferences
                // sends the user to LoginActivity instead.
                if (helper.getValue("f_id") == null || helper.getValue("f_id").equals("")) {
                    Intent mIntent=new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                } else{
                    // The search screen receives the consultation search type and the current
                    // cityId.
                    Intent mIntent=new Intent(this, SearchDoctorListActivity.class);
                    mIntent.putExtra(Config.searchTypeExtra, Config.zixunDocSearchType);
                    mIntent.putExtra("city_id",cityId);
                    startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PreferencesHelper helper = new PreferencesHelper(activityContext);
        if (helper.getValue("f_id") == null || helper.getValue("f_id").equals("")) {
            Intent mIntent=new Intent(this, LoginActivity.class);
            startActivity(mIntent);
        }else{
            // Position 0 is skipped and the other positions shift down by one, because the list's
            // first position is not a doctor row. Tapping position 3 opens doctors.get(2).
            if (position != 0) {
                DoctorItem doctorItem = doctors.get(position - 1);
                Intent mIntent = new Intent(activityContext, DocHomepageActivity.class);
                mIntent.putExtra("unit_id", doctorItem.getUnit_id());
                mIntent.putExtra("doc_id",doctorItem.getDoctor_id());
                mIntent.putExtra("dep_id", doctorItem.getDep_id());
                mIntent.putExtra("doc_name",doctorItem.getDoctor_name());
                mIntent.putExtra("doc_home_page_radio_type",R.id.rb_docweb_page_zixun);
                startActivity(mIntent);
            }
        }
    }

    /**
     * Adapter
     *
     */
    public class MyAdapter extends BaseAdapter {
        final private ZixunDocListActivity owner;
        private LayoutInflater inflater;

        ListView listView;

        private Handler imageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ImageView v = (ImageView) listView.findViewWithTag(msg.what);
                Bitmap bmp = (Bitmap) msg.obj;
                if (v != null) {
                    v.setImageBitmap(bmp);
                }
            }
        };
        private volatile boolean running = true;

        /**
         * owner gives access to the activity's doctors list, which dataHandler may replace;
         * theContext only supplies the inflater.
         */
        public MyAdapter(ZixunDocListActivity context, Context theContext) {
            super();
            this.owner = context;
            this.inflater = LayoutInflater.from(theContext);
        }

        @Override
        public boolean isEnabled(int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1)
                return false;
            return super.isEnabled(position);
        }

        @Override
        public int getCount() {

            // Reads owner.doctors afresh on each call, so a list reassigned in dataHandler is
            // picked up by the next notifyDataSetChanged.
            return owner.doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return owner.doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View cView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A reused view already carries its ViewHolder in its tag and a new
            // view gets one when inflated, so ButterKnife binding runs once per inflated row.
            if (cView != null) {
                holder = (ViewHolder) cView.getTag();
            } else {
                cView = this.inflater.inflate(R.layout.listview_item_doc,parent, false);
                holder = new ViewHolder(this,cView);
                cView.setTag(holder);

            }

            holder.nameView.setText(owner.doctors.get(position)
                    .getDoctor_name());
            holder.titleView.setText(ApplicationUtil.getDocName(owner.doctors.get(position).getZcid(),owner.activityContext));
            // Whether the price appears depends on the VIP price being non-empty, but the number
            // shown is the ask price run through Arith.divideStrings with "100" and scale 2. The
            // else branch blanks the text so that a recycled row does not keep the previous
            // doctor's price.
            if (!TextUtils.isEmpty(owner.doctors.get(position).getVip_pri())) {
                holder.priceView.setText(Arith.divideStrings(owner.doctors.get(position).getAsk_pri(), "100", 2)+getString(R.string.text_yuan_title));
            } else {
                holder.priceView.setText("");
            }

            holder.hospitalView.setText(owner.doctors.get(position).getUnit_name());
            holder.deptView.setText(owner.doctors.get(position).getDep_name());
            holder.expertiseView.setText(owner.doctors.get(position).getExpert());

            // An empty image falls back to the default avatar explicitly, so a recycled row never
            // shows the previous doctor's picture. Non-empty URLs load through the shared
            // imageLoader with display options built around the same default drawable.
            if (!StringUtils.isEmptyOrNull(owner.doctors.get(position)
                    .getImage())) {
                QDApplicationContext.imageLoader.displayImage(owner.doctors.get(position).getImage(),holder.avatar,
                        QDApplicationContext.createDisplayOptions(R.drawable.default_useravatar));
            } else {
                holder.avatar.setImageResource(R.drawable.default_useravatar);
            }

            return cView;
        }

        class ViewHolder{
            ImageView avatar;
            TextView levelView;
            TextView nameView;
            TextView titleView;
            TextView priceView;
            RelativeLayout titleLayout;
            TextView hospitalView;
            TextView deptView;
            RelativeLayout expertLayout;
            TextView expertiseView;
            final ZixunDocListActivity.MyAdapter adapter;

            /**
             * ButterKnife.inject(this, view) fills the ten fields through the row injector, so
             * view must be an inflated listview_item_doc row or the lookup fails.
             */
            ViewHolder(ZixunDocListActivity.MyAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.inject(this,view);
            }
        }

    }

}
