/*
 * Shows a paged list of doctors that the user can narrow by title and by date, and starts
 * DocHomepageActivity for a tapped doctor. onCreate injects views, builds the title popup, whose
 * entries arrive from a request, and the calendar popup, then sets up the list and starts its
 * first refresh. Both filters and the pull listeners share page, titleId and dateFilter: each
 * filter change resets page to 1 and refreshes, and loadDoctors sends the current values with the
 * stored coordinates.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.DoctorTitleItem;
import com.zallatra.pkuszh.entity.ExpertCommunityDoctorItem;
import com.zallatra.pkuszh.request.ExpertCommunityReq;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.customcalendar.MonthCellDescriptor;
import com.zallatra.pkuszh.view.customcalendar.MonthView;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 专名社群列表
 */
public class ExpertCommunityListActivity extends BaseActivity{
    private Calendar today;
    private MonthView monthView;
    /**
     * Self reference used as the Context for inflaters, requests and event recording, and read by
     * the helper classes as activity.activity; onCreate sets it before initView and initListView
     * use it.
     */
    ExpertCommunityListActivity activity;

    TextView tvBack;

    PopupButton pbGradeHos;
    PopupButton pbDate;

    NyListView lvExpert;
    TextView empty;
    RelativeLayout rlNoDataLayout;
    LinearLayout llFilterLayout;

    private PreferencesHelper preferencesHelper;
    List<List<MonthCellDescriptor>> monthCells;
    View calendarView;
    /**
     * Null until a day is tapped and null again after cancel; it is passed to buildMonthCells on
     * each calendar rebuild.
     */
    Calendar selectedDate;
    String selectedDateText = "";

    /**
     * Built during construction, before onCreate runs; the listener only keeps the reference and
     * reads activity fields when a cell is tapped, by which time onCreate has set them.
     */
    MonthView.Listener cellClickListener = new ExpertCommunityListActivity$CellClickedListener(this);

    /**
     * Makes the skdoctors_doclist event fire once, on the first load that returns at least one
     * doctor.
     */
    boolean firstLoad = true;
    /**
     * page is 1-based; pageSize is both the count requested and the count that, when returned in
     * full, enables pull-to-load-more.
     */
    int page = 1;
    int pageSize = 10;
    String latitude = "";
    String longitude;
    /**
     * titleId stays null until a title is picked. dateFilter is null at first, holds the picked
     * day's yyyy-MM-dd text after a pick and is empty after cancel. Both go unchanged into each
     * request.
     */
    String titleId;
    String dateFilter;

    ExpertCommunityListActivity$DoctorTitleAdapter titleAdapter;
    ExpertCommunityListActivity$ExpertCommunityDoctorAdapter doctorAdapter;
    List<DoctorTitleItem> doctorTitles = new ArrayList<DoctorTitleItem>();
    List<ExpertCommunityDoctorItem> doctors = new ArrayList<ExpertCommunityDoctorItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_community_doctor_list_activity_layout);
        ButterKnife.inject(this);

        activity = this;
        preferencesHelper = new PreferencesHelper(activity);
        initView();
        initListView();
    }

    private void initView() {
        initTitlePopup();
        initDatePopup();

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds a fresh calendar view on each call, once from initView and again after every day pick
     * or cancel. The month cells are rebuilt from today and the current selectedDate and bound to
     * the same listener, and the new view is then given to pbDate.
     */
    final void initDatePopup() {
        calendarView = LayoutInflater.from(activity).inflate(R.layout.calendar_popupview, null);
        monthView = (MonthView) calendarView.findViewById(R.id.month_view);
        monthView.setDayTextColor(R.color.dark_grey_one);

        today = Calendar.getInstance();
        monthCells = monthView.buildMonthCells(today, selectedDate);
        monthView.bindMonthCells(monthCells, cellClickListener);

        TextView tvCancel = (TextView) calendarView.findViewById(R.id.tv_cancel);
        // Cancel clears the date filter: selection, text and dateFilter are emptied, the button
        // returns to its plain label and unchosen state, and the list reloads from page 1 with a
        // calendar rebuilt without a selection.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_selectdate_all_click");

                pbDate.dismissPopup();
                pbDate.setChoice(false);
                selectedDate = null;
                pbDate.clearPopupWindow();
                selectedDateText = "";
                pbDate.setText(getString(R.string.search_date));
                page = 1;
                dateFilter = selectedDateText;

                lvExpert.startRefresh();
                initDatePopup();
            }
        });
        pbDate.bindFixedPopup(calendarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, llFilterLayout);
        pbDate.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_doclist_selectdate_click");
            }

            @Override
            public void onPopupDismiss() {
            }
        });
    }

    private void initTitlePopup() {
        View pbTitlePopupView = LayoutInflater.from(activity).inflate(R.layout.doctor_title_popup, null);
        ListView lvTitle = (ListView) pbTitlePopupView.findViewById(R.id.lv_title);
        titleAdapter = new ExpertCommunityListActivity$DoctorTitleAdapter(this);
        lvTitle.setAdapter(titleAdapter);
        lvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                 // titleId keeps the picked item's zc_id and is sent with every later request; the
                 // id checks below only choose which event to record, so ids other than -1 and 1
                 // to 4 record none.
                 titleId = doctorTitles.get(position).getZc_id();
                if (titleId.equals("-1")) {
                    UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_selectgrade_all_click");
                }
                if (titleId.equals("1")) {
                    UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_selectgrade_zrys_click");
                }
                if (titleId.equals("2")) {
                    UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_selectgrade_fzrys_click");
                }
                if (titleId.equals("3")) {
                    UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_selectgrade_zzys_click");
                }
                if (titleId.equals("4")) {
                    UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_selectgrade_ys_click");
                }
                // Moves the check flag to the picked row, resets paging and shows the title name
                // on the button before refreshing, so the reload starts from the first page with
                // the new titleId.
                setTitleChecked(position);
                page = 1;
                pbGradeHos.dismissPopup();
                pbGradeHos.setChoice(true);
                pbGradeHos.setText(doctorTitles.get(position).getZc_name());
                lvExpert.startRefresh();
            }
        });
        //加载职称数据
        ExpertCommunityReq ecReq = new ExpertCommunityReq();
        ecReq.requestDoctorZcname(activity, false, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.result;
                // Items are added one at a time, so a JSONException partway keeps the titles
                // parsed so far but skips selecting the default and notifying the adapter; a
                // failed or dataless response leaves the list as it was.
                try{
                    if (entity.isSuccess()) {
                        if (entity.hasData()) {
                            JSONObject dataObj = new JSONObject(entity.getData());
                            JSONArray list = dataObj.getJSONArray("list");
                            Gson gson = new GsonBuilder().create();
                            for (int i = 0, l = list.length(); i < l; i++) {
                                JSONObject obj = list.getJSONObject(i);
                                doctorTitles.add(gson.fromJson(obj.toString(), DoctorTitleItem.class));
                            }
                            selectDefaultTitle();
                            titleAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        pbGradeHos.setPopupView(pbTitlePopupView);
        pbGradeHos.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_doclist_selectgrade_click");
            }

            @Override
            public void onPopupDismiss() {
            }
        });
    }

    /**
     * Checks the first title whose zc_id is -1 and stops there, and other flags keep what the
     * response gave; with no such title, nothing is checked.
     */
    final void selectDefaultTitle() {
        if (doctorTitles != null && doctorTitles.size() > 0) {
            for (int i = 0; i < doctorTitles.size(); i++) {
                if (doctorTitles.get(i).getZc_id().equals("-1")) {
                    doctorTitles.get(i).setCheck(1);
                    break;
                }
            }
        }
    }

    /**
     * Leaves exactly one title checked: with three titles and position 1, the flags become 0, 1,
     * 0. A position outside the list clears every flag.
     */
    final void setTitleChecked(int position) {
        for (int j = 0; j < doctorTitles.size(); j++) {
            DoctorTitleItem title = doctorTitles.get(j);
            if (j == position) {
                title.setCheck(1);
            } else {
                title.setCheck(0);
            }
        }
    }

    private void initListView() {
        longitude = preferencesHelper.getValue("longitude");
        latitude = preferencesHelper.getValue("latitude");
        doctorAdapter = new ExpertCommunityListActivity$ExpertCommunityDoctorAdapter(this);
        lvExpert.setAdapter(doctorAdapter);
        lvExpert.setPullLoadEnable(false);
        lvExpert.setOnScrollListener(new PauseOnScrollListener(QDApplicationContext.imageLoader, true, true));
        lvExpert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is not a doctor row, and the other positions map to doctors at
                // position - 1, so tapping position 3 opens doctors[2] with type 1 and its
                // unit_id, dep_id and doc_id extras.
                if (position != 0) {
                    UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_doctor_click");
                    Intent intent = new Intent(activity, DocHomepageActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("unit_id", doctors.get(position - 1).getUnit_id());
                    intent.putExtra("dep_id", doctors.get(position - 1).getDep_id());
                    intent.putExtra("doc_id", doctors.get(position - 1).getDoctor_id());
                    startActivity(intent);
                }
            }
        });
        // onRefresh restarts from page 1 and onLoadMore asks for the next page; loadDoctors reads
        // page both for the request and again when the answer arrives, to choose between replacing
        // and appending.
        lvExpert.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadDoctors();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                loadDoctors();
            }
        });
        lvExpert.startRefresh();
    }

    final void loadDoctors() {
        new ExpertCommunityReq().requestExpertCommunity(activity, titleId, dateFilter, longitude, latitude, String.valueOf(page), String.valueOf(pageSize), false, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                // Both indicators are stopped first, whatever the response says, so neither stays
                // on after a failed or empty result.
                finishLoad();
                BaseEntity entity = response.result;
                if (entity.isSuccess()) {
                    if (entity.hasData()) {
                        List<ExpertCommunityDoctorItem> localDoctors = ExpertCommunityReq.parseExpertCommunityDoctors(entity.getData());
                        // An empty first page switches to the no-data layout and leaves doctors
                        // unchanged. An empty later page falls through, disabling load-more and
                        // appending nothing.
                        if (localDoctors.size() == 0 && page == 1) {
                            showNoData();
                        } else {
                            rlNoDataLayout.setVisibility(View.GONE);
                            lvExpert.setVisibility(View.VISIBLE);
                            if (firstLoad) {
                                firstLoad = false;
                                UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_doclist");
                            }

                            // Only a full page suggests more: with pageSize 10, a page of 10 items
                            // enables load-more and a page of 7 disables it. If the total is a
                            // multiple of 10, the next load returns 0 items and disables it then.
                            if (localDoctors.size() == pageSize) {
                                lvExpert.setPullLoadEnable(true);
                            } else {
                                lvExpert.setPullLoadEnable(false);
                            }
                            // Page 1 replaces the list, and the adapter picks up the new reference
                            // because it reads activity.doctors; later pages append in order.
                            if (page == 1) {
                                doctors.clear();
                                doctors = localDoctors;
                            } else {
                                int size = localDoctors.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        doctors.add(localDoctors.get(i));
                                    }
                                }
                            }
                            doctorAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // On failure the server message is shown and a load-more page is stepped back,
                    // so when page 3 fails, page returns to 2 and the next pull asks for 3 again.
                    // A successful response without data changes nothing beyond stopping the
                    // indicators.
                    Logger.showShortToast(activity, entity.getMsg());
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    final void finishLoad() {
        lvExpert.stopRefresh();
        lvExpert.stopLoadMore();
    }

    /**
     * Hides the list and shows the no-data layout; the next load that returns doctors shows the
     * list again.
     */
    final void showNoData() {
        UmengMobclickAgentUntil.recordEvent(activity, "skdoctors_nodata");
        rlNoDataLayout.setVisibility(View.VISIBLE);
        lvExpert.setVisibility(View.GONE);
    }
}
