/*
 * Shows private doctors page by page, filtered by city, hospital, department and sort order, and
 * opens a chat or a doctor homepage from a row. Each filter popup writes its choice into the
 * shared fields unitId, depId, cityId and rankType and then calls listView.autoRefresh. The
 * refresh and load-more listeners send those fields with pageNo to ZixunDocListReq, and the
 * replies come back to dataHandler. dataHandler replaces doctorList for page 1 or appends to it
 * for later pages, and MyAdapter reads that list through the activity.
 */
package com.zallatra.pkuszh.activity;

import android.app.Dialog;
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
import android.view.Window;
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
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.activity.userinfo.LoginActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.dialog.MyDialog3;
import com.zallatra.pkuszh.view.dialog.MyDialog3$setClick;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;
import com.zallatra.pkuszh.view.popupview.PopupButton;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私人医生列表
 */
public class SirenDocListActivity extends DoctorListChooiceBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Used once, in initListView, to write doctor_type and pay_type before the first load.
     */
    PreferencesHelper preferences2;
    TextView backButton, cityView2, mineButton;
    TextView emptyText;
    List<DoctorItem> doctorList;
    MyAdapter adapter;
    NyListView listView;
    RelativeLayout noDataLayout;

    /**
     * Public and kept in a field so the dialog callbacks created in onItemClick read the doctor
     * that was tapped.
     */
    public DoctorItem selectedDoctor;
    Dialog dialog;

    String vipType = "0";
    /**
     * The page asked for last, starting at 1. Load-more raises it before the request, and
     * dataHandler lowers it again when that page fails.
     */
    int pageNo = 1;
    /**
     * An empty value means no hospital or department filter, and choosing a new city resets both
     * to empty.
     */
    String unitId = "", depId = "";
    /**
     * "0" goes with the 默认排序 label when a city choice resets the filters, and a sort choice stores
     * its id here.
     */
    String rankType = "0";
    /**
     * The same object as this, set in onCreate and used by the inner handlers and listeners.
     */
    SirenDocListActivity context;
    /**
     * Sent as the keyword with every request, and nothing in this class changes it from empty.
     */
    String keyword = "";


    /**
     * Set, like noDataLayout, by the view injector when ButterKnife.inject runs in onCreate.
     */
    PopupButton hospitalPopup;

    PopupButton deptPopup;

    PopupButton rankPopup;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 13 is handled. The returned unit, department and city become the
        // filters, and page 1 is requested directly with request type 1, so dataHandler replaces
        // the list.
        if (resultCode == 13) {
            doctorList.clear();
            Bundle bundle = intent.getExtras();
            unitId = bundle.getString("unit_id");
            depId = bundle.getString("dep_id");
            cityId = bundle.getString("city_id");
            pageNo = 1;
            ZixunDocListReq.requestVipDocList(context, 1, unitId, depId, cityId, rankType, keyword, String.valueOf(pageNo), false, dataHandler);
        }
    }

    @Override
    public void onClick(View v) {
        // Back and search are handled here. The hidden left button also uses this listener but has
        // no case, so clicking it does nothing.
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.btn_title_right:
                //跳转搜索页面
                PreferencesHelper preferencesHelper = new PreferencesHelper(context);
                // An empty f_id preference counts as not logged in, so the login screen opens
                // instead of search.
                if (TextUtils.isEmpty(preferencesHelper.getValue("f_id"))) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                UmengMobclickAgentUntil.recordEvent(context, "homedoc_doclist_search_click");
                Intent intent = new Intent(this, SearchDoctorListActivity.class);
                // The search screen gets the private-doctor search type and the current cityId.
                intent.putExtra(Config.searchTypeExtra, Config.sirenDocSearchType);
                intent.putExtra("city_id", cityId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must run before showPopupButtons, which calls setText and setListener
        // on the injected popups. initListView then starts the first load with the default
        // filters.
        setContentView(R.layout.simple_doctor_list_activity);
        ButterKnife.inject(this);
        context = this;
        initTitleViews();
        showPopupButtons();
        initListView();
        cityView.setText("全国");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PreferencesHelper preferences1 = new PreferencesHelper(context);
        // Opening a row needs a login: an empty f_id opens the login screen instead.
        if (TextUtils.isEmpty(preferences1.getValue("f_id"))) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Position 0 is skipped and the others shift down by one, so position 3 reads doctorList
        // index 2.
        if (position != 0) {
            selectedDoctor = doctorList.get(position - 1);

            // getSurplus picks the target. "正常" opens the chat, "已过期" asks first, and any other
            // value opens the doctor homepage with rb_doc_home_top_zixun chosen.
            if (selectedDoctor.getSurplus().equals("正常")) {  //跳到聊天界面
                Intent intent = new Intent(context, MyVipChatActivity.class);
                intent.putExtra("user_id", selectedDoctor.getUser_id());
                intent.putExtra("doc_name", selectedDoctor.getDoctor_name());
                intent.putExtra("doc_head", selectedDoctor.getImage());
                intent.putExtra("doc_item", selectedDoctor);
                startActivity(intent);
            } else if (selectedDoctor.getSurplus().toString().equals("已过期")) { //已过期，弹出对话框
                // In the dialog, onConfirm opens the same homepage as the last branch below, and
                // onConfirmText still opens the chat. Both read selectedDoctor.
                dialog = new MyDialog3(this, new MyDialog3$setClick() {
                    @Override
                    public void onConfirm() {                    //跳到医生主页
                        Intent intent = new Intent(context, DocHomepageActivity.class);
                        intent.putExtra("unit_id", selectedDoctor.getUnit_id());
                        intent.putExtra("doc_id", selectedDoctor.getDoctor_id());
                        intent.putExtra("dep_id", selectedDoctor.getDep_id());
                        intent.putExtra("doc_name", selectedDoctor.getDoctor_name());
                        intent.putExtra("doc_home_page_radio_type", R.id.rb_doc_home_top_zixun);
                        startActivity(intent);
                    }

                    @Override
                    public void onConfirmText(String t) {  //继续进入聊天界面
                        Intent intent = new Intent(context, MyVipChatActivity.class);
                        intent.putExtra("user_id", selectedDoctor.getUser_id());
                        intent.putExtra("doc_name", selectedDoctor.getDoctor_name());
                        intent.putExtra("doc_head", selectedDoctor.getImage());
                        intent.putExtra("doc_item", selectedDoctor);
                        startActivity(intent);
                    }
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            } else {//跳到医生主页
                Intent intent = new Intent(context, DocHomepageActivity.class);
                intent.putExtra("unit_id", selectedDoctor.getUnit_id());
                intent.putExtra("doc_id", selectedDoctor.getDoctor_id());
                intent.putExtra("dep_id", selectedDoctor.getDep_id());
                intent.putExtra("doc_name", selectedDoctor.getDoctor_name());
                intent.putExtra("doc_home_page_radio_type", R.id.rb_doc_home_top_zixun);
                startActivity(intent);
            }
        }
    }

    /**
     * The city listener posts here, so showPopupButtons runs again from the message queue after
     * that listener has returned, not from inside it.
     */
    Handler popupHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showPopupButtons();
        }
    };

    /**
     * Message 1 holds the reply for page 1 and message 2 the reply for a later page, each as a
     * JSON string in obj. Both cases first stop the list's refresh and load-more indicators.
     */
    Handler dataHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    stopListRefresh();
                    if (!StringUtils
                            .isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            // Only a positive status counts as success. Any other status shows the
                            // server's msg and leaves doctorList as it was.
                            if (json.getInt("status") > 0) {
                                UmengMobclickAgentUntil.recordEvent(context, "homedoc_doclist");
                                // The list is replaced, not appended to. MyAdapter reads
                                // activity.doctorList on every call, so the notify below shows the
                                // new object.
                                doctorList = ZixunDocListReq.parseVipDoctorList(context, (String) msg.obj);
                                if (null != doctorList && doctorList.size() > 0) {

                                    // A page whose size equals Config.unitTypeId, read as an
                                    // integer, turns on pull-to-load for the next page. Any other
                                    // size turns it off.
                                    if (doctorList.size() == Integer.valueOf(Config.unitTypeId)) {
                                        listView.setPullLoadEnable(true);
                                    } else {
                                        listView.setPullLoadEnable(false);
                                    }

                                    listView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page hides the list and shows the no-data
                                    // layout with its message.
                                    listView.setPullLoadEnable(false);
                                    listView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    emptyText.setText("亲,暂时还没有医生哦!");
                                }

                            } else {
                                Toast.makeText(context, json.getString("msg"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    } else {
                        // An empty reply string is reported as a network problem, and the list
                        // stays as it was.
                        Toast.makeText(context, "您的网络不给力，请上拉重新加载",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    stopListRefresh();
                    if (!StringUtils
                            .isEmptyOrNull((String) msg.obj)) {

                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            // Only a negative status counts as failure here. For example, after a
                            // failed request for page 3, pageNo drops back to 2, so the next
                            // load-more asks for page 3 again.
                            if (json.getInt("status") < 0) {
                                Toast.makeText(context, json.getString("msg"),
                                        Toast.LENGTH_SHORT).show();
                                pageNo = pageNo - 1;
                                return;
                            }
                            List<DoctorItem> newList =
                                    ZixunDocListReq.parseVipDoctorList(context, (String) msg.obj);
                            if (null != newList && newList.size() > 0) {
                                if (newList.size() == Integer.valueOf(Config.unitTypeId)) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }

                                // Later pages go after the rows already shown.
                                doctorList.addAll(newList);

                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page switches pull-to-load off and leaves the
                                // rows unchanged.
                                listView.setPullLoadEnable(false);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                            // A reply that isn't valid JSON also rolls the page number back.
                            pageNo = pageNo - 1;
                        }

                    } else {
                        // The failed page is requested again on the next load-more.
                        pageNo = pageNo - 1;
                        Toast.makeText(context, "您的网络不给力，请上拉重新加载",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Stops both indicators whichever one was running, so no reply leaves a spinner showing.
     */
    void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * The title shows a fixed label and the left button is hidden. The search icon is shown, and
     * back and search clicks go to onClick.
     */
    private void initTitleViews() {
        cityView2 = (TextView) findViewById(R.id.btn_title);
        cityView2.setText("选择城市");
        backButton = (TextView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        mineButton = (TextView) findViewById(R.id.btn_title_left);
        mineButton.setOnClickListener(this);
        mineButton.setText("我的");
        mineButton.setVisibility(View.GONE);

        ImageView searchView = (ImageView) findViewById(R.id.btn_title_right);
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnClickListener(this);
    }

    /**
     * Runs in onCreate and again after each city choice. It sets the service type to vip and then
     * wires the city, hospital, department and sort choosers. Each chooser's listener writes a
     * shared filter field and calls autoRefresh, so the reload uses the latest filters.
     */
    public void showPopupButtons() {
        initServiceType("vip");
        initHospitalPopupListener();
        // listener is an inherited field used for the city chooser. A new city resets hospital,
        // department and sort to their default labels and values before reloading.
        listener = new setPopWinClick() {
            @Override
            public void onSelected(String regionId, String cityName) {
                cityId = regionId;
                SirenDocListActivity.this.cityName = cityName;
                hospitalPopup.setText("全部医院");
                unitId = "";
                deptPopup.setText("全部科室");
                depId = "";
                rankPopup.setText("默认排序");
                rankType = "0";
                cityView.setText(cityName);
                listView.setEmptyView(null);
                listView.autoRefresh();
                popupHandler.sendEmptyMessage(0);
            }
        };
        initHospitalPopup(new setPopWinClick() {

            @Override
            public void onSelected(String hospitalId, String unitName) {
                unitId = hospitalId;
                // The choice is also stored in the inherited hospitalId field.
                SirenDocListActivity.this.hospitalId = hospitalId;

                // A real hospital id, neither empty nor "0", gets that hospital's department list.
                // Otherwise the department popup uses the sub-department list.
                if (!StringUtils.isEmptyOrNull(unitId) && !unitId.equals("0")) {
                    initDepartmentPopup(new setPopWinClick() {
                        @Override
                        public void onSelected(String id, String text) {
                            depId = id;
                            deptPopup.setText(text);
                            listView.setEmptyView(null);
                            listView.autoRefresh();
                        }
                    }, deptPopup);
                } else {
                    initSubDepartmentPopup(new setPopWinClick() {
                        @Override
                        public void onSelected(String id, String text) {
                            depId = id;
                            deptPopup.setText(text);
                            listView.setEmptyView(null);
                            listView.autoRefresh();
                        }
                    }, deptPopup);
                }
                hospitalPopup.setText(unitName);
                listView.setEmptyView(null);
                listView.autoRefresh();
            }
        }, hospitalPopup);
        initSortPopup(new setPopWinClick() {

            @Override
            public void onSelected(String id, String text) {
                // Only the 三甲医院 and 按活跃度 choices are recorded as analytics events, and the chosen
                // id becomes rankType for the request.
                if (text.equals("三甲医院")) {
                    UmengMobclickAgentUntil.recordEvent(context, "homedoc_doclist_rankselect_levelthree_click");
                } else if (text.equals("按活跃度")) {
                    UmengMobclickAgentUntil.recordEvent(context, "homedoc_doclist_rankselect_active_click");
                }
                rankType = id;
                rankPopup.setText(text);
                listView.setEmptyView(null);

                listView.autoRefresh();
            }
        }, rankPopup);

        // With no hospital chosen, as on the first call, the department popup is filled from the
        // sub-department list, so it works before any hospital is picked.
        if (StringUtils.isEmptyOrNull(unitId) || unitId.equals("0")) {
            initSubDepartmentPopup(new setPopWinClick() {
                @Override
                public void onSelected(String id, String text) {
                    depId = id;
                    deptPopup.setText(text);
                    listView.setEmptyView(null);
                    listView.autoRefresh();
                }
            }, deptPopup);
        }
    }

    /**
     * Only opening the popup is recorded, and dismissing it does nothing.
     */
    private void initHospitalPopupListener() {
        hospitalPopup.setListener(new PopupButtonListener() {

            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(context, "homedoc_doclist_hospitalselect_click");
            }

            @Override
            public void onPopupDismiss() {
            }
        });
    }

    private void initListView() {
        preferences2 = new PreferencesHelper(this);
        preferences2.putValue("doctor_type", "1");
        preferences2.putValue("pay_type", "");

        listView = (NyListView) findViewById(R.id.listView);
        // doctorList must exist before the adapter is set, because getCount reads its size.
        doctorList = new ArrayList<DoctorItem>();
        adapter = new MyAdapter(this, this);
        listView.setAdapter(adapter);

        emptyText = (TextView) findViewById(R.id.list_empty_text6);

        listView.setOnItemClickListener(this);
        // Pull-to-load stays off until dataHandler sees a page of the full size.
        listView.setPullLoadEnable(false);


        listView.setListViewListener(new NyListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 with request type 1, which dataHandler
                // handles as a fresh list.
                pageNo = 1;
                ZixunDocListReq.requestVipDocList(context, 1, unitId, depId, cityId, rankType, keyword, String.valueOf(pageNo), false, dataHandler);
            }

            @Override
            public void onLoadMore() {

                // pageNo is raised before the request and lowered in dataHandler if that page
                // fails. After pages 1 and 2 have loaded, a load-more asks for page 3.
                pageNo = pageNo + 1;
                ZixunDocListReq.requestVipDocList(context, 2, unitId, depId, cityId, rankType, keyword, String.valueOf(pageNo), false, dataHandler);
            }
        });
        // Starts the first load with the default filters, and the popups use the same call for
        // every later reload.
        listView.autoRefresh();
    }

    /**
     * Holds no rows of its own: count, items and views all come from the activity's current
     * doctorList, and each item id is just its position.
     */
    public class MyAdapter extends BaseAdapter {
        final SirenDocListActivity activity;
        private LayoutInflater inflater;
        ListView listView;

        public MyAdapter(SirenDocListActivity activity, Context context) {
            super();
            this.activity = activity;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return activity.doctorList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.doctorList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The parent is kept so imageHandler can find a row's ImageView by tag.
            listView = (ListView) parent;
            ViewHolder holder = null;
            // A reused row already carries its ViewHolder as a tag. A new row is inflated, and its
            // holder is built and tagged once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(
                        R.layout.item_simple_doctor_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Every field is set on each call, because a recycled row would otherwise keep the
            // previous doctor's values. The empty-price and default-image branches below exist for
            // the same reason.
            holder.docName.setText(activity.doctorList.get(position)
                    .getDoctor_name());
            // Shows the text ApplicationUtil.getDocName returns for the doctor's zcid.
            holder.zhicheng.setText(ApplicationUtil.getDocName(activity.doctorList.get(position).getZcid(), activity.context));//职称

            if (!TextUtils.isEmpty(activity.doctorList.get(position)
                    .getVip_pri())) {
                // vip_pri is passed to Arith.divideStrings with "100" and scale 2, and the price_Y
                // string is appended. An empty vip_pri clears the price instead.
                holder.price.setText(Arith.divideStrings(activity.doctorList.get(position).getVip_pri(), "100", 2) + activity.getString(R.string.price_Y));
            } else {
                holder.price.setText("");
            }
            holder.hospital.setText(activity.doctorList.get(position)
                    .getUnit_name());
            holder.keshi.setText(activity.doctorList.get(position)
                    .getDep_name());


            holder.expertise.setText(activity.doctorList.get(position).getExpert());
            // A missing image URL shows the male drawable directly. Otherwise the shared image
            // loader fetches the image, with display options built from that same drawable.
            if (!StringUtils.isEmptyOrNull(activity.doctorList.get(position).getImage())) {
                QDApplicationContext.imageLoader.displayImage(
                        activity.doctorList.get(position).getImage(), holder.img, QDApplicationContext.createDisplayOptions(R.drawable.male));
            } else {
                holder.img.setImageResource(R.drawable.male);
            }

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows whose view type is 1 can't be clicked, and all other rows use the base rule.
            if (getItemViewType(position) == 1) {
                return false;
            }
            return super.isEnabled(position);
        }

        private Handler imageHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // msg.what carries the row position and msg.obj the bitmap. The bitmap goes to the
                // view tagged with that position, and nothing happens when no such view is found.
                int position = msg.what;
                ImageView img = (ImageView) listView.findViewWithTag(position);
                Bitmap bitmap = (Bitmap) msg.obj;
                if (img != null) {
                    img.setImageBitmap(bitmap);
                }

            }
        };

        private volatile boolean active = true;

        /**
         * Holds one row's views, which ButterKnife fills by running the matching view injector
         * when the holder is built.
         */
        class ViewHolder {
            ImageView img;

            TextView sanjia;

            TextView docName;

            TextView zhicheng;

            TextView price;

            RelativeLayout nameLayout;

            TextView hospital;

            TextView keshi;

            RelativeLayout extraLayout;

            TextView expertise;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
