/*
 * Lists the doctors of a unit and department in a refreshable list, which can be filtered by a day
 * picked from a calendar popup on the top-right button. onCreate reads the ids from the intent,
 * injects the views, builds the title bar and calendar, then sets up the list and asks it to
 * refresh. Refresh (code 1) and load-more (code 2) requests go through DoctorReq, and dataHandler
 * is passed to them. The handler parses the JSON reply, replaces or extends doctorItems, updates
 * the load-more and empty views and notifies the adapter. The calendar listener and the quit
 * button change selectedDateText and start a new refresh.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.DoctorReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.customcalendar.MonthCellDescriptor;
import com.zallatra.pkuszh.view.customcalendar.MonthView;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListActivity extends BaseActivity {

    /**
     * A reference to this activity, set in onCreate before any view setup. The handlers, listeners
     * and the adapter use it as their Context.
     */
    DoctorListActivity activity;

    TextView btnTopBack;

    TextView tvTopTitle;

    PopupButton btnTopRight;

    NyListView listView;

    TextView emptyView;
    RelativeLayout rlTop;

    TextView yuyueTimeText;
    RelativeLayout noDataLayout;

    /**
     * On a refresh reply this list is replaced by a new one, and on a load-more reply the new
     * items are appended. The adapter reads it through this field, so replacing it is enough for
     * the adapter to see the new data.
     */
    List<DoctorItem> doctorItems;

    DoctorListActivity$ListAdapter adapter;

    List<List<MonthCellDescriptor>> cells;
    View calendarView;
    private MonthView monthView;
    private Calendar calendar;
    /**
     * Null while no date is chosen; initCalendar passes it to buildMonthCells to mark the chosen day.
     */
    Calendar selectedCalendar;

    /**
     * The cell listener sets this to true on any tap. It decides whether reply handling records
     * the date-result events.
     */
    boolean dateSelected = false;
    /**
     * While true, the first successful refresh reply records the first-load event and then clears
     * the flag. Choosing or clearing a date also clears it.
     */
    boolean firstLoad = true;

    /**
     * The page number sent with each request. It is reset to 1 on refresh and raised before each
     * load-more.
     */
    int page = 1;

    /**
     * These are filled from the intent in onCreate. An empty depId makes a row click fall back to
     * that doctor's own dep_id.
     */
    String unitId = "";
    String depId = "";
    String depName = "";
    String yuyueTime = "";

    // doctor status id 常量
    String stateAvailable = "0";
    /**
     * These are compared with an item's y_state to choose the row icon and the radio type.
     */
    String stateBooked = "1";
    String stateStopped = "2";

    /**
     * Kept as a string and parsed for each reply. Only a reply holding exactly this many items
     * turns load-more on.
     */
    private String pageSize = "10000";

    // 选中的日期，格式 yyyy-MM-dd；未选择时为空
    String selectedDateText = "";

    /**
     * If sch equals stateBooked, the result is rb_appoint_reg; any other sch gives rb_direct_reg.
     */
    private int getRadioType(String sch) {
        return isStateBooked(sch) ? R.id.rb_appoint_reg : R.id.rb_direct_reg;
    }

    /**
     * Needs btnTopRight, rlTop and activity, so it must run after activity is set and after
     * ButterKnife.inject.
     */
    private void initTitleBar() {

        initCalendar();

        // Titles longer than 8 characters are cut to 7 and get "..." added. A 10-character name
        // becomes 7 characters plus "...", while an 8-character name is shown as it is.
        if (depName.length() > 8) {
            tvTopTitle.setText(depName.substring(0, 7) + "...");
        } else {
            tvTopTitle.setText(depName);
        }

        btnTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }

    /**
     * Shows either the no-data layout or the list, never both at once.
     */
    private void setNoDataVisible(boolean b) {
        noDataLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        listView.setVisibility(!b ? View.VISIBLE : View.GONE);
    }

    /**
     * A null first argument gives false. A non-null first argument with a null second argument
     * also gives false, through equals.
     */
    final boolean isEqual(String str1, String str2) {
        if (str1 == null) {
            return false;
        }
        return str1.equals(str2);
    }

    /**
     * sch must not be null, because equals is called on it.
     */
    final boolean isStateBooked(String sch) {
        return sch.equals(stateBooked);
    }

    /**
     * Creates an empty doctorItems before the adapter is attached, so the adapter starts with a
     * count of zero. Load-more stays off until a reply comes back with a full page.
     */
    private void initList() {
        doctorItems = new ArrayList<DoctorItem>();
        adapter = new DoctorListActivity$ListAdapter(this);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setOnScrollListener(new PauseOnScrollListener(QDApplicationContext.imageLoader, true, true));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row positions run one ahead of doctorItems: position 0 is ignored, and position
                // n opens doctorItems[n-1].
                if (position == 0) {
                    return;
                }

                DoctorItem doctorItem = doctorItems.get(position - 1);


                Intent intentDocHomepage = new Intent(activity, DocHomepageActivity.class);
                intentDocHomepage.putExtra("unit_id", unitId);
                intentDocHomepage.putExtra("dep_id", StringUtils.isEmptyOrNull(DoctorListActivity.this.depId) ?
                        doctorItem.getDep_id() : DoctorListActivity.this.depId);

                // The default is rb_direct_reg. The booked state keeps it, and so does any state
                // not listed. The available and stopped states choose the radio type from sch.
                int radioType = R.id.rb_direct_reg;
                if (isEqual(doctorItem.getY_state(), stateAvailable)) {
                    radioType = getRadioType(doctorItem.getSch());
                } else if (isEqual(doctorItem.getY_state(), stateBooked)) {
                } else if (isEqual(doctorItem.getY_state(), stateStopped)) {
                    radioType = getRadioType(doctorItem.getSch());
                }

                intentDocHomepage.putExtra("doc_id", doctorItem.getDoctor_id());
                intentDocHomepage.putExtra("doc_name", doctorItem.getDoctor_name());
                intentDocHomepage.putExtra("doc_home_page_radio_type", radioType);

                activity.startActivity(intentDocHomepage);

            }
        });

        listView.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 with request code 1. The current
                // selectedDateText is sent as the date filter.
                page = 1;
                DoctorReq.requestDocListByUnit(activity, 1, unitId, depId, selectedDateText, String.valueOf(page), false, dataHandler);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the load-more reply fails, dataHandler
                // lowers it again, so a failed request for page 3 leaves page at 2 and the next
                // attempt asks for page 3 again.
                page++;
                DoctorReq.requestDocListByUnit(activity, 2, unitId, depId, selectedDateText, String.valueOf(page), false, dataHandler);
            }
        });
        listView.autoRefresh();
    }

    /**
     * Handles replies by message code: 1 is a refresh and replaces the list, and 2 is a load-more
     * and appends to it. These codes match the request codes passed in onRefresh and onLoadMore.
     */
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    // Stopped first, so the loading indicators end on every path, including error
                    // replies and empty replies.
                    stopLoading();
                    String json = (String) msg.obj;
                    if (!StringUtils.isEmptyOrNull(json)) {

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            // A negative status shows the server's msg and leaves the current list
                            // and page unchanged.
                            if (status < 0) {
                                String msgStr = jsonObject.getString("msg");
                                Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (firstLoad) {
                                UmengMobclickAgentUntil.recordEvent(activity, "department_doclist_1");
                                firstLoad = false;
                            }

                            // If data or yuyue_time is missing, a JSONException is thrown here
                            // before doctorItems is touched, and it is caught below.
                            yuyueTime = jsonObject.getJSONObject("data").getString("yuyue_time");

                            doctorItems = DoctorReq.parseDoctorList(activity, json);

                            // If the reply has no doctors, load-more is turned off and the no-data
                            // layout is shown with a message that depends on whether a date is
                            // chosen.
                            if (doctorItems == null || doctorItems.size() == 0) {
                                if (dateSelected) {
                                    UmengMobclickAgentUntil.recordEvent(activity, "dateresults_success_blankdata");
                                }

                                listView.setPullLoadEnable(false);
                                showEmptyText();
                            } else {
                                if (dateSelected) {
                                    UmengMobclickAgentUntil.recordEvent(activity, "dateresults_success_data");
                                }

                                // Load-more is offered only after a full page. A reply shorter
                                // than pageSize is treated as the last page.
                                if (doctorItems.size() == Integer.valueOf(pageSize).intValue()) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                                // Without a unit_id extra, load-more is always off, whatever the
                                // reply size.
                                if (!getIntent().hasExtra("unit_id")) {
                                    listView.setPullLoadEnable(false);
                                }

                                showYuyueTime();

                                adapter.notifyDataSetChanged();

                                setNoDataVisible(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Until.showToast(activity, getResources().getString(R.string.loading_fail));
                    }
                    break;
                }
                // The load-more reply path. On a failure it lowers page back to the page that last
                // loaded.
                case 2: {
                    stopLoading();
                    String json = (String) msg.obj;
                    if (!StringUtils.isEmptyOrNull(json)) {

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            if (status < 0) {
                                // Example: a refused request for page 3 puts page back to 2.
                                page--;
                                String msgStr = jsonObject.getString("msg");
                                Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            yuyueTime = jsonObject.getJSONObject("data").getString("yuyue_time");

                            List<DoctorItem> moreDoctorItems = DoctorReq.parseDoctorList(activity, json);

                            // A reply with no items turns load-more off and keeps the list as it
                            // is.
                            if (null != moreDoctorItems && moreDoctorItems.size() > 0) {
                                if (moreDoctorItems.size() == Integer.valueOf(pageSize).intValue()) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                                // New items are added after the existing ones, so earlier rows
                                // keep their positions.
                                doctorItems.addAll(moreDoctorItems);

                                showYuyueTime();

                                adapter.notifyDataSetChanged();
                            } else {
                                listView.setPullLoadEnable(false);
                            }
                        } catch (JSONException e) {
                            page--;
                            e.printStackTrace();
                        }
                    } else {
                        page--;
                        Until.showToast(activity, getResources().getString(R.string.loading_fail));
                    }
                    break;
                }
                default:
                    break;
            }

        }
    };

    /**
     * Created while the activity is being constructed; the listener keeps this activity and
     * changes its fields directly.
     */
    MonthView.Listener cellClickListener = new DoctorListActivity$CellClickedListener(this);

    /**
     * Each call inflates a new calendar view, builds the cells for the current month and binds
     * them to btnTopRight as a fresh popup. It is called from initTitleBar, after a date is picked
     * and after the quit button clears the date.
     */
    final void initCalendar() {
        calendarView = LayoutInflater.from(activity).inflate(R.layout.calendar_view, null);
        monthView = (MonthView) calendarView.findViewById(R.id.calendar_view);
        monthView.setDayTextColor(R.color.day_title_color);
        calendar = Calendar.getInstance();

        // The cells are built from today's calendar and selectedCalendar; while no date is chosen,
        // selectedCalendar is null.
        cells = monthView.buildMonthCells(calendar, selectedCalendar);
        monthView.bindMonthCells(cells, cellClickListener);

        TextView tvQuit = (TextView) calendarView.findViewById(R.id.tv_quit);
        // Clears the chosen date from the field, the text and the button, brings back the down
        // arrow, rebuilds the calendar without a selected day and refreshes the list without a
        // date filter.
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTopRight.dismissPopup();
                selectedCalendar = null;
                btnTopRight.clearPopupWindow();
                selectedDateText = "";
                Drawable top = getResources().getDrawable(R.drawable.arrow_down);
                // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to
                // the drawable's minimum size first.
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 设置边界
                btnTopRight.setCompoundDrawables(null, null, top, null);
                btnTopRight.setText("");
                initCalendar();
                listView.autoRefresh();
                firstLoad = false;
            }
        });

        btnTopRight.bindFixedPopup(calendarView, -1, -2, rlTop);
        initPopupListener();

    }

    private void initPopupListener() {
        btnTopRight.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(activity, "selecttime_click");
            }

            @Override
            public void onPopupDismiss() {
            }
        });
    }

    /**
     * Both indicators are stopped, whichever request ran, because the same handler deals with both
     * reply kinds.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * The yuyue_time text is hidden when it is null or empty and shown otherwise.
     */
    final void showYuyueTime() {
        yuyueTimeText.setVisibility(StringUtils.isEmptyOrNull(yuyueTime) ? View.GONE : View.VISIBLE);
        yuyueTimeText.setText(yuyueTime);
    }

    /**
     * The empty message tells apart the case with no date chosen (selectedDateText empty) from an
     * empty result for a chosen date.
     */
    final void showEmptyText() {
        setNoDataVisible(true);
        if (StringUtils.isEmptyOrNull(selectedDateText)) {// 没有选择日历
            emptyView.setText(getResources().getString(R.string.doctor_list_empty));
        } else {// 选择了日历
            emptyView.setText(getResources().getString(R.string.calendar_get_doc_list_empty));
        }
    }

    /**
     * Order matters: activity is set before the views are injected, and the injected views exist
     * before initTitleBar and initList use them.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.activity_doctor_list);
        activity = this;
        ButterKnife.inject(this);

        // With a type extra, the ids are read only for the one matching type value; any other type
        // leaves unitId, depId and depName empty.
        if (getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equals("OrderPageActivity_to_DoctorListActivity")) {
                unitId = getIntent().getStringExtra("unit_id");
                depId = getIntent().getStringExtra("dep_id");
            }
        } else {
            if (getIntent().hasExtra("unit_id")) {
                unitId = getIntent().getStringExtra("unit_id");
                depId = getIntent().getStringExtra("dep_id");
                depName = getIntent().getStringExtra("dep_name");
            } else {
                // Without unit_id, the unit id comes from ill_id and depId stays empty, so row
                // clicks use each doctor's own dep_id and load-more stays off.
                unitId = getIntent().getStringExtra("ill_id");
                depName = getIntent().getStringExtra("dep_name");
            }
        }

        initTitleBar();

        initList();
    }
}
